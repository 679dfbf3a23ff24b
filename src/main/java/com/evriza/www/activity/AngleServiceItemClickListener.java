/*
 * Toggles the selection of a tapped topic, with at most three selected at once, then redraws the
 * list. Selected items sit in the activity's selectedTopics map keyed by list position, and each
 * item's own selected flag mirrors that map.
 */
package com.evriza.www.activity;

import android.view.View;
import android.widget.AdapterView;

import com.evriza.www.entity.SelectableItem;
import com.evriza.www.util.ToastUtil2;

class AngleServiceItemClickListener implements AdapterView.OnItemClickListener{
	
	final AngleSeviceActivity activity;
	
	AngleServiceItemClickListener(AngleSeviceActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (activity.topics != null) {
			SelectableItem info = (SelectableItem) activity.topics.get(position);
			if (!info.isSelected()) {
				// With three already chosen, a tap on an unselected item only shows a toast;
				// deselecting is always allowed.
				if (activity.selectedTopics.size()==3) {
					ToastUtil2.showToast(activity.context,
							"最多可选择三项");
				} else {
					activity.selectedTopics.put(position, info);
					info.setSelected(true);
				}
			}else{
				activity.selectedTopics.remove(position);
				info.setSelected(false);
			}
			activity.adapter.notifyDataSetChanged();
		}
	}
}
