/*
 * Edits the user's nickname. The current name arrives in the "key_nickname" extra and fills the
 * edit box. Pressing send trims the input and, if it passes the checks, starts UpdateNicknameTask.
 * The task shows progressDialog, sends the new name with AppConfig.uid to the server in the
 * background, and passes the outcome to resultHandler as a Message whose what is the success value
 * and whose obj is the returned event.
 */
package com.evriza.www.person.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.evriza.jm.R;
import com.evriza.www.api.ServerApi;
import com.evriza.www.entity.ApiResult;
import com.evriza.www.entity.AppConfig;
import com.evriza.www.util.DialogFactory;
import com.evriza.www.util.ToastUtil2;
import com.umeng.analytics.MobclickAgent;

public class PersonAlterInfoActivity extends Activity implements View.OnClickListener {
    public static final int NICKNAME_REQUEST = 1;
    public static final int NICKNAME_RESULT = 9;
    private Button sendButton;// 保存按钮
    EditText nicknameEdit;// 昵称编辑框
    String nickname;// 昵称
    private int role;
    Context context;
    private String pageName = "PersonAlterInfoActivity";
    Dialog progressDialog;
    /**
     * Set on the UI thread before the task starts, and read later by doInBackground.
     */
    private String newNickname = "";// 新昵称
    protected Handler resultHandler = new NicknameHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = PersonAlterInfoActivity.this;
        setContentView(R.layout.person_alter_info);
        initViews();
    }

    private void initViews() {
        nickname = getIntent().getStringExtra("key_nickname");
        role = getIntent().getIntExtra("key_role", 1);
        Button backButton = (Button) findViewById(R.id.btn_return);
        backButton.setBackgroundResource(R.drawable.start_back_bg);
        TextView titleTextView = (TextView) findViewById(R.id.title_tx);
        titleTextView.setText("修改昵称");
        sendButton = (Button) findViewById(R.id.btnSend);
        nicknameEdit = (EditText) findViewById(R.id.edit_nickname);
        nicknameEdit.setText(nickname);
        backButton.setOnClickListener(PersonAlterInfoActivity.this);
        sendButton.setOnClickListener(PersonAlterInfoActivity.this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(pageName);
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(pageName);
        MobclickAgent.onPause(this);
    }

    @Override
    public void onClick(View arg0) {
        switch (arg0.getId()) {
            case R.id.btn_return:
                PersonAlterInfoActivity.this.finish();
                break;
            case R.id.btnSend:
                // The checks run in this order: longer than 10 characters, then empty, then
                // unchanged. An unchanged name sends nothing and shows no message. length() counts
                // UTF-16 units, so a character outside the basic plane counts as two.
                newNickname = nicknameEdit.getText().toString().trim();
                if (newNickname.length() > 10) {
                    ToastUtil2.showToast(PersonAlterInfoActivity.this, "昵称不能大于10个字数");
                } else {
                    if (!TextUtils.isEmpty(newNickname)) {
                        if (!newNickname.equals(nickname)) {
                            new UpdateNicknameTask().execute();
                        }
                    } else {
                        ToastUtil2.showToast(context, "昵称不能为空!");
                        break;
                    }
                }
                break;
        }
    }

    private class UpdateNicknameTask extends AsyncTask<Object, Integer, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = DialogFactory.createDialog(context);
            progressDialog.show();
        }

        @Override
        protected Void doInBackground(Object... params) {
            // Runs off the UI thread; the uid is turned into a string by concatenation.
            ApiResult result = ServerApi.updateNickNameReq(AppConfig.uid + "", newNickname);
            Message msg = resultHandler.obtainMessage();
            // A null result is reported as what 0 with no event object attached.
            if (result != null) {
                msg.what = result.getSuccess();
                msg.obj = result.getEvent();
            } else {
                msg.what = 0;
            }
            msg.sendToTarget();
            return null;
        }

    }
}
