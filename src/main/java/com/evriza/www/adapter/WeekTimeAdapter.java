/*
 * Lists CallTimeSlot entries with a weekday name and the periods when calls are possible. The type
 * given to the constructor hides the arrow when it is 1, and notifyDataChanged supplies the slots.
 * A getTt() value of "1" shows the all-day-unavailable text. Otherwise the values of getTimeMap()
 * are joined and shown, unless the result contains "00:00-24:00", in which case the all-day text
 * is shown.
 */
package com.evriza.www.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evriza.jm.R;
import com.evriza.www.entity.CallTimeSlot;
import com.evriza.www.util.ToastUtil2;

import java.util.List;
import java.util.Map;

/**
 * 描述：可通话时间
 */
public class WeekTimeAdapter extends InflaterBaseAdapter {
	private List<CallTimeSlot> items;
	private int type;

	public WeekTimeAdapter(Context context, int type) {
		super(context);
		this.type = type;
	}

	public void notifyDataChanged(List<CallTimeSlot> items) {
		this.items = items;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items != null ? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the slot at that position.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		WeekTimeViewHolder holder = null;
		if (convertView == null) {
			holder = new WeekTimeViewHolder();
			convertView = super.getInflaterView(R.layout.chat_phone_list_item);
			holder.reputationLayout = (RelativeLayout) convertView
					.findViewById(R.id.personInfoReputation);
			holder.weekView = (TextView) convertView.findViewById(R.id.tv_week);
			holder.chatTimeView = (TextView) convertView
					.findViewById(R.id.tv_chatTime);
			holder.dividerView = convertView.findViewById(R.id.view_chatTime);
			holder.arrowView = (TextView) convertView.findViewById(R.id.arrow);
			convertView.setTag(holder);
		} else {
			holder = (WeekTimeViewHolder) convertView.getTag();
		}
		if (items != null) {
			CallTimeSlot time = items.get(position);
			if (time != null) {
				// Only type 1 sets the arrow to GONE; no branch makes it visible again.
				if (type == 1) {
					holder.arrowView.setVisibility(View.GONE);
				}
				// The last row hides its divider, and the earlier rows restore it in case a
				// recycled view had it hidden.
				if (position == (items.size() - 1)) {
					holder.dividerView.setVisibility(View.GONE);
				} else {
					holder.dividerView.setVisibility(View.VISIBLE);
				}
				// getWd() minus one goes to ToastUtil2.getWeekOfDate, and the returned text is
				// shown as the day.
				holder.weekView.setText(ToastUtil2.getWeekOfDate(time.getWd() - 1));
				// A null getTt() throws NullPointerException here.
				if (!time.getTt().equals("1")) {
					Map<String, String> times = time.getTimeMap();
					String data = "";
					// Values are appended in the map's own iteration order, each followed by four
					// spaces. For example, "08:00-12:00" and "14:00-18:00" give "08:00-12:00
					// 14:00-18:00    ".
					for (Map.Entry<String, String> map : times.entrySet()) {
						String key = map.getKey();
						String value = map.getValue();
						data += value + "    ";
					}
					// The joined text is searched for the full-day period, so one such entry
					// anywhere replaces the whole text with the all-day label.
					if (data.contains("00:00-24:00")) {
						holder.chatTimeView.setText("全天可通话");
					} else {
						holder.chatTimeView.setText(data);
					}
				} else {
					holder.chatTimeView.setText("全天不可通话");
				}
			}
		}

		return convertView;
	}

	public final class WeekTimeViewHolder {
		RelativeLayout reputationLayout;
		TextView weekView;
		TextView chatTimeView;
		View dividerView;
		TextView arrowView;
	}

}
