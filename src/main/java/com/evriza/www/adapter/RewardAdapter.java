/*
 * Lists reward receivers with their nick and a partly masked number. notifyDataChanged replaces
 * the list, and getView reuses rows through a tag holder.
 */
package com.evriza.www.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evriza.jm.R;
import com.evriza.www.entity.UserBrief;

import java.util.List;

public class RewardAdapter extends InflaterBaseAdapter{
	private List<UserBrief> rewards;

	public RewardAdapter(Context context) {
		super(context);
	}
	
	/**
	 * A null list is accepted and gives zero rows.
	 */
	public void notifyDataChanged(List<UserBrief> users) {
		this.rewards = users;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		if (rewards != null) {
			return rewards.size();
		} else {
			return 0;
		}
	}

	@Override
	public Object getItem(int position) {
		return rewards.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = getInflaterView(R.layout.get_reward_item);

			holder.nickView = (TextView) convertView.findViewById(R.id.reward_nick);
			holder.numView = (TextView) convertView.findViewById(R.id.reward_num);
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		if(rewards != null) {
			UserBrief user = (UserBrief) rewards.get(position);
			if(user != null) {
				holder.nickView.setText(user.getNick());
				String numTemp = user.getNum();
				// The mask keeps the first character, puts "**" where characters 1 and 2 were and
				// keeps the rest from index 3, so "1234567" becomes "1**4567". Numbers shorter
				// than 3 characters make substring throw.
				String first = numTemp.substring(1, 2);
				String one = numTemp.substring(0,1);
				String two = numTemp.substring(3, user.getNum().length());
				String tempNum = one + "**" + two;
				holder.numView.setText("("+ tempNum + ")");
			}
		}
		
		return convertView;
	}
	
	public class ViewHolder {
		TextView nickView;
		TextView numView;
	}
}
