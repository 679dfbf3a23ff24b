/*
 * Verifies a phone number for a user arriving from Weixin login, with the Weixin profile passed as
 * a WxUser inside the "userBundle" extra. The resend button sends the phone on a worker thread.
 * Confirm validates phone, code and a 6–20 digit numeric password, then CheckUserTask checks them
 * with WeixinLoginApi.checkOldUser and posts what 3 or 0 to checkHandler. WxRegisterTask registers
 * using the profile stored on the checked user and posts to registerHandler. A 100-second
 * countdown timer is created with the screen and cancelled, together with any loading dialog, in
 * onDestroy.
 */
package com.evriza.www.activity.start;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evriza.jm.R;
import com.evriza.www.api.WeixinLoginApi;
import com.evriza.www.config.AppInfo;
import com.evriza.www.entity.ApiResult;
import com.evriza.www.entity.AppConfig;
import com.evriza.www.entity.ImUser;
import com.evriza.www.entity.WxUser;
import com.evriza.www.util.DialogFactory;
import com.evriza.www.util.ToastUtil2;
import com.squareup.picasso.Picasso;

import io.rong.imkit.RongIM;

//微信登录后认证手机
public class WeixinLoginActivity extends Activity implements OnClickListener {

	Context context;
	private TextView titleView; // 标题
	private Button backButton; // 返回按钮
	private Button sureButton; // 确定按钮
	private ImageView avatarView;
	EditText phoneEdit, pwdEdit;
	private EditText codeEdit;
	Dialog loadingDialog;
	private TextView actionText;
	Button resendButton;
	LinearLayout loadingLayout;
	private int resendCount = 0;
	CountDownTimer countDownTimer;
	/**
	 * Set by CheckUserTask from the code field and reused by WxRegisterTask for registration.
	 */
	String code;
	/**
	 * The server's user for the entered phone, with the Weixin identity copied over it; null when
	 * the check failed.
	 */
	WxUser checkedUser;
	private WxUser wxUser;
	ImUser userInfo;
	boolean hasHeadImage;

	private String nickname, headImgUrl, openid, unionid;
	private int sex;
	String password, mobile;

