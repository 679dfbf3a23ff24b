/*
 * Binds the gift choices for sending to a grid and highlights one cell. setSelectItem stores the
 * chosen position and rebinds, and getView compares each position with it. Each cell shows the
 * gift image, name, price and the points earned, which are derived from the price.
 */
package com.evriza.www.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evriza.jm.R;
import com.evriza.www.entity.GiftInfo;
import com.evriza.www.util.ImageLoader2;
import com.evriza.www.util.ToastUtil2;

import java.util.List;

public class SendGiftAdapter extends BaseAdapter {
	private List<GiftInfo> gifts;
	/**
	 * Defaults to 0, so the first cell is highlighted until setSelectItem is called.
	 */
	private int selectedPosition;
	Context context;

	class ViewHolder {
		RelativeLayout itemLayout;
		ImageView picView;
		TextView nameText;
		TextView valueText;
		TextView scoreText;
	}

	public SendGiftAdapter(Context context) {
		this.context = context;
	}

	/**
	 * Overload that swaps in a new list before rebinding.
	 */
	public void notifyDataSetChanged(List<GiftInfo> gifts) {
		this.gifts = gifts;
		super.notifyDataSetChanged();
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
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.send_gift_grid_item, null);
			holder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.rl_send_gift_item);
			holder.picView = (ImageView) convertView.findViewById(R.id.img_gift_pic);
			holder.nameText = (TextView) convertView.findViewById(R.id.tv_send_gift_giftname);
			holder.valueText = (TextView) convertView.findViewById(R.id.tv_send_gift_value);
			holder.scoreText = (TextView) convertView.findViewById(R.id.tv_change_score);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The plain background is set first so a recycled cell loses an earlier highlight.
		holder.itemLayout.setBackgroundResource(R.drawable.grid_item_back);
		if (selectedPosition == position) {
			holder.itemLayout.setBackgroundResource(R.drawable.grid_item_select2);
		}

		if (gifts != null) {
			GiftInfo gift = gifts.get(position);
			if (gift != null) {
				if(!TextUtils.isEmpty(gift.getImg())) {
					// Errors while formatting the path or loading the image are printed, and the
					// text fields are still bound.
					try {
						ImageLoader2.downLoadImage(ToastUtil2.formatPath(gift.getImg()), holder.picView);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				holder.nameText.setText("礼物：" + gift.getGiftname());
				holder.valueText.setText("价值：" + gift.getPrice() + "考米币");
				// Points are half the price times 1000, truncated to int; for example "1.5" gives
				// 750. A price that is not a number throws NumberFormatException.
				int score = (int) (Float.parseFloat(gift.getPrice())/2f*1000);
				holder.scoreText.setText("送TA可获得" + score +"积分");
			}
		}


		return convertView;
	}

	public int getSelectItem() {
		return selectedPosition;
	}

	/**
	 * Rebinds so the old and new highlighted cells redraw.
	 */
	public void setSelectItem(int selectedPosition) {
		this.selectedPosition = selectedPosition;
		super.notifyDataSetChanged();
	}

}
