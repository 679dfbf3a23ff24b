/*
 * Activity shown as a user-type picking dialog. It loads the usertype_dialog layout and attaches a
 * UserTypeConfirmListener to the confirm row; that listener gets this activity and can reach the
 * package-visible userTypePicker.
 */
package com.evriza.www.activity.callmefriend;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.evriza.jm.R;
import com.evriza.www.util.UserTypePicker;

/**
 * 用户类型对话框
 */
public class UserTypeDialog extends Activity {
	UserTypePicker userTypePicker;
	private LinearLayout sureLayout;
	/**
	 * Public result code, 6, for this dialog.
	 */
	public static final int RESULT_CODE = 6;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.usertype_dialog);
		initViews();
	}

	private void initViews() {
		userTypePicker = (UserTypePicker)findViewById(R.id.userTypepicker);
		sureLayout = (LinearLayout) findViewById(R.id.linear_sure);
		sureLayout.setOnClickListener(new UserTypeConfirmListener(this));
		
		
	}
	
}
