/*
 * Shows a list of CallResult records as rows with a time and a message. A caller passes a new list
 * to notifyDataChanged, which stores it and asks the list view to redraw. Until a list is set,
 * getCount reports zero. getView fills each row through a holder kept in the row view's tag, so a
 * recycled row skips the view lookups.
 */
package com.evriza.www.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evriza.jm.R;
import com.evriza.www.entity.CallResult;

import java.util.List;

/**
 * 描述：拨号记录
 */
public class CallLogAdapter extends InflaterBaseAdapter {
	private List<CallResult> logs;
	/**
	 * Kept as a field, so every getView call overwrites it; it only means something during a
	 * single call.
	 */
	private CallLogViewHolder holder;

	public CallLogAdapter(Context context) {
		super(context);
	}

	public void notifyDataChanged(List<CallResult> logs) {
		this.logs = logs;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return logs != null ? logs.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return logs.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A fresh row gets a new holder and its views are looked up once; a recycled row takes the
		// holder back from its tag.
		if (convertView == null) {
			holder = new CallLogViewHolder();
			convertView = super.getInflaterView(R.layout.detail_call_list_item);
			holder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
			holder.statusView = (TextView) convertView.findViewById(R.id.tv_call_status);
			holder.layoutView = (LinearLayout) convertView.findViewById(R.id.ll_call_layout);
			convertView.setTag(holder);
		} else {
			holder = (CallLogViewHolder) convertView.getTag();
		}
		if (logs != null) {
			CallResult log = logs.get(position);
			holder.timeView.setText(log.getTime());
			holder.statusView.setText(log.getMsg());
		}
		return convertView;
	}

	private final class CallLogViewHolder {
		private TextView timeView; // 时间
		private TextView statusView;// 拨号状态
		private LinearLayout layoutView;// 拨号状态布局
	}
}
