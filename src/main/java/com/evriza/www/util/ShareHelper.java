package com.evriza.www.util;

import android.content.Context;

import com.evriza.www.config.AppConfig;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXTextObject;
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

    /** Sends the title and content as a text message to the scene. */
    private void share(int scene) {
        WXMediaMessage message = new WXMediaMessage(new WXTextObject(content));
        message.title = title;
        message.description = content;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = message;
        req.scene = scene;
        wxApi.sendReq(req);
    }
}
