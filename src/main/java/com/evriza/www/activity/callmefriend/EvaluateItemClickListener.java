/*
 * Toggles topic tags so that at most one is selected. Tapping an unselected tag clears the others,
 * selects it and stores its position in selectedTopicIndex. Tapping the selected tag clears it and
 * sets the index to -1. The topic adapter is then refreshed.
 */
package com.evriza.www.activity.callmefriend;

import android.view.View;
import android.widget.AdapterView;

import com.evriza.www.entity.SelectableItem;

/**
 * 标签项点击：同一时间仅一个主题标签可选中
 */
class EvaluateItemClickListener implements AdapterView.OnItemClickListener {
    final DetailCallEvaluateActivity activity;

    EvaluateItemClickListener(DetailCallEvaluateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        if (activity.topics != null) {
            // /若选中，再次点击取消选中
            SelectableItem mItem = activity.topics.get(position);

            if (!mItem.isSelected()) {
                // /同一时间只能选择一个话题
                for (int index = 0; index < activity.topics.size(); index++) {
                    // Every item is cleared, not only the previous one, so the single-selection
                    // rule holds even if several were selected before.
                    activity.topics.get(index).setSelected(false);
                }
                activity.selectedTopicIndex = position;
                mItem.setSelected(true);
            } else {
                activity.selectedTopicIndex = -1;
                mItem.setSelected(false);
            }

            activity.topicAdapter.notifyDataSetChanged();
        }
    }
}
