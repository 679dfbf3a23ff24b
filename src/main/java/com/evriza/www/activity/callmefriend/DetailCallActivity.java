/*
 * Runs the screen shown while a call to a friend is placed and tracked. On creation it reads the
 * callee's number, avatar, nickname and source from the intent and binds both parties' names and
 * avatars. It then sends a start message to its handler, starts the call on a new thread, and
 * connects to RongIM. On each resume it queues a status poll on an executor shared by all
 * instances. A timer handler can post a 3-second timeout check. Leaving before the call is
 * answered notifies the server through answerPanel. intentToEvaluate chooses the next screen based
 * on needEvaluate.
 */
package com.evriza.www.activity.callmefriend;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.evriza.jm.R;
import com.evriza.www.adapter.CallLogAdapter;
import com.evriza.www.api.CallApi;
import com.evriza.www.entity.ApiResult;
import com.evriza.www.entity.AppConfig;
import com.evriza.www.entity.CallResult;
import com.evriza.www.util.ImageLoader;
import com.evriza.www.util.RoundImage;
import com.evriza.www.util.TaskExecutor;
import com.evriza.www.util.ToastUtil2;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;
import com.umeng.analytics.MobclickAgent;

/*
 * 通话详情页面
 */
public class DetailCallActivity extends Activity implements View.OnClickListener {
	/**
	 * Delay before timeoutRunnable fires after startTimer; restartTimer pushes the deadline a full
	 * 3000 ms past the latest call.
	 */
	private static final int TIMEOUT_MS = 3000;
	/** 列表适配器 */
	CallLogAdapter statusAdapter;
	/**
	 * The answered flag below decides whether leaving the screen sends the answerPanel request.
	 */
	boolean hangUp = false;
	/** 接通 */
	boolean answered = false;
	/** 连接成功 */
	boolean connected = false;
	private String TAG = DetailCallActivity.class.getSimpleName();
	/** 状态列表 */
	private ListView callStatusList;
	private RoundImage meAvatar;
	private TextView meNickName;
	private RoundImage friAvatar;
	private TextView friNickName;

	/**
	 * The handler is created while the activity is constructed on the main thread, so
	 * timeoutRunnable runs on the UI thread.
	 */
	Handler timerHandler = new Handler();
	private TextView titleText;
	private TaskExecutor executor;
	/** One pool shared by every instance of this screen. */
	private static TaskExecutor sharedExecutor;
	/** 电话号码 */
	private String phoneNumber;
	/** 头像 */
	private String avatarUrl;

	/** 计时器线程 */
	Runnable timeoutRunnable = new NetworkCheckRunnable(this);
	/** UI处理 */
	Handler messageHandler = new DetailCallHandler(this);
	/**
	 * This is a third handler, separate from messageHandler, and it is bound to CallResultHandler.
	 */
	Handler connectHandler = new CallResultHandler(this);
	/** 昵称 */
	String nickName;
	/** 来源 */
	String callSource;
	String sourceLabel;
	/** 通话时间 */
	String callTime = "";
	/** 通话记录集合 */
	List<CallResult> statusEntries = new ArrayList<CallResult>();
	/**
	 * Chooses the target in intentToEvaluate. When true, the user goes to the evaluation screen.
	 * When false, they go to the friend's profile.
	 */
	boolean needEvaluate = false;
	/** 电话号码 */
	TextView fromNumberView;
	Context context;
	private Button returnButton;
	/**
	 * Starts empty and is passed as is to answerPanel and to the evaluation screen unless it is
	 * set before then.
	 */
	String orderId = "";
	String statusLabel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		this.setContentView(R.layout.phone_call);
		initViews();
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(TAG);
		MobclickAgent.onResume(this);
		if (ToastUtil2.isNetworkAvailable(context)) {
			submitStatusTask();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(TAG);
		MobclickAgent.onPause(this);
	}

	private void initViews() {
		Intent intent = getIntent();
		phoneNumber = intent.getStringExtra("key_num");
		avatarUrl = intent.getStringExtra("key_avatar");
		nickName = intent.getStringExtra("key_nick");
		callSource = intent.getStringExtra("call_source");
		meAvatar = (RoundImage) findViewById(R.id.iv_me_avatar);
		meNickName = (TextView) findViewById(R.id.tv_me_nickName);
		friAvatar = (RoundImage) findViewById(R.id.iv_fri_avatar);
		friNickName = (TextView) findViewById(R.id.iv_fri_nickName);
		fromNumberView = (TextView) findViewById(R.id.tv_from_number);
		callStatusList = (ListView) findViewById(R.id.list_call_status);
		statusAdapter = new CallLogAdapter(context);
		callStatusList.setAdapter(statusAdapter);
		// The pool is created lazily on first use and kept in a static field. Later instances
		// reuse it, so status tasks from every screen instance share its threads.
		if (sharedExecutor == null) {
			sharedExecutor = new TaskExecutor(1, 5, 100L);
		}
		executor = sharedExecutor;

		titleText = (TextView) findViewById(R.id.title_tx);
		titleText.setText("拨打电话中");
		returnButton = (Button) findViewById(R.id.btn_return);
		returnButton.setBackgroundResource(R.drawable.start_back_bg);
		returnButton.setOnClickListener(this);
		// The steps run in order: start message, contact binding, dialing thread, then the RongIM
		// connect. Dialing and connecting start before onResume queues the first status poll.
		sendStartMessage();
		bindContactInfo();
		fetchCallStatus(phoneNumber);
		connectRongIM(AppConfig.rongToken);
	}

