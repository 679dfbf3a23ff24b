package com.evriza.www.activity.callmefriend;

import com.evriza.www.ui.sortlistview.SideBar;

/**
 * 侧边字母条：拖动时定位到对应分组
 */
class SideBarLetterListener implements SideBar.OnTouchingLetterChangedListener {
    final MyFriendFragment f;

    SideBarLetterListener(MyFriendFragment fragment) {
        this.f = fragment;
    }

    @Override
    public void onTouchingLetterChanged(String s) {
        if (f.allFriends != null) {
            // Only the first character of the touched letter is used. -1 means no section starts
            // with it, and the current selection is kept.
            int position = f.adapter.getPositionForSection(s.charAt(0));
            if (position != -1)
                f.friendListView.setSelection(position);
        }
    }
}
