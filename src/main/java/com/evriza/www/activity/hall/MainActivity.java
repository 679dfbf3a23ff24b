/*
 * Hosts the app's main screen: a left sliding menu whose entries swap fragments inside one
 * container, a second container for the chat conversation list, and a header with the user's
 * nickname, number, portrait and call status. onCreate builds the views and fragments and starts
 * loading the advertisement. It then either launches the guide screen or shows a startup dialog
 * and posts a delayed tip message. onResume reloads the user record off the UI thread, and results
 * come back through the handler as message codes. The two status buttons send a request on a
 * background thread; changeDischargeStatus, changeDisturbStatus or statusChangeFail then update
 * callStatus and the header through setPersonStatus.
 */
package com.evriza.www.activity.hall;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evriza.jm.R;
import com.evriza.www.IM.RongCloudEvent;
import com.evriza.www.activity.AnswerCallActivity;
import com.evriza.www.activity.MoreActivity;
import com.evriza.www.activity.UserGuideActivity;
import com.evriza.www.activity.callmefriend.DetailEvaluateActivity;
import com.evriza.www.activity.callmefriend.MyFriendFragment;
import com.evriza.www.activity.giftexch.GiftStaggeredFrag;
import com.evriza.www.api.HallApi;
import com.evriza.www.api.ServerApi;
import com.evriza.www.api.StatApi;
import com.evriza.www.api.VoiceApi;
import com.evriza.www.dao.UmengDao;
import com.evriza.www.entity.AppConfig;
import com.evriza.www.entity.BannerItem;
import com.evriza.www.entity.UpdateInfo;
import com.evriza.www.entity.UserDetail;
import com.evriza.www.fragment.HelpFragment;
import com.evriza.www.fragment.PersonPayFragment;
import com.evriza.www.person.activity.PersonActivity;
import com.evriza.www.person.activity.PersonCenterFragment;
import com.evriza.www.person.activity.PersonSystemMessageActivity;
import com.evriza.www.service.TextColorService;
import com.evriza.www.util.ActivityCollector;
import com.evriza.www.util.DialogUtils;
import com.evriza.www.util.ImageLoader;
import com.evriza.www.util.ImageLoader2;
import com.evriza.www.util.ToastUtil2;
import com.evriza.www.view.DischargeView;
import com.evriza.www.view.VoiceMorePopup;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.squareup.picasso.Picasso;

