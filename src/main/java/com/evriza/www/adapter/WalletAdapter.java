/*
 * Binds MoneyRecord entries into wallet rows of message, date and amount. The list is passed to
 * the overload notifyDataSetChanged(List), which stores it and calls the base class's no-argument
 * notifyDataSetChanged to redraw. Zero and positive amounts get a leading plus sign; negative ones
 * are shown as given.
 */
package com.evriza.www.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evriza.jm.R;
import com.evriza.www.entity.MoneyRecord;

import java.util.List;

/**
 * 我的钱包Adapter
 */
public class WalletAdapter extends InflaterBaseAdapter {
	private Context context;
	private List<MoneyRecord> records;
	/**
	 * A shared field that every getView call reassigns; it only means something within one call.
	 */
	private WalletViewHolder holder;

	public WalletAdapter(Context context) {
		super(context);
		this.context = context;
	}

	public void notifyDataSetChanged(List<MoneyRecord> moneyRecords) {
		this.records = moneyRecords;
		super.notifyDataSetChanged();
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
		if (convertView == null) {
			holder = new WalletViewHolder();
			convertView = super.getInflaterView(R.layout.my_wallet_item);
			holder.messageView = (TextView) convertView.findViewById(R.id.txt_msg);
			holder.dateView = (TextView) convertView.findViewById(R.id.txt_date);
			holder.moneyView = (TextView) convertView.findViewById(R.id.txt_number);
			convertView.setTag(holder);
		} else {
			holder = (WalletViewHolder) convertView.getTag();
		}
		if (records != null) {
			MoneyRecord record = records.get(position);
			if (record != null) {
				holder.messageView.setText(record.getMsg());
				holder.dateView.setText(record.getDate());
				// Double.valueOf parses the trimmed amount; a non-numeric string throws
				// NumberFormatException and a null amount throws NullPointerException. For
				// example, "12.5 " shows "+12.5", "0" shows "+0", and "-3" shows "-3" untrimmed.
				if (Double.valueOf(record.getMoney().trim()) < 0) {
					holder.moneyView.setText(record.getMoney());
				} else {
					holder.moneyView.setText("+" + record.getMoney().trim());
				}
			}
		}
		return convertView;
	}

	class WalletViewHolder {
		TextView messageView;
		TextView dateView;
		TextView moneyView;
	}
}
