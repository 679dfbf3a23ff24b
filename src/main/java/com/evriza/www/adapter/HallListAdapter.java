/*
 * Binds users in the friend hall to list rows. notifyDataChanged replaces the list, and getView
 * reuses rows through a tag holder. Each row shows portrait, sex style, nick, number, age,
 * phone-state icon, VIP mark and photo count, then either the tag or the topic depending on
 * listType. States 2 and 5 show the phone icon, and other states show the plain icon.
 */
package com.evriza.www.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evriza.jm.R;
import com.evriza.www.entity.FriendInfo;
import com.evriza.www.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 交友大厅主页Listview的适配器
 */
public class HallListAdapter extends BaseAdapter {
	/**
	 * Starts empty, so getCount returns 0 before data arrive.
	 */
	private List<FriendInfo> users = new ArrayList<FriendInfo>();
	private Context context;
	/**
	 * 1 fills the bottom text with the user's tag; any other value uses the topic.
	 */
	private int listType;

	public HallListAdapter(Context context, int listType) {
		this.context = context;
		this.listType = listType;
	}

	public void notifyDataChanged(List<FriendInfo> users) {
		this.users = users;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return users.size();
	}

	@Override
	public Object getItem(int position) {
		return users.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A new row gets its holder filled once; a recycled row reuses the holder stored in its
		// tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.hall_list_item, null);

			holder.sexAgeLayout = (RelativeLayout) convertView.findViewById(R.id.sexAndAgeLayout);
			holder.voiceShowLayout = (RelativeLayout) convertView.findViewById(R.id.voiceshowLayout);
			holder.photoLayout = (RelativeLayout) convertView.findViewById(R.id.photoLayout);
			holder.nameText = (TextView) convertView.findViewById(R.id.hall_list_name);
			holder.numText = (TextView) convertView.findViewById(R.id.hall_list_num);
			holder.vipIcon = (ImageView) convertView.findViewById(R.id.hall_list_isvip);
			holder.phoneIcon = (ImageView) convertView.findViewById(R.id.hall_list_isPhone);
			holder.voiceShowText = (TextView) convertView.findViewById(R.id.hall_list_voiceshow);
			holder.photoText = (TextView) convertView.findViewById(R.id.hall_list_photo);
			holder.portraitImage = (ImageView) convertView.findViewById(R.id.hall_list_portrait);
			holder.ageText = (TextView) convertView.findViewById(R.id.hall_list_age);
			holder.tagText = (TextView) convertView.findViewById(R.id.hall_list_tag);
			holder.sexIcon = (ImageView) convertView.findViewById(R.id.imgSex);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// The holder is null only if a recycled view carries no tag.
		if (holder != null) {
			FriendInfo friend = users.get(position);
			if (friend != null) {
				// Sex 1 uses the male style and sex 2 the female style.
				if (!TextUtils.isEmpty(friend.getImg())) {
					// An empty image URL clears the portrait so a recycled row does not keep the
					// previous user's picture.
					ImageLoader.getInstance().requestBitmap(friend.getImg(), holder.portraitImage);
				} else {
					holder.portraitImage.setImageDrawable(null);
				}
				
					// Sex values other than 1 and 2 leave the background and icon from the row's
					// last bind.
					if (friend.getSex() == 1) {
						holder.sexAgeLayout.setBackgroundResource(R.drawable.hall_list_item_male);
						holder.sexIcon.setImageResource(R.drawable.user_male);
					} else if (friend.getSex() == 2) {
						holder.sexAgeLayout.setBackgroundResource(R.drawable.hall_list_item_female);	
						holder.sexIcon.setImageResource(R.drawable.user_female);						
					}

				// 昵称
				holder.nameText.setText(friend.getNick());
				// The number is shown in parentheses after the nick.
				holder.numText.setText("(" + friend.getNum() + ")");

				// 年龄
				holder.ageText.setText(friend.getAge());

				// 是否在线
				if(friend.getState() == 2 || friend.getState() == 5)
					holder.phoneIcon.setBackgroundResource(R.drawable.hall_list_item_isphone);
				else holder.phoneIcon.setBackgroundResource(R.drawable.hall_list_item_no);

				// 是否vip
				if (friend.getIsvip() == 1) {
					// Only an isvip value of 1 shows the VIP mark.
					holder.vipIcon.setVisibility(View.VISIBLE);
				} else
					holder.vipIcon.setVisibility(View.GONE);

				// 声音数量
				holder.voiceShowLayout.setVisibility(View.GONE);

				// 图片数量
				if (friend.getPcount() > 0) {
					// The photo count badge shows only for a positive count.
					holder.photoLayout.setVisibility(View.VISIBLE);
					holder.photoText.setText(String.valueOf(friend.getPcount()));
				} else
					holder.photoLayout.setVisibility(View.GONE);

				// The bottom text is cleared when the chosen field is empty, so recycled rows do
				// not keep old text.
				if (listType == 1) {
					// 标签
					if (!friend.getTag().equals("")) {
						holder.tagText.setText(friend.getTag());
					} else
						holder.tagText.setText("");
				}
				// 找话题下面的话题
				else {
					if (!friend.getTopic().equals("")) {
						holder.tagText.setText(friend.getTopic());
					} else
						holder.tagText.setText("");
				}
			}
		}
		return convertView;
	}

	class ViewHolder {
		RelativeLayout sexAgeLayout;
		TextView nameText;
		TextView numText;
		ImageView vipIcon;
		ImageView phoneIcon;
		RelativeLayout voiceShowLayout;
		TextView voiceShowText;
		RelativeLayout photoLayout;
		TextView photoText;
		ImageView sexIcon;
		ImageView portraitImage;
		TextView ageText;
		TextView tagText;
		TextView otherTag;
	}

}
