/*
 * Handles the message sent once a user's details are loaded into the shared RongCloudEvent. For
 * what == 1 it marks the search done, turns event.userDetail into the default IM UserInfo and
 * saves that user as a friend row; other what values are ignored.
 */
package com.evriza.www.IM;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.evriza.www.activity.hall.MainActivity;
import com.evriza.www.dao.FriendDao;

import io.rong.imlib.model.UserInfo;

@SuppressLint("HandlerLeak")
class FriendInfoHandler extends Handler {

    final RongCloudEvent event;

    FriendInfoHandler(RongCloudEvent event) {
        super();
        this.event = event;
    }

    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        if (msg.what == 1) {
            this.event.searchDone = true;

            // The image address is lower-cased here and again for the database insert, so the
            // UserInfo portrait and the stored friend row hold the same string; a null image from
            // userDetail would throw at either call.
            event.defaultUserInfo = new UserInfo(event.userDetail.getNum(), event
                    .userDetail.getNick(), Uri.parse(event.userDetail.getImg()
                    .toLowerCase()));

            if (event.friendDao == null) {
                event.friendDao = new FriendDao(RongCloudEvent.appContext);
            }
            event.friendDao.insertFriendData(event.userDetail.getNum(),
                    event.userDetail.getNick(), event.userDetail
                    .getImg().toLowerCase());

            if (MainActivity.isMessageListShown) {
                MainActivity.isMessageListShown = false;
                MainActivity.showSystemMessageFragment(1);
            }
        }
    }
}
