/*
 * Dialog button listener that copies the owner AddressHolder's address into the given TextView,
 * reading it at click time so the latest value is used.
 */
package com.evriza.www.dialog;

import android.content.DialogInterface;
import android.widget.TextView;

class TextFillClickListener implements DialogInterface.OnClickListener{
	
	final AddressHolder owner;
	private final TextView textView;
	
	TextFillClickListener(AddressHolder owner, TextView textView) {
		this.owner = owner;
		this.textView = textView;
	}
	
	public void onClick(DialogInterface dialog, int which) {
		textView.setText(owner.address);
    	
    }
}
