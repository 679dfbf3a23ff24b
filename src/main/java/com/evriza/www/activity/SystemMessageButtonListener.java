/*
 * Handles the cancel and confirm buttons of the delete dialog opened by a long press: both dismiss
 * it, and confirm starts a DeleteMessageTask.
 */
package com.evriza.www.activity;

import android.view.View;

import com.evriza.jm.R;

class SystemMessageButtonListener implements View.OnClickListener{
	
	final SystemMessageFragment fragment;
	
	SystemMessageButtonListener(SystemMessageFragment fragment){
		this.fragment=fragment;
	}
	
	@Override
	public void onClick(View view) {
		// Clearing isLoading re-enables item clicks, which the long press blocked.
		fragment.isLoading=false;
		switch (view.getId()) {
			case R.id.linear_cancel:
				fragment.dialog.dismiss();
				break;
			case R.id.linear_sure:
				fragment.dialog.dismiss();
				SystemMessageFragment.DeleteMessageTask deleteTask=fragment.new DeleteMessageTask();
				deleteTask.execute();
				break;

			default:
				break;
		}
	}

}