	/** 发送消息 */
	private void sendStartMessage() {
		Message msg = messageHandler.obtainMessage();
		// -1 is the code this screen uses for its start message. AnswerPanelTask uses codes built
		// from the server's success value plus 6.
		msg.what = -1;
		msg.sendToTarget();
	}

	public void startTimer() {

		// Each call posts another copy. Calling it twice without stopTimer leaves two pending
		// checks, which restartTimer avoids by removing first.
		timerHandler.postDelayed(timeoutRunnable, TIMEOUT_MS);
	}

	public void stopTimer() {
		if (timerHandler != null) {
			timerHandler.removeCallbacks(timeoutRunnable);
		}
	}

	public void restartTimer() {

		stopTimer();
		startTimer();
	}

	/** 绑定数据 */
	private void bindContactInfo() {
		if (AppConfig.avatar != null) {// 我的头像
			ImageLoader.getInstance().requestBitmap("" + AppConfig.avatar, meAvatar);
		}
		// A nickname longer than three characters is cut to its first three plus an ellipsis, so
		// "abcdef" shows as "abc...". A name of exactly three characters shows in full.
		if (AppConfig.nickname.length() > 3) {
			meNickName.setText(AppConfig.nickname.substring(0, 3) + "...");
		} else {
			meNickName.setText(AppConfig.nickname);
		}
		if (avatarUrl != null) {
			ImageLoader.getInstance().requestBitmap("" + avatarUrl, friAvatar);
		}
		if (nickName.length() > 3) {
			friNickName.setText(nickName.substring(0, 3) + "...");
		} else {
			friNickName.setText(nickName);
		}
	}

	/** 提交数据 */
	final void submitStatusTask() {
		// The status poll runs on the shared executor rather than a new thread. onResume calls
		// this only when a network is available.
		executor.submit(new CallStatusRunnable(this));
	}

	/** 拨打电话 获取通话状态 */
	private void fetchCallStatus(String number) {
		// The dialing request runs on a new plain thread each time, outside the shared executor.
		MakeCallRunnable callR = new MakeCallRunnable(this, number);
		Thread thread = new Thread(callR);
		thread.start();

	}

	/**
	 * 用 token 连接融云
	 */
	private void connectRongIM(String token) {
		try {
			// Exceptions thrown while connecting are only printed. The screen carries on without a
			// RongIM connection.
			RongIM.connect(token, new RongConnectCallback(this));
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 连接成功后发送文本消息
	 */
	protected void sendTextMessage(final String msg) {
		// The message is sent only once the connected flag is true and RongIM has an instance.
		// Otherwise it is dropped with no error.
		if (connected && RongIM.getInstance() != null) {
			RongIM.getInstance().getRongIMClient()
					.sendMessage(Conversation.ConversationType.PRIVATE, phoneNumber, TextMessage.obtain(msg), "", "", new RongSendMessageCallback(this));

		}
	}

	/**
	 * 按钮点击事件
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_return:// 返回
			// If the call was not answered, the server is told before the screen closes. The task
			// runs asynchronously, so finish does not wait for it.
			if (!answered) {
				new AnswerPanelTask().execute();
			}
			finish();
			break;
		}

	}

	@Override
	public void onBackPressed() {
		// Same unanswered check as the return button, so both ways out send answerPanel exactly
		// once.
		if (!answered) {
			new AnswerPanelTask().execute();
		}
		super.onBackPressed();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (statusEntries != null) {
			statusEntries.clear();
		}
		// Removes any pending timeout check, so timeoutRunnable cannot fire against a destroyed
		// screen.
		stopTimer();

	}

	public void intentToEvaluate() {
		Intent intent = new Intent();
		if (needEvaluate) {
			intent.setClass(context, DetailCallEvaluateActivity.class);
			intent.putExtra("key_nickName", nickName);
			intent.putExtra("key_meterno", phoneNumber);
			intent.putExtra("key_calltime", callTime);
			intent.putExtra("key_orderId", orderId);
		} else {
			intent.setClass(context, FriendPersonActivity.class);
			intent.putExtra("num", phoneNumber);
		}
		startActivity(intent);
		// This screen closes after either launch, so back navigation skips the call screen.
		finish();
	}

	private class AnswerPanelTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... params) {
			// The order id is sent with two "0" arguments on a background thread.
			ApiResult myResp = CallApi.answerPanel(orderId, "0", "0");
			Message msg = messageHandler.obtainMessage();

			if (myResp != null) {
				Log.i("trace", "myResp:" + myResp.getSuccess() + ","
						+ myResp.getEvent());
				// The server's success value is shifted by 6 to form the handler code, so success
				// 1 becomes what 7. When the response is null, the message is still sent with the
				// default what of 0 and no obj.
				msg.what = myResp.getSuccess() + 6;
				msg.obj = myResp.getEvent();
			}
			msg.sendToTarget();
			return null;
		}

	}


}
