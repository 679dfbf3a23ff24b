/*
 * Login screen offering account and password login, WeChat authorization, and links to password
 * recovery and registration. Password login shows a progress dialog and runs LoginRequestTask on a
 * new thread, with LoginHandler built around this activity. routeAfterLogin picks a setup screen
 * from the has* flags, and connectRongIM connects RongIM with the token stored in AppConfig. The
 * progress dialog is cancelled on back and on destroy.
 */
package com.evriza.www.activity.start;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evriza.jm.R;
import com.evriza.www.entity.AppConfig;
import com.evriza.www.entity.ImUser;
import com.evriza.www.person.activity.PersonBindNumberActivity;
import com.evriza.www.person.activity.PersonInfoTopicActivity;
import com.evriza.www.util.ActivityCollector;
import com.evriza.www.util.DialogUtils;
import com.evriza.www.util.ToastUtil2;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import io.rong.imkit.RongIM;

public class LoginActivity extends Activity implements View.OnClickListener {
	private Button loginButton;
	private Button backButton;
	private Button weixinButton;
	private TextView findPwdText;
	private TextView registerText;
	private RelativeLayout wxLoginLayout;

	EditText accountEdit;
	EditText pwdEdit;

	Context context;
	Dialog progressDialog;

	// 账号密码
	String account;
	String deviceId;

	/**
	 * All three flags start true, so routeAfterLogin leaves the target class unchanged unless
	 * something sets one to false.
	 */
	boolean hasImage = true;// 是否有图像
	boolean hasChatTopics = true;// 是否设置过聊天标签
	boolean hasPhone = true;// 是否绑定过手机号
	ImUser userEntity;

	private final String tag = "Callme.LoginActivity";

	/**
	 * Public and static, so it can be read without an instance; loginWx sets it just before
	 * sending the authorization request.
	 */
	public static boolean wxAuthInProgress = false;// 已发起微信授权

	private IWXAPI wxApi;

	private Runnable loginRunnable = new LoginRequestTask(this);
	Handler handler = new LoginHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);
		context = this;
		// 获取微信API
		wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
		// 添加activity到集合
		ActivityCollector.add(tag, this);
		initViews();
	}

	private void initViews() {
		findPwdText = (TextView) findViewById(R.id.loginFindPwd);
		registerText = (TextView) findViewById(R.id.loginRegist);

		accountEdit = (EditText) findViewById(R.id.edtAcc);
		pwdEdit = (EditText) findViewById(R.id.edtPwd);

		loginButton = (Button) findViewById(R.id.login);
		backButton = (Button) findViewById(R.id.btnBack);
		weixinButton = (Button) findViewById(R.id.btn_weixin);

		wxLoginLayout = (RelativeLayout) findViewById(R.id.ll_wx_login);

		loginButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		findPwdText.setOnClickListener(this);
		registerText.setOnClickListener(this);
		wxLoginLayout.setOnClickListener(this);
		weixinButton.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnBack:
			finish();
			break;
		case R.id.login:
			// An empty account or password stops here with a toast; nothing else about the values
			// is checked before the request thread starts.
			if ("".equals(accountEdit.getText().toString())) {
				ToastUtil2.showToast(context, "请输入您的帐号");
				return;
			}

			if ("".equals(pwdEdit.getText().toString())) {
				ToastUtil2.showToast(context, "请输入您的密码");
				return;
			}

			// The dialog is stored so onBackPressed and onDestroy can cancel it.
			progressDialog = DialogUtils.ProgressDialog(context,
					"正在登录，请稍后...");

			Thread loginThread = new Thread(loginRunnable);
			loginThread.start();

			break;
		case R.id.loginFindPwd:
			Intent intent = new Intent();
			intent.setClass(this, FindPwdActivity.class);
			startActivity(intent);
			break;
		case R.id.loginRegist:
			Intent intent2 = new Intent();
			intent2.setClass(this, RegisterOneActivity.class);
			startActivity(intent2);
			break;
		case R.id.btn_weixin:
			loginWx();
			break;
		}
	}

	private void loginWx() {
		boolean flag = wxApi.isWXAppInstalled();// 判断是否安装微信客户端
		// The flag is set only when the WeChat client is installed, before sendReq asks for the
		// snsapi_userinfo scope; otherwise a toast asks the user to install it.
		if (flag) {
			wxAuthInProgress = true;
			SendAuth.Req req = new SendAuth.Req();
			req.scope = "snsapi_userinfo";
			req.state = "wx_login_test2";
			wxApi.sendReq(req);
		} else {
			ToastUtil2.showToast(context, "请先安装微信");
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(tag); // 统计页面
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(tag);
		MobclickAgent.onPause(this);
	}

	/**
	 * 根据绑定手机、聊天标签和图像的状态设置跳转页面
	 */
	final void routeAfterLogin(Intent intent) {
		// Writes all three flags into the intent, with the chat-topic flag under two keys, then
		// picks one setup screen in priority order: phone first, then chat topics, then image.
		// With hasPhone true, hasChatTopics false and hasImage false, the target is
		// PersonInfoTopicActivity with isLogin true, and the image screen is not chosen. If all
		// three flags are true, the intent keeps whatever class the caller set.
		intent.putExtra("is_phone", hasPhone);
		intent.putExtra("is_img", hasImage);
		intent.putExtra("is_chattopics", hasChatTopics);
		intent.putExtra("is_chattopic", hasChatTopics);

		if (!hasPhone) {// 设置绑定手机
			intent.setClass(context, PersonBindNumberActivity.class);
		} else if (!hasChatTopics) {// 设置聊天标签
			intent.setClass(context, PersonInfoTopicActivity.class);
			intent.putExtra("isLogin", true);
		} else if (!hasImage) {// 设置个人图像
			intent.setClass(context, RegisterFourActivity.class);
		}

	}

	final void connectRongIM() {
		// LogoutActivity.reLogin resets AppConfig.rongToken to "".
		RongIM.connect(AppConfig.rongToken, new LoginConnectCallback(this));
	}

	/**
	 * Cancels any progress dialog first so it does not outlive the activity.
	 */
	@Override
	public void onBackPressed() {
		DialogUtils.cancelDialog(progressDialog);
		finish();
		super.onBackPressed();
	}

	@Override
	protected void onDestroy() {
		DialogUtils.cancelDialog(progressDialog);
		super.onDestroy();
	}
}
