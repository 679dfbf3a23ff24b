/*
 * Runs the first registration step: reads a phone number, checks that it is filled in, that it
 * passes ToastUtil2.isPhoneNumberValid, and that the agreement box is ticked, and then moves on to
 * step two. If the number matches lastPhone, the number reported back by step two,
 * RegisterTwoActivity opens directly with the stored send results. Otherwise a loading dialog is
 * shown and the send task runs on a worker thread, with its results handled by the handler. The
 * agreement page opens for a result, so the checkbox follows what that page returns.
 */
package com.evriza.www.activity.start;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.evriza.jm.R;
import com.evriza.www.activity.ViewUrlActivity;
import com.evriza.www.entity.RegSendInfo;
import com.evriza.www.util.ActivityCollector;
import com.evriza.www.util.DialogFactory;
import com.evriza.www.util.ToastUtil2;

/**
 * 注册第①步 获取手机号
 */
public class RegisterOneActivity extends Activity implements View.OnClickListener {

    private final static int PHONE_TEXT = 6;// 获取手机号的请求值
    private final static int USER_GUIDE = 7;// 用户使用协议请求值
    EditText phoneInput;
    private CheckBox agreeCheckBox;
    Context activityContext;
    private Button nextButton, backButton;
    String phone;
    Dialog dialog;
    private TextView guideText, loadingText;
    String attach;
    RegSendInfo regSendInfo;
    private final String TAG = "RegisterOneActivity";
    Runnable task = new RegisterOneSendPhoneTask(this);
    Handler handler = new RegisterOneHandler(this);
    /**
     * Starts empty. Because an empty number is rejected before the comparison, the
     * direct-to-step-two branch can only be taken after step two has sent back a number.
     */
    private String lastPhone = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register_step_one);
        ActivityCollector.add("RegisterOneActivity", RegisterOneActivity.this);
        activityContext = RegisterOneActivity.this;
        initViews();
    }

    private void initViews() {
        guideText = (TextView) findViewById(R.id.registerUserGuide);
        nextButton = (Button) findViewById(R.id.registerNext1);
        backButton = (Button) findViewById(R.id.registerBack);
        phoneInput = (EditText) findViewById(R.id.regphoneET);
        agreeCheckBox = (CheckBox) findViewById(R.id.Cb1);
        backButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        guideText.setOnClickListener(this);
        agreeCheckBox.setChecked(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK from the agreement page, including the user pressing
        // back, clears the checkbox.
        if (requestCode == USER_GUIDE) {
            if (resultCode == RESULT_OK) {
                agreeCheckBox.setChecked(true);
            } else {
                agreeCheckBox.setChecked(false);
            }
        } else if (requestCode == PHONE_TEXT) {
            if (resultCode == RegisterTwoActivity.RESULT_BACK) {
                // Only RESULT_BACK from step two stores the number, and this depends on that
                // result carrying a phoneNum extra in data.
                lastPhone = data.getStringExtra("phoneNum");
            }
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.registerBack:
                // The loading dialog from submitPhone is kept in a field so that leaving this
                // screen can close it.
                if (dialog != null) {
                    dialog.dismiss();
                }
                finish();
                break;
            case R.id.registerUserGuide: // 用户协议
                openAgreement();
                break;
            case R.id.registerNext1:// 发送手机号
                //判断界面是否跳转下一界面
                String phone = phoneInput.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    showToast("请填写手机号码！");
                } else if (!ToastUtil2.isPhoneNumberValid(phone)) {
                    showToast("请输入正确的手机号码！");
                } else if (!agreeCheckBox.isChecked()) {
                    showToast("您必须同意接受 《示例平台使用协议》！");
                } else if (lastPhone.equals(phoneInput.getText().toString())) {
                    Intent intent = new Intent(activityContext, RegisterTwoActivity.class);
                    intent.putExtra("phone", this.phone);
                    intent.putExtra("attch", attach);
                    intent.putExtra("regSendPhone", regSendInfo);
                    startActivity(intent);
                } else {
                    submitPhone();
                }
                break;
            default:
                break;
        }
    }


    private void submitPhone() {
        // Repeats the same three checks in the same order, so a failed check shows its toast and
        // nothing is sent.
        String phone = phoneInput.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            showToast("请填写手机号码！");
        } else if (!ToastUtil2.isPhoneNumberValid(phone)) {
            showToast("请输入正确的手机号码！");
        } else if (!agreeCheckBox.isChecked()) {
            showToast("您必须同意接受 《示例平台使用协议》！");
        } else {
            // 显示进度条对话框
            dialog = DialogFactory.createDialog(activityContext);
            View v = LayoutInflater.from(activityContext).inflate(
                    R.layout.page_loading_layout, null);
            dialog.setContentView(v);
            loadingText = (TextView) v.findViewById(R.id.current_action);
            loadingText.setText("发送中");
            dialog.show();
            // A new thread is started on each call. Any result has to come back to the UI through
            // the handler, not directly from the worker thread.
            new Thread(task).start();
        }
    }

    /**
     * 打开用户使用协议
     */
    private void openAgreement() {
        // Opened with USER_GUIDE as the request code, so onActivityResult can tick or clear the
        // checkbox from this page's result.
        Intent intent = new Intent(activityContext, ViewUrlActivity.class);
        intent.putExtra("key_title", "示例平台使用协议");
        intent.putExtra("key_url", "http://203.0.113.10:51715/xieyi.aspx");
        startActivityForResult(intent, USER_GUIDE);
    }

    /**
     * 提示框
     */
    public void showToast(String info) {
        // Long duration and centred on screen, so validation messages are not hidden behind the
        // soft keyboard.
        Toast toast = Toast.makeText(RegisterOneActivity.this, info, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
