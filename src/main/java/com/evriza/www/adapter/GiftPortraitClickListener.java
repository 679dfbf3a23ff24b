/*
 * Click listener set on gift portraits, holding a reference to the GiftListAdapter that created
 * it.
 */
package com.evriza.www.adapter;

import android.view.View;

class GiftPortraitClickListener implements View.OnClickListener {
	final GiftListAdapter adapter;

	GiftPortraitClickListener(GiftListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
	}
}
