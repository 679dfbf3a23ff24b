/*
 * Closes RegisterFourActivity on a click of its view, whichever view that is.
 */
package com.evriza.www.activity.start;

import android.view.View;

class RegisterFourFinishClickListener implements View.OnClickListener {

	final RegisterFourActivity activity;

	RegisterFourFinishClickListener(RegisterFourActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}

}
