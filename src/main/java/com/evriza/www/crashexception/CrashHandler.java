/*
 * Process-wide uncaught-exception handler; init stores the context and installs the single
 * instance in place of the previous default handler. On a crash it builds a text report of device
 * details and the whole cause chain, then writes it to a timestamped log file. It records the file
 * path, exception class name and user id in the "callmelog" preferences so BackRunningService can
 * resend them, starts an immediate CrashLogSender upload, and then passes the exception on to the
 * previous handler.
 */
package com.evriza.www.crashexception;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.evriza.www.dao.CustomerDao;
import com.evriza.www.entity.AppConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.Thread.UncaughtExceptionHandler;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * UncaughtException处理类,当程序发生Uncaught异常的时候,有该类来接管程序,并记录错误日志
 * 
 * @description UncaughtException handler
 * 
 */
@SuppressLint("SimpleDateFormat")
public class CrashHandler implements UncaughtExceptionHandler {

	public static final String TAG = "ChrashHandler -->>";

	// CrashHandler实例
	private static CrashHandler instance = new CrashHandler();

	// 程序的Context对象
	private Context context;

	// 系统默认的UncaughtException处理类
	private UncaughtExceptionHandler defaultHandler;

	// 用于格式化日期,作为日志文件名的一部分
	private DateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmm");

	/** 保证只有一个CrashHandler实例 */
	private CrashHandler() {
	}

	/** 获取CrashHandler实例 ,单例模式 */
	public static CrashHandler getInstance() {
		// The instance is created when the class loads, so every caller shares one handler and its
		// saved default handler.
		return instance;
	}

	/**
	 * 初始化,注册Context对象,获取系统默认的UncaughtException处理器,设置该CrashHandler为程序的默认处理器
	 * 
	 * @param ctx
	 */
	public void init(Context ctx) {
		context = ctx;

		// Saved before it is replaced so uncaughtException can still hand the crash on to the
		// earlier handler.
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler();

		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	/**
	 * 当UncaughtException发生时会转入该函数来处理
	 */
	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		handleException(ex);
		// The self check prevents endless recursion if init runs twice, because the second call
		// would have saved this handler as the default.
		if (defaultHandler != null && defaultHandler != this) {
			defaultHandler.uncaughtException(thread, ex);
		}
	}

	/**
	 * 自定义异常处理:收集错误信息&发送错误报告
	 * 
	 * @param ex
	 * @return true:如果处理了该异常信息;否则返回false
	 */
	private boolean handleException(Throwable ex) {
		boolean ret = false;
		Log.i(TAG, "handleException......");
		if (ex == null) {
			return false;
		}

		// 收集设备参数信息
		String content = collectDeviceInfo(ex);
		String title = ex.getClass().getName();

		Log.i(TAG, "handleException title=" + title);
		// 保存日志文件
		String fileName = saveLogFile(content);
		Log.i(TAG, "handleException fileName=" + fileName);

		// commit writes synchronously, so the values reach disk before the crash is passed on.
		SharedPreferences shared = context.getSharedPreferences("callmelog", 0);
		SharedPreferences.Editor editor = shared.edit();
		// fileName is empty when writing failed, which BackRunningService treats as nothing to
		// resend.
		editor.putString("logfile", fileName);
		editor.putString("logtitle", title);
		editor.putString("logUser", getUserId());
		editor.commit();

		if (title != null && !title.equals("")) {
			Log.i(TAG, "handleException SendCrashLog....");
			// If this immediate upload succeeds, CrashLogSender clears the stored path, so the
			// service will not send the report again.
			new CrashLogSender().execute(title, content, getUserId());
		}

		ret = true;
		return ret;

	}

	private String getUserId() {
		String ret = "";
		// The in-memory AppConfig.uid is used first; when it is null or empty, the user id stored
		// through CustomerDao is used instead.
		if (AppConfig.uid != null && !AppConfig.uid.equals("")) {
			ret = AppConfig.uid;
		} else {
			CustomerDao dao = new CustomerDao(context);
			if (dao != null) {
				ret = dao.getUserID();
				Log.i("SendCrashLog", "id=" + ret);
			}
		}
		return ret;
	}

	/**
	 * 收集程序崩溃的设备信息
	 * 
	 * @param ex
	 */
	public String collectDeviceInfo(Throwable ex) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		String deviceId = tm.getDeviceId();

		String title = ex.getClass().getName();
		StringBuilder content = new StringBuilder();

		String info = "生产厂商：\n";
		content.append(info).append(android.os.Build.MANUFACTURER)
				.append("\n\n");
		info = "手机型号：\n";
		content.append(info).append(android.os.Build.MODEL).append("\n\n");
		info = "手机IMEI：\n";
		content.append(info).append(deviceId).append("\n\n");
		info = "系统版本：\n";
		content.append(info).append(android.os.Build.VERSION.RELEASE)
				.append("\n\n");

		info = "异常时间：\n";
		content.append(info).append(dateFormat.format(new Date()))
				.append("\n\n");

		info = "异常类型：\n";
		content.append(info).append(title).append("\n\n");

		info = "异常信息：\n";
		content.append(info).append(ex.getMessage()).append("\n\n");

		info = "异常堆栈：\n";
		StringWriter writer = new StringWriter();
		PrintWriter pw = new PrintWriter(writer);
		// printStackTrace already prints the "Caused by" chain, so each cause's trace appears
		// again after the main one.
		ex.printStackTrace(pw);
		// 递归"异常的错误信息内容"
		Throwable cause = ex.getCause();
		while (cause != null) {
			cause.printStackTrace(pw);
			cause = cause.getCause();
		}
		pw.close();
		String result = writer.toString();
		content.append(info).append(result);
		return content.toString();
	}

	/**
	 * 保存错误信息到文件中
	 * 
	 * @param content
	 * @return 返回文件路径,失败时返回空字符串
	 */
	@SuppressLint("SdCardPath")
	private String saveLogFile(String content) {
		String fileName = "";

		try {
			long timestamp = System.currentTimeMillis();
			String time = dateFormat.format(new Date());
			// The name has minute precision. Two crashes in the same minute share one file, and
			// the second write replaces the first because FileOutputStream opens without append.
			fileName = time + ".log";

			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {

				String logPath = "/sdcard/Callme/log/";

				File dir = new File(logPath);
				if (!dir.exists()) {
					dir.mkdirs();
				}

				File f = new File(logPath + fileName);
				if (!f.exists()) {
					f.createNewFile();
				}

				FileOutputStream fos = new FileOutputStream(logPath + fileName);
				try {
					fos.write(content.toString().getBytes());
				} finally {
					fos.close();
				}
			}
			// This path is returned even when storage was not mounted and nothing was written.
			// BackRunningService then finds no file and clears the stored path.
			fileName = "/sdcard/Callme/log/" + fileName;

		} catch (Exception e) {
			Log.e(TAG, "an error occured while writing file...", e);
			// Any failure in creating or writing the file returns an empty path.
			fileName = "";
		}

		return fileName;
	}

}
