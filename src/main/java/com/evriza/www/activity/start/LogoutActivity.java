/*
 * Shows a dialog-style prompt with exit, re-login and cancel buttons whose listeners receive this
 * activity; it cannot be closed by a key press or a touch outside it. reLogin clears local
 * customer data, the session fields in AppConfig, the RongIM connection and CacheManager2. It then
 * opens the login action in a fresh task.
 */
package com.evriza.www.activity.start;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.TextView;

import com.evriza.jm.R;
import com.evriza.www.dao.CustomerDao;
import com.evriza.www.entity.AppConfig;
import com.evriza.www.util.CacheManager2;

import io.rong.imkit.RongIM;

public class LogoutActivity extends Activity {
	private Button exitButton;
	private Button reLoginButton;
	private Button cancelButton;
	private TextView warningText;

	private String logTag = "LogoutActivity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.i(logTag, "LogoutActivity.....");
		setContentView(R.layout.alert_dialog);

		exitButton = (Button) findViewById(R.id.exit_btn);
		reLoginButton = (Button) findViewById(R.id.reLogin_btn);
		cancelButton = (Button) findViewById(R.id.cancel_btn);

		warningText = (TextView) findViewById(R.id.warning);
		warningText.setText(R.string.warning);

		exitButton.setOnClickListener(new LogoutExitListener(this));

		cancelButton.setOnClickListener(new LogoutBackExitListener(this));

		reLoginButton.setOnClickListener(new ReLoginClickListener(this));
		this.setFinishOnTouchOutside(false);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returns false without calling super, so the default key handling, Back included, never
		// runs.
		return false;
	}

	/**
	 * Does exactly what reLogin does.
	 */
	public void appExit() {
		reLogin();
	}

	/**
	 * 
	 * @Title: reLogin
	 * @Description: 重新登录
	 */
	public void reLogin() {

		CustomerDao customerDao = new CustomerDao(this);
		customerDao.deleteAllCustomerData();
		AppConfig.uid = "0";
		AppConfig.ident = "";
		AppConfig.rongToken = "";
		// Both checks skip the disconnect when RongIM or its client is not set up; logout follows
		// disconnect on the same client.
		if (RongIM.getInstance() != null) {
			if (RongIM.getInstance().getRongIMClient() != null) {
				RongIM.getInstance().getRongIMClient().disconnect(false);
				RongIM.getInstance().getRongIMClient().logout();
			}
		}
		CacheManager2.getInstance().cleanCache();
		Intent intent2 = new Intent("com.evriza.www.action.login_callme");
		// NEW_TASK combined with CLEAR_TASK removes every activity of the existing task before the
		// login screen starts, so Back cannot return to the logged-out screens.
		intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(intent2);
		finish();

	}
}
