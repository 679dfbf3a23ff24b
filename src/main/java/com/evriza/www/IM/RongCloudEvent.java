package com.evriza.www.IM;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import com.evriza.www.activity.WelcomeActivity;
import com.evriza.www.activity.hall.MainActivity;
import com.evriza.www.api.FriendApi;
import com.evriza.www.dao.FriendDao;
import com.evriza.www.entity.UserAccount;
import com.evriza.www.entity.UserProfile;
import com.evriza.www.util.DisplayUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import java.util.List;

public class RongCloudEvent extends Activity implements RongIM.OnReceiveUnreadCountChangedListener, RongIM.UserInfoProvider {
    static Context appContext;

    private static RongCloudEvent instance = null;
    FriendDao friendDao;
    private List<UserAccount> friendList;
    private boolean friendsLoading;
    private Handler handler = new FriendInfoHandler(RongCloudEvent.this);
    UserProfile userDetail;
    DetailFetchTask detailTask;
    String targetId;
    boolean searchDone = false;
    UserInfo defaultUserInfo;
    SharedPreferences prefs;
    private SharedPreferences.Editor prefsEditor;


    public RongCloudEvent(Context appcontext) {
        this.appContext = appcontext;
        prefs = this.appContext.getSharedPreferences("MY_DATA", MODE_PRIVATE);
        prefsEditor = prefs.edit();
    }

    public static RongCloudEvent getInstance(Context ctx) {
        appContext = ctx;
        if (instance == null) {
            instance = new RongCloudEvent(ctx);
        }
        return instance;
    }


    /*
         * 接收消息的监听器
         */
    public void receiveMsg() {
        RongIM.setOnReceiveMessageListener(new MessageReceiveListener(RongCloudEvent.this));
    }

    public void receivePush() {
        RongIM.setOnReceivePushMessageListener(new PushMessageListener(RongCloudEvent.this));
        handlePushIntent();
    }

    /*
     * 处理Push
     */
    private void handlePushIntent() {
        Intent intent = this.getIntent();
        Log.i("wjn", "receivePush");
        if (intent != null && intent.getData() != null) {
            Log.i("wjn", "initPush9999999999+" + intent.getData().getScheme() + "," + intent.getData().getQueryParameter("push"));
        }
        if (intent != null && intent.getData() != null && intent.getData().getScheme().equals("rong") && intent.getData().getQueryParameter("push") != null) {
            if (intent.getData().getQueryParameter("push").equals("true")) {
                connect(prefs.getString("rytoken", ""));
            }
        }
    }


    /**
     * 建立与融云服务器的连接
     */
    public final void connect(String token) {
        try {
            RongIM.connect(token, new ReconnectCallback(RongCloudEvent.this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 设置用户信息的提供者，供RongIM调用获取用户名称和头像信息。
     */
    public void setUserInfo() {
        if (RongIM.getInstance() != null) {
            RongIM.setUserInfoProvider(this, true);
        }
    }

    @Override
    public UserInfo getUserInfo(String id) {
        friendDao = new FriendDao(appContext);
        friendList = friendDao.getFriendData();
        if (friendList != null && friendList.size() > 0) {
            for (UserAccount friendInfo : friendList) {
                if (friendInfo.getAccount().equals(id)) {
                    Uri portraitUri = Uri.parse(friendInfo.getAvatar().toLowerCase());
                    return new UserInfo(friendInfo.getAccount(), friendInfo.getNickName(), portraitUri);
                }
            }
            if (searchDone) return defaultUserInfo;
            return null;
        } else {
            return null;
        }
    }

    /**
     * 获取未读消息数
     */
    public void getUnreadCount() {

        if (RongIM.getInstance() != null) {
            RongIM.getInstance().setOnReceiveUnreadCountChangedListener(this,
                    Conversation.ConversationType.PRIVATE);
        }
    }

    /**
     * 未读消息数监听器的回调方法
     */
    @Override
    public void onMessageIncreased(int count) {
        Log.i("wjn", "unreadCount：" + count);
        if (null != MainActivity.unreadBadge) {
            if (count != 0) {
                MainActivity.unreadBadge.setVisibility(View.VISIBLE);
            } else {
                MainActivity.unreadBadge.setVisibility(View.GONE);
            }

        }
        DisplayUtils
                .addNumShortCut(appContext, WelcomeActivity.class, true, count + "", true);
    }

    /**
     * 监听连接融云服务器状态的回调方法。
     */
    public void connStatus() {

        if (RongIM.getInstance() != null && RongIM.getInstance().getRongIMClient() != null) {
            RongIM.getInstance().getRongIMClient().setConnectionStatusListener(
                    new ConnectionStatusWatcher(RongCloudEvent.this));
        }
    }


    /**
     * 获取好友信息.
     *
     */
    class DetailFetchTask extends AsyncTask<Object, Object, Void> {
        @Override
        protected Void doInBackground(Object... params) {
            return fetchDetail(params);
        }

        protected Void fetchDetail(Object... o) {
            userDetail = FriendApi.getDetailUserData(targetId, appContext);
            if (userDetail != null) {
                handler.sendEmptyMessage(1);
            }
            return null;
        }

    }

}
