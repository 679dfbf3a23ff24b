/*
 * Forwards each dialog button click, with its dialog and button index, to the listener given at
 * construction.
 */
package com.evriza.www.util;

import android.content.DialogInterface;

class DelegatingClickListener implements DialogInterface.OnClickListener {
	private final DialogInterface.OnClickListener listener;

	DelegatingClickListener(DialogInterface.OnClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		listener.onClick(dialog, which);

	}
}
