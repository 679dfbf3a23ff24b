/*
 * Lets taps on help group headers fall through to the default handling.
 */
package com.evriza.www.fragment;

import android.view.View;
import android.widget.ExpandableListView;

class HelpGroupClickListener implements ExpandableListView.OnGroupClickListener {
	final HelpFragment owner;
	HelpGroupClickListener(HelpFragment fragment) {
		owner = fragment;
	}
	@Override
	public boolean onGroupClick(ExpandableListView parent, View v,
			int groupPosition, long id) {
		// Returning false leaves the click unconsumed, so ExpandableListView expands or collapses
		// the group itself.
		return false;
	}
}
