/*
 * Checks the stored login in the background once the network is up. onStartCommand registers the
 * stop receiver and starts NetworkWaitRunnable, which polls connectivity and then runs LoginTask.
 * The task hands the server's success code to CheckLoginHandler, which acts on it on the handler's
 * thread. The service stops itself only when its own ACTION_CHECK_LOGIN broadcast carries
 * stopService 1, and the handler sends that broadcast only for codes 1 and 0.
 */
package com.evriza.www.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import com.evriza.www.api.AccountApi;
import com.evriza.www.dao.CustomerDao;
import com.evriza.www.entity.AppConfig;
import com.evriza.www.entity.ImUser;

import io.rong.imkit.RongIM;

/*******************************************************************************
 * [注释]登录验证服务：等待网络可用后在后台验证登录。
 * 验证成功后发送ACTION_CHECK_USER广播（downUser为2），停止本服务并连接融云；
 * 账户异常时清除本地账户并跳转到登录页。
 * ACTION_CHECK_LOGIN广播（stopService为1）用来停止本服务。
 *******************************************************************************/
public class CheckLoginService extends Service {
	/**
	 * Built during field initialization, so its messages are handled on the thread that constructs
	 * the service.
	 */
	private Handler handler = new CheckLoginHandler(this);
	public static String ACTION_CHECK_LOGIN = "com.checklogin.service";
	public static String ACTION_CHECK_USER = "com.checkUser.service";
	public static final int MSG_OK = 1;
	public static final int MSG_FAILED = 2;
	/**
	 * onCreate overwrites this with the service itself; the handler, the network wait and the
	 * login call all read it.
	 */
	Context context;
	private CheckLoginStopReceiver stopReceiver;
	CustomerDao customerDao;
	public CheckLoginService(Context context) {
		super();
		this.context = context;
	}

	public CheckLoginService() {

	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		context = this;
		stopReceiver = new CheckLoginStopReceiver();
		super.onCreate();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		IntentFilter filter = new IntentFilter();
		filter.addAction(ACTION_CHECK_LOGIN);
		// Registered before the worker thread starts, so the stop broadcast that the handler sends
		// later is received.
		this.registerReceiver(stopReceiver, filter);
		// The handler's account-error branch needs this DAO to delete all customer data.
		customerDao = new CustomerDao(context);
		// The blocking network wait runs on a plain thread so the calling thread is not held; that
		// thread launches LoginTask when it finishes.
		new Thread(new NetworkWaitRunnable(this)).start();
		return super.onStartCommand(intent, flags, startId);
	}

	final void loginToRongCloud(){
		// 不把token写入日志
		Log.i("wjn","token222: "+(AppConfig.rongToken == null ? "null" : "***"));
		// RongConnectCallback only logs the outcome; nothing here retries the connection.
		RongIM.connect(AppConfig.rongToken, new RongConnectCallback(this));
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		this.unregisterReceiver(stopReceiver);
	}
	/*******************************************************************************
	 * [注释]登录验证任务，把登录结果交给handler处理；登录结果为空时发送MSG_FAILED
	 *******************************************************************************/
	class LoginTask extends AsyncTask<Void, Integer, Void> {
		@Override
		protected Void doInBackground(Void... voids) {
			// Uses the globally stored uid and password, and the returned success code is sent as
			// the message code, so only codes 1 and 0 have a branch in the handler.
			ImUser imUser = AccountApi.login(AppConfig.uid,AppConfig.password,"","","1",CheckLoginService.this.context);
			if (imUser != null) {
				handler.sendEmptyMessage(imUser.getSuccess());
			} else {
				handler.sendEmptyMessage(CheckLoginService.MSG_FAILED);
			}
			return null;
		}
	}

	/*******************************************************************************
	 * [注释]停止广播接收,该广播只负责停止服务
	 *******************************************************************************/
	private class CheckLoginStopReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Defaults to 0 when the extra is missing, so other broadcasts on this action leave
			// the service running.
			int msgService = intent.getIntExtra("stopService", 0);
			if (msgService == 1) {
				CheckLoginService.this.stopSelf();
			}
		}
	}

}
