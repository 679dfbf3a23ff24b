/*
 * Receives WeChat callbacks and, for a login started from LoginActivity, runs a chain of
 * background steps: swap the auth code for an access token and openid, fetch the WeChat user, then
 * ask the server whether that unionid is bound. Each step ends by posting message 1 to a handler
 * that starts the next step on the main thread, and the steps pass their results through this
 * activity's fields. An unbound account goes to WeixinLoginActivity, while a bound one is logged
 * in by LoginRunnable and LoginResultHandler.
 */
package com.evriza.www.wxapi;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import com.evriza.jm.R;
import com.evriza.www.activity.giftexch.CommitOrderResultActivity;
import com.evriza.www.activity.start.LoginActivity;
import com.evriza.www.activity.start.WeixinLoginActivity;
import com.evriza.www.api.WeixinLoginApi;
import com.evriza.www.entity.WeChatTokenResponse;
import com.evriza.www.entity.WxUser;
import com.evriza.www.util.ToastUtil2;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.socialize.weixin.view.WXCallbackActivity;

/**
 * 微信授权及登录回调
 */
public class WXEntryActivity extends WXCallbackActivity {

	private IWXAPI wxApi;
	private String code = "";
	private String accessToken = "";
	private String openId = "";
	WxUser user;
	/** 微信认证后加载效果 */
	private LinearLayout loadingLayout;
	/** 第三方登录返回参数 */
	private WxUser bindUser;
	Context context;

	private Handler tokenHandler = new TokenHandler(this);
	private Handler bindCheckHandler = new BindCheckHandler(this);


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.entry);
		context = this;

		wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID",false);
		// This runs before the flag is cleared below, so onResp still sees wxAuthInProgress as
		// true and keeps the auth code instead of finishing.
		wxApi.handleIntent(getIntent(), this);

		loadingLayout = (LinearLayout) findViewById(R.id.rl_loading_layout);


		// Resetting the flag makes any later callback into this screen take onResp's non-login
		// branch, which closes it.
		if(LoginActivity.wxAuthInProgress){
			LoginActivity.wxAuthInProgress = false;
			new TokenTask().execute();
		}

	}










	@Override
	public void onReq(BaseReq baseReq) {

	}

	@Override
	public void onResp(BaseResp resp) {
		Log.i("dev","code1:"+resp.errCode+"      str:"+resp.getType());
		switch (resp.errCode) {
			case BaseResp.ErrCode.ERR_OK:
				if(LoginActivity.wxAuthInProgress){
					code = ((SendAuth.Resp) resp).code;
				} else {
					if (2 == resp.getType()) {
						CommitOrderResultActivity.needsRefresh = true;
					}
					finish();
				}
				break;
			// Any error code, such as a user cancel, closes the screen.
			default:
				finish();
				break;
		}
	}

	//通过AsyncTask来获取参数
	class TokenTask extends AsyncTask<Void, Void, Void>
	{
		@Override
		protected Void doInBackground(Void... params) {
			WeChatTokenResponse rst = WeixinLoginApi.getToken(code);
			if (rst != null) {
				// The token and openid are stored before the message is sent so WxUserTask can
				// read them; on a null response nothing is posted and the loading view stays
				// visible.
				Message msg = tokenHandler.obtainMessage();
				msg.what = 1;
				accessToken = rst.getAccess_token();
				openId = rst.getOpenid();
				msg.sendToTarget();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
		}

		@Override
		protected void onPreExecute() {
			loadingLayout.setVisibility(View.VISIBLE);
			super.onPreExecute();
		}
	}


	//通过AsyncTask来获取参数
	class WxUserTask extends AsyncTask<Void, Void, Void>
	{
		@Override
		protected Void doInBackground(Void... params) {
			// BindCheckTask and LoginRunnable both read the unionid from this field.
			user = WeixinLoginApi.wxUser(accessToken,openId);
			if (user != null) {
				Log.i("dev", "Unionid:" + ToastUtil2.formatPath(user.getUnionid()));
				Message msg = bindCheckHandler.obtainMessage();
				msg.what = 1;
				msg.sendToTarget();
			}
			return null;
		}


	}

	// 通过AsyncTask来获取参数
	class BindCheckTask extends AsyncTask<Void, Void, Void> {
		@Override
		protected Void doInBackground(Void... params) {
			// user is non-null here because WxUserTask posts the bind-check message only after a
			// successful fetch.
			bindUser = WeixinLoginApi.checkThirdParty(user.getUnionid(), 2);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			loadingLayout.setVisibility(View.GONE);
			Bundle bundle = new Bundle();
			//没有返回错误码
			if (bindUser != null) {
				Intent intent = new Intent();
				// An isBindThird of 0 hands the WeChat user, in a bundle under "user", to the
				// binding screen; any other value logs in directly.
				if (bindUser.getIsBindThird() == 0) {// 微信登录跳转到选择到绑定窗口
					bundle.putSerializable("user", user);
					intent.putExtra("userBundle", bundle);
					intent.setClass(WXEntryActivity.this.context,
							WeixinLoginActivity.class);
					startActivity(intent);
					finish();
				} else {//微信已经绑定手机号，跳过绑定,执行登录并跳转
					Thread loginThread = new Thread(loginRunnable);//开启线程
					loginThread.start();
			}
		}
	}
	}


	private Runnable loginRunnable = new LoginRunnable(this);


	Handler loginResultHandler = new LoginResultHandler(this);


	/**
	 * Rejects any insertion that contains a newline: returning an empty string drops the whole
	 * inserted span, while null accepts it unchanged, so pasting "ab\ncd" inserts nothing.
	 */
	InputFilter inputFilter = new InputFilter() {

		@Override
		public CharSequence filter(CharSequence src, int start, int end, Spanned dest,
						int dstart, int dend) {
			for (int i = start; i < end; i++) {
				if (src.charAt(i) == '\n') {
					return "";
				}
			}
			return null;
		}
	};

}
