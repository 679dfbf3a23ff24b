/*
 * Shows a full-screen age picker built from the age_dialog layout. After the layout is inflated,
 * the AgePicker view and the confirm row are looked up. The confirm row gets an
 * AgePickerConfirmListener that holds this activity, so the picker's choice is handled there.
 */
package com.evriza.www.activity.callmefriend;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.evriza.jm.R;
import com.evriza.www.util.AgePicker;

public class AgePickerDialog extends Activity {
    /**
     * 年龄选择窗口id
     */
    public static final int DIALOG_ID = 4;
    /** 年龄选择控件 AgePicker */
    AgePicker agePicker ;
    /** 确定选择按钮 */
    private LinearLayout sureLayout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.age_dialog);
        initViews();    //初始化窗口界面
    }
    /** 初始化页面组件 */
    private void initViews() {
        agePicker=(AgePicker) findViewById(R.id.agepicker);
        sureLayout = (LinearLayout) findViewById(R.id.linear_sure);
        // The listener is given this activity rather than the picker, so it can get to the
        // screen's state and finish it.
        sureLayout.setOnClickListener(new AgePickerConfirmListener(this));
    }
}
