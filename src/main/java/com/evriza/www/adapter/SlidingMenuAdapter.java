/*
 * Builds side menu rows from two parallel resource arrays: icons in a typed array and labels in a
 * string array. The row count comes from the icon array, so the label array needs at least as many
 * entries. getView inflates a fresh row on each call.
 */
package com.evriza.www.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evriza.jm.R;

public class SlidingMenuAdapter extends InflaterBaseAdapter {
	/**
	 * Held for the adapter's lifetime so getView can read resource ids by position.
	 */
	private TypedArray icons;
	private String[] texts;

	private Context context;

	public SlidingMenuAdapter(Context context) {
		super(context);
		this.context = context;
		Resources res = context.getResources();
		icons = res.obtainTypedArray(R.array.sliding_list_icon);
		texts = res.getStringArray(R.array.sliding_list_text);
	}

	@Override
	public int getCount() {
		return icons.length();
	}

	@Override
	public Object getItem(int position) {
		// The item is the position itself; getItemId returns 0 for every row.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// 每次都重新创建条目视图
		if (true) {
			holder = new ViewHolder();
			convertView = getInflaterView(R.layout.sliding_list_item);
			holder.textView = (TextView) convertView.findViewById(R.id.sliding_item_txt);
			holder.iconView = (ImageView) convertView.findViewById(R.id.sliding_item_img);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.textView.setText(texts[position]);
		// getResourceId returns 0 when the entry holds no resource, and setBackgroundResource(0)
		// then clears the icon background.
		int res= icons.getResourceId(position, 0);
		holder.iconView.setBackgroundResource(res);
		return convertView;
	}

	public static class ViewHolder {
		public TextView textView;
		public ImageView iconView;
	}
}
