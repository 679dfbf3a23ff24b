/*
 * Shows the user's wallet summary: score, balance and VIP status. It opens the detail list with
 * type 1 or 2, the pay screen, or a dialog for buying VIP by period. WalletLoadTask fetches the
 * summary off the UI thread and fills the text views in onPostExecute. BuyVipTask sends vipMonths
 * to the server and, on success, runs WalletLoadTask again so the VIP text updates. vipMonths has
 * to be set before BuyVipTask runs.
 */
package com.evriza.www.person.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evriza.jm.R;
import com.evriza.www.api.ServerApi;
import com.evriza.www.entity.ApiResult;
import com.evriza.www.entity.UserWallet;
import com.evriza.www.util.ToastUtil2;

public class MyWalletActivity extends Activity implements View.OnClickListener {
	private Context context;
	private TextView titleText;
	private Button backButton;
	private TextView scoreText;
	private TextView callmeCoinText;
	private TextView vipText;
	private Button sureButton;
	private RelativeLayout scoreLayout;
	private RelativeLayout callmeCoinLayout;
	private RelativeLayout vipLayout;
	private UserWallet walletData;
	Dialog vipDialog;
	private RelativeLayout oneMonthLayout;
	private RelativeLayout threeMonthLayout;
	private RelativeLayout sixMonthLayout;
	private LinearLayout cancelLayout;
	/**
	 * One listener serves all three period rows and the cancel row of the VIP dialog, and it gets
	 * this activity so it can reach its state.
	 */
	View.OnClickListener dialogClickListener = new MyWalletPeriodClickListener(this);
	/**
	 * BuyVipTask reads this both for the request and in the success toast.
	 */
	int vipMonths;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.my_wallet);
		initViews();
	}

	private void initViews() {
		titleText  = (TextView) findViewById(R.id.title_tx);
		titleText.setText(R.string.myWallet);
		backButton = (Button) findViewById(R.id.btn_return);
		backButton.setBackgroundResource(R.drawable.start_back_bg);
		backButton.setOnClickListener(this);
		sureButton = (Button) findViewById(R.id.btn_sure);
		sureButton.setOnClickListener(this);
		scoreText = (TextView) findViewById(R.id.txt_score);
		callmeCoinText = (TextView) findViewById(R.id.txt_callmeCoin);
		vipText = (TextView) findViewById(R.id.txt_vip);
		scoreLayout = (RelativeLayout) findViewById(R.id.rl_score);
		callmeCoinLayout = (RelativeLayout) findViewById(R.id.rl_callmeCoin);
		vipLayout = (RelativeLayout) findViewById(R.id.rl_vip);
		scoreLayout.setOnClickListener(this);
		callmeCoinLayout.setOnClickListener(this);
		vipLayout.setOnClickListener(this);
		View dialogView = LayoutInflater.from(context).inflate(R.layout.open_vip_dialog, null);
		// The dialog is built once here and reused each time the VIP row is tapped.
		vipDialog = new Dialog(context, R.style.DialogStyle);
		vipDialog.setContentView(dialogView);
		oneMonthLayout = (RelativeLayout) dialogView.findViewById(R.id.rl_oneMonth);
		threeMonthLayout = (RelativeLayout) dialogView.findViewById(R.id.rl_threeMonth);
		sixMonthLayout = (RelativeLayout) dialogView.findViewById(R.id.rl_sixMonth);
		cancelLayout = (LinearLayout) dialogView.findViewById(R.id.linear_cancel);
		oneMonthLayout.setOnClickListener(dialogClickListener);
		threeMonthLayout.setOnClickListener(dialogClickListener);
		sixMonthLayout.setOnClickListener(dialogClickListener);
		cancelLayout.setOnClickListener(dialogClickListener);
		Window vipDialogWindow = vipDialog.getWindow();
		WindowManager.LayoutParams dialogParams = vipDialogWindow.getAttributes();
		vipDialogWindow.setGravity(Gravity.CENTER);
		// getDimension returns pixels as a float; the cast truncates, so 300.7 becomes 300.
		int dialogWidth = (int) (getResources().getDimension(R.dimen.photo_dialog_width));
		dialogParams.width = dialogWidth;
		dialogParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		vipDialogWindow.setAttributes(dialogParams);
		// The summary loads once at creation; it loads again only after a VIP purchase succeeds.
		WalletLoadTask walletTask = new WalletLoadTask();
		walletTask.execute();
	}

	@Override
	public void onClick(View v) {
		// One Intent is shared by all branches, but only the three that set a class start an
		// activity.
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.btn_return:
			finish();
			break;
		case R.id.btn_sure:
			intent.setClass(context, PersonPayActivity.class);
			startActivity(intent);
			break;
		case R.id.rl_score:
			intent.setClass(context, MyDetailWalletActivity.class);
			// Type 1 makes MyDetailWalletActivity show score records; type 2 shows balance
			// records.
			intent.putExtra("type", 1);
			startActivity(intent);
			break;
		case R.id.rl_callmeCoin:
			intent.setClass(context, MyDetailWalletActivity.class);
			intent.putExtra("type", 2);
			startActivity(intent);
			break;
		case R.id.rl_vip:
			if(vipDialog != null){
				vipDialog.show();
			}
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The dialog is dismissed here so it does not outlive the activity's window.
		if(vipDialog != null){
			vipDialog.dismiss();
		}
	}

	class WalletLoadTask extends AsyncTask<Void, Void, Void> {
		@Override
		protected Void doInBackground(Void... params) {
			// The result is stored in a field and read in onPostExecute on the UI thread.
			walletData = ServerApi.getWalletData();
			return null;
		}
		
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// A null result leaves every text view as it was.
			if(walletData != null){
				scoreText.setText(walletData.getScore());
				callmeCoinText.setText(walletData.getCallmeCoin());
				// isVip equal to 0 means no VIP; any other value shows an expiry.
				if(walletData.getIsVip() == 0){
					vipText.setText("未开通");
				}else{
					String[] vipDates=new String[]{};
					if (!TextUtils.isEmpty(walletData.getVipDate())){ 
						// Only the text before the first space is kept, so a value "A B" displays
						// as "A" plus the expiry suffix. An empty value leaves vipDates empty, and
						// the text is just the suffix.
						vipDates = walletData.getVipDate().split(" ");
					}
					vipText.setText((vipDates.length > 0 ? vipDates[0] : "") + "到期");
				}
			}
		}
	}
	
	class BuyVipTask extends AsyncTask<Void, Void, ApiResult> {
		@Override
		protected ApiResult doInBackground(Void... params) {
			// vipMonths is read on the background thread when the task runs.
			ApiResult result = ServerApi.openVip(vipMonths);
			if (result == null)
				return null;
			else
				return result;
		}

		@Override
		protected void onPostExecute(ApiResult result) {
			super.onPostExecute(result);
			// A null result from the server call shows the generic failure toast.
			if (result == null) {
				ToastUtil2.showToast(context, "开通VIP失败，请重新尝试");
				return;
			}
			// Only success equal to 1 counts as a purchase; the wallet is then reloaded to show
			// the new VIP date.
			if (result.getSuccess() == 1) {
				ToastUtil2.showToast(context, "开通" + vipMonths + "个月VIP成功");
				WalletLoadTask walletTask = new WalletLoadTask();
				walletTask.execute();
			} else {
				// On failure the server's event text is shown when present, otherwise the generic
				// failure message.
				if (!TextUtils.isEmpty(result.getEvent())) {
					ToastUtil2.showToast(context, result.getEvent());
				} else {
					ToastUtil2.showToast(context, "开通VIP失败，请重新尝试");
				}
			}
		}
	}
}
