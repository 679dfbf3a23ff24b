package com.evriza.www.view;

import android.app.Dialog;

/**
 * 放电/免打扰状态切换后的提示框。
 */
public class DischargeView {
    private final Dialog dialog;

    public DischargeView(Dialog dialog) {
        this.dialog = dialog;
    }

    public void show() {
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }
}
