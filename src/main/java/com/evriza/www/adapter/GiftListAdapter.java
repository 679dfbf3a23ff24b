/*
 * Binds GiftInfo entries into gift rows for one of two lists chosen by the constructor's type.
 * listType 1 shows received gifts with "送来" and hides giftMeView. listType 2 shows sent gifts with
 * "赠送" and shows giftMeView. Any other listType leaves the texts unbound. notifyDataChanged
 * supplies the list. A separate type field, 1 by default and changed through setType, decides
 * whether the portrait gets a GiftPortraitClickListener, and in the received list it picks the
 * nickname branch.
 */
package com.evriza.www.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.evriza.jm.R;
import com.evriza.www.entity.GiftInfo;
import com.evriza.www.util.ImageLoader2;
import com.evriza.www.util.ToastUtil2;

import java.util.List;

public class GiftListAdapter extends InflaterBaseAdapter {
	private Context context;
	private List<GiftInfo> gifts;
	private int type = 1;
	private int listType;
	/**
	 * Compared with listType, which holds the constructor's argument, not with the type field.
	 */
	private static int TYPE_RECEIVED = 1;
	private static int TYPE_SENT = 2;

	public GiftListAdapter(Context context, int type) {
		super(context);
		this.context = context;
		this.listType = type;
	}

	/**
	 * 数据变化，重新赋值
	 * 
	 * @param giftes
	 */
	public void notifyDataChanged(List<GiftInfo> giftes) {
		this.gifts = giftes;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return gifts != null ? gifts.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return gifts.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		GiftListViewHolder holder = null;
		if (convertView == null) {
			holder = new GiftListViewHolder();
			convertView = super.getInflaterView(R.layout.friend_gift_list_item);
			holder.portraitView = (ImageView) convertView
					.findViewById(R.id.friend_gift_list_portrait);
			holder.nickView = (TextView) convertView
					.findViewById(R.id.tv_send_name);
			holder.giftMeView = (TextView) convertView
					.findViewById(R.id.tv_gift_me);
			holder.inOutView = (TextView) convertView
					.findViewById(R.id.tv_in_or_out);
			holder.giftNameView = (TextView) convertView
					.findViewById(R.id.tv_gift_name);
			holder.giftDescView = (TextView) convertView
					.findViewById(R.id.tv_giftdesc);
			holder.giftDateView = (TextView) convertView
					.findViewById(R.id.tv_gift_date);
			holder.lineView = convertView.findViewById(R.id.gift_line);
			convertView.setTag(holder);
		} else {
			holder = (GiftListViewHolder) convertView.getTag();
		}
		if (gifts != null) {
			GiftInfo entity = gifts.get(position);
			// The image load below runs only when getImg() is non-empty, but the path it loads
			// comes from getGiftimg() formatted here.
			String giftimg = ToastUtil2.formatPath(entity.getGiftimg());
			if (entity != null) {
				// Only the last row hides its divider, and the other rows make it visible again in
				// case a recycled view had it hidden. With four gifts, only position 3 hides
				// lineView.
				if (position == gifts.size() - 1) {
					holder.lineView.setVisibility(View.GONE);
				} else {
					holder.lineView.setVisibility(View.VISIBLE);
				}
				// A new listener is made on each bind and replaces any listener the recycled
				// portrait already had.
				if (type == 1) {
					holder.portraitView
							.setOnClickListener(new GiftPortraitClickListener(
									this));
				}
				if (TYPE_RECEIVED == listType) {
					if (!TextUtils.isEmpty(entity.getImg())) {
						ImageLoader2.downLoadImage(giftimg,
								holder.portraitView);
					}
					holder.giftNameView.setText(entity.getGiftname());
					holder.inOutView.setText("送来");
					holder.giftMeView.setVisibility(View.GONE);
					holder.giftDescView.setText(entity.getGiftdesc());
					String date = entity.getGifttime();
					// Only the text before the first space is shown, so "A B" displays "A". A null
					// gift time throws NullPointerException.
					String sp[] = date.split(" ");
					holder.giftDateView.setText(sp[0]);
					// Both branches shorten the nickname the same way; type 0 also hides
					// buttonView when it is present.
					if (type == 0) {
						String nick = entity.getNick();
						if (!TextUtils.isEmpty(nick)) {
							// A nickname longer than five characters keeps four plus "...", so
							// "abcdef" becomes "abcd..."; a nickname of exactly five characters
							// stays whole.
							if (nick.length() > 5) {
								nick = nick.substring(0, 4) + "...";
							}
						}
						holder.nickView.setText(nick);
						if (holder.buttonView != null) {
							holder.buttonView.setVisibility(View.GONE);
						}
					} else {
						String nick = entity.getNick();
						if (!TextUtils.isEmpty(nick)) {
							if (nick.length() > 5) {
								nick = nick.substring(0, 4) + "...";
							}
						}
						holder.nickView.setText(nick);
					}
				} else if (TYPE_SENT == listType) {
					if (!TextUtils.isEmpty(entity.getImg())) {
						ImageLoader2.downLoadImage(giftimg,
								holder.portraitView);
					}
					String nick = entity.getNick();
					if (!TextUtils.isEmpty(nick)) {
						if (nick.length() > 5) {
							nick = nick.substring(0, 4) + "...";
						}
					}
					holder.nickView.setText(nick);
					holder.giftNameView.setText(entity.getGiftname());
					holder.inOutView.setText("赠送");
					holder.giftMeView.setVisibility(View.VISIBLE);
					holder.giftDescView.setText(entity.getGiftdesc());
					String date = entity.getGifttime();
					String sp[] = date.split(" ");
					holder.giftDateView.setText(sp[0]);
				}
			}
		}
		return convertView;
	}

	class GiftListViewHolder {
		ImageView portraitView;
		TextView nickView;
		TextView giftMeView;
		TextView inOutView;
		Button buttonView;
		TextView giftNameView;
		TextView giftDescView;
		TextView giftDateView;
		View lineView;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

}
