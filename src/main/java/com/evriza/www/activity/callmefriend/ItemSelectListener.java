/*
 * Toggles single selection among DetailCallEvaluateActivity's impression tags and records the
 * chosen index in selectedImpressionIndex, or -1 when none is selected.
 */
package com.evriza.www.activity.callmefriend;

import android.view.View;
import android.widget.AdapterView;

import com.evriza.www.entity.ImpressionTag;

class ItemSelectListener implements AdapterView.OnItemClickListener{

	private final DetailCallEvaluateActivity activity; 
	ItemSelectListener(final DetailCallEvaluateActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		if (activity.impressions != null) {
			ImpressionTag tag = activity.impressions.get(pos);
			// Tapping an unselected tag clears every other tag first, while tapping the selected
			// one deselects it. With tag 2 selected, tapping 2 gives -1 and tapping 4 gives 4.
			if (!tag.isSelected()) {
				for (int i = 0; i < activity.impressions.size(); i++) {
					ImpressionTag tagTmp = activity.impressions.get(i);
					tagTmp.setSelected(false);
				}
				tag.setSelected(true);
				activity.selectedImpressionIndex = pos;
			} else {
				activity.selectedImpressionIndex = -1;
				tag.setSelected(false);
			}
			activity.impressionAdapter.notifyDataSetChanged();
		}		
	}
}
