/*
 * A fragment for the "more" menu. It offers rows for the novice guide, password change, a help web
 * page, the service hotline, feedback and a version check, plus a logout button. A red dot is
 * shown when the haveNewVersion argument is true. The version check shows a loading dialog and
 * runs UpgradeCheckTask on a thread. showUpgradeDialog gives its confirm button a
 * ConfirmClickListener carrying the download URL. downloadApk runs DownloadThread with a progress
 * dialog that getFileFromServer updates while it saves the package to external storage. installApk
 * hands the package to the system installer only after hasSameSigner accepts it, and logout
 * confirmation goes through a reusable dialog and LogoutClickListener.
 */
package com.evriza.www.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evriza.jm.R;
import com.evriza.www.activity.hall.MainActivity;
import com.evriza.www.api.StatApi;
import com.evriza.www.util.DialogFactory;
import com.evriza.www.util.ToastUtil2;
import com.evriza.www.util.WebUrlJumper;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.HashSet;

/**
 * 更多
 */
public class MoreActivity extends Fragment implements View.OnClickListener {
	private TextView versionView;
	private Button returnButton, logoutButton;
	/** 是否显示小红点 */
	private boolean haveNewVersion;
	/** 升级检查 */
	private final int versionCheckType = 2;
	private TextView versionDownView, currentActionView;
	private ImageView selectIcon;
	Context context;
	/**
	 * Stays null until the first version-check tap, and is replaced by a new dialog on each such
	 * tap.
	 */
	Dialog loadingDialog = null;
	Dialog exitDialog;
	private RelativeLayout helpLayout, serviceTelLayout, opinionLayout,
			noviceLayout, modifyPwdLayout;
	RelativeLayout versionLayout;
	LinearLayout loadingLayout;
	private View rootView;
	private LinearLayout cancelLayout, exitSureLayout;
	/** 处理版本检查结果 */
	Handler updateHandler = new MoreHandler(this);
	/** 处理安装包下载结果 */
	Handler progressHandler = new MoreActivityHandler(this);
	/** 退出登录弹窗的点击监听 */
	View.OnClickListener exitDialogListener = new LogoutClickListener(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The hosting activity is used as the context for every dialog, intent and resource lookup
		// in this fragment.
		context = getActivity();
		rootView = LayoutInflater.from(context).inflate(R.layout.more, null);
		// The fragment must be created with an arguments Bundle. If that Bundle lacks the key,
		// getBoolean returns false and the red dot stays hidden.
		haveNewVersion = this.getArguments().getBoolean("haveNewVersion");
		initViews();
		return rootView;
	}

