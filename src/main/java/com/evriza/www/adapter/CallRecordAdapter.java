/*
 * Shows call records as list rows in one of two modes chosen by type at construction. Mode 0 puts
 * the shortened start time in the money field and hides the time, rating text and divider. Any
 * other mode shows the score, a rating label and a clickable rating view bound to the record
 * through EvaluateClickListener. Both modes fill the meter number, call minutes and start time.
 */
package com.evriza.www.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evriza.jm.R;
import com.evriza.www.entity.CallEvaluation;

import java.util.List;

public class CallRecordAdapter extends InflaterBaseAdapter {
	Context context;
	private List<CallEvaluation> records;
	/**
	 * Display mode: 0 is the start-time-only layout, and any other value is the scored layout.
	 */
	private int type;

	public CallRecordAdapter(Context context, int type) {
		super(context);
		this.context = context;
		this.type = type;
	}

	public void notifyDataChanged(List<CallEvaluation> records) {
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
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = getInflaterView(R.layout.person_call_list_item);
			holder.meterNo = (TextView) convertView
					.findViewById(R.id.tv_call_obj);
			holder.totalTime = (TextView) convertView
					.findViewById(R.id.tv_call_totaltime);
			holder.time = (TextView) convertView.findViewById(R.id.tv_call_time);
			holder.money = (TextView) convertView
					.findViewById(R.id.tv_call_money);
			holder.evalText = (TextView) convertView.findViewById(R.id.tv_eval);
			holder.line = convertView.findViewById(R.id.third_line);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		if (records != null) {
			CallEvaluation record = records.get(position);
			if (record != null) {
				if (type == 0)
				{
					// The start time needs at least three slash parts, with two colon parts in the
					// third, or an index throws; "Y/MM/DD hh:mm:ss" splits into ["Y","MM","DD
					// hh:mm:ss"] and then ["DD hh","mm","ss"], giving "MM/DD hh:mm".
					String start[] = record.getStarttime().split("/");
					String start2[] = start[2].split(":");
					String startTime = start[1] + "/" + start2[0] + ":"
							+ start2[1];
					holder.line.setVisibility(View.GONE);
					holder.money.setText(startTime);
					holder.time.setVisibility(View.GONE);
					holder.evalText.setVisibility(View.GONE);
				} else {
					holder.time.setVisibility(View.VISIBLE);
					holder.evalText.setVisibility(View.VISIBLE);
					holder.line.setVisibility(View.VISIBLE);
					// An empty or null score shows "0.00", so a recycled row does not keep the
					// previous record's score.
					if(!TextUtils.isEmpty(record.getScore()))
					{
						holder.money.setText(record.getScore());
					}
					else
					{
						holder.money.setText("0.00");
					}
					// A value that is not an integer counts as 0 (not rated). Values
					// outside 0 to 5 leave the previous text.
					int eval;
					try {
						eval = Integer.valueOf(record.getEvaluatescore());
					} catch (NumberFormatException e) {
						eval = 0;
					}
					switch (eval) {
					case 0:
						holder.evalText.setText("未评价");
						break;
					case 1:
						holder.evalText.setText("差评");
						break;
					case 2:
						holder.evalText.setText("差评");
						break;
					case 3:
						holder.evalText.setText("中评");
						break;
					case 4:
						holder.evalText.setText("好评");
						break;
					case 5:
						holder.evalText.setText("好评");
						break;
					}
					// Setting the listener on every bind keeps a recycled rating view tied to the
					// record now shown.
					holder.evalText
							.setOnClickListener(new EvaluateClickListener(this,
									record));
				}
				holder.meterNo.setText(record.getMeterno());
				holder.totalTime.setText(record.getCallminutes() + "Min");
				// Repeats the same start-time shortening for the time field; in mode 0 that view
				// is hidden, so the text only shows in the other mode.
				String start[] = record.getStarttime().split("/");
				String start2[] = start[2].split(":");
				String startTime = start[1] + "/" + start2[0] + ":" + start2[1];
				holder.time.setText(startTime);
			}
		}
		return convertView;
	}

	class ViewHolder {
		TextView meterNo;
		TextView totalTime;
		TextView time;
		TextView money;
		TextView evalText;
		View line;
	}
}
