/*
 * Feeds the mall's gift grid. notifyDataChanged swaps in a list, getView binds each cell by gift
 * type, and a click on the cell or its exchange button opens a detail screen. Type 2 is a timed
 * rush sale, type 0 a points exchange with a sold-out mark, and other types get the one-yuan
 * style. The click listener picks its activity from the gift type as well, passing shared extras
 * plus type-specific ones.
 */
package com.evriza.www.adapter;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evriza.jm.R;
import com.evriza.www.activity.giftexch.GiftPanicBuyingActivity;
import com.evriza.www.activity.giftexch.NormalShoppingActivity;
import com.evriza.www.activity.giftexch.OneYuanShopActivity;
import com.evriza.www.entity.GiftItem;
import com.evriza.www.util.DynamicHeightTextView;
import com.evriza.www.util.ImageLoader2;
import com.evriza.www.util.ToastUtil2;

import java.util.ArrayList;
import java.util.List;

/**     *商城的gridview适配器 
 */
public class GiftAdapter2 extends BaseAdapter {
	/**
	 * Starts as an empty list, so the grid shows nothing before the first notifyDataChanged.
	 */
	private List<GiftItem> gifts = new ArrayList<GiftItem>();
	private Context context;
	private Application application;

	class ViewHolder {
		ImageView contentImage;
		TextView nameText;
		DynamicHeightTextView descText;
		TextView secondaryText;
		TextView priceText;
		ImageView stateIcon;
		TextView exchangeText;
		TextView scoreText;
		TextView timeText;
		TextView scoreLabel;
	}

	/**
	 * Stores the given list reference itself and then asks the grid to rebind.
	 */
	public void notifyDataChanged(List<GiftItem> gifts) {
		this.gifts = gifts;
		notifyDataSetChanged();
	}

	public GiftAdapter2(Context context, Application application) {
		this.context = context;
		this.application = application;
	}

	@Override
	public int getCount() {
		return gifts == null ? 0 : gifts.size();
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
		// The image path is formatted once up front and used only if it is non-empty.
		String gift_image = ToastUtil2.formatPath(gifts.get(position)
				.getGiftimg());

		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.gift_stgv, null);
			holder.contentImage = (ImageView) convertView.findViewById(R.id.img_content);
			holder.scoreText = (TextView) convertView.findViewById(R.id.tv_goods_score);
			holder.priceText = (TextView) convertView.findViewById(R.id.main_tv_goods_price);
			holder.nameText = (TextView) convertView.findViewById(R.id.tv_goods_name);
			holder.exchangeText = (TextView) convertView.findViewById(R.id.txt_goods_exchange);
			holder.stateIcon = (ImageView) convertView.findViewById(R.id.img_goodState);
			holder.timeText = (TextView) convertView.findViewById(R.id.tx_startTime);
			holder.scoreLabel = (TextView) convertView.findViewById(R.id.txt_score);
			// Stores the layout's own label text in its tag, so a recycled cell can restore it
			// after an earlier bind replaced it with "考米币".
			holder.scoreLabel.setTag(holder.scoreLabel.getText());
			convertView.setTag(holder);
		}
		// Read back from the tag for new and recycled cells alike.
		holder = (ViewHolder) convertView.getTag();

		// The view id is set to the position, so the price lookup through getId reads the same
		// gift as position.
		convertView.setId(position);
		// Fresh listeners capture the current position, so a recycled cell opens the gift it now
		// shows.
		convertView.setOnClickListener(new GiftClickListener(position));
		holder.exchangeText.setOnClickListener(new GiftClickListener(position));
		holder.priceText.setText("￥" + gifts.get(convertView.getId()).getShowprice());
		// setFlags replaces all paint flags with strike-through alone, marking the shown price as
		// the struck original.
		holder.priceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); // 删除线
		holder.nameText.setText(gifts.get(position).getGiftname());

		if (!gift_image.equals("")) {
			ImageLoader2.downLoadImage(gift_image, holder.contentImage);
		}

		// Restores the saved label before the type branches, which may change it again.
		holder.scoreLabel.setText((CharSequence) holder.scoreLabel.getTag());
		if (gifts.get(position).getGifttype() == 2) {
			holder.scoreText.setText(gifts.get(position).getScore());
			holder.timeText.setVisibility(View.VISIBLE);
			holder.timeText.setText(ToastUtil2.getFormatTime(gifts
					.get(position).getStarttime()) + "开抢");
			holder.stateIcon.setBackgroundResource(R.drawable.gift_time_buy);
			
			// Remaining seconds under 500 show "马上抢", otherwise "了解详情"; for example "120" gives
			// "马上抢". A value that is not an integer throws NumberFormatException.
			if(Integer.parseInt(gifts.get(position)
					.getSurplussecond()) < 500){
				holder.exchangeText.setText("马上抢");
			} else holder.exchangeText.setText("了解详情");
		} else if (gifts.get(position).getGifttype() == 0) {
			holder.timeText.setVisibility(View.GONE);
			// A quantity of "0" shows the sold-out mark; any other quantity clears the background
			// with resource 0 so a recycled cell drops an old mark.
			if (Integer.parseInt(gifts.get(position).getQuantity()) == 0) {
				holder.stateIcon.setBackgroundResource(R.drawable.gift_sale_out);
			} else {
				holder.stateIcon.setBackgroundResource(0);
			}
			holder.exchangeText.setText("马上换");
			holder.scoreText.setText(gifts.get(position).getScore());
		} else {
			holder.timeText.setVisibility(View.GONE);
			holder.stateIcon.setBackgroundResource(R.drawable.gift_oneyuan_buy);
			holder.exchangeText.setText("了解详情");
			// A score above zero is shown as points; otherwise, for example "0.00", the label
			// switches to "考米币" and the amount is shown instead.
			if(Double.parseDouble(gifts.get(position).getScore()) > 0) {
				holder.scoreText.setText(gifts.get(position).getScore());
			} else {
				holder.scoreLabel.setText("考米币");
				holder.scoreText.setText(gifts.get(position).getAmount());
			}
		}
		return convertView;
	}

	class GiftClickListener implements View.OnClickListener {
		private int position;

		public GiftClickListener(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			// Clicks on an empty or null list are ignored.
			if (gifts != null && gifts.size() != 0) {
				GiftItem gift = gifts.get(position);
				if (gift != null) {
					Intent intent = new Intent();
					// Type 2 opens the rush screen with the rush quantity, type 1 the one-yuan
					// screen, and any other type the normal screen with image, name, score and
					// description.
					if (gift.getGifttype() == 2) {
						intent.setClass(context, GiftPanicBuyingActivity.class);
						intent.putExtra("gradquantity", gift.getGradquantity());
					} else if (gift.getGifttype() == 1) {
						intent.setClass(context, OneYuanShopActivity.class);
					} else {
						intent.setClass(context,NormalShoppingActivity.class);
						intent.putExtra("gift_img", gift.getGiftimg());
						intent.putExtra("isreal", gift.getIsreal());
						intent.putExtra("score", gift.getScore());
						intent.putExtra("gift_name", gift.getGiftname());
						intent.putExtra("desc", gift.getDesc());
					}
					// These extras are added for every gift type.
					intent.putExtra("showprice", gift.getShowprice());
					intent.putExtra("isgrad", gift.getIsgrad());
					intent.putExtra("cid", gift.getId());
					context.startActivity(intent);
				}
			}
		}

	}
}
