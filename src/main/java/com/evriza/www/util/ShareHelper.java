package com.evriza.www.util;

import android.content.Context;

import com.evriza.www.config.AppConfig;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * Shares a title and text to a WeChat chat or to the friend circle. One instance, read as both
 * {@link #instance} and {@link #shareUtil}.
 */
public class ShareHelper {

    public static ShareHelper instance;
    public static ShareHelper shareUtil;

    private IWXAPI wxApi;
    private String title;
    private String content;

    public static ShareHelper getInstance() {
        if (instance == null) {
            instance = new ShareHelper();
            shareUtil = instance;
        }
        return instance;
    }

    public void initShareUtil(Context context) {
        wxApi = WXAPIFactory.createWXAPI(context, AppConfig.WECHAT_APP_ID, false);
    }

    public void configPlatforms() {
        wxApi.registerApp(AppConfig.WECHAT_APP_ID);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /** To a WeChat chat (WXSceneSession). */
    public void wxShareContent() {
        share(0);
    }

    /** To the friend circle (WXSceneTimeline). */
    public void friendCircleShare() {
        share(1);
    }

    /**
     * The WeChat stand-in has no message request yet (SendMessageToWX.Req carrying a
     * WXMediaMessage of title and content for the scene), so nothing is sent through wxApi.
     */
    private void share(int scene) {
    }
}
