/*
 * Scrolls the friend list to the adapter's position for the touched letter, using only the first
 * character of the string. A result of -1 leaves the list where it is.
 */
package com.evriza.www.activity.callmefriend;

import com.evriza.www.ui.sortlistview.SideBar;

/**
 * 侧边字母条：拖动时定位到对应分组
 */
class SideBarLetterListener implements SideBar.OnTouchingLetterChangedListener {
    final MyFriendFragment fragment;

    SideBarLetterListener(MyFriendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTouchingLetterChanged(String s) {
        if (fragment.allFriends != null) {
            int position = fragment.adapter.getPositionForSection(s.charAt(0));
            if (position != -1)
                fragment.friendListView.setSelection(position);
        }
    }
}
