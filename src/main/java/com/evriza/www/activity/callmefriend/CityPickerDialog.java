/*
 * Shows a city picker screen from the city_dialog layout. It works the same way as the other
 * picker screens: it looks up the CityPicker and the confirm row, then gives a
 * CityPickerConfirmListener a reference to this activity. It also makes its window visible again
 * on every resume.
 */
package com.evriza.www.activity.callmefriend;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.evriza.jm.R;
import com.evriza.www.util.CityPicker;

public class CityPickerDialog extends Activity {
	/**
	 * 城市选择窗口id
	 */
	public static final int DIALOG_ID = 5;
	/** 城市选择控件 CityPicker */
	CityPicker cityPicker;
	/** 确定选择按钮 */
	private LinearLayout sureLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.city_dialog);
		initViews();    //初始化窗口界面
	}

	@Override
	protected void onResume() {
		super.onResume();
		// This runs on each resume, not only the first, so the window is shown again whenever the
		// screen returns to the foreground.
		this.setVisible(true);
	}

	/** 初始化页面组件 */
	private void initViews() {
		cityPicker = (CityPicker) findViewById(R.id.citypicker);
		sureLayout = (LinearLayout) findViewById(R.id.linear_sure);
		sureLayout.setOnClickListener(new CityPickerConfirmListener(this));
	}

}
