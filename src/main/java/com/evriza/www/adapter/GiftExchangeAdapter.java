/*
 * Binds GiftExchangeEntity records into exchange rows: date, order number, gift name, price,
 * state, staff message and gift image. notifyDataChanged stores the list and redraws. getView
 * builds or reuses a holder and fills it from the record at the position. The score decides which
 * price is shown: a positive score uses the points label with the score, and anything else uses
 * the coin label with the amount.
 */
package com.evriza.www.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evriza.jm.R;
import com.evriza.www.entity.GiftExchangeEntity;
import com.evriza.www.util.ImageLoader;

import java.util.List;

/**
 * 描述：兑换记录
 */
public class GiftExchangeAdapter extends InflaterBaseAdapter {
	private Context context;
	private List<GiftExchangeEntity> records;

	public GiftExchangeAdapter(Context context) {
		super(context);
		this.context = context;
	}

	public void notifyDataChanged(List<GiftExchangeEntity> records) {
		this.records = records;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return records != null ? records.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return records.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GiftExchangeViewHolder holder = null;
		if (convertView == null) {
			holder = new GiftExchangeViewHolder();
			convertView = super
					.getInflaterView(R.layout.detail_giftexchange_item);
			holder.giftImageView = (ImageView) convertView
					.findViewById(R.id.gift_img);
			holder.dateView = (TextView) convertView
					.findViewById(R.id.order_Date);
			holder.orderNumberView = (TextView) convertView
					.findViewById(R.id.orderNumber);
			holder.giftNameView = (TextView) convertView
					.findViewById(R.id.giftName);
			holder.scoreView = (TextView) convertView
					.findViewById(R.id.giftScore);
			holder.stateView = (TextView) convertView
					.findViewById(R.id.giftState);
			holder.logisticsView = (TextView) convertView
					.findViewById(R.id.logisticsMessage);
			holder.scoreLabelView = (TextView) convertView
					.findViewById(R.id.tv_giftScore);
			convertView.setTag(holder);
		} else {
			holder = (GiftExchangeViewHolder) convertView.getTag();
		}
		if (holder != null) {
			GiftExchangeEntity entity = records.get(position);
			if (entity != null) {
				holder.dateView.setText(entity.getDate());
				holder.orderNumberView.setText(entity.getOrderNumber());
				holder.giftNameView.setText(entity.getGiftName());
				// Integer.parseInt throws NumberFormatException for a null or non-integer score.
				// For example, "120" shows the points label with "120", and "0" shows the coin
				// label with getAmount().
				int intScore = Integer.parseInt(entity.getScore());
				if (intScore > 0) {
					holder.scoreLabelView.setText("积分：");
					holder.scoreView.setText(entity.getScore());
				} else {
					holder.scoreLabelView.setText("考米币：");
					holder.scoreView.setText(entity.getAmount());
				}
				// State codes "1", "2" and "3" map to unprocessed, in the mail and failed; every
				// other value, unknown codes included, shows as received. A null state throws
				// NullPointerException.
				if (entity.getState().equals("1")) {
					holder.stateView.setText("状态：未处理");
				} else if (entity.getState().equals("2")) {
					holder.stateView.setText("状态：邮递中");
				} else if (entity.getState().equals("3")) {
					holder.stateView.setText("状态：失败");
				} else {
					holder.stateView.setText("状态：已收货");
				}
				// TextUtils.isEmpty treats null and "" alike, so both show the "none" staff
				// message.
				if (TextUtils.isEmpty(entity.getLogisticsMessage())) {
					holder.logisticsView.setText("客服留言：无");
				} else {
					holder.logisticsView.setText("客服留言："
							+ entity.getLogisticsMessage());
				}
				// The ImageLoader singleton gets the row's image view on every bind, so a recycled
				// row is handed the new record's image URL.
				ImageLoader.getInstance().requestBitmap(entity.getGiftImg(),
						holder.giftImageView);
			}
		}
		return convertView;
	}

	class GiftExchangeViewHolder {
		TextView dateView;
		TextView orderNumberView;
		ImageView giftImageView;
		TextView giftNameView;
		TextView scoreView;
		TextView stateView;
		TextView logisticsView;
		TextView unusedView;
		TextView scoreLabelView;
	}
}
