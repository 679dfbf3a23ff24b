/*
 * Application class that sets up process-wide services once in onCreate: the crash handler, RongIM
 * and the Baidu map SDK, device identifiers in AppInfo, the universal image loader, and chat input
 * extensions for private conversations. It then enables Umeng push with its click and message
 * handlers, starts RongCloudEvent listeners and starts BackRunningService. The static appContext
 * set at the start of onCreate is what getImei and getAppContext rely on.
 */
package com.evriza.www.activity;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import com.baidu.mapapi.SDKInitializer;
import com.evriza.www.IM.GiftPluginProvider;
import com.evriza.www.IM.PhoneCallProvider;
import com.evriza.www.IM.RongCloudEvent;
import com.evriza.www.config.AppInfo;
import com.evriza.www.crashexception.BackRunningService;
import com.evriza.www.crashexception.CrashHandler;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.umeng.message.PushAgent;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imkit.widget.provider.CameraInputProvider;
import io.rong.imkit.widget.provider.ImageInputProvider;
import io.rong.imkit.widget.provider.InputProvider;
import io.rong.imlib.model.Conversation;

public class CallMeApp extends Application {
	String orderId, type, mode, fromMeterNo, nick, headImg;
	/**
	 * Set at the start of onCreate; static helpers here read it, so they only work after the
	 * application has been created.
	 */
	static Context appContext;
	public static final String LOG_FILE_KEY = "logfile";
	public static final String LOG_TITLE_KEY = "logtitle";
	public static final String LOG_USER_KEY = "logUser";
	public static final String LOG_NAME = "callmelog";
	public static String imei;
	@Override
	public void onCreate() {
		super.onCreate();
		appContext = this;
		CrashHandler.getInstance().init(appContext);
		// A failure in either SDK init is only printed, and onCreate carries on with the remaining
		// setup.
		try {
			RongIM.init(this);
			SDKInitializer.initialize(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
		AppInfo.deviceId = getImei();
		// channelId is filled with the Wi-Fi MAC address reported by the system.
		AppInfo.channelId = getMacAddress2();
		initImageLoader(appContext);
		// Four extensions in this order (camera, image, gift, phone call) replace the input
		// extension set for PRIVATE conversations.
		InputProvider.ExtendProvider[] provider = {
				new CameraInputProvider(RongContext.getInstance()),
				new ImageInputProvider(RongContext.getInstance()),
				new GiftPluginProvider(RongContext.getInstance()),
				new PhoneCallProvider(RongContext.getInstance())};

		RongIM.resetInputExtensionProvider(Conversation.ConversationType.PRIVATE, provider);
		PushAgent mPushAgent = PushAgent.getInstance(appContext);
		mPushAgent.enable();
		RongCloudEvent.getInstance(appContext).receiveMsg();
		RongCloudEvent.getInstance(appContext).receivePush();
		// Both handlers are constructed with this application instance.
		mPushAgent.setNotificationClickHandler(new CallMeNotificationClickHandler(this));
		mPushAgent.setMessageHandler(new CallMeMessageHandler(this));
		mPushAgent.setDebugMode(false);
		// The background service is started on every process start.
		Intent intent = new Intent(appContext, BackRunningService.class);
		appContext.startService(intent);
	}


	/**
	 * 初始化通用的图片显示器，可依据自己需求额外定制
	 *
	 * @param context
	 */
	private static void initImageLoader(Context context) {
		// This configuration tuning is custom. You can tune every option, you
		// may tune some of them,
		// or you can create default configuration by
		// ImageLoaderConfiguration.createDefault(this);
		// method.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				appContext).threadPriority(Thread.NORM_PRIORITY - 2)
				.denyCacheImageMultipleSizesInMemory()
				.discCacheFileNameGenerator(new Md5FileNameGenerator())
				.tasksProcessingOrder(QueueProcessingType.LIFO)
				.writeDebugLogs().build();

		// Initialize ImageLoader with configuration.
		ImageLoader.getInstance().init(config);
	}
	/**
	 * Returns what WifiInfo reports for the current connection; neither the manager nor the info
	 * is null-checked.
	 */
	private String getMacAddress2() {
		WifiManager wifi = (WifiManager) getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = wifi.getConnectionInfo();
		return info.getMacAddress();
	}


	/**
	 * Uses the static appContext, so calling it before onCreate would dereference null.
	 */
	public static String getImei(){
		TelephonyManager telephonyManager = (TelephonyManager) appContext
				.getSystemService(Context.TELEPHONY_SERVICE);
		return telephonyManager.getDeviceId();
	}
	public static Context getAppContext() {
		return appContext;
	}
}
