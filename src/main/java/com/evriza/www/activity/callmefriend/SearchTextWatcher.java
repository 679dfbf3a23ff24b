/*
 * Reruns the fragment's friend filter with the full current text on every edit; the before and
 * after callbacks do nothing.
 */
package com.evriza.www.activity.callmefriend;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 搜索框文本变化：实时过滤好友列表
 */
class SearchTextWatcher implements TextWatcher {
    final MyFriendFragment fragment;

    SearchTextWatcher(MyFriendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
            int count) {
        // Deletions also arrive here, and clearing the field passes an empty string to
        // filterFriends.
        fragment.filterFriends(s.toString());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
