package com.evriza.www.util;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.evriza.www.view.ScrollerNumberPicker;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * 生日选择控件：年(1940至今)、月、日三个滚轮，日数随年月变化，默认 1990-1-1。
 */
public class BirthPicker extends LinearLayout {
    ScrollerNumberPicker yearPicker;
    ScrollerNumberPicker monthPicker;
    ScrollerNumberPicker dayPicker;
    ArrayList<String> dayList = new ArrayList<String>();
    int selectedYearIndex;
    int selectedMonthIndex;
    int selectedDayIndex;
    Handler handler = new Handler();

    public BirthPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        ArrayList<String> years = new ArrayList<String>();
        for (int y = 1940; y <= Calendar.getInstance().get(Calendar.YEAR); y++) {
            years.add(String.valueOf(y));
        }
        ArrayList<String> months = new ArrayList<String>();
        for (int m = 1; m <= 12; m++) {
            months.add(String.valueOf(m));
        }
        yearPicker = new ScrollerNumberPicker(context, null);
        monthPicker = new ScrollerNumberPicker(context, null);
        dayPicker = new ScrollerNumberPicker(context, null);
        addView(yearPicker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(monthPicker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(dayPicker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        getDay(1990, 1);
        yearPicker.setData(years);
        monthPicker.setData(months);
        dayPicker.setData(dayList);
        selectedYearIndex = years.indexOf("1990");
        yearPicker.setDefault(selectedYearIndex);
        yearPicker.setOnSelectListener(new BirthPickerYearListener(this));
        monthPicker.setOnSelectListener(new BirthPickerMonthListener(this));
        dayPicker.setOnSelectListener(new BirthPickerDayListener(this));
    }

    /** Refills dayList with 1 to the number of days in the month (month 1-12). */
    void getDay(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        dayList.clear();
        for (int d = 1; d <= calendar.getActualMaximum(Calendar.DAY_OF_MONTH); d++) {
            dayList.add(String.valueOf(d));
        }
    }

    public String getYearPicker() {
        return yearPicker.getSelectedText();
    }

    public String getMonthPicker() {
        return monthPicker.getSelectedText();
    }

    public String getdayPicker() {
        return dayPicker.getSelectedText();
    }
}
