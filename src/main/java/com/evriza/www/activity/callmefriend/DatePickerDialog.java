/*
 * Shows a birth-date picker from the date_dialog layout. It inflates the layout, looks up the
 * BirthPicker and the confirm row, and attaches a DatePickerConfirmListener that holds this
 * activity and reacts to confirmation.
 */
package com.evriza.www.activity.callmefriend;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.evriza.jm.R;
import com.evriza.www.util.BirthPicker;

public class DatePickerDialog extends Activity {
	/**
	 * 日期选择窗口id
	 */
	public static final int DIALOG_ID = 7;
	/** 日期选择控件 BirthPicker */
	BirthPicker birthPicker ;

	/** 确定选择按钮 */
	private LinearLayout sureLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.date_dialog);
		initViews();    //初始化窗口界面
	}

	/** 初始化页面组件 */
	private void initViews() {
		birthPicker=(BirthPicker) findViewById(R.id.birthpicker);
		sureLayout = (LinearLayout) findViewById(R.id.linear_sure);
		sureLayout.setOnClickListener(new DatePickerConfirmListener(this));

	}
}
