/*
 * Activity shown as a time-picking dialog. It loads the time_dialog layout and attaches a
 * TimePickerConfirmListener to the confirm row; that listener gets this activity and can reach the
 * package-visible timePicker.
 */
package com.evriza.www.activity.callmefriend;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.evriza.jm.R;
import com.evriza.www.util.TimePicker;

/**
 * 时间选择对话框
 */
public class TimePickerDialog extends Activity {
    
	TimePicker timePicker;
	private LinearLayout sureLayout;
	/**
	 * Public result code, 10, for this dialog.
	 */
	public static final int RESULT_CODE = 10;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.time_dialog);
		initViews();
	}

	private void initViews() {
		timePicker = (TimePicker)findViewById(R.id.Timepicker);
		sureLayout = (LinearLayout) findViewById(R.id.linear_sure);
		sureLayout.setOnClickListener(new TimePickerConfirmListener(this));
		
	}
	
}
