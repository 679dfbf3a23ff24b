/*
 * Lists either the users being followed (type 1) or the user's fans (any other type) in a
 * pull-to-refresh list. Each onResume reloads page 1 unless skipResume is set, in which case it
 * clears the flag once. FriendListTask picks the follow or fans request by friendType and either
 * replaces firstPageFriends (message 0) or appends to it (message 1), depending on refreshing.
 * AttentionFriendHandler receives these messages, and row clicks go to
 * MyAttentionFriendItemClickListener.
 */
package com.evriza.www.activity.callmefriend;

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
import com.evriza.www.adapter.FriendAdapter;
import com.evriza.www.api.FriendApi;
import com.evriza.www.entity.FansUser;
import com.evriza.www.view.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class MyAttentionFriendActivity extends Activity implements
		View.OnClickListener, PullToRefreshListView.PullListViewListener {

	private Button returnButton;
	private TextView titleText;
	PullToRefreshListView friendList;
	FriendAdapter friendAdapter;
	public static LinearLayout loadingLayout;
	RelativeLayout noDataLayout;
	Context context;
	/**
	 * This flag selects the task's path: true replaces the list with a fresh page, false appends
	 * the current page to it.
	 */
	private Boolean refreshing = true;
	List<FansUser> firstPageFriends;
	int friendType;
	int pageIndex = 1;
	List<FansUser> moreFriends;
	/**
	 * When true, the next onResume skips one refresh and resets the flag to false.
	 */
	boolean skipResume = false;
	List<FansUser> cachedFriends = new ArrayList<FansUser>();
	Handler handler = new AttentionFriendHandler(this);

	private String pageName = "MyAttentionFriendActivity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = MyAttentionFriendActivity.this;
		setContentView(R.layout.my_attention_friend);
		initViews();
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(pageName);
		if (skipResume) {
			skipResume = false;
		} else {
			refreshFriends();
		}
	}

	private void refreshFriends() {
		onRefresh();
	}

	private void initViews() {
		friendType = getIntent().getIntExtra("type", 0);
		titleText = (TextView) findViewById(R.id.title_tx);
		// Type 1 selects the follow title here and myAttentionFriend in the task; every other
		// value selects fans.
		if (friendType == 1) {// 1我的关注
			titleText.setText(R.string.myAttentionFriend);
		} else {
			titleText.setText(R.string.myFans);
		}
		returnButton = (Button) findViewById(R.id.btn_return);
		returnButton.setBackgroundResource(R.drawable.start_back_bg);
		returnButton.setOnClickListener(this);
		friendList = (PullToRefreshListView) findViewById(R.id.friend_list);
		friendList.setPullListViewListener(this);
		friendList.setFastScrollEnabled(false);
		friendList.setPullLoadVisible(false);
		friendAdapter = new FriendAdapter(context, friendType);
		friendList.setAdapter(friendAdapter);
		loadingLayout = (LinearLayout) findViewById(R.id.rl_loading_layout);
		noDataLayout = (RelativeLayout) findViewById(R.id.rl_nodata_layout);
		// The overlay is shown at creation, and the data itself first arrives through the refresh
		// that onResume starts.
		loadingLayout.setVisibility(View.VISIBLE);
		friendList
				.setOnItemClickListener(new MyAttentionFriendItemClickListener(
						this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_return:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void onRefresh() {
		// A refresh always asks for page 1 again.
		pageIndex = 1;
		refreshing = true;
		new FriendListTask().execute();
	}

	@Override
	public void onLoadMore() {
		// pageIndex is not changed here, so the task requests whatever page the field currently
		// holds.
		refreshing = false;
		new FriendListTask().execute();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	class FriendListTask extends AsyncTask<Void, Void, Void> {
		@Override
		protected Void doInBackground(Void... params) {
			if (refreshing) {
				if (friendType == 1) {
					// Replaces the list reference with the page result, which the append path
					// later extends.
					firstPageFriends = FriendApi.myAttentionFriend(pageIndex);
				} else {
					firstPageFriends = FriendApi.myFans(pageIndex);
				}
				handler.sendEmptyMessage(0);
			} else {
				if (friendType == 1) {
					moreFriends = FriendApi.myAttentionFriend(pageIndex);
				} else {
					moreFriends = FriendApi.myFans(pageIndex);
				}
				// A null page leaves the list unchanged, but message 1 is still sent.
				if (moreFriends != null) {
					// Appending relies on an earlier refresh having filled firstPageFriends.
					firstPageFriends.addAll(moreFriends);
				}
				handler.sendEmptyMessage(1);
			}
			return null;
		}
	}
}
