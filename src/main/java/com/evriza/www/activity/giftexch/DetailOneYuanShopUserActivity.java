/*
 * Lists the users who joined a one-yuan purchase, identified by the cid and isgrad extras, with
 * pull-to-refresh and load-more. onStart always refreshes, which sets page to 1 and sets
 * refreshFlag; load-more clears the flag. startLoad cancels any running UserLoadTask and starts a
 * new one. The task calls ShopApi.getRecentlyBuyUser and either replaces userList and sends
 * message 0, or appends the new batch to userList and sends message 1.
 */
package com.evriza.www.activity.giftexch;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evriza.jm.R;
import com.evriza.www.adapter.UserAdapter;
import com.evriza.www.api.ShopApi;
import com.evriza.www.entity.JoinRecord;
import com.evriza.www.view.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 一元购用户列表页面
 * 
 * 
 */
public class DetailOneYuanShopUserActivity extends Activity implements View.OnClickListener,
        PullToRefreshListView.PullListViewListener {

    private Context context; // 上下文
    private TextView titleText; // 标题文本

    private Button backButton; // 返回按钮
    PullToRefreshListView listView; // 用户列表
    /**
     * Set to the fetched list on refresh and extended on load-more.
     */
    List<JoinRecord> userList;
    List<JoinRecord> moreUserList;
    UserAdapter adapter; // 适配器
    LinearLayout loadingLayout; // 加载转圈
    RelativeLayout noDataLayout; // 无数据文本
    private UserLoadTask loadTask; // 加载异步

    int page = 1; //页码
    /**
     * True means the next load replaces userList; false means it appends to it.
     */
    private Boolean refreshFlag = true;
    List<JoinRecord> users = new ArrayList<JoinRecord>();

    // 消息句柄
    Handler handler = new DetailOneYuanShopUserHandler(this);;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.my_attention_friend);
        initViews();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs every time the activity becomes visible, so coming back to this page
        // reloads page 1.
        refreshUsers();
    }

    /**
     * 初始化页面控件，设置监听等
     */
    private void initViews() {
        titleText = (TextView) findViewById(R.id.title_tx);
        titleText.setText("参与用户详情");

        backButton = (Button) findViewById(R.id.btn_return);
        backButton.setBackgroundResource(R.drawable.start_back_bg);

        backButton.setOnClickListener(this);

        listView = (PullToRefreshListView) findViewById(R.id.friend_list);
        listView.setPullListViewListener(this);
        listView.setFastScrollEnabled(false);
        listView.setPullLoadVisible(false);

        adapter = new UserAdapter(context);
        listView.setAdapter(adapter);

        loadingLayout = (LinearLayout) findViewById(R.id.rl_loading_layout);
        noDataLayout = (RelativeLayout) findViewById(R.id.rl_nodata_layout);

        loadingLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_return:
                finish();
                break;

            default:
                break;
        }
    }

    /**
     * 刷新用户列表，重置加载页码
     */
    private void refreshUsers() {
        onRefresh();
    }

    @Override
    public void onRefresh() {
        page = 1;
        refreshFlag = true;
        startLoad();
    }

    @Override
    public void onLoadMore() {
        refreshFlag = false;
        startLoad();
    }

    /**
     * 开始加载用户列表
     */
    private void startLoad() {
        // The earlier task is cancelled so that only one request runs at a time.
        if (loadTask != null) {
            loadTask.cancel(true);
        }
        loadTask = new UserLoadTask();
        loadTask.execute();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any running load when the activity is destroyed.
        if (loadTask != null) {
            loadTask.cancel(true);
        }

    }

    /**
     * 用户列表加载异步线程
     * 
     * 
     */
    class UserLoadTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {

            return loadUsers(params);
        }

        protected Void loadUsers(Void... params) {
            if (refreshFlag) {
                // isgrad is a String extra parsed into an int. A missing or non-numeric value
                // makes Integer.parseInt throw NumberFormatException.
                userList = ShopApi.getRecentlyBuyUser(page, Integer.parseInt(getIntent().getStringExtra("isgrad")),
                        getIntent().getIntExtra("cid", 0) + "", 0);
                // The message is sent from the background thread right after the fetch returns.
                handler.sendEmptyMessage(0);
            } else {
                moreUserList = ShopApi.getRecentlyBuyUser(page, Integer.parseInt(getIntent().getStringExtra("isgrad")),
                        getIntent().getIntExtra("cid", 0) + "", 0);
                // A null batch skips the append, but message 1 is still sent.
                if (moreUserList != null) {
                    userList.addAll(moreUserList);
                }
                handler.sendEmptyMessage(1);
            }
            return null;

        }
    }
}
