/*
 * Shows impression tags in a three-column grid. Each call sets the cell's divider and bottom line:
 * the right-hand column drops its divider, and the last row drops its bottom line. A selected tag
 * then gets the highlight color and has its line forced visible, while others get the normal text
 * and line colors. Visibility is set again on every bind because cells are reused.
 */
package com.evriza.www.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evriza.jm.R;
import com.evriza.www.entity.ImpressionTag;

import java.util.List;

public class TagAdapter extends InflaterBaseAdapter {
  /**
   * Kept as a field but reassigned on every getView, so it only means anything during the current
   * call.
   */
  private TagViewHolder holder;
  private List<ImpressionTag> tags;
  private Context context;

  public TagAdapter(Context context, List<ImpressionTag> tags) {
    super(context);
    this.context = context;
    this.tags = tags;
  }

  @Override
  public int getCount() {
    return tags != null ? tags.size() : 0;
  }

  @Override
  public Object getItem(int position) {
    return tags.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {

    if (convertView == null) {
      holder = new TagViewHolder();
      convertView = getInflaterView(R.layout.findfriend_tag_grid_item);
      holder.tagText = (TextView) convertView.findViewById(R.id.tx_findFriend_tag);
      holder.tagLine = convertView.findViewById(R.id.view_findFriend_tag);
      holder.tagDivider = convertView.findViewById(R.id.view_tag);
      convertView.setTag(holder);
    } else {
      holder = (TagViewHolder) convertView.getTag();
    }
    holder.tagDivider.setVisibility(View.VISIBLE);
    // Position % 3 == 2 is the third column, such as positions 2, 5 and 8, which have no divider
    // on their right.
    if (position % 3 == 2) {
      holder.tagDivider.setVisibility(View.GONE);
    }
    holder.tagLine.setVisibility(View.VISIBLE);
    // The remainder tells how many cells sit in the last row. With 7 tags only position 6 loses
    // its line; with 8, positions 6 and 7; with 9, positions 6, 7 and 8.
    switch (tags.size() % 3) {

    case 0:
      if (position == tags.size() - 1 || position == tags.size() - 2
          || position == tags.size() - 3) {
        holder.tagLine.setVisibility(View.GONE);
      }
      break;
    case 1:
      if (position == tags.size() - 1) {
        holder.tagLine.setVisibility(View.GONE);
      }
      break;
    case 2:
      if (position == tags.size() - 1 || position == tags.size() - 2) {
        holder.tagLine.setVisibility(View.GONE);
      }
      break;
    }
    if (tags != null) {
      ImpressionTag tag = tags.get(position);

      if (tag != null) {
        holder.tagText.setText(tag.getImpressName());
        // A selected tag shows its line even on the last row, overriding the hiding above.
        if (tag.isSelected()) {
          holder.tagLine.setVisibility(View.VISIBLE);
          holder.tagLine.setBackgroundColor(context.getResources().getColor(
              R.color.hall_selectTextColor));
          holder.tagText.setTextColor(context.getResources().getColor(
              R.color.hall_selectTextColor));
        } else {
          holder.tagText.setTextColor(context.getResources().getColor(
              R.color.textBlack));
          holder.tagLine.setBackgroundColor(context.getResources().getColor(
              R.color.gray_divide));
        }
      }
    }
    return convertView;
  }

  class TagViewHolder {
    TextView tagText;
    View tagLine, tagDivider;
  }
}
