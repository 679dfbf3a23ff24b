/*
 * Returns false for every key, leaving each key press to the dialog's default handling.
 */
package com.evriza.www.util;

import android.content.DialogInterface;
import android.view.KeyEvent;

class PassThroughKeyListener implements DialogInterface.OnKeyListener {
	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		return false;
	}
}
