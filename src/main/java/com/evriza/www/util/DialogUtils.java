/*
 * Helpers that show, close and size dialogs: one builds and shows a cancelable progress dialog,
 * one closes a dialog if there is one, and one inflates a layout into a dialog and sizes its
 * centered window from dimension resources.
 */
package com.evriza.www.util;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.evriza.jm.R;

public class DialogUtils {

    /**
     *
     * Create progress dialog.
     *
     */
    public static Dialog ProgressDialog(Context context, String message) {
        // The dialog is shown before it is returned, so callers get a visible dialog and can later
        // close it with cancelDialog.
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        dialog.setCancelable(true);
        dialog.show();
        return dialog;
    }


    /**
     *
     * Cancel dialog.
     *
     */
    public static void cancelDialog(Dialog dialog) {
        // A null dialog is ignored, so callers may pass one that was never created.
        if (dialog != null) {
            dialog.dismiss();
            dialog.cancel();
        }
    }

    /**
     *
     * Inflate the layout into the dialog and size its centered window; a wrapFlag
     * of 0 wraps the height, otherwise the height is read from dimenId.
     *
     */
    public static View initBaseDialog(Dialog dialog, Context context, int layoutResId, int dimenId, int wrapFlag) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // With a null parent the root layout params are not applied, so the window attributes set
        // below decide the size.
        View dialogView = inflater.inflate(layoutResId, null);
        dialog.setContentView(dialogView);

        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams dialogWindowAttrs = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);

        // The width always comes from photo_dialog_width, whatever dimenId is; getDimension gives
        // pixels as a float, truncated here.
        int width = (int) context.getResources().getDimension(R.dimen.photo_dialog_width);
        dialogWindowAttrs.width = width;
        if (wrapFlag == 0) {
            dialogWindowAttrs.height = WindowManager.LayoutParams.WRAP_CONTENT;
        } else {
            // Any nonzero wrapFlag, such as 1 or -1, takes this branch and uses a fixed pixel
            // height from dimenId.
            int height = (int) context.getResources().getDimension(dimenId);
            dialogWindowAttrs.height = height;
        }
        // The edited attributes take effect only once they are set back on the window.
        dialogWindow.setAttributes(dialogWindowAttrs);
        return dialogView;
    }

}