	Runnable sendCodeRunnable = new WeixinLoginSendPhoneTask(this);
	Handler checkHandler = new WeixinLoginValidateHandler(this);
	private Handler registerHandler = new WeixinLoginWaitHandler(this);
	Runnable registerRunnable = new WeixinLoginLoginTask(this);
	Handler countdownHandler = new WeixinLoginResultHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.weixin_login);
		context = this;
		Intent intent = getIntent();
		// The "userBundle" extra must be present, or getSerializable is called on null and throws.
		wxUser = (WxUser) intent.getBundleExtra("userBundle").getSerializable(
				"user");
		initViews();
	}

	private void initViews() {
		titleView = (TextView) findViewById(R.id.titleTxt);
		titleView.setText("认证手机");
		backButton = (Button) findViewById(R.id.registerBack);
		sureButton = (Button) findViewById(R.id.btn_sure);
		resendButton = (Button) findViewById(R.id.btn_resend_code);
		phoneEdit = (EditText) findViewById(R.id.edit_phone);
		pwdEdit = (EditText) findViewById(R.id.edit_pwd);
		codeEdit = (EditText) findViewById(R.id.edit_code);
		avatarView = (ImageView) findViewById(R.id.img_head);
		loadingLayout = (LinearLayout) findViewById(R.id.rl_loading_layout);
		backButton.setOnClickListener(this);
		sureButton.setOnClickListener(this);
		resendButton.setOnClickListener(this);

		// The Weixin fields are copied; the head image URL only when one exists.
		if (wxUser != null) {
			openid = wxUser.getOpenid();
			nickname = wxUser.getNickname();
			unionid = wxUser.getUnionid();
			sex = wxUser.getSex();
			// hasHeadImage records whether a URL existed; headImgUrl stays null when it did not.
			if (TextUtils.isEmpty(wxUser.getHeadimgurl())) {
				hasHeadImage = false;
			} else {
				hasHeadImage = true;
				headImgUrl = wxUser.getHeadimgurl();
				Picasso.with(context).load(headImgUrl).into(avatarView);
			}
		}

		// 100,000 ms in total with a tick every 1,000 ms, which gives 100 ticks; the timer is only
		// built here, not started.
		countDownTimer = new WeixinLoginCountDownTimer(this,1000 * 100,
				1000);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * True when any of birthday, chat topic or province is empty; the city is not checked.
	 * Requires checkedUser to be non-null.
	 */
	final boolean isProfileIncomplete() {
		return (TextUtils.isEmpty(checkedUser.getBirthday())
				|| TextUtils.isEmpty(checkedUser.getChattopic()) || TextUtils
				.isEmpty(checkedUser.getAtprovinces())) ? true : false;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.registerBack:
			finish();
			break;
		case R.id.btn_sure:
			// Checks run in order, and only the first failing one shows a toast.
			if (TextUtils.isEmpty(phoneEdit.getText())) {
				ToastUtil2.showToast(context, "请输入手机号");
				return;
			}
			if (TextUtils.isEmpty(codeEdit.getText())) {
				ToastUtil2.showToast(context, "请输入验证码");
				return;
			}
			if (TextUtils.isEmpty(pwdEdit.getText())) {
				ToastUtil2.showToast(context, "请输入密码");
				return;
			}
			// For example, "12345" fails on length, "12345a" fails the numeric test, and "123456"
			// passes.
			if (!ToastUtil2.isNumeric(pwdEdit.getText().toString())
					|| pwdEdit.getText().length() < 6
					|| pwdEdit.getText().length() > 20) {
				ToastUtil2.showToast(context, "密码为6-20位纯数字");
				return;
			}
			loadingLayout.setVisibility(View.VISIBLE);
			new CheckUserTask().execute();
			break;
		case R.id.btn_resend_code:
			if (TextUtils.isEmpty(phoneEdit.getText().toString())) {
				ToastUtil2.showToast(context, "请填写手机号码！");
			} else if (!ToastUtil2.isPhoneNumberValid(phoneEdit.getText()
					.toString())) {
				ToastUtil2.showToast(context, "请输入正确的手机号码");
			} else {
				// Each press builds a new dialog and stores it in the field, so onDestroy
				// dismisses only the latest one. The local loadingLayout shadows the field of the
				// same name.
				loadingDialog = DialogFactory.createDialog(context);
				View loadingLayout = LayoutInflater.from(context).inflate(
						R.layout.page_loading_layout, null);
				loadingDialog.setContentView(loadingLayout);
				actionText = (TextView) loadingLayout
						.findViewById(R.id.current_action);
				actionText.setText("发送中");
				loadingDialog.show();
				// A new thread is started for every accepted press.
				new Thread(sendCodeRunnable).start();
			}
			break;
		default:
			break;
		}

	}

	class CheckUserTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... arg0) {
			return checkUser(arg0);
		}

		@SuppressWarnings("unused")
		protected Void checkUser(Void... params) {
			String phone = phoneEdit.getText().toString();
			String deviceID = AppInfo.deviceId;
			code = codeEdit.getText().toString();
			checkedUser = WeixinLoginApi.checkOldUser(code, phone);
			// The Weixin fields are copied only when both users exist; headImgUrl may be null
			// here.
			if (checkedUser != null && wxUser != null) {
				checkedUser.setOpenid(openid);
				checkedUser.setNickname(nickname);
				checkedUser.setHeadimgurl(headImgUrl);
				checkedUser.setUnionid(unionid);
				checkedUser.setSex(sex);
			}
			Message msg = checkHandler.obtainMessage();
			// Result code 3 means the server returned a user, and 0 means the check failed.
			if (checkedUser != null) {
				msg.what = 3;
			} else {
				msg.what = 0;
			}
			msg.sendToTarget();
			return null;
		}
	}

	class WxRegisterTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... arg0) {
			return registerUser(arg0);
		}

		protected Void registerUser(Void... params) {
			// Birth date, area and topic come from the checked user rather than from this screen.
			// A null API result leaves what at 0 and obj null.
			if (checkedUser != null) {
				String birth = checkedUser.getBirthday();
				String city = checkedUser.getAtcities();
				String province = checkedUser.getAtprovinces();
				String chatTargetId = checkedUser.getChattopic();

				ApiResult apiResult = WeixinLoginApi.WXRegister(code, openid,
						nickname, sex, unionid, password, mobile, birth, city,
						province, chatTargetId, headImgUrl);
				Message msg = registerHandler.obtainMessage();
				if (apiResult != null) {
					msg.what = apiResult.getSuccess();
					msg.obj = apiResult.getEvent();
				}
				msg.sendToTarget();
			}
			return null;
		}
	}

	final void connectRongIM() {
		RongIM.connect(AppConfig.rongToken,
				new WeixinLoginConnectCallback(this));
	}

	@Override
	protected void onDestroy() {
		// The loading dialog and the timer are stopped before super.onDestroy, so neither outlives
		// the activity.
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
		super.onDestroy();
	}
}
