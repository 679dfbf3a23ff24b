/*
 * Binds ChatMessage items into evaluation rows showing nickname, time, title and impression. The
 * list arrives through notifyDataChanged, and rows reuse a holder stored in the view's tag.
 * keyIsSelf, set with setKey_isself, picks how the nickname is shortened. When it is true the row
 * keeps up to three characters plus "..."; otherwise it shows only the first character followed by
 * "**".
 */
package com.evriza.www.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evriza.jm.R;
import com.evriza.www.entity.ChatMessage;

import java.util.List;

/**
 * 描述： 评价列表
 */
public class EvaluationAdapter extends InflaterBaseAdapter {
	// 评价的数据
	private List<ChatMessage> evaluations;
	/**
	 * Defaults to false, so nicknames are masked to one character until setKey_isself(true) is
	 * called.
	 */
	private boolean keyIsSelf;

	public EvaluationAdapter(Context context) {
		super(context);
	}

	public void notifyDataChanged(List<ChatMessage> evaluations) {
		this.evaluations = evaluations;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return evaluations != null ? evaluations.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return evaluations.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		EvaluationViewHolder holder = null;
		if (convertView == null) {
			holder = new EvaluationViewHolder();
			convertView = super
					.getInflaterView(R.layout.detail_evaluate_item);
			holder.nickView = (TextView) convertView.findViewById(R.id.tv_nick);
			holder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.tv_chat_title);
			holder.impressionView = (TextView) convertView
					.findViewById(R.id.tv_impression);
			convertView.setTag(holder);
		} else {
			holder = (EvaluationViewHolder) convertView.getTag();
		}
		try {
			if (evaluations != null) {
				ChatMessage evaluation = evaluations.get(position);
				if (evaluation != null) {
					if (keyIsSelf) {
						String nick = evaluation.getNick();
						// For example, "abcdef" becomes "abc...", while a nickname of three
						// characters or fewer is shown whole.
						if (nick != null && nick.length() > 3) {
							nick = nick.substring(0, 3) + "...";
						}
						holder.nickView.setText(nick);
					} else {
						String nick = evaluation.getNick();
						// For example, "abcdef" becomes "a**"; an empty or null nickname is passed
						// to setText as it is.
						if (!TextUtils.isEmpty(nick)) {
							nick = nick.substring(0, 1) + "**";
						}
						holder.nickView.setText(nick);
					}
					String stime = evaluation.getStime();
					// A null or empty time or title leaves whatever text the view already holds.
					if (stime != null && !"".equals(stime)) {
						holder.timeView.setText(stime);
					}
					String title = evaluation.getTitle();
					if (title != null && !"".equals(title)) {
						holder.titleView.setText(title);
					}
					holder.impressionView.setText(evaluation.getImprename());
				}
			}
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		return convertView;
	}

	class EvaluationViewHolder {
		TextView nickView;
		TextView timeView;
		TextView titleView;
		TextView impressionView;
	}

	public boolean isKey_isself() {
		return keyIsSelf;
	}

	public void setKey_isself(boolean keyIsself) {
		this.keyIsSelf = keyIsself;
	}
}
