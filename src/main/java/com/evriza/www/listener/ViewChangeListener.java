package com.evriza.www.listener;

public interface ViewChangeListener {

	/**
	 * 当View改变
	 * 
	 * @param i
	 *            view的位置
	 */
	public void OnViewChange(int i);

}
