/*
 * Fragment that lists system notices page by page, with pull-up loading, a delete confirmation
 * dialog and a return button that opens the sliding menu. reloadMessages resets to page 1 and sets
 * isRefreshing. LoadMessagesTask then fetches a page in the background: on refresh it replaces
 * allMessages, otherwise it appends to it, and it advances pageIndex after each non-null page.
 * onPostExecute stops the list's refresh state, turns load-more on or off from the size of
 * messageList, and refreshes the adapter. DeleteMessageTask removes the messageList entry at
 * deletePosition on the server and reports the result code to deleteHandler. The listeners and
 * handlers are separate classes that each hold this fragment.
 */
package com.evriza.www.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evriza.jm.R;
import com.evriza.www.activity.hall.MainActivity;
import com.evriza.www.adapter.SystemMessageAdapter;
import com.evriza.www.api.ServerApi;
import com.evriza.www.entity.ApiResult;
import com.evriza.www.entity.NoticeMessage;
import com.evriza.www.view.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 系统消息
 */
public class SystemMessageFragment extends Fragment implements
        View.OnClickListener, PullToRefreshListView.PullListViewListener {

    private View rootView;
    PullToRefreshListView listView;
    SystemMessageAdapter adapter;
    // 所有加载的消息
    public List<NoticeMessage> allMessages = new ArrayList<NoticeMessage>();
    //这一页加载的消息数量，若加载的数量小于一页的数量则无需继续刷新
    private List<NoticeMessage> pageMessages;
    public List<NoticeMessage> messageList = null;
    private Button returnButton;
    private TextView titleText;
    LinearLayout loadingLayout;
    Boolean isLoading = false;
    Context context;
    private String pageName = "SystemMessageActivity";
    /**
     * Holds the 1-based page number to request next. reloadMessages resets it to 1, and it
     * advances only after a non-null page arrives.
     */
    private int pageIndex = 1;
    /**
     * isRefreshing decides whether LoadMessagesTask replaces allMessages or appends to it. While
     * skipNextLoad is set, the next onResume clears it and skips the reload.
     */
    boolean isRefreshing = false, skipNextLoad = false;
    public static final int REQUEST_CODE_DELETE = 11;
    /**
     * selectedPosition indexes allMessages for the read mark in onActivityResult, while
     * deletePosition indexes messageList for DeleteMessageTask.
     */
    int selectedPosition = 0, deletePosition;
    private LinearLayout cancelLayout, sureLayout;
    private TextView dialogText;
    Dialog dialog;
    /**
     * Gets message 0 after each load that completes without an exception, and message 4 when an
     * appended page has fewer than 10 items.
     */
    protected Handler updateHandler = new SystemMessageHandler(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        context = getActivity();
        rootView = LayoutInflater.from(context).inflate(R.layout.system_msg,
                null);
        // A new, empty messageList is made on each view creation, and onPostExecute reads its size
        // to set load-more.
        messageList = new ArrayList<NoticeMessage>();
        initView();

        return rootView;
    }

    private void initView() {
        listView = (PullToRefreshListView) rootView.findViewById(R.id.hall_friend_list);
        listView.setPullListViewListener(this);
        listView.setFastScrollEnabled(false);
        // 设置上拉可以刷新
        listView.setPullLoadEnable(true);
        // 设置下拉不可以刷新
        listView.setPullRefreshEnable(false);
        // The load-more footer starts out not visible, and onPostExecute sets load-more on or off
        // after each load.
        listView.setPullLoadVisible(false);
        loadingLayout = (LinearLayout) rootView.findViewById(R.id.rl_loading_layout);
        adapter = new SystemMessageAdapter(context);
        listView.setAdapter(adapter);
        returnButton = (Button) rootView.findViewById(R.id.btn_return);
        titleText = (TextView) rootView.findViewById(R.id.title_tx);
        titleText.setText("系统消息");
        // The confirmation dialog is built once here and kept in the dialog field. Both of its
        // buttons share dialogClickListener.
        View dialogLayout = LayoutInflater.from(context).inflate(R.layout.exit_login_dialog, null);
        dialog = new Dialog(context, R.style.DialogStyle);
        dialog.setContentView(dialogLayout);
        dialogText = (TextView) dialogLayout.findViewById(R.id.tx_exit_login);
        dialogText.setText("是否删除此条消息");
        cancelLayout = (LinearLayout) dialogLayout.findViewById(R.id.linear_cancel);
        sureLayout = (LinearLayout) dialogLayout.findViewById(R.id.linear_sure);
        cancelLayout.setOnClickListener(dialogClickListener);
        sureLayout.setOnClickListener(dialogClickListener);

        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        // The width comes from a dimension resource and the height wraps the content. Both take
        // effect only once they are written back with setAttributes.
        lp.width = (int) getResources().getDimension(R.dimen.photo_dialog_width);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        listView.setOnItemLongClickListener(itemLongClickListener);
        listView.setOnItemClickListener(itemClickListener);
        returnButton.setOnClickListener(this);
    }

    /**
     * These field initializers run when the fragment is constructed, before onCreateView, so the
     * listeners already exist when initView attaches them.
     */
    View.OnClickListener dialogClickListener = new SystemMessageButtonListener(this);

    AdapterView.OnItemClickListener itemClickListener = new SystemMessageItemClickListener(this);

    AdapterView.OnItemLongClickListener itemLongClickListener = new SystemMessageItemLongClickListener(this);

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(pageName);
        // A reload happens on every resume except one right after skipNextLoad was set; that
        // resume only clears the flag.
        if (skipNextLoad) {
            skipNextLoad = false;
        } else {
            reloadMessages();
        }
    }

    public void refreshData() {
        listView.startForRefresh();
    }

    /**
     *@methodName reloadMessages
     *<p>Describe: 从头加载消息</p>
     *void
     */
    private void reloadMessages() {
        isRefreshing = true;
        pageIndex = 1;
        // Emptying pageMessages before the reload leaves no half-loaded page from an earlier
        // append.
        if (pageMessages != null) {
            pageMessages.clear();
        }
        // A new task is created each time because an AsyncTask instance can be executed only once.
        new LoadMessagesTask().execute();
    }

    private class LoadMessagesTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... arg0) {
            try {
                if (isRefreshing) {
                    // On refresh, page 1 replaces the whole list. A null result leaves pageIndex
                    // at 1.
                    allMessages = ServerApi.getAllSystemMessage(pageIndex);
                    if (null != allMessages) {
                        pageIndex++;
                    }
                } else {
                    // Example on the append path: with pageIndex 2 and a page of 7 items, the
                    // items are appended, message 4 and then message 0 are sent, and pageIndex
                    // becomes 3. A null page appends nothing and keeps pageIndex at 2.
                    pageMessages = ServerApi.getAllSystemMessage(pageIndex);
                    if (null != allMessages && null != pageMessages) {
                        allMessages.addAll(pageMessages);
                        //判断最后一个没有更多了
                        if (pageMessages.size() < 10) {
                            updateHandler.sendEmptyMessage(4);
                        }
                        pageIndex++;
                        // The page is dropped once merged, because addAll has already copied its
                        // items into allMessages.
                        pageMessages = null;
                    }
                }
                // Sent after every load that completes, whichever path ran. An exception thrown
                // earlier in the block skips it.
                updateHandler.sendEmptyMessage(0);
            } catch (Exception e) {
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            listView.stopRefresh();

            // Load-more stays on when messageList is null or has at least 10 entries. For example,
            // 7 entries turn it off.
            if (messageList != null && messageList.size() < 10) {
                // 设置上拉不刷新
                listView.setPullLoadMore(0);
            } else {
                listView.setPullLoadMore(1);
            }
            if (null != adapter) {
                adapter.notifyDataSetChanged();
            }
        }

    }

    @Override
    public void onRefresh() {
        reloadMessages();
    }

    @Override
    public void onLoadMore() {
        new LoadMessagesTask().execute();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_return:
                MainActivity.ShowSlidingMenu();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both the request code and the detail screen's result code must match before the returned
        // bundle is read.
        if (requestCode == REQUEST_CODE_DELETE
                && resultCode == DetailSystemMessageActivity.RESULT_CODE) {
            Bundle bundle = data.getBundleExtra("key_bundle");
            int success = bundle.getInt("key_success");
            switch (success) {
                case 1:
                    // A success value of 1 marks the message at selectedPosition as read, with
                    // value 1, and redraws the list. Other values do nothing.
                    allMessages.get(selectedPosition).setIsRead(1);
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    }

   /**
    * doInBackground delegates to deleteMessage. That sends the server's success code to
    * deleteHandler as the message number, or 0 when the call returns null.
    */
   class DeleteMessageTask extends AsyncTask{
	   @Override
	protected Object doInBackground(Object... params) {
			return deleteMessage();
		}
		
		protected Void deleteMessage(Void... params) {
			ApiResult apiResult = ServerApi.delSystemMessage(messageList.get(deletePosition).getId(),messageList.get(deletePosition).getType());
			if (apiResult != null) {
				deleteHandler.sendEmptyMessage(apiResult.getSuccess());
			}else{
				deleteHandler.sendEmptyMessage(0);
			}
			return null;
		}
   }
    /**
     * Like the other handlers and listeners, this is created at construction and holds this
     * fragment.
     */
    Handler deleteHandler = new SystemMessageDeleteHandler(this);
    
}
