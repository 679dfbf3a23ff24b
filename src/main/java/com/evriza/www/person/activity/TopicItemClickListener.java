/*
 * Toggles a topic's selection on tap, keeping the item's selected flag and the position-keyed
 * selectedTopics in step, then redraws the grid.
 */
package com.evriza.www.person.activity;

import android.view.View;
import android.widget.AdapterView;

import com.evriza.www.entity.SelectableItem;
import com.evriza.www.util.ToastUtil2;

class TopicItemClickListener implements AdapterView.OnItemClickListener {
	final PersonInfoTopicActivity activity;

	TopicItemClickListener(PersonInfoTopicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(final AdapterView<?> parent, View view, int position, long id) {
		if (activity.topics != null) {
			SelectableItem item = activity.topics.get(position);
			if (!item.isSelected()) { // not selected
				// At most 4 topics can be chosen; with 4 already picked, a fifth tap only shows a
				// toast.
				if (activity.selectedTopics.size() == 4) {
					ToastUtil2.showToast(activity.context, "最多可选择4项");
				} else {
					activity.selectedTopics.put(position, item); // add
					item.setSelected(true); // update selectable item
				}
			} else { // selected
				// Removal uses the same position key that put used when the topic was added.
				activity.selectedTopics.remove(Integer.valueOf(position)); // remove from selected
															// list
				item.setSelected(false);
			}
			activity.topicAdapter.notifyDataSetChanged();
		}
	}
}