	@SuppressWarnings("deprecation")
	private void initViews() {
		returnButton = (Button) rootView.findViewById(R.id.btn_return);
		// 设置标题内容
		TextView titleView = (TextView) rootView.findViewById(R.id.title_tx);
		titleView.setText("更多");
		logoutButton = (Button) rootView.findViewById(R.id.btn_logout);
		loadingLayout = (LinearLayout) rootView
				.findViewById(R.id.rl_loading_layout);
		currentActionView = (TextView) rootView
				.findViewById(R.id.current_action);
		currentActionView.setVisibility(View.GONE);
		// 注册点击事件
		returnButton.setOnClickListener(this);
		logoutButton.setOnClickListener(this);
		selectIcon = (ImageView) rootView.findViewById(R.id.iv_select);
		/**
		 * 当有可升级版本时 显示小红点
		 */
		if (haveNewVersion) {
			selectIcon.setVisibility(View.VISIBLE);
		} else {
			selectIcon.setVisibility(View.GONE);
		}
		versionDownView = (TextView) rootView.findViewById(R.id.tx_version_down);
		versionDownView.setText("目前版本号："
				+ ToastUtil2.getAppVersion(context));
		versionView = (TextView) rootView.findViewById(R.id.txt_version);
		// Both labels show the same string from ToastUtil2.getAppVersion, in two formats.
		versionView.setText("考米  V" + ToastUtil2.getAppVersion(context));
		helpLayout = (RelativeLayout) rootView.findViewById(R.id.rl_more_help);
		serviceTelLayout = (RelativeLayout) rootView
				.findViewById(R.id.rl_more_serviceTel);
		versionLayout = (RelativeLayout) rootView
				.findViewById(R.id.rl_more_version);
		opinionLayout = (RelativeLayout) rootView
				.findViewById(R.id.rl_more_opinion);
		noviceLayout = (RelativeLayout) rootView
				.findViewById(R.id.rl_more_novice);
		modifyPwdLayout = (RelativeLayout) rootView
				.findViewById(R.id.rl_more_modifyPwd);

		View exitDialogView = LayoutInflater.from(context).inflate(
				R.layout.exit_login_dialog, null);
		// Built once here and only shown from the logout button, so the same dialog instance is
		// reused on every logout attempt.
		exitDialog = new Dialog(context, R.style.DialogStyle);
		exitDialog.setContentView(exitDialogView);
		/**
		 * 获取识别按钮并添加监听事件
		 */
		cancelLayout = (LinearLayout) exitDialogView
				.findViewById(R.id.linear_cancel);
		exitSureLayout = (LinearLayout) exitDialogView
				.findViewById(R.id.linear_sure);
		// Cancel and confirm share one listener instance, so that listener receives clicks from
		// both areas.
		cancelLayout.setOnClickListener(exitDialogListener);
		exitSureLayout.setOnClickListener(exitDialogListener);
		Window dialogWindow = exitDialog.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		dialogWindow.setGravity(Gravity.CENTER);
		// Only the width is fixed from resources; the height wraps the dialog's content, unlike
		// the fixed-size dialog in ModifyPassWordActivity.
		lp.width = (int) getResources().getDimension(R.dimen.photo_dialog_width);
		// 设置窗口高度为包裹内容
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		dialogWindow.setAttributes(lp);

		// 注册监听事件
		helpLayout.setOnClickListener(this);
		serviceTelLayout.setOnClickListener(this);
		versionLayout.setOnClickListener(this);
		opinionLayout.setOnClickListener(this);
		noviceLayout.setOnClickListener(this);
		modifyPwdLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_return:
			MainActivity.ShowSlidingMenu();
			break;
		case R.id.rl_more_novice:
			startActivity(new Intent(context,
					NoviceGuideActivity.class));
			// Each of these rows reports a page statistic with its own fixed code string before or
			// after opening its screen.
			StatApi.pageStatistic("56");
			break;
		case R.id.rl_more_modifyPwd:
			startActivity(new Intent(context,
					ModifyPassWordActivity.class));
			StatApi.pageStatistic("57");
			break;
		case R.id.rl_more_help:
			// 使用帮助
			WebUrlJumper.jumpToWebUrlViewActivity(context ,"使用帮助", "http://203.0.113.38:51715/help.aspx");
			break;
		case R.id.rl_more_serviceTel:
			startActivity(new Intent(context,
					CallHotLineDialogActivity.class));
			break;
		case R.id.rl_more_version:
			StatApi.pageStatistic("59");
			// A fresh loading dialog is created on every tap, and the field then holds only the
			// latest one.
			loadingDialog = DialogFactory.createDialog(context);
			View loadingView = LayoutInflater.from(context).inflate(
					R.layout.page_loading_layout, null);
			loadingDialog.setContentView(loadingView);
			loadingDialog.show();
			// Passes the installed version, the value from ToastUtil2.getAppFromMarket and a check
			// type of 0 to the background check.
			checkVersion(ToastUtil2.getAppVersion(context),ToastUtil2.getAppFromMarket(context), 0);
			break;
		case R.id.rl_more_opinion:
			startActivity(new Intent(context, SuggestionActivity.class));
			StatApi.pageStatistic("58");
			break;
		// 点击退出登录
		case R.id.btn_logout:
			exitDialog.show();
			break;
		default:
			break;
		}

	}

	private void checkVersion(String version,String fromMarket, final int versionCheckType) {
		// The check runs on a plain thread. Views may be changed only on the main thread, so its
		// outcome has to reach the UI through a Handler rather than being applied directly.
		new Thread(new UpgradeCheckTask(this, version, fromMarket, versionCheckType))
				.start();
	}

	public void showUpgradeDialog(final String downloadUrl, String updataInfo) {
		// "Now" is the neutral button, which starts the download listener with the URL; "Later" is
		// the negative button, handled by DismissClickListener.
		new AlertDialog.Builder(context)
				.setTitle(context.getString(R.string.upgrade_Reminder))
				.setMessage(updataInfo)
				.setNeutralButton(context.getString(R.string.upgrade_Now),
						new ConfirmClickListener(this, downloadUrl))
				.setNegativeButton(context.getString(R.string.upgrade_Later),
						new DismissClickListener(this))
				.show();
	}

	protected void downloadApk(String url) {
		ProgressDialog updataDialog = new ProgressDialog(context);
		updataDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		updataDialog.setMessage("正在下载更新");
		updataDialog.setCancelable(true);
		// Back can cancel the dialog, but a tap outside it cannot. The dialog is then passed to
		// DownloadThread so progress can be drawn on it.
		updataDialog.setCanceledOnTouchOutside(false);
		updataDialog.show();
		new DownloadThread(this, url, updataDialog).start();
	}

	public static File getFileFromServer(String path, ProgressDialog pd)
			throws Exception {
		// 如果相等的话表示sd卡存在
		File file = null;
		// When external storage is not mounted, no connection is made and null is returned, so
		// callers must handle a null file.
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			URL url = new URL(path);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			try {
				// Only the connect phase has a five-second limit; reads from the stream have no
				// timeout set here.
				conn.setConnectTimeout(5 * 1000);
				int curLen = 0;
				// 获取到文件的大小
				int totLen = conn.getContentLength();
				// The reported content length becomes the bar's maximum. HttpURLConnection reports
				// -1 when the server sends no length.
				pd.setMax(totLen);
				InputStream is = conn.getInputStream();
				BufferedInputStream bis = new BufferedInputStream(is);
				try {
					// The package is always written to the same name in the root of external
					// storage, so each download overwrites the previous one.
					file = new File(Environment.getExternalStorageDirectory(),
							"updata.apk");
					FileOutputStream fos = new FileOutputStream(file);
					try {
						byte[] buffer = new byte[1024];
						int len;
						// Each read copies up to 1024 bytes, and the bar shows the running total.
						// A 2500-byte file read in full chunks would show progress of 1024, 2048
						// and then 2500.
						while ((len = bis.read(buffer)) != -1) {
							fos.write(buffer, 0, len);
							curLen += len;
							pd.setProgress((int) (curLen));
						}
					} finally {
						// The nested finally blocks close the file, then the input streams, then
						// the connection, even if the copy throws.
						fos.close();
					}
				} finally {
					bis.close();
					is.close();
				}
			} finally {
				conn.disconnect();
			}
		}
		return file;
	}

	protected void installApk(File file) {
		if (!hasSameSigner(file)) {
			// A package that fails verification is deleted at once, so it cannot be installed
			// later from the same path.
			file.delete();
			ToastUtil2.showToast(context, "更新包校验失败");
			return;
		}
		Intent intent = new Intent();
		// 执行动作
		intent.setAction(Intent.ACTION_VIEW);
		// 执行的数据类型
		intent.setDataAndType(Uri.fromFile(file),
				"application/vnd.android.package-archive");
		startActivity(intent);
		// The app's own process is killed right after the installer is launched, so nothing of the
		// app keeps running while it is being replaced.
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	/** 安装包须与当前应用包名相同且签名一致 */
	private boolean hasSameSigner(File file) {
		try {
			PackageManager pm = context.getPackageManager();
			// Parses the downloaded file itself; null means the file could not be read as a
			// package.
			PackageInfo archive = pm.getPackageArchiveInfo(
					file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
			if (archive == null || archive.signatures == null
					|| !context.getPackageName().equals(archive.packageName)) {
				return false;
			}
			PackageInfo installed = pm.getPackageInfo(
					context.getPackageName(), PackageManager.GET_SIGNATURES);
			// Signatures are compared as sets, so order does not matter. Installed {A} against
			// archive {A} passes, while {A} against {A, B} fails; a missing installed signature
			// list also fails.
			return installed.signatures != null
					&& new HashSet<Signature>(Arrays.asList(installed.signatures))
							.equals(new HashSet<Signature>(Arrays.asList(archive.signatures)));
		} catch (PackageManager.NameNotFoundException e) {
			// Failing to look up the app's own installed package info is treated as a mismatch.
			return false;
		}
	}
}
