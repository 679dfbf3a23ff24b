/*
 * Gives subclasses one LayoutInflater made from the constructor's context; it inflates row layouts
 * with no parent, so their root layout parameters are not applied.
 */
package com.evriza.www.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;

public abstract class InflaterBaseAdapter extends BaseAdapter {
	private LayoutInflater inflater;

	public InflaterBaseAdapter(Context context) {
		this.inflater = LayoutInflater.from(context);
	}

	public View getInflaterView(int resId) {
		return inflater.inflate(resId, null);
	}
}