import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationListFragment;
import io.rong.imlib.model.Conversation;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MainActivity extends FragmentActivity implements OnClickListener {
	private Button returnButton;
	private RelativeLayout whoEvaLayout;
	private RelativeLayout systemMsgLayout;
	private LinearLayout loadingLayout;

	// sliding menu view
	static SlidingMenu slidingMenu;
	private RelativeLayout personInfoLayout;

	private LinearLayout hallLayout;
	private ImageView hallImage;
	private TextView hallText;

	private LinearLayout friendLayout;
	private ImageView friendImage;
	private TextView friendText;

	private LinearLayout giftLayout;
	private ImageView giftImage;
	private TextView giftText;

	private LinearLayout payLayout;

	private LinearLayout systemMessageLayout;
	private ImageView systemMessageImage;
	/**
	 * Badge beside the system message entry; setPersonInfo hides it when the user's message count
	 * is "0" and shows it otherwise.
	 */
	public static ImageView sysSelectImage;
	private TextView systemMessageText;

	private LinearLayout moreLayout;
	private ImageView moreImage;
	/**
	 * Public and static so the unread chat badge can be toggled from outside this class; here it
	 * is only looked up.
	 */
	public static ImageView unreadBadge;
	
	private TextView moreText;

	private LinearLayout helpLayout;
	private ImageView helpImage;
	private TextView helpText;

	private LinearLayout listenLayout;

	private LinearLayout meetLayout;
	private ImageView meetImage;
	private TextView meetText;

	/**
	 * Parallel lists indexed 0 to 6 in the order meet, hall, system message, friend, gift, help,
	 * more. setSlidingMenuItem pairs entry i of both lists with entry i of the sliding_list_icon
	 * array, so all three must keep the same order.
	 */
	List<TextView> menuTextViews;
	List<ImageView> menuImageViews;

	private ImageView advImage;

	private TextView nickText;
	private TextView numText;
	private TextView stateText;
	private ImageView portraitImage;
	private ImageView dischargeButton;
	private ImageView disturbButton;
	private ImageView selectImage;

	// Fragment
	private static FragmentManager fragmentManager;
	private HelpFragment helpFragment;
	private MoreActivity moreFragment;
	private RankingListFrag rankingListFragment;
	private PersonCenterFragment personCenterFragment;
	private GiftStaggeredFrag giftFragment;
	private MyFriendFragment friendFragment;
	private MeetListFragment meetListFragment;

	// 是否是消息聊天界面
	public static boolean isMessageListShown = false;
	@SuppressWarnings("deprecation")
	public UserDetail detailUser, meterCenterData;

	private PersonPayFragment personPayFragment;// 我的余额

	/**
	 * The activity itself, kept statically so showSystemMessageFragment can read the package name
	 * when it builds the conversation list URI.
	 */
	static Context context;

	private SharedPreferences preferences;

	private TypedArray slidingIcons;

	/**
	 * Status code shown in the header: 1 chatting, 2 discharging, 3 do-not-disturb, 4 outside call
	 * hours, 5 idle. setPersonStatus renders it, and the two status buttons pick their request
	 * flag from it.
	 */
	private int callStatus;

	/**
	 * Static twins of the two containers: fragmentLayout holds the menu fragments and
	 * converListLayout the conversation list, and every show method makes one visible and the
	 * other gone.
	 */
	private static LinearLayout fragmentLayout;
	private static LinearLayout converListLayout;

	/**
	 * Request code for the guide screen; onActivityResult acts on it whatever the result code is.
	 */
	private static final int REQUEST_GUIDE = 1;

	// 初始化解除静音Dialog及View
	Dialog initDischargeDialog;
	// 获取积分Dialog
	Dialog getScoreDialog;
	private ImageView getScoreImage;

	/**
	 * When true, tipDischarge returns at once, with no score dialog, no menu and no version check.
	 */
	boolean tipDisabled = false;
	/**
	 * Set by the first back press while the menu is open; a later press while it is still true
	 * finishes all activities.
	 */
	boolean exitPending = false;
	/**
	 * Blink phase of the status text: true means the text is currently transparent.
	 */
	private boolean isTextBlinkOff = false;

	/**
	 * Set in onStop and cleared in onResume, so it tells whether the screen is stopped.
	 */
	boolean isStopped = false;

	Dialog dischargeDialog;
	private TextView dischargeTitleText, dischargeTipsText;
	private ImageView dischargeTipsImage;
	private DischargeView dischargeView;
	private RelativeLayout dischargeDialogLayout;
	/**
	 * Message codes posted to the handler. MSG_SHOW_DISCHARGE_TIP goes out 1000 ms after the
	 * startup dialog, MSG_BLINK_TEXT every 800 ms while the status blinks, MSG_USER_INFO_LOADED
	 * after a user record arrives, and MSG_EXIT 2000 ms after the first exit press.
	 */
	private final int MSG_SHOW_DISCHARGE_TIP = 1001;
	private final int MSG_TWO = 1002;

	private final int MSG_USER_INFO_LOADED = 1003;
	private final int MSG_FOUR = 1004;
	private final int MSG_BLINK_TEXT = 1005;
	private final int MSG_SIX = 1006;
	private final int MSG_SEVEN = 1007;
	private final int MSG_EIGHT = 1008;
	private final int MSG_EXIT = 1009;

	/**
	 * Kept so onStop can cancel the running user request; loadUserInfo replaces it on every call.
	 */
	private UserInfoLoadTask userInfoTask;
	private List<BannerItem> advertises;

	/**
	 * Blinks the status text from the integer extra "i": an even value such as 4 makes the text
	 * transparent, and an odd value such as 5 restores the menu text color.
	 */
	public class Myreceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// getExtras() returns null when the intent has no extras, so a sender must always put
			// "i".
			int i = intent.getExtras().getInt("i");
			if (i % 2 == 0) {

				stateText.setTextColor(Color.TRANSPARENT);
			} else {
				stateText.setTextColor(getResources().getColor(
						R.color.sliding_textColor));
			}

		}

	}
	
	/**
	 * Reloads the user record when an intent with action "com.checkUser.service" carries
	 * "downUser" equal to 2 and no user detail is held yet; any other value is ignored.
	 */
	public class Receiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// A missing extra defaults to 0, which never triggers a reload.
			Integer downType = intent.getIntExtra("downUser", 0);
			if(downType == 2){
				if(detailUser == null){
					loadUserInfo();
				}
			}
		}

	}
	
	/**
	 * One handler carries every delayed message in this class, so removeMessages with a code
	 * cancels all pending messages of that code.
	 */
	Handler handler = new MainActivityHandler(this);

	/**
	 * Whether checkVersion found a newer version of type "1"; it reaches the more fragment only
	 * when that fragment is first added.
	 */
	private Boolean haveNewVersion = false;

	private UmengDao umengStore;

	public Receiver receiver;

	private final String logTag = "Callme.MainActivity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Order matters: context, preferences and umengStore must be set before initViews, which
		// uses all three, and initViews must run before initTitleBar and the chat client calls.
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main_activity);

		context = MainActivity.this;
		ActivityCollector.add(logTag, this);
		preferences = getSharedPreferences("MY_DATA", Context.MODE_PRIVATE);

		receiver = new Receiver();
		IntentFilter f = new IntentFilter("com.checkUser.service");
		// Registered here and unregistered in onDestroy; the two calls must stay paired, or
		// unregisterReceiver throws.
		MainActivity.this.registerReceiver(receiver, f);
		
		umengStore = new UmengDao(context);
		initViews();
		initTitleBar();

		// A stored value of "1" opens the call-answering screen, with the order, caller number,
		// nickname and head image read back from the same store.
		if (umengStore.getUmengValue().equals("1")) {
			openAnswerCall();
		}

		// Once the views exist, the chat client is given the user info, asked for its connection
		// status and asked for the unread count.
		RongCloudEvent instance = RongCloudEvent.getInstance(context);
		instance.setUserInfo();
		instance.connStatus();
		instance.getUnreadCount();

	}

	/**
	 * Builds the sliding menu and creates one instance of each menu fragment for the activity's
	 * life. It looks up the views, wires their clicks to onClick and shows the meet list as the
	 * first screen. It then prepares the dialogs and chooses between the guide screen and the
	 * startup dialog.
	 */
	@SuppressWarnings("deprecation")
	private void initViews() {
		// Sliding Menu
		slidingMenu = new SlidingMenu(this);
		slidingMenu.setMode(SlidingMenu.LEFT);
		slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);
		slidingMenu.setMenu(R.layout.slidingmenu_list);
		slidingMenu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
		slidingMenu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);

		// Must be assigned before showMeetList below, which skips its transaction when the manager
		// is null.
		fragmentManager = getSupportFragmentManager();
		// fragment初始化

		rankingListFragment = new RankingListFrag();
		// Each fragment is created once; a show method adds it under a fixed tag on first use and
		// later only shows it, so these instances are the ones the tags refer to.
		moreFragment = new MoreActivity();
		personPayFragment = new PersonPayFragment();
		friendFragment = new MyFriendFragment();
		giftFragment = new GiftStaggeredFrag();
		personCenterFragment = new PersonCenterFragment();
		helpFragment = new HelpFragment();
		meetListFragment = new MeetListFragment();

		advImage = (ImageView) findViewById(R.id.img_adv);

		nickText = (TextView) findViewById(R.id.sliding_user_nick);
		numText = (TextView) findViewById(R.id.sliding_user_num);
		portraitImage = (ImageView) findViewById(R.id.img_sliding_portrait);

		dischargeButton = (ImageView) findViewById(R.id.iv_discharge);
		disturbButton = (ImageView) findViewById(R.id.iv_disturb);
		sysSelectImage = (ImageView) findViewById(R.id.iv_sys_select);
		unreadBadge = (ImageView) findViewById(R.id.iv_msg_select);
		selectImage = (ImageView) findViewById(R.id.iv_select);
		// The new-version dot stays hidden until checkVersion finds an upgrade.
		selectImage.setVisibility(View.GONE);
		fragmentLayout = (LinearLayout) findViewById(R.id.LinearFragment);
		converListLayout = (LinearLayout) findViewById(R.id.Linear_converList);

		personInfoLayout = (RelativeLayout) findViewById(R.id.rl_sliding_person_info);
		stateText = (TextView) findViewById(R.id.sliding_user_state);

		hallLayout = (LinearLayout) findViewById(R.id.linear_hall);
		hallImage = (ImageView) findViewById(R.id.img_sliding_hall);
		hallText = (TextView) findViewById(R.id.tx_sliding_hall);

		friendLayout = (LinearLayout) findViewById(R.id.linear_friend);
		friendImage = (ImageView) findViewById(R.id.img_sliding_friend);
		friendText = (TextView) findViewById(R.id.tx_sliding_friend);

		giftLayout = (LinearLayout) findViewById(R.id.linear_giftExchange);
		giftImage = (ImageView) findViewById(R.id.img_sliding_giftExchange);
		giftText = (TextView) findViewById(R.id.tx_sliding_giftExchange);

		payLayout = (LinearLayout) findViewById(R.id.linear_pay);

		systemMessageLayout = (LinearLayout) findViewById(R.id.linear_systemMessage);
		systemMessageImage = (ImageView) findViewById(R.id.img_sliding_systemMessage);
		systemMessageText = (TextView) findViewById(R.id.tx_sliding_systemMessage);

		moreLayout = (LinearLayout) findViewById(R.id.linear_more);
		moreImage = (ImageView) findViewById(R.id.img_sliding_more);
		moreText = (TextView) findViewById(R.id.tx_sliding_more);

		helpLayout = (LinearLayout) findViewById(R.id.linear_help);
		helpImage = (ImageView) findViewById(R.id.img_sliding_help);
		helpText = (TextView) findViewById(R.id.tx_sliding_help);

		listenLayout = (LinearLayout) findViewById(R.id.linear_listen);

		meetLayout = (LinearLayout) findViewById(R.id.ll_meet);
		meetImage = (ImageView) findViewById(R.id.img_sliding_meet);
		meetText = (TextView) findViewById(R.id.tx_sliding_meet);

		// The icons in this array are indexed by menu position and hold each entry's unselected
		// image.
		slidingIcons = context.getResources().obtainTypedArray(
				R.array.sliding_list_icon);

		menuTextViews = new ArrayList<TextView>();
		menuTextViews.add(meetText);
		menuTextViews.add(hallText);
		menuTextViews.add(systemMessageText);
		menuTextViews.add(friendText);
		menuTextViews.add(giftText);
		menuTextViews.add(helpText);
		menuTextViews.add(moreText);

		menuImageViews = new ArrayList<ImageView>();
		menuImageViews.add(meetImage);
		menuImageViews.add(hallImage);
		menuImageViews.add(systemMessageImage);
		menuImageViews.add(friendImage);
		menuImageViews.add(giftImage);
		menuImageViews.add(helpImage);
		menuImageViews.add(moreImage);

		// Every clickable item routes to this activity's onClick, which switches on the view id.
		dischargeButton.setOnClickListener(this);
		disturbButton.setOnClickListener(this);
		personInfoLayout.setOnClickListener(this);
		hallLayout.setOnClickListener(this);
		meetLayout.setOnClickListener(this);
		friendLayout.setOnClickListener(this);
		giftLayout.setOnClickListener(this);
		payLayout.setOnClickListener(this);
		systemMessageLayout.setOnClickListener(this);
		moreLayout.setOnClickListener(this);
		helpLayout.setOnClickListener(this);
		listenLayout.setOnClickListener(this);

		// advertise

		new AdvertiseLoadTask().execute();

		// The meet list is the first screen, and index 0 marks its entry as selected;
		// setSlidingMenuItem also toggles the menu here.
		showMeetList();
		setSlidingMenuItem(menuTextViews, menuImageViews, 0);

		final View getScoreView = LayoutInflater.from(this).inflate(
				R.layout.first_login_get_score, null);
		// The score dialog is built now but shown only when AppConfig.loginScore parses to more
		// than 0.
		getScoreDialog = new Dialog(context, R.style.DialogStyle);
		getScoreDialog.setContentView(getScoreView);
		getScoreImage = (ImageView) getScoreView
				.findViewById(R.id.img_getScore);
		getScoreImage.setOnClickListener(new SlidingMenuClickListener(this));

		loadingLayout = (LinearLayout) findViewById(R.id.loading_layout);

		// 初始化解除静音
		initDischargeDialogView();
		// An existing dialog is reused, so a repeated call keeps the same instance.
		if (initDischargeDialog == null) {
			initDischargeDialog = new Dialog(context, R.style.MyDialogStyle);
		}
		final View dialogView = LayoutInflater.from(this).inflate(
				R.layout.init_discharge, null);
		initDischargeDialog.setContentView(dialogView);

		// A tap anywhere on the startup dialog's view goes to UpgradeClickListener.
		dialogView.setOnClickListener(new UpgradeClickListener(this));

		// 是否第一次进入，是否展示引导界面
		if (!preferences.contains("FIRST")) {
			// On first launch a default row of five "0" values is stored and the guide opens;
			// onActivityResult shows the startup dialog after the guide returns. Otherwise the
			// dialog shows now and the tip message is posted after 1000 ms.
			umengStore.insertUmengData("0", "0", "0", "0", "0");
			Intent intent = new Intent(context, UserGuideActivity.class);
			startActivityForResult(intent, REQUEST_GUIDE);
		} else {
			initDischargeDialog.show();
			handler.sendEmptyMessageDelayed(MSG_SHOW_DISCHARGE_TIP, 1000);
		}

	}

	/**
	 * Title bar of the message screen: the return button opens the sliding menu, and the two
	 * header rows open the system message and evaluation screens.
	 */
	private void initTitleBar() {
		returnButton = (Button) findViewById(R.id.btn_return);
		((TextView) findViewById(R.id.title_tx)).setText("消息");
		whoEvaLayout = (RelativeLayout) findViewById(R.id.rl_who_eva);
		systemMsgLayout = (RelativeLayout) findViewById(R.id.rl_systemmsg);
		systemMsgLayout.setOnClickListener(this);
		whoEvaLayout.setOnClickListener(this);

		returnButton.setOnClickListener(this);
	}

	@Override
	protected void onResume() {

		// Each return to the foreground fetches the user record again and queues the first blink
		// tick 800 ms later; onPause removes pending ticks so none run while paused.
		super.onResume();
		isStopped = false;
		loadUserInfo();
		handler.sendEmptyMessageDelayed(MSG_BLINK_TEXT, 800);

	}

	@Override
	protected void onPause() {
		handler.removeMessages(MSG_BLINK_TEXT);
		super.onPause();
	}

	private void loadUserInfo() {
		// Starts a fresh task on every call without cancelling an earlier one; only the latest is
		// kept for cancelUserInfoTask.
		userInfoTask = new UserInfoLoadTask();
		userInfoTask.execute();

	}

	/** 隐藏所有fragment */
	@SuppressLint("NewApi")
	public static void hideAllFragments() {
		// Hides every fragment the manager holds, the conversation list included, with one commit
		// per fragment; callers then show or add the one they want.
		if (fragmentManager != null) {
			List<Fragment> fragments = fragmentManager.getFragments();
			for (Fragment fragment : fragments) {
				FragmentTransaction transaction = fragmentManager
						.beginTransaction();
				transaction.hide(fragment);
				transaction.commit();
			}
		}
	}

	/**
	 * 静音请求
	 */
	private void disturbAsync(int restFlag) {

		// Runs the do-not-disturb request on its own thread; onClick passes 1 when callStatus is
		// already 3 and 0 otherwise.
		DisturbRequestRunnable cmNet = new DisturbRequestRunnable(this, restFlag);
		Thread netThread = new Thread(cmNet);
		netThread.start();
	}

	/**
	 * 解除静音请求
	 */
	private void dischargeAsync(int restFlag) {

		// Runs the discharge request on its own thread; onClick passes 1 when callStatus is
		// already 2 and 0 otherwise.
		DischargeRequestRunnable cmNet = new DischargeRequestRunnable(this, restFlag);
		Thread netThread = new Thread(cmNet);
		netThread.start();
	}

	
	/**
	 * 每日第一次展示是提示
	 */
	public void tipDischarge() {
		// Removing the pending tip message first means a direct call and the delayed one never
		// both run the tip.
		handler.removeMessages(MSG_SHOW_DISCHARGE_TIP);
		if (tipDisabled)
			return;

		// AppConfig.loginScore must hold an integer string. The score dialog shows only when the
		// balance is above 0.
		if (Integer.parseInt(AppConfig.loginScore) > 0) {
			getScoreDialog.show();
		}

		// Opens the menu, then checks for an app update on a background thread with action 0;
		// checkVersion later dismisses the startup dialog.
		slidingMenu.showMenu();
		checkVersionAsync(ToastUtil2.getAppVersion(context),
				ToastUtil2.getAppFromMarket(context), 0);

	}

	/**
	 * 解除静音或取消静音成功后改变界面状态
	 */
	final void changeDischargeStatus() {
		
		// Runs after a discharge request succeeds; detailUser must be non-null, which onClick
		// checks before sending. From status 2 the cancel text shows and the status falls back to
		// the server's cstate, except that a cstate of 2 or 3 becomes 5: cstate "2" gives 5, and
		// cstate "1" gives 1. From any other status the new status is 2.
		loadingLayout.setVisibility(View.GONE);
		Log.i(logTag, "changeDischargeStatus callstatus="+callStatus+", detailUser.getCstate()="+detailUser.getCstate());
		// 如果用户是放电状态
		if (callStatus == 2) {
			dischargeTitleText
					.setText(R.string.cancelDischargeTitle);
			dischargeTipsText.setText(R.string.freeSuccess);
			dischargeTipsImage
					.setImageResource(R.drawable.discharge_success);

			dischargeView.show();
			// The person screen's phone icon is static and may be null if that screen has not set
			// it.
			if (PersonActivity.phoneIcon != null) {
				PersonActivity.phoneIcon
						.setBackgroundResource(R.drawable.hall_list_item_no);
			}
		
			int sate = Integer.valueOf(detailUser.getCstate());
			if (sate == callStatus || sate == 3) {
				callStatus = 5;
			} else {
				callStatus = Integer.valueOf(detailUser.getCstate());
			}
		} else {
			// Statistic code "3" is recorded only when entering discharge, not when cancelling it.
			StatApi.dischargeStatistic("3", AppConfig.uid);

			dischargeTitleText.setText(R.string.dischargeTitle);
			dischargeTipsText.setText(R.string.dischargeSuccess);
			dischargeTipsImage
					.setImageResource(R.drawable.discharge_success);

			dischargeView.show();

			callStatus = 2;
			
			
		}
		
		// setPersonStatus redraws the header and, for status 2, queues the blink tick.
		setPersonStatus();
	}

	/**
	 * 静音或取消静音成功后改变界面状态
	 */
	final void changeDisturbStatus() {
		// Mirror of changeDischargeStatus for do-not-disturb. From status 3 the status falls back
		// to cstate, with a cstate of 3 or 2 mapped to 5, so cstate "4" stays 4. From any other
		// status it becomes 3 and statistic code "0" is recorded.
		loadingLayout.setVisibility(View.GONE);
		Log.i(logTag, "changeDisturbStatus callstatus="+callStatus+", detailUser.getCstate()="+detailUser.getCstate());

		if (callStatus == 3) {
			dischargeTitleText.setText(R.string.cancelDisturbTitle);
			dischargeTipsText.setText(R.string.freeSuccess);
			dischargeTipsImage
					.setImageResource(R.drawable.discharge_success);

			dischargeView.show();
			int state = Integer.valueOf(detailUser.getCstate());
			if (state == callStatus || state == 2) {
				callStatus = 5;
			} else {
				callStatus = Integer.valueOf(detailUser.getCstate());
			}

		} else {
			StatApi.dischargeStatistic("0", AppConfig.uid);

			dischargeTitleText.setText(R.string.disturbTitle);
			dischargeTipsText.setText(R.string.disturbSuccess);
			dischargeTipsImage
					.setImageResource(R.drawable.disturb_success);

			dischargeView.show();

			callStatus = 3;
		}
		

		
		setPersonStatus();
	}

	/**
	 * 状态更换失败
	 * @param message message.obj为错误信息
	 */
	public void statusChangeFail(Message message) {

		// The loading overlay is hidden on failure too, so the spinner shown by the status buttons
		// does not stay up. obj must be a String or null, since any other type fails the cast
		// below.
		loadingLayout.setVisibility(View.GONE);

		//message.obj为空时显示固定的错误信息
		if(message.obj == null||TextUtils.isEmpty((String)message.obj)){
			ToastUtil2.showToast(context, "状态更换失败！"); //固定的错误信息
		}else{
			ToastUtil2.showToast(context,(String)message.obj);
		}

	}

	/** 设置个人信息 */
	@SuppressWarnings("deprecation")
	final void setPersonInfo() {

		// A portrait path starting with "/storage" is loaded from a local file with Picasso, and
		// any other path goes to ImageLoader as a URL; a null or empty image leaves the portrait
		// unchanged. Any exception, such as one from a non-numeric cstate, is printed, and the
		// fields not yet set keep their old values.
		UserDetail user = detailUser;
		try {
			if (user != null) {
				if ((detailUser.getImg() != null)
						&& !"".equals(detailUser.getImg())) {
					String imgUrl = detailUser.getImg();
					if(!imgUrl.startsWith("/storage")){
						String url = "" + imgUrl;
						ImageLoader.getInstance().requestBitmap(url, portraitImage);
					}else{
						Picasso.with(context).load(new File(imgUrl)).into(portraitImage);
					}
				}
				
				// A message count of exactly "0" hides the badge, and any other string, such as
				// "3", shows it.
				if(detailUser.getScount().equals("0")){
					MainActivity.sysSelectImage.setVisibility(View.GONE);
				}else{
					MainActivity.sysSelectImage.setVisibility(View.VISIBLE);
				}
				nickText.setText(detailUser.getNick());
				numText.setText(detailUser.getNum());
				

				// The server's status replaces callStatus here, overriding any value the status
				// buttons set earlier.
				callStatus = Integer.valueOf(detailUser.getCstate());
				Log.i(logTag, "setPersonInfo callstatus="+callStatus);
				setPersonStatus();
				
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 用户头部状态栏显示
	 */
	private void setPersonStatus() {
		// Codes outside 1 to 5 leave the header untouched. Status 2 keeps the current text color
		// because the blink tick it queues alternates that color, while statuses 1, 3, 4 and 5
		// reset it to the menu color. Only status 2 highlights the discharge button and only
		// status 3 the disturb button.
		Log.i(logTag, "setPersonStatus callstatus="+callStatus);
		switch (callStatus) {
		case 1:
			stateText.setText("热聊中");
			stateText.setTextColor(getResources().getColor(
					R.color.sliding_textColor));
			disturbButton.setImageResource(R.drawable.no_cancall);
			dischargeButton.setImageResource(R.drawable.no_discharge);
			break;
		case 2:
			stateText.setText("放电中");
			disturbButton.setImageResource(R.drawable.no_cancall);
			dischargeButton.setImageResource(R.drawable.discharging);
			handler.sendEmptyMessageDelayed(MSG_BLINK_TEXT,800);

			break;
		case 3:
			stateText.setTextColor(getResources().getColor(
					R.color.sliding_textColor));
			stateText.setText("免打扰中");
			disturbButton.setImageResource(R.drawable.cancall);
			dischargeButton.setImageResource(R.drawable.no_discharge);
			break;

		case 4:
			stateText.setTextColor(getResources().getColor(
					R.color.sliding_textColor));
			stateText.setText("非通话时段");
			disturbButton.setImageResource(R.drawable.no_cancall);
			dischargeButton.setImageResource(R.drawable.no_discharge);
			break;
		case 5:
			stateText.setTextColor(getResources().getColor(R.color.sliding_textColor));
			stateText.setText("空闲中");
			disturbButton.setImageResource(R.drawable.no_cancall);
			dischargeButton.setImageResource(R.drawable.no_discharge);
			break;
		}
	}

	protected void showMeetList() {
		// Every show method follows one pattern: switch to the fragment container, clear
		// isMessageListShown, then show the fragment if its tag is present or add it under that
		// tag. None hides the others, so onClick calls hideAllFragments first.
		converListLayout.setVisibility(View.GONE);
		fragmentLayout.setVisibility(View.VISIBLE);
		isMessageListShown = false;
		if (fragmentManager != null) {
			FragmentTransaction transaction = fragmentManager
					.beginTransaction();
			if (fragmentManager.findFragmentByTag("meetListFragment") != null) {
				transaction.show(meetListFragment);
			} else {
				transaction.add(R.id.LinearFragment, meetListFragment,
						"meetListFragment");
			}
			transaction.commit();
		}
	}

	/** 显示大厅Fragment */
	protected void showHallFragment() {
		converListLayout.setVisibility(View.GONE);
		fragmentLayout.setVisibility(View.VISIBLE);
		isMessageListShown = false;
		if (fragmentManager != null) {
			FragmentTransaction transaction = fragmentManager
					.beginTransaction();
			// The tag "callMeFragment" names the ranking list fragment, and findFragmentByTag
			// matches on the tag.
			if (fragmentManager.findFragmentByTag("callMeFragment") != null) {
				transaction.show(rankingListFragment);
			} else {
				transaction.add(R.id.LinearFragment, rankingListFragment,
						"callMeFragment");
			}
			transaction.commit();
		}
	}

	/** 显示callme好友Fragment */
	protected void showFriendFragment() {
		converListLayout.setVisibility(View.GONE);
		fragmentLayout.setVisibility(View.VISIBLE);

		isMessageListShown = false;
		if (fragmentManager != null) {
			FragmentTransaction transaction = fragmentManager
					.beginTransaction();
			if (fragmentManager.findFragmentByTag("friendMyFragment") != null) {
				transaction.show(friendFragment);
			} else {
				transaction.add(R.id.LinearFragment, friendFragment,
						"friendMyFragment");
			}
			transaction.commit();
		}
	}

	/** 显示礼品兑换Fragment */
	protected void showGiftFragment() {
		converListLayout.setVisibility(View.GONE);
		fragmentLayout.setVisibility(View.VISIBLE);

		isMessageListShown = false;
		Bundle bundle = new Bundle();
		if (fragmentManager != null) {
			FragmentTransaction transaction = fragmentManager
					.beginTransaction();
			// If the fragment is already added, its handler gets message 0 when its static
			// instance exists, and the arguments stay as they were. On first add, the score is
			// parsed into the bundle only when detailUser is loaded, so a missing user leaves the
			// bundle empty.
			if (fragmentManager.findFragmentByTag("giftExchangeFragment") != null) {
				if(GiftStaggeredFrag.instance != null){
					
					GiftStaggeredFrag.instance.getHandler().sendEmptyMessage(0);
				}
				transaction.show(giftFragment);
				
			} else {
				if (detailUser != null) {
					bundle.putInt("personScore",
							Integer.parseInt(detailUser.getScore()));
				}
				giftFragment.setArguments(bundle);
				transaction.add(R.id.LinearFragment, giftFragment,
						"giftExchangeFragment");
			}
			transaction.commit();
		}
	}

	/**
	 * 显示Callme系统消息
	 * 
	 * @param type 为1时添加后隐藏会话列表
	 */
	@SuppressLint("NewApi")
	public static void showSystemMessageFragment(int type) {

		// Static, so it depends on onCreate having set context, both containers and
		// fragmentManager. The list URI is built from the package name, the conversationlist path
		// and the private conversation type set to "false".
		fragmentLayout.setVisibility(View.GONE);
		converListLayout.setVisibility(View.VISIBLE);

		isMessageListShown = true;
		if (fragmentManager != null) {

			if (RongIM.getInstance() != null) {

				FragmentTransaction transaction = fragmentManager
						.beginTransaction();

				ConversationListFragment listFragment = ConversationListFragment
						.getInstance();

				listFragment.setUri(Uri
						.parse("rong://" + context.getApplicationInfo().packageName)
						.buildUpon()
						.appendPath("conversationlist")
						.appendQueryParameter(
								Conversation.ConversationType.PRIVATE.getName(),
								"false").build());
				// A list added before gives way to the new one, which shows the latest names.
				if (fragmentManager.findFragmentByTag("listFragment") != null) {
					transaction.remove(fragmentManager.findFragmentByTag("listFragment"));
					transaction.add(R.id.ll_converList, listFragment, "listFragment");
				} else if (type == 1) {

					// With type 1 the list is added hidden, so the container switches while the
					// list stays invisible until something shows it.
					transaction.hide(listFragment);
					transaction.add(R.id.ll_converList, listFragment,
							"listFragment");
				} else {
					transaction.add(R.id.ll_converList, listFragment,
							"listFragment");
				}

				// Lets the commit go through even after the activity's state is saved, since this
				// static method can be called from outside; such a commit is not kept if the state
				// is restored.
				transaction.commitAllowingStateLoss();
			}

		}

	}

	/** 显示个人中心 */
	protected void showPersonCenter() {
		converListLayout.setVisibility(View.GONE);
		fragmentLayout.setVisibility(View.VISIBLE);

		isMessageListShown = false;
		Bundle bundle = new Bundle();
		if (fragmentManager != null) {
			FragmentTransaction transaction = fragmentManager
					.beginTransaction();
			if (fragmentManager.findFragmentByTag("personCenterFragment") != null) {
				transaction.show(personCenterFragment);
			} else {
				// detailUser is passed only on first add, so later shows keep whatever user was
				// held at that moment, which may have been null.
				bundle.putSerializable("detailUser", detailUser);
				personCenterFragment.setArguments(bundle);
				transaction.add(R.id.LinearFragment, personCenterFragment,
						"personCenterFragment");
			}
			transaction.commit();
		}
	}

	/** 显示我的余额 */
	public void showPersonMoneyFragment() {
		converListLayout.setVisibility(View.GONE);
		fragmentLayout.setVisibility(View.VISIBLE);
		// Unlike the other show methods this one does not check fragmentManager, so it relies on
		// initViews having run.
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		isMessageListShown = false;

		if (fragmentManager.findFragmentByTag("personMoneyFragment") != null) {
			transaction.show(personPayFragment);
		} else {
			transaction.add(R.id.LinearFragment, personPayFragment,
					"personMoneyFragment");
		}
		transaction.commit();

	}

	/** 显示更多 */
	protected void showMoreFragment() {
		converListLayout.setVisibility(View.GONE);
		fragmentLayout.setVisibility(View.VISIBLE);

		isMessageListShown = false;
		Bundle bundle = new Bundle();
		if (fragmentManager != null) {
			FragmentTransaction transaction = fragmentManager
					.beginTransaction();
			if (fragmentManager.findFragmentByTag("moreFragment") != null) {
				transaction.show(moreFragment);

			} else {
				// haveNewVersion is captured when the fragment is first added, and later
				// checkVersion results do not reach it through the arguments.
				bundle.putBoolean("haveNewVersion", haveNewVersion);
				moreFragment.setArguments(bundle);

				transaction.add(R.id.LinearFragment, moreFragment,
						"moreFragment");
			}
			transaction.commit();
		}
	}

	/** 显示帮助 */
	protected void showHelpFragment() {
		converListLayout.setVisibility(View.GONE);
		fragmentLayout.setVisibility(View.VISIBLE);

		isMessageListShown = false;
		Bundle bundle = new Bundle();
		if (fragmentManager != null) {
			FragmentTransaction transaction = fragmentManager
					.beginTransaction();
			if (fragmentManager.findFragmentByTag("helpFragment") != null) {
				transaction.show(helpFragment);
			} else {
				helpFragment.setArguments(bundle);
				transaction.add(R.id.LinearFragment, helpFragment,
						"helpFragment");
			}
			transaction.commit();
		}
	}

	public static void ShowSlidingMenu() {
		// Static so other classes can open the menu; it needs an instance to have run initViews
		// first.
		slidingMenu.showMenu();
	}

	@Override
	public void onClick(View view) {
		// Menu entries hide all fragments, show their own and mark the matching index; the pay and
		// personal info rows pass -1, so no entry is highlighted. The two status buttons do
		// nothing but toast until the user detail is loaded.
		switch (view.getId()) {
		case R.id.btn_return:
			ShowSlidingMenu();
			break;
		case R.id.rl_systemmsg:
			StatApi.pageStatistic("35");
			startActivity(new Intent(context, PersonSystemMessageActivity.class));
			break;
		case R.id.rl_who_eva:
			startActivity(new Intent(context, DetailEvaluateActivity.class).putExtra("key_num", AppConfig.uid).putExtra("key_isself", true));
			break;
		case R.id.linear_pay:
			hideAllFragments();
			showPersonMoneyFragment();
			setSlidingMenuItem(menuTextViews, menuImageViews, -1);
			break;
		case R.id.linear_listen:
			VoiceMorePopup voicePopup = new VoiceMorePopup(this);
			voicePopup.init();
			voicePopup.showMoreWindow(view, 0);
			break;
		case R.id.rl_sliding_person_info:
			hideAllFragments();
			showPersonCenter();
			setSlidingMenuItem(menuTextViews, menuImageViews, -1);
			break;

		case R.id.iv_discharge:
			stateText.setTextColor(getResources().getColor(
					R.color.sliding_textColor));
			// Without a loaded user detail no request is sent, since the success handlers read its
			// cstate.
			if (detailUser == null) {

				ToastUtil2.showToast(this, "未获取到个人中心的信息，暂不能进行相关操作");
				return;
			}

			loadingLayout.setVisibility(View.VISIBLE);

			Log.i(logTag, "iv_discharge onClick callstatus="+callStatus);
			// While already discharging (status 2) flag 1 is sent, otherwise 0; the loading
			// overlay stays up until a change or failure method hides it.
			if (callStatus == 2) {
				dischargeAsync(1);
			} else {
				dischargeAsync(0);
			}

			break;
		case R.id.iv_disturb:
			stateText.setTextColor(getResources().getColor(
					R.color.sliding_textColor));
			if (detailUser == null) {

				ToastUtil2.showToast(this, "未获取到个人中心的信息，暂不能进行相关操作");
				return;
			}
			loadingLayout.setVisibility(View.VISIBLE);
			
			Log.i(logTag, "iv_disturb onClick callstatus="+callStatus);
			if (callStatus == 3) {
				disturbAsync(1);
			} else {
				disturbAsync(0);
			}

			break;
		case R.id.ll_meet:
			hideAllFragments();
			showMeetList();
			setSlidingMenuItem(menuTextViews, menuImageViews, 0);
			break;
		case R.id.linear_hall:
			hideAllFragments();
			showHallFragment();
			setSlidingMenuItem(menuTextViews, menuImageViews, 1);
			break;
		case R.id.linear_systemMessage:
			hideAllFragments();
			showSystemMessageFragment(0);
			setSlidingMenuItem(menuTextViews, menuImageViews, 2);
			break;
		case R.id.linear_friend:
			hideAllFragments();
			showFriendFragment();
			setSlidingMenuItem(menuTextViews, menuImageViews, 3);
			StatApi.pageStatistic("39");
			break;
		case R.id.linear_giftExchange:
			hideAllFragments();
			showGiftFragment();
			setSlidingMenuItem(menuTextViews, menuImageViews, 4);
			break;
		case R.id.linear_help:
			hideAllFragments();
			showHelpFragment();
			setSlidingMenuItem(menuTextViews, menuImageViews, 5);
			break;
		case R.id.linear_more:
			hideAllFragments();
			showMoreFragment();
			setSlidingMenuItem(menuTextViews, menuImageViews, 6);
			break;
		}
	}

	/**
	 * 设置侧栏选中状态及图标
	 * 
	 * @param textViews
	 * @param imageViews
	 * @param index textViews集合中索引 -1为重置
	 */
	public void setSlidingMenuItem(List<TextView> textViews,
			List<ImageView> imageViews, int index) {
		// Toggles the menu first, which closes it when open, then resets every entry to white text
		// and the icon at the same position in sliding_list_icon. An index from 0 to 6 then gets
		// the selected text color and its pressed icon; -1 leaves every entry reset, and an index
		// past 6 throws from get.
		slidingMenu.toggle();
		for (int i = 0; i < textViews.size(); i++) {
			TextView textView = textViews.get(i);
			ImageView imageView = imageViews.get(i);
			textView.setTextColor(Color.WHITE);
			// A missing array entry yields resource id 0.
			int id = slidingIcons.getResourceId(i, 0);
			imageView.setImageResource(id);
		}
		if (index >= 0) {
			textViews.get(index).setTextColor(
					getResources().getColor(R.color.sliding_item_textcolor));

		}
		switch (index) {
		case 0:
			imageViews.get(index).setImageResource(R.drawable.sliding_meet_press);
			break;
		case 1:
			imageViews.get(index)
					.setImageResource(R.drawable.sliding_hall_press);
			break;
		case 2:
			imageViews.get(index).setImageResource(R.drawable.sliding_system_msg_press);
			break;
		case 3:
			imageViews.get(index).setImageResource(R.drawable.sliding_myfriend_press);;
			break;
		case 4:
			imageViews.get(index).setImageResource(R.drawable.sliding_giftexchange_press);
			break;
		case 5:
			imageViews.get(index).setImageResource(R.drawable.sliding_help_press);
			break;
		case 6:
			imageViews.get(index).setImageResource(R.drawable.sliding_more_press);
			break;
		}

	}

	

	
	/**
	 * 广告获取
	 * 
	 */
	private class AdvertiseLoadTask extends AsyncTask<Void, Void, Boolean> {

		@Override
		protected Boolean doInBackground(Void... params) {
			// Both network calls run off the UI thread; the result is true for any non-null list.
			advertises = HallApi.getAdvertise();
			VoiceApi.getVoiceTitle();// fills the "voiceTitle" cache that VoiceMorePopup reads
			if (advertises != null) {
				return true;
			} else {
				return false;
			}

		}

		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			if (result) {
				// Only the first banner's image is shown, so a true result expects the list to
				// hold at least one item.
				ImageLoader2.getInstance();
				ImageLoader2.downLoadImage(advertises.get(0).getImg(), advImage);
			}
		}

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Any result from the guide, a cancel included, shows the startup dialog, posts the tip
		// after 1000 ms and shows the score dialog when the login score is above 0.
		switch (requestCode) {
		case REQUEST_GUIDE:
			initDischargeDialog.show();
			handler.sendEmptyMessageDelayed(MSG_SHOW_DISCHARGE_TIP, 1000);

			if (Integer.parseInt(AppConfig.loginScore) > 0) {
				getScoreDialog.show();
			}
			break;
		}
	}

	/**
	 * 定时器，实时变更状态提示
	 */
	public void dischargeState() {
		// Called on each tick. Clearing queued ticks first leaves at most one pending, even though
		// onResume and setPersonStatus also queue ticks. While the status is 2 the text flips
		// between visible and transparent every 800 ms; any other status restores the color and
		// stops re-posting.
		handler.removeMessages(MSG_BLINK_TEXT);
		if (callStatus == 2) {
			if (isTextBlinkOff) {
				isTextBlinkOff = false;
				stateText.setTextColor(getResources().getColor(
						R.color.sliding_textColor));
			} else {
				isTextBlinkOff = true;
				stateText.setTextColor(Color.TRANSPARENT);
			}
			handler.sendEmptyMessageDelayed(MSG_BLINK_TEXT,800);
			
		} else {
			stateText.setTextColor(getResources().getColor(
					R.color.sliding_textColor));
		}
	}

	@Override
	public void onBackPressed() {

		// Back with the menu hidden opens the menu instead of leaving. With the menu open, the
		// first press warns and queues MSG_EXIT after 2000 ms. A press while exitPending is still
		// true removes the pending exit and blink messages and finishes every collected activity.
		if (!slidingMenu.isMenuShowing()) {
			slidingMenu.toggle();
		} else {
			if (exitPending) {
				handler.removeMessages(MSG_EXIT);
				handler.removeMessages(MSG_BLINK_TEXT);
				
				ActivityCollector.finishAllActivity();
				
			} else {
				exitPending = true;
				ToastUtil2.showToast(this, "再按一次退出本程序");
				handler.sendEmptyMessageDelayed(MSG_EXIT, 2000);
			}
		}
	}

	private void cancelUserInfoTask() {
		if (userInfoTask != null) {
			// cancel(true) may interrupt the running request, and a cancelled AsyncTask skips
			// onPostExecute, so no user message is sent after the screen stops.
			userInfoTask.cancel(true);
			userInfoTask = null;
		}
	}

	@Override
	protected void onStop() {

		super.onStop();
		isStopped = true;
		cancelUserInfoTask();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with registerReceiver in onCreate; isMessageListShown is static, so it is cleared
		// here as well.
		this.unregisterReceiver(this.receiver);
		isMessageListShown = false;

		// stopService has no effect when the service is not running.
		stopService(new Intent(context, TextColorService.class));
	}

	/**
	 * 初始化状态切换提示对话框
	 */
	private void initDischargeDialogView() {
		// Builds the status result dialog once and keeps its title, tips text and image for the
		// change methods to fill. DischargeView wraps the dialog and is what those methods call
		// show on, and a tap on its layout goes to DialogDismissListener.
		if (dischargeDialog == null) {
			dischargeDialog = new Dialog(context, R.style.DialogStyle);
		}
		View v = DialogUtils.initBaseDialog(dischargeDialog, context,
				R.layout.discharge_dialog, R.dimen.dischargeDialog_height,
				1);
		dischargeTipsText = (TextView) v.findViewById(R.id.txt_tips);
		
		dischargeTitleText = (TextView) v.findViewById(R.id.txt_title);
		dischargeTipsImage = (ImageView) v.findViewById(R.id.img_tips);

		dischargeView = new DischargeView(dischargeDialog);
		dischargeDialogLayout = (RelativeLayout) v.findViewById(R.id.ll_dischargeDialog);
		dischargeDialogLayout.setOnClickListener(new DialogDismissListener(this));
		

	}

	
	/**
	 * 启动通话界面
	 */
	private void openAnswerCall() {
		Log.i("umeng", "umengNum: " + umengStore.getUmengOrderId() + ","	+ umengStore.getUmengFromNum());
		// Every extra is read back from the stored row that onCreate checked.
		Intent intent = new Intent(context, AnswerCallActivity.class);
		intent.putExtra("orderId", umengStore.getUmengOrderId());
		intent.putExtra("fromMeterNo", umengStore.getUmengFromNum());
		intent.putExtra("nick", umengStore.getUmengNick());
		intent.putExtra("head_img", umengStore.getUmengHeadImg());
		MainActivity.this.startActivity(intent);
	}

	/**
	 * 版本更新运行
	 * 
	 * @param versionName
	 * @param markName
	 * @param action
	 */
	final void checkVersionAsync(String versionName, String markName, int action) {
		// The version check runs on its own thread; checkVersion expects a Message whose obj is an
		// UpdateInfo or null.
		AppUpgradeRunnable cmNet = new AppUpgradeRunnable(this, versionName, markName, action);
		Thread netThread = new Thread(cmNet);
		netThread.start();

	}

	/**
	 * Upgrade level from the last UpdateInfo, stored by checkVersion.
	 */
	String level;

	/**
	 * 版本更新处理
	 * 
	 * @param paramMessage
	 */
	public void checkVersion(Message paramMessage) {

		// The startup dialog is dismissed whenever a result arrives, even one with a null obj.
		DialogUtils.cancelDialog(initDischargeDialog);
		
		if (paramMessage.obj != null) {
			UpdateInfo info = (UpdateInfo) paramMessage.obj;
			final String ver = info.getVer();
			String url = info.getUrl();
			String content = info.getText();
			String size = info.getSize();
			level = info.getLevel();
			String discharge = info.getType();

			String versionName = ToastUtil2.getAppVersion(context);

			// The text lists the latest version, the size with "M" appended, and then the update
			// notes on their own lines.
			String msg = "最新版本：" + ver + "\n最新版本大小:" + size + "M" + "\n更新内容："
					+ "\n" + content;
			try {
				// The version names are compared part by part, numbers by value. A newer version
				// triggers the dialog only when its type is "1"; other types leave haveNewVersion
				// unchanged.
				if (ToastUtil2.compareVersions(versionName, ver) < 0) {
					if (discharge.equals("1")) {
						showUpgradeDialog(url, msg);
						selectImage.setVisibility(View.VISIBLE);
						haveNewVersion = true;
					}
				} else {
					
					haveNewVersion = false;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	public void showUpgradeDialog(final String url, String msg) {
		// The upgrade-now button hands url to ConfirmClickListener, and the later button goes to
		// ExitClickListener.
		new AlertDialog.Builder(context)
				.setTitle(
						context.getString(R.string.upgrade_Reminder))
				.setMessage(msg)
				.setNeutralButton(
						context.getString(R.string.upgrade_Now),
						new ConfirmClickListener(this, url))
				.setNegativeButton(
						context.getString(R.string.upgrade_Later),
						new ExitClickListener(this)).show();
	}

	@SuppressWarnings("deprecation")
	protected void downloadApk(String path) {

		// A horizontal progress dialog that the back key can cancel but an outside tap cannot;
		// DownloadThread receives it together with the path.
		ProgressDialog pd = new ProgressDialog(context);
		pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		pd.setMessage("正在下载更新");
		pd.setCancelable(true);
		pd.setCanceledOnTouchOutside(false);
		pd.show();
		new DownloadThread(this, path, pd).start();
	}

	/*
	 * 安装apk
	 */
	protected void installApk(File file) {
		// The downloaded package is checked first, and a mismatch deletes the file and returns
		// without installing. On a match the system installer opens and this process is killed
		// right after startActivity.
		if (!isSignedAsThisApp(file)) {
			file.delete();
			return;
		}
		Intent intent = new Intent();
		intent.setAction("android.intent.action.VIEW");
		intent.setDataAndType(Uri.fromFile(file),
				"application/vnd.android.package-archive");
		startActivity(intent);
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	/**
	 * True only when the archive parses, declares this app's package name and carries signatures
	 * equal, element by element in order, to the installed app's. An unreadable archive, another
	 * package name or missing signatures gives false.
	 */
	private boolean isSignedAsThisApp(File file) {
		try {
			PackageManager pm = getPackageManager();
			PackageInfo archive = pm.getPackageArchiveInfo(
					file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
			if (archive == null || archive.signatures == null
					|| archive.signatures.length == 0
					|| !getPackageName().equals(archive.packageName)) {
				return false;
			}
			PackageInfo installed = pm.getPackageInfo(getPackageName(),
					PackageManager.GET_SIGNATURES);
			return Arrays.equals(archive.signatures, installed.signatures);
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/** 用户信息请求 */
	private class UserInfoLoadTask extends AsyncTask<Object, Void, Void> {
		@Override
		protected Void doInBackground(Object... params) {
			// Runs on a worker thread and stores the record in the public meterCenterData field,
			// not in detailUser.
			meterCenterData = ServerApi.reqMeterCenterData();
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// A null result sends nothing and leaves the previous AppConfig values. dataIntegrity
			// is updated only from a non-empty string, which must then be numeric.
			if (meterCenterData != null) {
				AppConfig.mobile = meterCenterData.getMobile();
				AppConfig.score = meterCenterData.getScore();
				if (!TextUtils.isEmpty(meterCenterData.getDataIntegrity())) {
					AppConfig.dataIntegrity = Integer.valueOf(meterCenterData
							.getDataIntegrity());
				}
				handler.sendEmptyMessage(MSG_USER_INFO_LOADED);
			}
		}

	}

}
