/*
 * Keeps at most one help group open: when a group expands, every other index from 0 to the
 * adapter's group count minus one is collapsed.
 */
package com.evriza.www.fragment;

import android.widget.ExpandableListView;

class HelpGroupExpandListener implements ExpandableListView.OnGroupExpandListener {
	final HelpFragment owner;
	HelpGroupExpandListener(HelpFragment fragment) {
		owner = fragment;
	}
	@Override
	public void onGroupExpand(int groupPosition) {
		for (int i = 0; i < owner.adapter.getGroupCount(); i++) { 
			if (groupPosition != i) {
				// 关闭其他分组 
				owner.expandList.collapseGroup(i);
			}
		}
	}
}
