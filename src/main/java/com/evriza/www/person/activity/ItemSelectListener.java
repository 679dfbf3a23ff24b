/*
 * Listens for clicks on one time row of PersonAddChatTimeActivity's TimeAdapter. It records the
 * row position in the activity's selectedCount and asks the activity to delete the row's ChatSet
 * by id.
 */
package com.evriza.www.person.activity;

import android.view.View;

import com.evriza.www.entity.ChatSet;

class ItemSelectListener implements View.OnClickListener {
    private final int position;
    private final ChatSet item;
    final PersonAddChatTimeActivity.TimeAdapter adapter;

    ItemSelectListener(PersonAddChatTimeActivity.TimeAdapter adapter, int position, ChatSet item) {
        this.adapter = adapter;
        this.position = position;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // position and item are fixed when the listener is built for the row, so the stored index
        // is the row's index at that time.
        adapter.activity.selectedCount = position;//存储点击位置
        adapter.activity.deleteTime(item.getId());
    }
}
