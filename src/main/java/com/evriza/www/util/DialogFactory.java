package com.evriza.www.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.evriza.jm.R;

public class DialogFactory {

	/**
	 * Creates a custom-themed dialog that is not canceled by touching outside
	 * its area.
	 * 
	 * @return A new dialog to be displayed
	 */
	public static Dialog createDialog(Context context) {
		Dialog dialog = new Dialog(context, R.style.Theme_CustomDialog);
		dialog.setCanceledOnTouchOutside(false);
		// The listener never consumes keys, so the back key still cancels the dialog.
		dialog.setOnKeyListener(new PassThroughKeyListener());
		return dialog;
	}

	/**
	 * Shows a confirm dialog whose OK button notifies the given listener.
	 * 
	 * @param message
	 *            String resource shown as the title
	 */

	public static void createConfirmDialog(int message, Context context,
			DialogInterface.OnClickListener clickListener) {
		AlertDialog.Builder confirm = new AlertDialog.Builder(context);
		confirm.setIcon(R.drawable.alert_dialog_icon);
		// The resource id is used as the title; no message body is set.
		confirm.setTitle(message);
		confirm.setPositiveButton(R.string.OK, new DelegatingClickListener(
				clickListener));
		// The Cancel button only closes the dialog and notifies nobody.
		confirm.setNegativeButton(R.string.cancel, new EmptyClickListener());
		// The dialog is shown here and not returned, so callers cannot keep or dismiss it.
		confirm.create().show();
	}

	/**
	 * Method which creates a dialog containing a scrolling list of choices.
	 */
	public static Dialog createListDialog(Context context, int titleres,
			String name, int arrayres, DialogInterface.OnClickListener clickListener) {
		// titleres is not used; the title is the name string. Callers must show the returned
		// dialog.
		AlertDialog.Builder confirm = new AlertDialog.Builder(context);
		confirm.setTitle(name);
		confirm.setItems(arrayres, clickListener);
		return confirm.create();
	}

}
