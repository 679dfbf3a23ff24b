/*
 * Shows dialog options as text rows. It reuses the item list and inflater of StringListAdapter,
 * inflates a row only when none is recycled, and sets its text from getItem(position).toString().
 */
package com.evriza.www.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evriza.jm.R;

import java.util.List;

/**
 * 对话框中的选项列表
 */
public class StringDialogAdapter extends StringListAdapter {

	public StringDialogAdapter(Context context, List<String> items) {
		super(context, items);
	}
	
	public StringDialogAdapter(Context context, String... items) {
		super(context, items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.listitem_dialog, null);
		}

		TextView txt = (TextView) convertView.findViewById(R.id.listitem_dialog_text);

		// toString lets any item type be shown, not only strings.
		txt.setText(getItem(position).toString());

		return convertView;
	}
}
