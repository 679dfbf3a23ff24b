/*
 * Composite view for choosing a start and an end time with four ScrollerNumberPicker wheels. The
 * constructors fill the hour and minute label lists. onFinishInflate then inflates the time_picker
 * layout into this view, binds each wheel to its list and sets default positions. getTimeStart and
 * getTimeEnd read the selected labels back as hour:minute strings. A TimePickerListener is
 * attached only to the start-hour wheel, and a TimePickerHandler is created for each instance.
 */
package com.evriza.www.util;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.evriza.jm.R;
import com.evriza.www.view.ScrollerNumberPicker;

import java.util.ArrayList;

//选择起止时间的自定义控件
public class TimePicker extends LinearLayout {
    private final static int DEFAULT_INDEX = 1;
    OnTimeSelectingListener selectingListener;
    private ScrollerNumberPicker startHourPicker;
    private ScrollerNumberPicker startMinutePicker;
    ScrollerNumberPicker endHourPicker;
    private ScrollerNumberPicker endMinutePicker;
    // 记录时间
    private ArrayList<String> hours = new ArrayList<String>();
    private ArrayList<String> minutes = new ArrayList<String>();
    private ArrayList<String> endHours = new ArrayList<String>();
    private ArrayList<String> endMinutes = new ArrayList<String>();
    Handler handler = new TimePickerHandler(this);
    private Context context;

    public TimePicker(Context context) {
        super(context);

        initData();
    }

    public TimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        initData();
    }

    /**
     * Builds zero-padded two-digit labels so that each list index equals its value: hours run "00"
     * to "23" (24 items) and minutes "00" to "59" (60 items), with separate but identical lists
     * for the start and end wheels.
     */
    private void initData() {
        for (int i = 0; i < 24; i++) {
            if (i < 10) {
                hours.add("0" + i);
                endHours.add("0" + i);
            } else {
                hours.add("" + i);
                endHours.add("" + i);
            }
        }
        for (int i = 0; i < 60; i++) {
            if (i < 10) {
                minutes.add("0" + i);
                endMinutes.add("0" + i);
            } else {
                minutes.add("" + i);
                endMinutes.add("" + i);
            }
        }
    }

    @Override
    protected void onFinishInflate() {
        // The four wheels are looked up only here, so the getters below throw NullPointerException
        // on a TimePicker that was never inflated from XML.
        super.onFinishInflate();

        // 关联layout XML
        LayoutInflater.from(getContext()).inflate(R.layout.time_picker, this);

        // 初始化滚动选项
        startHourPicker = (ScrollerNumberPicker) findViewById(R.id.timeStart_hour);
        startMinutePicker = (ScrollerNumberPicker) findViewById(R.id.timeStart_minute);
        endHourPicker = (ScrollerNumberPicker) findViewById(R.id.timeEnd_Hour);
        endMinutePicker = (ScrollerNumberPicker) findViewById(R.id.timeEnd_minute);


        // 设置数据
        startHourPicker.setData(hours);
        startMinutePicker.setData(minutes);
        endHourPicker.setData(endHours);
        endMinutePicker.setData(endMinutes);


        // 设置默认选项
        startHourPicker.setDefault(DEFAULT_INDEX);
        startMinutePicker.setDefault(DEFAULT_INDEX);
        // The end hour defaults one step past the start: index 2 ("02") against index 1 ("01") in
        // the lists built by initData.
        endHourPicker.setDefault(DEFAULT_INDEX + 1);
        endMinutePicker.setDefault(DEFAULT_INDEX);

        // 设置选中监听
        startHourPicker.setOnSelectListener(new TimePickerListener(this));
    }

    public void setOnSelectingListener(OnTimeSelectingListener selectingListener) {
        this.selectingListener = selectingListener;
    }

    public String getTimeStart() {
        // Joins the two selected labels with a colon, so "09" and "05" give "09:05";
        // String.valueOf turns a null hour text into "null".
        return new StringBuilder(String.valueOf(startHourPicker.getSelectedText())).append(":").append(startMinutePicker.getSelectedText()).toString();
    }

    public String getTimeEnd() {
        return new StringBuilder(String.valueOf(endHourPicker.getSelectedText())).append(":").append(endMinutePicker.getSelectedText()).toString();
    }

    // 选中回调
    public interface OnTimeSelectingListener {
        public void selected(boolean selected);
    }
}
