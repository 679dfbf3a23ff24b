package com.evriza.www.util;

import android.app.Dialog;
import android.content.Context;

/**
 * Dialog shown while waiting for a request.
 */
public class WaitDialog extends Dialog {

    public WaitDialog(Context context) {
        super(context);
    }
}
