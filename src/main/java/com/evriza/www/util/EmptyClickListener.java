/*
 * Dialog click listener that does nothing, so the button just closes its dialog.
 */
package com.evriza.www.util;

import android.content.DialogInterface;

class EmptyClickListener implements DialogInterface.OnClickListener {
	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
