/*
 * Single-wheel picker for a user type. The constructors fill a two-item label list, and
 * onFinishInflate inflates usertype_picker into this view, binds the ScrollerNumberPicker to that
 * list, sets a default position and attaches a UserTypePickerListener. The getters then return the
 * chosen label or map it to a numeric id.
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

public class UserTypePicker extends LinearLayout {

    private final static int DEFAULT_INDEX = 1;

    OnUserTypeSelectingListener selectingListener;
    int userType = -1;
    ScrollerNumberPicker userTypePicker;

    // 用户类型选项
    private ArrayList<String> userTypes = new ArrayList<String>();
    Handler handler = new UserTypePickerHandler(this);
    private Context context;
    public UserTypePicker(Context context) {
        super(context);

        initData();
    }

    public UserTypePicker(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
        initData();
    }

    private void initData() {
        // Order matters here: index 1, the default set in onFinishInflate, is "不限".
        userTypes.add("普通用户");
        userTypes.add("不限");
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // 关联layout XML
        LayoutInflater.from(getContext()).inflate(R.layout.usertype_picker, this);

        // 初始化滚动选项
        userTypePicker = (ScrollerNumberPicker) findViewById(R.id.userType);

        // 设置数据
        userTypePicker.setData(userTypes);

        // 设置默认选项
        userTypePicker.setDefault(DEFAULT_INDEX);

        // 设置选中监听
        userTypePicker.setOnSelectListener(new UserTypePickerListener(this));
    }

    public void setOnSelectingListener(OnUserTypeSelectingListener selectingListener) {
        this.selectingListener = selectingListener;
    }

    /**
     * Needs inflation first, because the wheel is null until onFinishInflate runs.
     */
    public String getUserTypeSelect() {
        return userTypePicker.getSelectedText();
    }

    /**
     * Matches on the selected label text: "普通用户" gives 1, "考米天使" gives 10, and any other label,
     * including "不限" from this list, gives 0.
     */
    public int getUserTypeID() {
        if (userTypePicker.getSelectedText().equals("普通用户")) {
            return 1;
        } else if (userTypePicker.getSelectedText().equals("考米天使")) {
            return 10;
        }
        return 0;
    }


    // 选中回调
    public interface OnUserTypeSelectingListener {
        public void selected(boolean selected);
    }
}
