// Stand-in for the WeChat SDK: WeChat is a sign-in service, so this stands for an installed WeChat client whose user
// approves every request; nothing is sent anywhere. sendReq answers as WeChat does, by starting the app's own
// wxapi.WXEntryActivity with the response in WeChat's extras (_wxapi_command_type, _wxapi_baseresp_errcode,
// _wxapi_sendauth_resp_token): a sign-in (type 1) gets an auth code made from the phone's WeChat account, the request's
// state and a count, which the server stand-in's WX_VerifyReality takes back to that account; a share (type 2) gets
// errCode 0. handleIntent passes such a response on to the app's handler.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;

public class WXAPIFactory {
    /** The WeChat account signed in on this phone (a wxid); the server stand-in knows the seed's ones. */
    public static String account = "wxid_lili";
    private static int sent;

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, false);
    }

    public static IWXAPI createWXAPI(final Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            public boolean registerApp(String id) {
                return true;
            }

            public boolean isWXAppInstalled() {
                return true;
            }

            public boolean sendReq(BaseReq req) {
                Intent answer = new Intent().setClassName(context, entry(context)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .putExtra("_wxapi_baseresp_errcode", BaseResp.ErrCode.ERR_OK);
                if (req instanceof SendAuth.Req) {
                    answer.putExtra("_wxapi_command_type", 1)
                            .putExtra("_wxapi_sendauth_resp_token", account + "." + ((SendAuth.Req) req).state + "." + ++sent);
                } else {
                    answer.putExtra("_wxapi_command_type", 2);
                }
                context.startActivity(answer);
                return true;
            }

            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                final int type = intent.getIntExtra("_wxapi_command_type", 0);
                if (type == 0) {
                    return false;
                }
                BaseResp resp;
                if (type == 1) {
                    SendAuth.Resp auth = new SendAuth.Resp();
                    auth.code = intent.getStringExtra("_wxapi_sendauth_resp_token");
                    resp = auth;
                } else {
                    resp = new BaseResp() {
                        public int getType() {
                            return type;
                        }
                    };
                }
                resp.errCode = intent.getIntExtra("_wxapi_baseresp_errcode", 0);
                handler.onResp(resp);
                return true;
            }
        };
    }

    /** The app's activity named wxapi.WXEntryActivity, where WeChat sends its answers. */
    private static String entry(Context context) {
        try {
            for (ActivityInfo a : context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES).activities) {
                if (a.name.endsWith(".wxapi.WXEntryActivity")) {
                    return a.name;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // answered below
        }
        return context.getPackageName() + ".wxapi.WXEntryActivity";
    }
}
