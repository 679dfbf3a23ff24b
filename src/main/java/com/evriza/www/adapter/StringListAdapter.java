/*
 * Holds a list of strings for an adapter, counting items and returning them by position.
 */
package com.evriza.www.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StringListAdapter extends BaseAdapter {
	/**
	 * Stays an empty list when a constructor gets null or no items, so getCount returns 0 rather
	 * than failing.
	 */
	protected List<String> items = new ArrayList<String>();
	protected Context context;
	protected LayoutInflater inflater;

	public StringListAdapter(Context context, List<String> items) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		// A non-empty list is kept by reference, not copied, so later changes made by the caller
		// show here.
		if (items != null && items.size() > 0)
			this.items = items;
	}

	public StringListAdapter(Context context, String... items) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		if (items != null && items.length > 0) {
			// Arrays.asList gives a fixed-size list backed by the array, so adding or removing
			// items throws UnsupportedOperationException.
			this.items = Arrays.asList(items);
		}
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return null;
	}
}
