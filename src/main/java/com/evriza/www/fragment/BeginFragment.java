/*
 * Shows one guide page whose background and entry button depend on the type passed to the
 * constructor. enterApp then routes the user: with no stored customer it opens LoginActivity, and
 * with one it posts message 1 to the handler. LoginTask logs in off the main thread, then either
 * opens MainActivity and connects to RongIM, or clears the stored customer first. The task depends
 * on enterApp having set customerDataStore and on onCreateView having set context and the intent
 * field.
 */
package com.evriza.www.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.evriza.www.activity.hall.MainActivity;
import com.evriza.www.activity.start.LoginActivity;
import com.evriza.www.api.AccountApi;
import com.evriza.www.dao.CustomerDao;
import com.evriza.www.entity.AppConfig;
import com.evriza.www.entity.ImUser;
import com.evriza.www.service.CheckLoginService;
import com.evriza.www.util.ToastUtil2;

import io.rong.imkit.RongIM;

/**
 * 引导Fragment
 */
public class BeginFragment extends Fragment {

    //界面UI对象
    private View rootView;
    /**
     * Page number chosen by the caller; setupBackground handles 3 and 2 specially and gives every
     * other value, 1 included, the new_guide01 background.
     */
    private int type;

    private Button goAppButton;
    Context context;
    /**
     * Created in setupBackground and reused by LoginTask when login returns null, so it stays null
     * until onCreateView has run.
     */
    private Intent intent;

    //获取本地用户
    private CustomerDao customerDataStore;

    private Handler handler = new BeginHandler(this);

    public BeginFragment(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        rootView = LayoutInflater.from(getActivity()).inflate(com.evriza.jm.R.layout.begin_item,
                null);
        context = getActivity();
        setupBackground();
        return rootView;
    }

    /**
     * 设置界面用户的背景图样式
     */
    private void setupBackground() {
        intent = new Intent();
        // Example: type 3 shows the entry button, attaches its click listener and sets
        // new_guide03; type 2 sets new_guide02; 1, 0 or any other value sets new_guide01 and
        // leaves the button as the layout defines it.
        if (type == 3) {
            goAppButton = (Button) rootView.findViewById(com.evriza.jm.R.id.btn_go_app);
            goAppButton.setVisibility(View.VISIBLE);
            goAppButton.setOnClickListener(new BeginClickListener(this));
            rootView.setBackgroundResource(com.evriza.jm.R.drawable.new_guide03);
        } else if (type == 2) {
            rootView.setBackgroundResource(com.evriza.jm.R.drawable.new_guide02);
        } else {
            rootView.setBackgroundResource(com.evriza.jm.R.drawable.new_guide01);
        }
    }

    /**
     * 按钮响应，进入
     */
    final void enterApp() {
        customerDataStore = new CustomerDao(context);
        // getCustomerData reports whether stored user data could be read; the dao is kept in a
        // field because LoginTask later deletes that data through it.
        boolean hasUser = customerDataStore.getCustomerData(context);
        if (hasUser) {
            // 读取本地用户成功,进行自动登录逻辑
            handler.sendEmptyMessage(1);
        } else {
            // 读取本地用户失败,进行登录逻辑
            Intent intent = new Intent();
            intent.setClass(context, LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            // Closing the hosting activity keeps Back on the login screen from returning to the
            // guide.
            getActivity().finish();
        }
    }

    /**
     * 登入异步任务
     */
    class LoginTask extends AsyncTask<Void, Integer, ImUser> {
        final BeginFragment owner = BeginFragment.this;
        @Override
        protected ImUser doInBackground(Void... params) {
            ImUser ims = null;
            // A null or empty unionId selects the uid and password login; otherwise the unionId
            // login is used with "2", and the credentials are sent as empty strings.
            if (TextUtils.isEmpty(AppConfig.unionId)) {
                ims = AccountApi.login(AppConfig.uid, AppConfig.password, "", "", "1", context);
            } else {
                ims = AccountApi.login("", "", AppConfig.unionId, "2", "1", context);
            }
            // Both branches return ims unchanged, so a null from AccountApi.login becomes a null
            // result.
            if (ims != null) {
                return ims;
            }
            return null;
        }

        @Override
        protected void onPostExecute(ImUser result) {
            super.onPostExecute(result);
            // There are three outcomes. Success 1 goes to MainActivity. Any other success value
            // clears stored data and returns to LoginActivity. A null result clears stored data,
            // starts CheckLoginService and still goes to MainActivity.
            if (result != null) {
                Intent intent = new Intent();
                if (result.getSuccess() == 1) {
                    // 进入主界面，连接融云服务器
                    intent.setClass(context, MainActivity.class);

                    // 设置成长币
                    AppConfig.loginScore = result.getScore();
                    // 进行融云连接
                    AppConfig.rongToken = result.getRytoken();
                    // loginScore and rongToken are stored before connecting, and the activity
                    // start below does not wait for ConnectCallbackImpl.
                    connectRongIm(AppConfig.rongToken);
                } else {
                    // 登入失败，清除本地用户
                    customerDataStore.deleteAllCustomerData();
                    AppConfig.ident = "";
                    if (!TextUtils.isEmpty(result.getEvent())) {
                        ToastUtil2.showToast(context, result.getEvent() + ",请重新登录");
                    } else {
                        ToastUtil2.showToast(context, "登录失败,请重新登录");
                    }
                    intent.setClass(context, LoginActivity.class);
                }
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                getActivity().finish();
            } else {
                // This branch reuses the fragment's intent field rather than a local one, so it
                // depends on setupBackground having created it.
                customerDataStore.deleteAllCustomerData();

                // 开启短连接保活子线程
                Intent intentCheckLogin = new Intent(context, CheckLoginService.class);
                context.startService(intentCheckLogin);
                intent.setClass(context, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                getActivity().finish();
            }
        }

        private void connectRongIm(String rongLogintoken) {
            Log.i("wjn", "conn----------------");
            RongIM.connect(rongLogintoken, new ConnectCallbackImpl(this));
        }

    }
}
