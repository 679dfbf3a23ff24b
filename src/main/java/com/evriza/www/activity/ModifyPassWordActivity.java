/*
 * Lets a logged-in user change their password. The confirm button checks the three fields in a
 * fixed order, stops at the first failure with a toast, and then starts ModifyPwdTask, which calls
 * ShopApi.modifyPwd with AppConfig.uid off the main thread. On success, the confirmation dialog
 * built in initViews is shown, and the new password is stored through CustomerDao and in
 * AppConfig.password. Tapping that dialog's confirm area clears the fields and dismisses it. The
 * task reads the edit fields on the background thread and again when the result arrives, so the
 * values it stores are whatever the new-password field holds at that moment.
 */
package com.evriza.www.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evriza.jm.R;
import com.evriza.www.dao.CustomerDao;
import com.evriza.www.entity.ApiResult;
import com.evriza.www.entity.AppConfig;
import com.evriza.www.api.ShopApi;
import com.evriza.www.util.ToastUtil2;

public class ModifyPassWordActivity extends Activity implements View.OnClickListener {
	private TextView titleView;
	private Button returnButton;
	private Button sureButton;
	private EditText oldPwdEdit, newPwdEdit, reNewPwdEdit;
	private Context context;
	private TextView phoneNumView, oldPwdLabel;
	private CustomerDao customerData;
	/**
	 * Built once in initViews and shown again after each successful change, rather than being
	 * recreated.
	 */
	private Dialog pwdDialog;
	private LinearLayout sureLayout ;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.modify_pwd);
		context = this;
		initViews();
		
	}

	private void initViews() {
		// 设置标题内容
		titleView = (TextView) findViewById(R.id.title_tx);
		titleView.setText("修改密码");
		// 初始化按钮
		returnButton = (Button) findViewById(R.id.btn_return);
		returnButton.setBackgroundResource(R.drawable.start_back_bg);
		sureButton = (Button) findViewById(R.id.btn_sure);
		phoneNumView = (TextView) findViewById(R.id.phoneNum);
		// AppConfig.mobile is read only once, when the screen is created.
		phoneNumView.setText("绑定手机号码：" + AppConfig.mobile);
		oldPwdLabel = (TextView) findViewById(R.id.tv_fillIn_oldPwd);
		
		oldPwdEdit = (EditText) findViewById(R.id.edit_fillIn_oldPwd);
		newPwdEdit = (EditText) findViewById(R.id.edit_fillIn_newPwd);
		reNewPwdEdit = (EditText) findViewById(R.id.edit_fillIn_reNewPwd);

		// 注册点击事件
		returnButton.setOnClickListener(this);
		sureButton.setOnClickListener(this);
		
		View dialogView = LayoutInflater.from(context).inflate(
				R.layout.modify_pwd_dialog, null);
		pwdDialog = new Dialog(context, R.style.DialogStyle);
		// Both the dialog's clicks and the screen's buttons go to this activity's onClick, which
		// tells them apart by view id.
		pwdDialog.setContentView(dialogView);
		/**
		 * 获取确定按钮并添加监听事件
		 */
		sureLayout = (LinearLayout) dialogView.findViewById(R.id.linear_sure);
		sureLayout.setOnClickListener(this);
		Window dialogWindow = pwdDialog.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		dialogWindow.setGravity(Gravity.CENTER);
		lp.width = (int) getResources().getDimension(R.dimen.photo_dialog_width);
		// Width and height both come from dimension resources, so the dialog has a fixed size
		// instead of wrapping its content.
		lp.height = (int) getResources().getDimension(R.dimen.modify_pwd_dialog_height);
		dialogWindow.setAttributes(lp);
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 点击弹窗确定按钮
		case R.id.linear_sure:
			// Runs only from the success dialog. It empties all three fields, so the form starts
			// blank again once the user has acknowledged the change.
			oldPwdEdit.setText("");
			newPwdEdit.setText("");
			reNewPwdEdit.setText("");
			pwdDialog.dismiss();
			break;
		case R.id.btn_return:
			finish();
			break;
		case R.id.btn_sure:
			// Each failed check shows one toast and breaks out of the switch, so a tap reports
			// only the first problem found.
			if (TextUtils.isEmpty(oldPwdEdit.getText())) {
				ToastUtil2.showToast(context, "请输入旧密码");
				break;
			}
			if (TextUtils.isEmpty(newPwdEdit.getText())) {
				ToastUtil2.showToast(context, "新密码不可为空");
				break;
			}

			if (TextUtils.isEmpty(reNewPwdEdit.getText())) {
				ToastUtil2.showToast(context, "重复密码不可为空");
				break;
			}
			// The format rule is checked on the repeated entry: it must pass ToastUtil2.isNumeric
			// and be 6 to 20 characters long. "12345" fails on length. The equality check that
			// follows makes the new password meet the same rule, while the old password only has
			// to be non-empty.
			if(!ToastUtil2.isNumeric(reNewPwdEdit.getText().toString())
					|| reNewPwdEdit.getText().length() < 6
					|| reNewPwdEdit.getText().length() > 20){
				ToastUtil2.showToast(context, "密码为6-20纯数字");
				break;
			}
			if (!newPwdEdit.getText().toString()
					.equals(reNewPwdEdit.getText().toString())) {
				ToastUtil2.showToast(context, "新密码不一致，请重新输入");
				break;
			}
			// A new task instance is created for each valid tap, because an AsyncTask can be
			// executed only once.
			new ModifyPwdTask().execute();

			break;
		default:
			break;
		}

	}

	class ModifyPwdTask extends AsyncTask<Void, Void, ApiResult> {
		@Override
		protected ApiResult doInBackground(Void... params) {
			return modifyPassword(params);
		}

		@Override
		protected void onPostExecute(ApiResult result) {
			handleModifyResult(result);
		}

		protected ApiResult modifyPassword(Void... params) {
			// Sends the user id, the old password, the new password and the repeated entry, all
			// read from the fields at the time the request is made.
			ApiResult data = ShopApi.modifyPwd(AppConfig.uid, oldPwdEdit
					.getText().toString(), newPwdEdit.getText().toString(),
					reNewPwdEdit.getText().toString());
			return (data == null) ? null : data;
		}

		protected void handleModifyResult(ApiResult result) {
			super.onPostExecute(result);
			// A null result shows neither the dialog nor a toast, so the screen stays as it was.
			if (result != null) {
				// A success value of 1 is the only case treated as a change. Any other value shows
				// the server's event text, or a generic failure message when that text is empty.
				if (result.getSuccess() == 1) {
					pwdDialog.show();
					// The saved password and AppConfig.password are updated together;
					// NewUserGuideActivity's LoginTask later sends AppConfig.password when it logs
					// in by uid.
					customerData = new CustomerDao(context);
					customerData.setCustomerPwd(newPwdEdit.getText()
							.toString());
					AppConfig.password = newPwdEdit.getText().toString();
				} else {
					if (!TextUtils.isEmpty(result.getEvent())) {
						ToastUtil2.showToast(context, result.getEvent());
					} else {
						
						ToastUtil2.showToast(context,  "修改密码失败");
					}
				}
			}
			
		}
	}

}
