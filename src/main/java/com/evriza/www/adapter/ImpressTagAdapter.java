/*
 * Binds impression tags to a grid with three cells per row. Each bind resets the divider and
 * bottom line, then hides the vertical divider on every third cell and the bottom line on the last
 * row. A selected tag overrides this with a visible line and the highlight color.
 */
package com.evriza.www.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evriza.jm.R;
import com.evriza.www.entity.ImpressionTag;

import java.util.List;

public class ImpressTagAdapter extends InflaterBaseAdapter {
	private List<ImpressionTag> impressions;
	private Context context;

	/**
	 * The holder is kept in a field shared by all getView calls and is only meaningful during the
	 * current call.
	 */
	private ViewHolder holder;

	class ViewHolder {
		View selectedLine;
		TextView nameText;
		View dividerView;
	}

	public ImpressTagAdapter(Context context) {
		super(context);
	}

	public ImpressTagAdapter(Context context, List<ImpressionTag> impress) {
		super(context);
		this.context = context;
		this.impressions = impress;
	}

	@Override
	public int getCount() {
		return impressions != null ? impressions.size() : 0;
	}

	@Override
	public Object getItem(int postion) {
		return impressions.get(postion);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = getInflaterView(R.layout.findfriend_tag_grid_item);
			holder.nameText = (TextView) convertView.findViewById(R.id.tx_findFriend_tag);
			holder.selectedLine = convertView.findViewById(R.id.view_findFriend_tag);
			holder.dividerView = convertView.findViewById(R.id.view_tag);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.nameText.setText(impressions.get(position).getImpressName());
		
		/**
		 * 每行第三个去掉竖线
		 * 最后一行去掉底部横线
		 */
		holder.dividerView.setVisibility(View.VISIBLE);
		// Position mod 3 equal to 2 is the third column, for example position 5.
		if (position % 3 == 2) {
			holder.dividerView.setVisibility(View.GONE);
		}
		holder.selectedLine.setVisibility(View.VISIBLE);
		// The remainder is the number of cells on the last row, with 0 meaning a full row of
		// three; for 7 tags only position 6 loses its line, for 6 tags positions 3, 4 and 5 do.
		switch (impressions.size() % 3) {
		case 0:
			if (position == impressions.size() - 1 || position == impressions.size() - 2
					|| position == impressions.size() - 3) {
				holder.selectedLine.setVisibility(View.GONE);
			}
			break;
		case 1:
			if (position == impressions.size() - 1) {
				holder.selectedLine.setVisibility(View.GONE);

			}
			break;
		case 2:
			if (position == impressions.size() - 1 || position == impressions.size() - 2) {
				holder.selectedLine.setVisibility(View.GONE);

			}
			break;
		}
		
		// Selection forces the line visible again, even on the last row.
		if (impressions.get(position).isSelected()) {
			holder.selectedLine.setVisibility(View.VISIBLE);
			holder.selectedLine.setBackgroundColor(context.getResources().getColor(R.color.hall_selectTextColor));
			holder.nameText.setTextColor(context.getResources().getColor(R.color.hall_selectTextColor));
		} else {
			holder.nameText.setTextColor(context.getResources().getColor(R.color.gray_message));
			holder.selectedLine.setBackgroundColor(context.getResources().getColor(R.color.gray_divide));
		}
		return convertView;
	}
}
