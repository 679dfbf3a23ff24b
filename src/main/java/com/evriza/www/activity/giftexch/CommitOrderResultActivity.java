/*
 * Shows the order-success screen and offers sharing for a score reward. Leaving by the return
 * button or the back key opens DetailGiftExchangeActivity and closes both this screen and the
 * registered CommitOrderActivity. The first share tap builds the dialog and sets up ShareHelper,
 * whose static instance the two dialog icons then use. ShareScoreTask calls
 * ShopApi.shareToGetScore with the intent's "orderno" and "state", then always opens the detail
 * page. The static needsRefresh flag, when set by other code, makes onResume post message 0 to the
 * handler once.
 */
package com.evriza.www.activity.giftexch;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.evriza.jm.R;
import com.evriza.www.api.ShopApi;
import com.evriza.www.entity.ApiResult;
import com.evriza.www.util.ActivityCollector;
import com.evriza.www.util.ShareHelper;
import com.evriza.www.util.ToastUtil2;

/**
 * 提交订单成功
 * 
 */
public class CommitOrderResultActivity extends Activity implements
		View.OnClickListener {

	public static CommitOrderResultActivity instance = null;
	private Context context;
	// 标题
	private TextView titleText;
	// 返回
	private Button returnButton;
	// 分享
	private Button shareButton;
	// 兑换结果
	private TextView resultText;
	// 失败信息
	private TextView messageText;
	// 图片
	private ImageView resultImage;
	// 调出分享框
	private Dialog shareDialog;
	// 标识是否可以刷新
	public static boolean needsRefresh = false;
	// 请求分享返回码
	public static int shareRequestCode = 10;

	/**
	 * An AsyncTask instance can be executed only once, so this field supports a single run per
	 * activity.
	 */
	ShareScoreTask shareTask = new ShareScoreTask();
	
	public Handler handler = new CommitOrderResultHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		instance = this;
		// Reset on create so a true value left by an earlier instance does not trigger a refresh.
		needsRefresh = false;
		setContentView(R.layout.commit_order_success);
		initViews();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (needsRefresh) {
			// Cleared before posting so each time the flag is set produces exactly one message.
			needsRefresh = false;
			handler.sendEmptyMessage(0);
		}
	}

	private void initViews() {
		// 标题
		titleText = (TextView) findViewById(R.id.title_tx);
		titleText.setText("提交订单成功");
		// 返回
		returnButton = (Button) findViewById(R.id.btn_return);
		returnButton.setBackgroundResource(R.drawable.start_back_bg);
		// 分享
		shareButton = (Button) findViewById(R.id.btn_ok);
		shareButton.setText("分享获得积分奖励");
		shareButton
				.setBackgroundResource(R.drawable.initial_login_btn_selector);
		// 兑换结果
		resultText = (TextView) findViewById(R.id.buy_result);
		resultText.setText(R.string.commitOrderSuccess);
		// 失败信息
		messageText = (TextView) findViewById(R.id.result_msg);
		messageText.setVisibility(View.GONE);
		// 图片
		resultImage = (ImageView) findViewById(R.id.img_failed);
		resultImage.setVisibility(View.VISIBLE);

		returnButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);
	}

	// 调出分享框
	private void showShareDialog() {
		if (shareDialog == null) {
			shareDialog = new Dialog(context, R.style.DialogStyle);
		}
		// 设置分享对话框布局
		View parentDialogView = LayoutInflater.from(context).inflate(
				R.layout.share_dialog, null);
		shareDialog.setContentView(parentDialogView);
		// 设置属性
		Window window = shareDialog.getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		window.setGravity(Gravity.CENTER);
		params.width = (int) context.getResources().getDimension(
				R.dimen.share_dialog_width);
		params.height = (int) context.getResources().getDimension(
				R.dimen.share_dialog_height);
		window.setAttributes(params);
		// 设置图片
		ImageView share_wx = (ImageView) parentDialogView
				.findViewById(R.id.img_shareWX);
		ImageView share_friendCircle = (ImageView) parentDialogView
				.findViewById(R.id.img_friendCircle);

		share_wx.setOnClickListener(this);
		share_friendCircle.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_return: // 返回
			Intent intent = new Intent(context, DetailGiftExchangeActivity.class);
			startActivity(intent);
			ActivityCollector.finish("CommitOrderActivity");
			finish();
			break;
		case R.id.btn_ok: // 调出分享框
			// Only the first tap builds the dialog and sets up ShareHelper; later taps just show
			// the existing dialog.
			if (shareDialog == null) {
				showShareDialog();
				// Called before the static ShareHelper.instance is dereferenced on the next lines.
				ShareHelper.getInstance();
				ShareHelper.instance.initShareUtil(context);
				ShareHelper.instance.configPlatforms();
			}
			shareDialog.show();
			break;
		case R.id.img_shareWX: // 分享到微信
			// These icons exist only inside the dialog, which is built on the btn_ok path together
			// with ShareHelper, so ShareHelper.instance has been set up by the time they can be
			// tapped.
			ShareHelper.instance.setTitle("有“礼”无拒！");
			ShareHelper.instance.setContent("99%的人都无法抗拒它的诱惑，你能拒绝吗？");
			ShareHelper.instance.wxShareContent();
			if (shareDialog != null) {
				shareDialog.dismiss();
			}
			break;
		case R.id.img_friendCircle: // 分享到朋友圈
			ShareHelper.instance.setTitle("99%的人都无法抗拒它的诱惑，你能拒绝吗？");
			ShareHelper.instance.setContent("99%的人都无法抗拒它的诱惑，你能拒绝吗？");
			ShareHelper.instance.friendCircleShare();
			if (shareDialog != null) {
				shareDialog.dismiss();
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onBackPressed() {
		Intent intent = new Intent(context, DetailGiftExchangeActivity.class);
		startActivity(intent);
		ActivityCollector.finish("CommitOrderActivity");
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the static reference only if it still points here, so a newer instance is not
		// cleared.
		if (instance == this) {
			instance = null;
		}
		if (shareDialog != null) {
			shareDialog.dismiss();
		}
	}
	
	class ShareScoreTask extends AsyncTask<Void, Void, ApiResult> {

		@Override
		protected ApiResult doInBackground(Void... args) {
			ApiResult result = ShopApi.shareToGetScore(getIntent()
					.getStringExtra("orderno"), getIntent().getIntExtra(
					"state", 0));
			if (result == null) {
				return null;
			} else {
				return result;
			}
		}

		@Override
		protected void onPostExecute(ApiResult result) {
			super.onPostExecute(result);
			showShareResult(result);
		}

		/**
		 * On success, closes CommitOrderActivity and this screen and tags the intent with
		 * "isShare" = 10. On failure, shows the server's event text or a default toast and stays
		 * open. The detail page is opened in every case, but only success adds the tag.
		 */
		protected void showShareResult(ApiResult result) {
			Intent intent = new Intent(context,
					DetailGiftExchangeActivity.class);
			if (result != null) {
				if (result.getSuccess() == 1) {
					ActivityCollector.finish("CommitOrderActivity");
					intent.putExtra("isShare", shareRequestCode);
					finish();
				} else {
					if (!TextUtils.isEmpty(result.getEvent())) {
						ToastUtil2.showToast(context, result.getEvent());
					} else {
						ToastUtil2.showToast(context, "分享失败");
					}
				}
			} else {
				ToastUtil2.showToast(context, "分享失败，重新尝试");
			}
			startActivity(intent);
		}
	}
	
}
