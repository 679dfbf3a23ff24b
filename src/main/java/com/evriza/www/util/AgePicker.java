package com.evriza.www.util;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.evriza.www.view.ScrollerNumberPicker;

import java.util.ArrayList;

/**
 * 年龄段选择控件：左轮是最小年龄(18-98)，右轮是最大年龄(最小年龄+1 至 99)，默认 19 至 25。
 */
public class AgePicker extends LinearLayout {
    int ageDownIndex;
    int ageUpIndex;
    ArrayList<String> ageUpList = new ArrayList<String>();
    ScrollerNumberPicker ageDownPicker;
    ScrollerNumberPicker ageUpPicker;
    Handler handler = new Handler();

    public AgePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        ArrayList<String> ageDownList = new ArrayList<String>();
        for (int i = 18; i < 99; i++) {
            ageDownList.add(String.valueOf(i));
        }
        for (int i = 20; i <= 99; i++) {
            ageUpList.add(String.valueOf(i));
        }
        ageDownPicker = new ScrollerNumberPicker(context, null);
        ageUpPicker = new ScrollerNumberPicker(context, null);
        addView(ageDownPicker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(ageUpPicker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        ageDownPicker.setData(ageDownList);
        ageUpPicker.setData(ageUpList);
        ageDownIndex = ageDownList.indexOf("19");
        ageUpIndex = ageUpList.indexOf("25");
        ageDownPicker.setDefault(ageDownIndex);
        ageUpPicker.setDefault(ageUpIndex);
        ageDownPicker.setOnSelectListener(new AgePickerListener(this));
        ageUpPicker.setOnSelectListener(new AgePickerRangeListener(this));
    }

    public String getAgeDown() {
        return ageDownPicker.getSelectedText();
    }

    public String getAgeUp() {
        return ageUpPicker.getSelectedText();
    }
}
