// Stand-in for the RongCloud IM kit: the kit's context, set up by RongIM.init; it also asks the
// app's UserInfoProvider for user names.
package io.rong.imkit;

import android.content.Context;
import android.content.ContextWrapper;

import io.rong.imlib.model.UserInfo;

public class RongContext extends ContextWrapper {
    private static RongContext instance;
    private RongIM.UserInfoProvider userInfoProvider;

    private RongContext(Context base) {
        super(base);
    }

    static void init(Context context) {
        instance = new RongContext(context.getApplicationContext());
    }

    public static RongContext getInstance() {
        return instance;
    }

    void setGetUserInfoProvider(RongIM.UserInfoProvider provider) {
        userInfoProvider = provider;
    }

    public UserInfo getUserInfoFromCache(String userId) {
        return userInfoProvider == null ? null : userInfoProvider.getUserInfo(userId);
    }
}
