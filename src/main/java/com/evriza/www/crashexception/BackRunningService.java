/*
 * Background service that, once started or bound, runs two repeating jobs on a private
 * HandlerThread. The first re-sends a crash log that CrashHandler recorded in the "callmelog"
 * preferences. The second checks whether this app still has a task or process, and when it has
 * none it logs out of the RongIM client and removes the push alias. startMonitoring is called from
 * every start and bind callback and creates the thread, the handler and the logout receiver
 * lazily, so repeated calls reset the counters and queue fresh messages instead of building new
 * objects. stopMonitoring tears these down on unbind or destroy. A logout broadcast is passed to a
 * LogoutHandler, which either opens the logout screen or posts a notification, depending on
 * whether this app is in front.
 */
package com.evriza.www.crashexception;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.ActivityManager.RunningTaskInfo;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.evriza.www.util.FileUtils;

import io.rong.imkit.RongIM;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class BackRunningService extends Service {

	String tag = "Callme.BackRunning";
	/**
	 * Counts upload passes since the last startMonitoring. uploadCrashLog stops rescheduling once
	 * maxRetry is reached, so there are at most five passes: the first after 200 ms, then one
	 * every 30 seconds.
	 */
	private int retryCount = 0;// 重试次数
	private final int maxRetry = 5;
	private final int logDelayMillis = 1000 * 30;

	/**
	 * Counts liveness checks. checkAppAlive reschedules while checkCount <= maxRetry, so there is
	 * one immediate check plus six more 10 seconds apart, seven in all (counts 0 through 5
	 * reschedule, 6 stops).
	 */
	private int checkCount = 0;
	private final int checkDelayMillis = 1000 * 10;

	/**
	 * msgSendLog and msgCheckService are handled by ServiceHandler, and msgLogout by
	 * LogoutHandler.
	 */
	private final int msgSendLog = 1001;
	private final int msgLogout = 1002;
	// 服务心跳检测
	private final int msgCheckService = 1003;

	private HandlerThread handlerThread;
	private ServiceHandler serviceHandler;

	/**
	 * 接收在线退出的登录事件
	 */
	private Handler logoutHandler = null;
	private IntentFilter logoutFilter = null;
	private LogoutReceiver logoutReceiver = null;

	@Override
	public IBinder onBind(Intent intent) {
		// Binding also starts monitoring; returning null gives binding clients no interface to
		// call.
		startMonitoring(intent);
		return null;
	}

	public int onStartCommand(Intent intent, int flags, int startId) {
		Log.v(tag, "startCommand");
		startMonitoring(intent);
		// START_STICKY asks the system to recreate the service after it is killed, which runs
		// onCreate and onStartCommand again and so restarts monitoring.
		return Service.START_STICKY;
	}

	@Override
	public void onCreate() {
		// Because onCreate already starts monitoring, a following onStartCommand or onBind only
		// resets the counters and queues another upload and check.
		startMonitoring(null);
		super.onCreate();
	}

	private void startMonitoring(Intent intent) {
		// Created lazily so repeated start and bind callbacks reuse one background thread;
		// getLooper waits until that thread's looper is ready.
		if (handlerThread == null) {
			handlerThread = new HandlerThread("handler_thread");
			handlerThread.start();
		}
		if (serviceHandler == null && handlerThread != null) {
			serviceHandler = new ServiceHandler(handlerThread.getLooper());
		}

		// Resetting both counters gives each start or bind a full new round of uploads and checks.
		retryCount = 0;
		checkCount=0;
		serviceHandler.sendEmptyMessageDelayed(msgSendLog, 200);

		if (logoutHandler == null)
			logoutHandler = new LogoutHandler();

		// Registered only once; stopMonitoring sets logoutReceiver to null, so the next start
		// registers a new one.
		if (logoutFilter == null || logoutReceiver == null) {
			logoutFilter = new IntentFilter(
					"com.evriza.www.action.logout_callme");
			// 设置该BroadcastReceiver级别为最高级别，以优先接收
			logoutFilter.setPriority(Integer.MAX_VALUE);
			logoutReceiver = new LogoutReceiver();
			registerReceiver(logoutReceiver, logoutFilter);
		}

		// 服务监测
		serviceHandler.sendEmptyMessage(msgCheckService);
	}

	/**
	 * Undoes startMonitoring: unregisters the receiver, drops pending uploads and quits the
	 * background looper so the thread can end. Nulling the fields lets a later startMonitoring
	 * rebuild everything.
	 */
	private void stopMonitoring() {
		if (logoutReceiver != null) {
			unregisterReceiver(logoutReceiver);
			logoutReceiver = null;
		}
		if (serviceHandler != null) {
			serviceHandler.removeMessages(msgSendLog);
			serviceHandler = null;
		}

		if (handlerThread != null) {
			handlerThread.getLooper().quit();
			handlerThread.quit();
			handlerThread = null;
		}
	}

	public void onRebind(Intent intent) {
		startMonitoring(intent);
		super.onRebind(intent);
	}

	public boolean onUnbind(Intent intent) {
		stopMonitoring();
		return super.onUnbind(intent);
	}

	public void onDestroy() {
		stopMonitoring();
		super.onDestroy();
	}

	public void onStart(Intent intent, int startId) {
		startMonitoring(intent);
		super.onStart(intent, startId);
	}

	private void uploadCrashLog() {
		// Removing pending upload messages first leaves only one scheduled retry, even when
		// startMonitoring has queued another.
		serviceHandler.removeMessages(msgSendLog);
		if (retryCount < maxRetry) {
			retryCount++;
			SharedPreferences shared = getSharedPreferences("callmelog", 0);
			SharedPreferences.Editor editor = shared.edit();

			String file = shared.getString("logfile", "");
			String title = shared.getString("logtitle", "");
			String user = shared.getString("logUser", "");
			// An empty stored path means nothing is pending, but the pass still counts toward
			// maxRetry and is rescheduled.
			if (file != null && !file.equals("")) {
				File f = new File(file);
				// The file's contents go to CrashLogSender along with the stored title and user.
				// CrashLogSender clears the stored path once the server reports success, which
				// ends later resends.
				if (!f.exists()) {
					// 文件不存在，删除!!
					editor.putString("logfile", "");
					editor.putString("logtitle", "");
					editor.commit();
				} else {
					String content = "";
					try {
						content = FileUtils.readFileData(file);
					} catch (IOException e) {
						e.printStackTrace();
					}
					// A read failure leaves content empty, so nothing is sent on this pass and the
					// next pass tries again.
					if (content != null && !content.equals("")) {
						new CrashLogSender().execute(title, content, user);
					}
				}
			}
			editor.commit();

			// 重复执行
			serviceHandler.sendEmptyMessageDelayed(msgSendLog, logDelayMillis);
		}
	}

	/**
	 * 检测应用是否仍在运行，否则注销推送
	 */
	private synchronized void checkAppAlive() {
		serviceHandler.removeMessages(msgCheckService);

		ActivityManager mActivityManager = (ActivityManager) getApplicationContext()
				.getSystemService(Context.ACTIVITY_SERVICE);
		// The app counts as running if any of up to 50 tasks has this package as both its top and
		// its base activity, or if any running process has the package's name.
		List<RunningTaskInfo> runningInfos = mActivityManager.getRunningTasks(50);
		Log.i(tag, "runningInfos.size():" + runningInfos.size());

		boolean isAppRunning = false;
		for (RunningTaskInfo taskInfo : runningInfos) {
			String msg = taskInfo.topActivity.getPackageName();
			Log.i(tag, "Current Process:" + msg);
			if (taskInfo.topActivity.getPackageName().equals(getPackageName())
					&& taskInfo.baseActivity.getPackageName().equals(getPackageName())) {
				isAppRunning = true;
				break;
			}
		}
		
		List<RunningAppProcessInfo> list = mActivityManager
				.getRunningAppProcesses();
		Log.i(tag, "list.size():" + list.size());
		for (RunningAppProcessInfo l : list) {
			String name = l.processName;
			Log.i(tag, "RunningAppProcessInfo:" + name);
			if (name != null && name.equals(getPackageName())) {
				isAppRunning = true;
				break;
			}
		}

		Log.i(tag, "isAppRunning=" + isAppRunning);
		// While the app stays absent, the removal repeats on each of the seven checks.
		if (!isAppRunning) {
			// 注销推送别名
			removePushAgent();
		}

		if(checkCount <= maxRetry){
			checkCount++;
			serviceHandler.sendEmptyMessageDelayed(msgCheckService, checkDelayMillis);
		}
	}

	/**
	 * 注销推送alias
	 */
	public void removePushAgent() {
		// The RongIM client is disconnected and logged out only when one exists. The alias removal
		// runs on a new thread so this caller's thread is not held while PushAliasRemover reads
		// the user id and calls the push agent.
		if (RongIM.getInstance() != null && RongIM.getInstance().getRongIMClient() != null) {
			RongIM.getInstance().getRongIMClient().disconnect(false);
			RongIM.getInstance().getRongIMClient().logout();
		}
		new Thread(new PushAliasRemover(BackRunningService.this)).start();
	}

	private void startLogoutActivity() {
		Intent intent = new Intent("com.evriza.www.action.logout_callme");
		// FLAG_ACTIVITY_NEW_TASK is needed because a Service context has no task of its own to
		// launch an activity into.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
	}

	private void showLogoutNotification() {
		NotificationHelper notificationHelper = new NotificationHelper(
				getApplicationContext());
		// 显示Notification
		notificationHelper.showNotification();
	}

	public boolean isRunningApp() {
		ActivityManager mActivityManager = (ActivityManager) getApplicationContext()
				.getSystemService(Context.ACTIVITY_SERVICE);

		// Looks only at the most recent task. It returns true when both that task's top and base
		// activities belong to this package, meaning the app is in front and not merely alive.
		List<RunningTaskInfo> tasks = mActivityManager.getRunningTasks(1);
		if (tasks == null || tasks.isEmpty()) {
			return false;
		}
		RunningTaskInfo taskInfo = tasks.get(0);
		String msg = taskInfo.topActivity.getPackageName(); // top
		Log.i(tag, "Current Process:" + msg);
		if (taskInfo.topActivity.getPackageName().equals(getPackageName())
				&& taskInfo.baseActivity.getPackageName().equals(getPackageName())) {
			return true;
		}

		return false;
	}

	private void handleLogout() {
		// If the app is in front, the logout screen opens at once; otherwise the user gets a
		// notification whose tap starts the same logout action.
		if (isRunningApp()) {
			startLogoutActivity();
		} else {
			showLogoutNotification();
		}
	}

	/**
	 * Bound to handlerThread's looper, so uploads and liveness checks run one at a time, off the
	 * main thread.
	 */
	private class ServiceHandler extends Handler {

		public ServiceHandler(Looper looper) {
			super(looper);
		}

		public synchronized void handleMessage(Message msg) {
			Log.i(tag, "handler msg.what=" + msg.what);
			switch (msg.what) {
			case msgSendLog:
				uploadCrashLog();
				break;
			case msgCheckService:
				Log.i(tag, "handler MSG_CHECK_SERVICE....");
				checkAppAlive();
				break;
			}
			Log.i(tag, "handler end....");
		}
	}

	private class LogoutReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			Log.v(tag, "LogoutReceiver.onReceive....");

			String action = intent.getAction();
			Log.v(tag, "receive action=" + action);

			// A matching action is forwarded to logoutHandler so that handleLogout runs on the
			// thread that created that handler.
			if (action.equals("com.evriza.www.action.logout_callme")) {
				logoutHandler.sendEmptyMessage(msgLogout);
			}
		}
	}

	/**
	 * @description 接收在线退出登录的消息
	 * 
	 */
	class LogoutHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			Log.i(tag, "handler msg.what=" + msg.what);
			switch (msg.what) {
			case msgLogout:
				handleLogout();
				break;
			default:
				break;
			}
		}
	}
}
