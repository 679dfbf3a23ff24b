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
            this.event.userInfoReady = true;

            event.userInfo = new UserInfo(event.friendDetail.getNum(), event
                    .friendDetail.getNick(), Uri.parse(event.friendDetail.getImg()
                    .toLowerCase()));

            if (event.friendDao == null) {
                event.friendDao = new FriendDao(RongCloudEvent.appContext);
            }
            event.friendDao.insertFriendData(event.friendDetail.getNum(),
                    event.friendDetail.getNick(), event.friendDetail
                    .getImg().toLowerCase());

            if (MainActivity.isMessageListShown) {
                MainActivity.isMessageListShown = false;
                MainActivity.showSystemMessageFragment(1);
            }
        }
    }
}
