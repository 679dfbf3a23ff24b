/*
 * Lists transaction records, showing for each one the time, the type, a signed amount and the
 * balance left. The caller supplies the list through notifyDataChanged, and rows reuse their views
 * through a view holder kept in the tag.
 */
package com.evriza.www.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evriza.jm.R;
import com.evriza.www.entity.TransactionRecord;

import java.util.List;

public class MoneyDetailAdapter extends InflaterBaseAdapter {
  private List<TransactionRecord> details;

  public MoneyDetailAdapter(Context context) {
    super(context);
  }

  /**
   * Passing null shows an empty list, because getCount then returns 0.
   */
  public void notifyDataChanged(List<TransactionRecord> details) {

    this.details = details;
    notifyDataSetChanged();
  }

  @Override
  public int getCount() {
    return details != null ? details.size() : 0;
  }

  @Override
  public Object getItem(int position) {
    return details.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    MoneyDetailViewHolder moneyDetailViewHolder;
    if (convertView == null) {
      moneyDetailViewHolder = new MoneyDetailViewHolder();
      convertView = getInflaterView(R.layout.person_money_detail_item);
      moneyDetailViewHolder.timeText = (TextView) convertView
          .findViewById(R.id.tv_time);
      moneyDetailViewHolder.eventText = (TextView) convertView
          .findViewById(R.id.tv_event);
      moneyDetailViewHolder.chargeText = (TextView) convertView
          .findViewById(R.id.tv_charge);
      moneyDetailViewHolder.lastText = (TextView) convertView
          .findViewById(R.id.tv_last);

      convertView.setTag(moneyDetailViewHolder);
    } else {
      moneyDetailViewHolder = (MoneyDetailViewHolder) convertView.getTag();
    }
    if (details != null) {
      TransactionRecord record = details.get(position);
      if (record != null) {
        moneyDetailViewHolder.timeText.setText(record.getTime());
        moneyDetailViewHolder.eventText.setText(record.getType());

        String detail = record.getDetail();
        // An amount that contains "-" is shown as it is, while anything else gets a "+" prefix. So
        // "50" becomes "+50" and "-20" stays "-20". An empty detail shows as "+", and a null one
        // as "+null" through string concatenation.
        if (!TextUtils.isEmpty(detail) && detail.contains("-")) {

          moneyDetailViewHolder.chargeText.setText(detail);
        } else {
          moneyDetailViewHolder.chargeText.setText("+" + detail);
        }
        moneyDetailViewHolder.lastText.setText(record.getLast());
      }
    }

    return convertView;
  }

  class MoneyDetailViewHolder {
    TextView timeText, eventText, chargeText, lastText;
  }

}
