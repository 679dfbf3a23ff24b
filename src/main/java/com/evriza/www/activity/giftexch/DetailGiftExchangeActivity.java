/*
 * Shows the user's spending records and wallet balances. Each refresh resets page to 1, clears
 * orderList and calls loadData. A refresh comes from onResume, unless skipNextLoad is set, or from
 * a pull-down. loadData cancels and restarts OrderLoadTask and WalletLoadTask, which run
 * independently. OrderLoadTask fetches one page from ShopApi.getAllOrders, appends it to orderList
 * on the UI thread and sends message 0 to the handler. WalletLoadTask reads the wallet and fills
 * the score and coin text, capping each at eight characters. When the page is opened with isShare
 * equal to CommitOrderResultActivity.shareRequestCode, a score dialog is shown at creation and its
 * confirm button dismisses it.
 */
package com.evriza.www.activity.giftexch;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evriza.jm.R;
import com.evriza.www.adapter.GiftExchangeAdapter;
import com.evriza.www.api.ServerApi;
import com.evriza.www.api.ShopApi;
import com.evriza.www.api.StatApi;
import com.evriza.www.entity.GiftExchangeEntity;
import com.evriza.www.entity.AppConfig;
import com.evriza.www.entity.UserWallet;
import com.evriza.www.util.DialogUtils;
import com.evriza.www.view.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;
import com.umeng.analytics.MobclickAgent;

/**
 * 
 * 消费明细 Activity
 * 
 */
