package com.evriza.www.activity.callmefriend;

import android.view.View;
import android.widget.AdapterView;

import com.evriza.www.entity.SelectableItem;

/**
 * 标签项点击：同一时间仅一个主题标签可选中
 */
class EvaluateItemClickListener implements AdapterView.OnItemClickListener {
    final DetailCallEvaluateActivity f;

    EvaluateItemClickListener(DetailCallEvaluateActivity f) {
        this.f = f;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        if (f.topics != null) {
            // /若选中，再次点击取消选中
            SelectableItem mItem = f.topics.get(position);

            // Selecting clears every topic first, so at most one stays selected. Tapping the
            // selected topic clears it and sets selectedTopicIndex to -1.
            if (!mItem.isSelected()) {
                // /同一时间只能选择一个话题
                for (int index = 0; index < f.topics.size(); index++) {
                    f.topics.get(index).setSelected(false);
                }
                f.selectedTopicIndex = position;
                mItem.setSelected(true);
            } else {
                f.selectedTopicIndex = -1;
                mItem.setSelected(false);
            }

            f.topicAdapter.notifyDataSetChanged();
        }
    }
}
