/*
 * Callback that receives minute, second, m_second and count_cost values to show as time text.
 */
package com.evriza.www.listener;

public interface TimeTextListener {

	public void setTimeText(int minute,int second,int m_second,int count_cost);
	
}