public class DetailGiftExchangeActivity extends Activity implements View.OnClickListener,
        PullToRefreshListView.PullListViewListener {

    private Context context;

    private TextView titleText; // 标题栏标题
    private TextView scoreText; // 积分数目
    private TextView coinText; // 考米币数目

    /**
     * The page most recently delivered by OrderLoadTask; it is null when the fetch returned
     * nothing or threw.
     */
    List<GiftExchangeEntity> orders;
    /**
     * Holds every page fetched since the last refresh; refresh() clears it, and OrderLoadTask
     * appends to it on the UI thread.
     */
    List<GiftExchangeEntity> orderList = new ArrayList<GiftExchangeEntity>();
    List<GiftExchangeEntity> loadedOrders = new ArrayList<GiftExchangeEntity>();

    private Button returnButton; // 标题栏返回按钮
    PullToRefreshListView listView; // 下拉列表
    GiftExchangeAdapter adapter; // 适配器
    private OrderLoadTask orderLoadTask; // 订单加载异步

    private WalletLoadTask walletTask; // 钱包加载异步
    private UserWallet wallet; // 钱包数据

    LinearLayout loadingLayout; // 加载转圈
    private String pageName = "DetailGiftExchangeActivity";
    // 获取积分的dialog
    private Dialog shareDialog;

    private LinearLayout confirmButton; // 确定按钮
    // 是否刷新
    boolean refreshing = false;

    // 页码
    int page = 1;
    private LinearLayout billLayout;

    /**
     * When true, the next onResume clears the flag and skips the reload, so that one resume keeps
     * the current list.
     */
    private boolean skipNextLoad = false;

    /**
     * Receives message 0 each time OrderLoadTask delivers a page.
     */
    protected Handler handler = new DetailGiftExchangeHandler(this);;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.detail_exchangegift);
        context = this;
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(pageName);
        // Reports a fixed page code on every resume, alongside the MobclickAgent page start.
        StatApi.pageStatistic("46");
        if (skipNextLoad) {
            skipNextLoad = false;
        } else {
            refresh();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(pageName);
    }

    /**
     * 初始化控件 为控件设置监听
     */
    private void initViews() {

        titleText = (TextView) findViewById(R.id.title_tx);
        titleText.setText("消费明细");

        returnButton = (Button) findViewById(R.id.btn_return);
        returnButton.setBackgroundResource(R.drawable.start_back_bg);

        loadingLayout = (LinearLayout) findViewById(R.id.rl_loading_layout);
        loadingLayout.setVisibility(View.VISIBLE);

        scoreText = (TextView) findViewById(R.id.txt_myScore);
        coinText = (TextView) findViewById(R.id.txt_myCoin);
        billLayout = (LinearLayout) findViewById(R.id.ll_detailBill);

        // 设置适配器
        adapter = new GiftExchangeAdapter(context);

        // 初始化获取相应的控件
        listView = (PullToRefreshListView) findViewById(R.id.hall_friend_list);
        listView.setPullListViewListener(this);
        listView.setFastScrollEnabled(false);
        listView.setPullLoadVisible(false);
        listView.setAdapter(adapter);

        returnButton.setOnClickListener(this);

        // 来自分享时弹出获取积分的窗口
        if (getIntent().getIntExtra("isShare", 0) == CommitOrderResultActivity.shareRequestCode) {
            showShareDialog();
            if (shareDialog != null) {
                shareDialog.show();
            }
        }
    }


    /**
     * 
     * Description: 加载数据
     */
    private void loadData() {
        // A cancelled AsyncTask gets onCancelled instead of onPostExecute, so only the newest
        // order task appends to orderList. For example, two quick pull-downs cancel the first
        // task, and the list ends up holding only the second task's page.
        if (orderLoadTask != null) {
            orderLoadTask.cancel(true);
        }
        orderLoadTask = new OrderLoadTask();
        orderLoadTask.execute();
        if (walletTask != null) {
            walletTask.cancel(true);
        }
        walletTask = new WalletLoadTask();
        walletTask.execute();
    }


    /**
     * 
     * Description: 取消网络请求
     */
    private void cancelTasks() {
        if (orderLoadTask != null) {
            orderLoadTask.cancel(true);
        }
        if (walletTask != null) {
            walletTask.cancel(true);
        }
    }


    @Override
    public void onRefresh() {
        refresh();
    }


    /**
     * 
     * Description: 刷新
     */
    private void refresh() {
        // The list is cleared before loading, so the first page replaces the earlier rows instead
        // of being appended after them.
        refreshing = true;
        page = 1;
        if(orderList!=null){
            orderList.clear();                         
        }        
        loadData();
    }


    @Override
    public void onLoadMore() {
        loadData();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linear_sure: // 确定按钮
                if (shareDialog != null) {
                    shareDialog.dismiss();
                }
                break;
            case R.id.btn_return:
                finish();
                break;
            default:
                break;
        }
    }


    /**
     * 构造积分通知的dialog
     */
    private void showShareDialog() {
        // The Dialog object is created once and reused. Each call re-applies the layout through
        // DialogUtils.initBaseDialog and binds the confirm button to this activity's onClick.
        if (shareDialog == null) {
            shareDialog = new Dialog(context, R.style.DialogStyle);
        }
        confirmButton = (LinearLayout) DialogUtils.initBaseDialog(shareDialog, context,
                R.layout.share_get_score_dialog,
                R.dimen.dischargeDialog_height, 0).findViewById(R.id.linear_sure);// 确定按钮
        confirmButton.setOnClickListener(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the tasks keeps their onPostExecute from touching the views of a destroyed
        // activity.
        cancelTasks();
    }

    /**
     * Loads the wallet in the background and fills in the balance views on the UI thread.
     */
    private class WalletLoadTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            return loadWallet(params);
        }

        @Override
        protected void onPostExecute(Void result) {
            updateWallet(result);
        }

        protected Void loadWallet(Void... params) {

            // Written on the background thread and read in updateWallet. AsyncTask runs
            // onPostExecute only after doInBackground returns.
            wallet = ServerApi.getWalletData();

            return null;
        }

        protected void updateWallet(Void result) {
            super.onPostExecute(result);

            // The bill area is shown even when the wallet is null; the balance texts then keep
            // their previous values.
            billLayout.setVisibility(View.VISIBLE);
            if (wallet != null) {
                // Values longer than eight characters are replaced by eight nines. For example,
                // "123456789" shows "99999999", while "12345678" shows as it is.
                if(wallet.getScore().length()>8){
                    scoreText.setText("99999999");
                }else{
                    scoreText.setText(wallet.getScore());                    
                }
                
                if(wallet.getCallmeCoin().length()>8){
                    coinText.setText("99999999");
                }else{
                    coinText.setText(wallet.getCallmeCoin());                    
                }
            }
        }
    }

    /**
     * 
     * 订单加载异步线程，只负责加载订单
     * 
     */
    class OrderLoadTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {

            return loadOrders(params);
        }

        /**
         * Each task instance holds its own result, so a cancelled task's data never reaches the
         * shared lists.
         */
        private List<GiftExchangeEntity> fetched;

        protected Void loadOrders(Void... params) {
            try {
                    // Any exception is turned into null, which onPostExecute treats the same as an
                    // empty response.
                    fetched = ShopApi.getAllOrders(AppConfig.uid, page);
            } catch (Exception e) {
                fetched = null;
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // Runs on the UI thread and is skipped for a cancelled task. Message 0 is sent even
            // when no orders came back or getAllOrders threw.
            orders = fetched;
            if (orders != null) {
                orderList.addAll(orders);
            }
            handler.sendEmptyMessage(0);
        }
    }

}
