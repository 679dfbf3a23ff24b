/*
 * A first-run guide. It records the current app version in the MY_DATA preferences and shows paged
 * content with indicator dots, like InitialActivity, with the enter button visible only on page
 * index 2. The button checks CustomerDao for stored customer data: if it is found, message 1 goes
 * to NewUserGuideHandler; if not, LoginActivity opens and this screen closes. LoginTask logs in
 * either by uid and password or by unionId. On success it saves the score and the Rong token,
 * connects RongIM and opens MainActivity. On a failure reply it clears saved data and returns to
 * login, and on a null result it starts CheckLoginService and opens MainActivity.
 */
package com.evriza.www.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evriza.jm.R;
import com.evriza.www.activity.hall.MainActivity;
import com.evriza.www.activity.start.LoginActivity;
import com.evriza.www.api.AccountApi;
import com.evriza.www.dao.CustomerDao;
import com.evriza.www.entity.AppConfig;
import com.evriza.www.entity.ImUser;
import com.evriza.www.listener.ViewChangeListener;
import com.evriza.www.service.CheckLoginService;
import com.evriza.www.util.MyScrollLayout;
import com.evriza.www.util.ToastUtil2;

import io.rong.imkit.RongIM;

/**
 * 新手引导页
 */
public class NewUserGuideActivity extends Activity implements View.OnClickListener,
		ViewChangeListener {
	private MyScrollLayout scrollLayout;
	private ImageView[] pointImages;
	private int pageCount;
	private int currentPage;
	private Button goAppButton;
	private CustomerDao customerData;
	Context context;
	private SharedPreferences preferences;
	private SharedPreferences.Editor editor;
	private Intent mainIntent;
	/**
	 * The handler is given this activity; the only message sent to it from here is what = 1, from
	 * enterApp.
	 */
	private Handler jumpHandler = new NewUserGuideHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.new_user_guide);
		context = this;
		preferences = this.getSharedPreferences("MY_DATA", Context.MODE_PRIVATE);
		editor = preferences.edit();
		editor.putString("version", ToastUtil2.getAppVersion(context));
		// commit writes the version synchronously, before any view is built.
		editor.commit();
		// 初始化界面
		initViews();
	}

	private void initViews() {
		mainIntent = new Intent();
		scrollLayout = (MyScrollLayout) findViewById(R.id.scrollLayout);
		LinearLayout linear = (LinearLayout) findViewById(R.id.scroll_point_layout);
		pageCount = scrollLayout.getChildCount();
		pointImages = new ImageView[pageCount];
		for (int i = 0; i < pageCount; i++) {
			pointImages[i] = (ImageView) linear.getChildAt(i);
			pointImages[i].setEnabled(true);
			pointImages[i].setOnClickListener(this);
			pointImages[i].setTag(i);
		}
		currentPage = 0;
		// Same dot scheme as InitialActivity: the current page's dot is disabled and all others
		// are enabled, so at least one page is required.
		pointImages[currentPage].setEnabled(false);
		scrollLayout.SetOnViewChangeListener(this);
		goAppButton = (Button) findViewById(R.id.btn_go_app);
		
		goAppButton.setOnClickListener(this);
		preferences = this.getSharedPreferences("MY_DATA", Context.MODE_PRIVATE);
		editor = preferences.edit();
	}

	private void selectPoint(int id) {
		if (id < 0 || id > pageCount - 1 || currentPage == id) {
			return;
		}
		pointImages[currentPage].setEnabled(true);
		pointImages[id].setEnabled(false);
		currentPage = id;
	}

	private void enterApp() {
		customerData = new CustomerDao(context);
		// When getCustomerData returns true, the next step is left to jumpHandler and this
		// activity stays open; otherwise it is replaced by the login screen.
		if (customerData.getCustomerData(context)) {
			jumpHandler.sendEmptyMessage(1);
		} else {
			Intent intent = new Intent();
			intent.setClass(context, LoginActivity.class);
			startActivity(intent);
			finish();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_go_app:
			enterApp();
			break;

		default:
			break;
		}
	}

	@Override
	public void OnViewChange(int currentPage2) {
		selectPoint(currentPage2);
		// Compares the index after selectPoint has run. With three pages, the button appears only
		// on the third page and hides again if the user swipes back.
		if (currentPage == 2) {
			goAppButton.setVisibility(View.VISIBLE);
		} else {
			goAppButton.setVisibility(View.GONE);
		}
	}

	/**
	 * 登录请求任务
	 */
	class LoginTask extends AsyncTask<Void, Void, ImUser> {
		final NewUserGuideActivity activity = NewUserGuideActivity.this;

		@Override
		protected ImUser doInBackground(Void... params) {
			return login(params);
		}

		@Override
		protected void onPostExecute(ImUser result) {
			handleLoginResult(result);
		}

		protected ImUser login(Void... params) {
			ImUser loginResponse;
			// An empty unionId means a uid/password login with empty union fields and "2"-less
			// arguments ("" and "1"). Any other unionId sends empty credentials with type "2".
			if (TextUtils.isEmpty(AppConfig.unionId)) {
				loginResponse = AccountApi.login(AppConfig.uid,
						AppConfig.password, "", "", "1", context);
			} else {
				loginResponse = AccountApi.login("", "", AppConfig.unionId,
						"2", "1", context);

			}
			return (loginResponse == null) ? null : loginResponse;
		}

		protected void handleLoginResult(ImUser result) {
			super.onPostExecute(result);
			if (result != null) {
				Intent intent = new Intent();
				if (result.getSuccess() == 1) {
					intent.setClass(context, MainActivity.class);
					// The same new-task flag is set on both MainActivity paths: here and in the
					// null-result branch.
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					AppConfig.loginScore = result.getScore();
					// 保存融云token
					AppConfig.rongToken = result.getRytoken();
					// RongIM.connect reports back through GuideConnectCallback asynchronously, so
					// this activity may already be finished when that callback runs.
					connectRongIm(AppConfig.rongToken);
				} else {
					// customerData is assigned only in enterApp, so this branch relies on enterApp
					// having run first. Clearing all saved data and AppConfig.ident means the
					// login screen starts without stored credentials.
					customerData.deleteAllCustomerData();
					AppConfig.ident = "";
					if (!TextUtils.isEmpty(result.getEvent())) {
						// The server's message is shown with a request to log in again appended.
						ToastUtil2.showToast(context, result.getEvent()+ ",请重新登录");
					} else {
						ToastUtil2.showToast(context, "登录失败,请重新登录");
					}
					intent.setClass(context, LoginActivity.class);
				}
			
				startActivity(intent);
				finish();
			} else {
				// With no reply at all, CheckLoginService is started and the stored mainIntent
				// opens MainActivity, rather than sending the user back to login.
				Intent intent1 = new Intent(context, CheckLoginService.class);
				context.startService(intent1);
				mainIntent.setClass(context, MainActivity.class);
				mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(mainIntent);
				finish();
			}

		}

		private void connectRongIm(String token) {
			Log.i("NewUserGuide", "conn----------------");
			RongIM.connect(token, new GuideConnectCallback(this));
		}
	}

}
