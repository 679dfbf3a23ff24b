/*
 * Shows system notices in a plain list, with a recycled holder per row. The list comes from the
 * constructor or later from notifyDataChanged; while it is null, getCount returns 0, so the list
 * asks getView for no rows.
 */
package com.evriza.www.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evriza.jm.R;
import com.evriza.www.entity.NoticeMessage;

import java.util.List;

/**
 * 系统消息列表适配器
 */
public class SystemMessageListAdapter extends InflaterBaseAdapter {
	private Context context;
	private List<NoticeMessage> messages;

	public SystemMessageListAdapter(Context context) {
		super(context);
		this.context = context;
	}

	public SystemMessageListAdapter(Context context, List<NoticeMessage> messages) {
		super(context);
		this.context = context;
		this.messages = messages;
	}

	/**
	 * 刷新数据
	 * 
	 * @param messages
	 */
	public void notifyDataChanged(List<NoticeMessage> messages) {
		// Replaces the reference without copying; null is allowed and empties the list.
		this.messages = messages;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return messages != null ? messages.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = getInflaterView(R.layout.system_msg_item);
			holder.icon = (ImageView) convertView.findViewById(R.id.img_manager);
			holder.title = (TextView) convertView.findViewById(R.id.tx_msgName);
			holder.time = (TextView) convertView.findViewById(R.id.tx_msgDate);
			holder.content = (TextView) convertView.findViewById(R.id.tx_msgContent);
			// img_isread is the unread marker, shown when getIsRead is not 1.
			holder.readFlag = (ImageView) convertView.findViewById(R.id.img_isread);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		if (holder != null) {
			// A null message leaves the recycled row's previous text and icons in place.
			NoticeMessage msg = messages.get(position);
			if (msg != null) {
				// Both branches set the icon and the unread marker, so a recycled row shows this
				// message's read state.
				if (msg.getIsRead() == 1)// 如果已读
				{
					holder.icon.setImageResource(R.drawable.isread);
					holder.readFlag.setVisibility(View.GONE);
				} else {
					holder.icon.setImageResource(R.drawable.noread);
					holder.readFlag.setVisibility(View.VISIBLE);
				}
				holder.time.setText(msg.getAddTime());
				holder.content.setText(msg.getContent());
			}
		}
		return convertView;
	}

	class ViewHolder {
		ImageView icon;
		TextView title;
		TextView time;
		TextView content;
		ImageView readFlag;
	}
}
