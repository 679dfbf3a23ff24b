/*
 * Shows topic strings as single text rows from friend_topic_item. The list comes from the
 * two-argument constructor or from notifyDataChanged, which replaces it and redraws. The
 * one-argument constructor starts with an empty list, so getCount is zero until data is set. Rows
 * reuse a holder stored in the view's tag.
 */
package com.evriza.www.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evriza.jm.R;

import java.util.ArrayList;
import java.util.List;

/** 话题列表
 **/
public class TopicAdapter extends InflaterBaseAdapter {
	/**
	 * Starts empty. A later null list from notifyDataChanged makes getCount return zero, and
	 * getView skips binding.
	 */
	private List<String> topics = new ArrayList<String>();
	private Context context;

	public TopicAdapter(Context context) {
		super(context);
		this.context = context;
	}

	public TopicAdapter(Context context, List<String> topics) {
		super(context);
		this.context = context;
		this.topics = topics;
	}

	public void notifyDataChanged(List<String> topics) {
		this.topics = topics;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return topics != null ? topics.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return topics.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TopicViewHolder holder = null;
		if (convertView == null) {
			holder = new TopicViewHolder();
			convertView = super.getInflaterView(R.layout.friend_topic_item);
			holder.topicView = (TextView) convertView.findViewById(R.id.txt_topic);
			convertView.setTag(holder);
		} else {
			holder = (TopicViewHolder) convertView.getTag();
		}
		if (topics != null) {
			// An empty or null topic clears the view, so a recycled row shows no old text.
			if (!TextUtils.isEmpty(topics.get(position))) {
				holder.topicView.setText(topics.get(position));
			} else {
				holder.topicView.setText("");
			}
		}

		return convertView;
	}

	class TopicViewHolder {
		TextView topicView;
	}

}
