/*
 * Shows one user's profile, their call state and their album, and offers chat, calling, follow,
 * blacklist and report actions. onCreate finds and wires the views. Each onResume or
 * pull-to-refresh starts LoadUserDataTask, which fetches the profile and the call settings off the
 * main thread into the shared userDetail and spareEntity fields. It then posts a result code to
 * handler. bindUserData fills the list header from those fields, sets callable, and rebuilds the
 * option menu from the black and relation values. The follow, blacklist and report tasks update
 * followed, blackListed, relationState and badManAdded and rebuild the same menu. On the user's
 * own profile, a portrait tap leads through onActivityResult to cropping and then to upload.
 */
package com.evriza.www.activity.callmefriend;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.evriza.jm.R;
import com.evriza.www.activity.ImageCropActivity;
import com.evriza.www.adapter.FriendPhotoAdapter;
import com.evriza.www.adapter.HallListAdapter2;
import com.evriza.www.adapter.PhotoListAdapter;
import com.evriza.www.adapter.TopicAdapter;
import com.evriza.www.adapter.VoiceTagAdapter;
import com.evriza.www.api.FriendApi;
import com.evriza.www.api.ServerApi;
import com.evriza.www.entity.ApiResult;
import com.evriza.www.entity.AppConfig;
import com.evriza.www.entity.ChatSet;
import com.evriza.www.entity.UserProfile;
import com.evriza.www.person.activity.PersonGiftActivity;
import com.evriza.www.person.activity.PersonPhotoActivity;
import com.evriza.www.person.activity.PersonSetPhotoNameActivity;
import com.evriza.www.util.AudioPlayer;
import com.evriza.www.util.CacheDirUtil;
import com.evriza.www.util.CameraUtil;
import com.evriza.www.util.DialogUtils;
import com.evriza.www.util.ImageLoader2;
import com.evriza.www.util.ScreenUtil;
import com.evriza.www.util.ToastUtil2;
import com.evriza.www.view.ActionPopup;
import com.evriza.www.view.FriendPhotoGridView;
import com.evriza.www.view.PullToRefreshListView;

import io.rong.imkit.RongIM;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class FriendPersonActivity extends Activity implements
		View.OnClickListener, PullToRefreshListView.PullListViewListener {

	/**
	 * Result code set when leaving through the return button or the back key. Its intent carries
	 * badManAdded under "isAddBadMan", so the caller learns whether a blacklist was added or
	 * removed here.
	 */
	public static final int RESULT_BAD_MAN_CHANGED = 9;

	public static final int REQUEST_SET_PHOTO = 10;
	/**
	 * Shared by the crop screen and the photo naming screen. onActivityResult treats a RESULT_OK
	 * return as a finished crop, and a PersonSetPhotoNameActivity.RESULT_UPLOADED return as a
	 * finished upload.
	 */
	private static final int REQUEST_PHOTO_EDIT = 6;

	/**
	 * Alias for this activity, used by the inner tasks, the adapters and the dialogs.
	 */
	Context context;
	/**
	 * Only the "FriendFirst" key of this preferences file is read here, to decide whether to open
	 * the call guide.
	 */
	private SharedPreferences prefs;
	private SharedPreferences.Editor prefsEditor;

	// 是否是自己：isSelf
	boolean isSelf;

	/**
	 * Profile number from the "num" extra. It is compared with AppConfig.uid to set isSelf and is
	 * passed to FriendApi, ServerApi and RongIM.
	 */
	private String userNum;
	/**
	 * The int extra is turned into text and forwarded unchanged to the call dialog. A missing
	 * extra gives "0" because getIntExtra defaults to 0.
	 */
	private String callSource;
	private boolean spareFlag;
	// 个人资料详细数据实体
	UserProfile userDetail;
	// 获取个人资料详细数据AsyncTask实例
	private LoadUserDataTask loadUserDataTask;

	// 是否移入移除黑名单
	int relationState;
	// 是否已加入黑名单
	boolean blackListed;
	// 用于标记当前用户是否已关注
	boolean followed;
	// 操作菜单
	ActionPopup actionPopup;

	// 加载中布局
	LinearLayout loadingLayout;
	// 标题
	private Button backButton, moreButton;
	private TextView titleText;
	// 底部布局
	private LinearLayout footLayout;
	// 底部——通话状态、打招呼
	private LinearLayout callingStateLayout, sayHelloLayout;
	// 底部——通话状态文字
	private TextView callingStateText;
	// 底部——通话状态图标
	private ImageView callingStateImage;
	// 列表及其头部
	PullToRefreshListView detailListView;
	/**
	 * Album grid in the header; item taps go to PersonPhotoItemClickListener.
	 */
	private FriendPhotoGridView photoGridView;
	private GridView giftGridView;
	private GridView voiceShowGridView;
	private GridView topicGridView;
	private ImageView portraitView, sexImage, phoneImage, vipImage,
			tapeImage;
	private TextView sexAgeText, numberText, callTimeText, nameText,
			voiceShowNameView, photoCountText, phoneTimeText,
			canCallTimeView, giftNumView, voiceShowNumView;
	private TextView talkTargetView, tagView, reputationView, interestView,
			numView, sexView, constellationView, areaView, heightView,
			weightView, emotionView, incomeView, jobView, educationView,
			schoolView, placeView, noteView, homeView, averageTimeView,
			voiceShowTextView;
	private RelativeLayout spareLayout, sexAndAgeLayout, goodReputationLayout,
			talkTargetLayout, tagLayout, aimLayout, interestLayout,
			voiceShowLayout, giftLayout;

	private RelativeLayout photoLayout, canCallTimeLayout;
	private RelativeLayout heightLayout, weightLayout, emotionLayout,
			constellationLayout, incomeLayout, jobLayout, educationLayout,
			schoolLayout, placeLayout, noteLayout;
	private RelativeLayout homeLayout;
	// 礼物、声言秀入口
	private RelativeLayout giftClickLayout, voiceShowClickLayout;
	/**
	 * Refilled by showCallTimes with one child view per adapter row, and shown or hidden by taps
	 * on canCallTimeLayout.
	 */
	private LinearLayout callTimeLayout, photoContainer;
	private RelativeLayout voiceShowContainer;
	private TextView tagArrowView;
	private ListView tagListView, spareListView;
	private VoiceTagAdapter tagAdapter;
	private LinearLayout tagContainer;
	private View tagLine, photoLine, giftLine, talkTagLine,
			goodReputationLine, callTimeLine, interestLine, topicLine,
			heightLine, weightLine, constellationLine, incomeLine, jobLine,
			educationLine, schoolLine, placeLine, noteLine, homeLine;
	// 用户屏幕尺寸
	private int screenWidth;
	// 举报原因对话框
	Dialog phoneDialog;
	private LinearLayout diffSexCanCallLayout, sameSexCanCallLayout,
			allCanCallLayout, attentionCanCallLayout, phoneCancelLayout;
	TextView diffSexText, sameSexText, allText, attentionText;
	// 上传图片对话框
	Dialog photoDialog;
	private LinearLayout selectPhotoLayout, takePhotoLayout,
			photoCancelLayout;

	// 头像存储路径
	String avatarPath = "";
	// 头像名称
	String avatarName = "";

	/**
	 * Shared with decodeImageUri, which sets inJustDecodeBounds so that decoding only measures the
	 * picked image and builds no bitmap.
	 */
	private BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
	/**
	 * Opened and closed inside a single decodeImageUri call.
	 */
	private InputStream inputStream = null;
	/** 0-获取头像或照片来源于相册，1-获取头像或照片来源于拍照 */
	private int photoSource = 1; // 标志获取图片使用拍照，还是相册
	// 图片类型，传给裁剪页
	int imgType;
	// 设置头像点击标识
	Boolean avatarEdit = false; // 区分剪切图片为更换头像
	/**
	 * Copied from the "isUpload" extra returned by the naming screen; true makes onActivityResult
	 * send message 2 to uploadHandler.
	 */
	private boolean uploaded = false;

	/** 备注 */
	TextView spareText;
	/**
	 * Call settings fetched together with the profile in LoadUserDataTask. bindUserData hands them
	 * to showCallTimes, which ignores null.
	 */
	private com.evriza.www.entity.ChatSet spareEntity;
	/**
	 * Adapter of the pull-to-refresh list; the profile itself lives in the header view added
	 * before it.
	 */
	private HallListAdapter2 friendListAdapter;
	/**
	 * Built with mode 1. Its rows are copied into callTimeLayout as plain child views instead of
	 * the adapter being attached to a list.
	 */
	private com.evriza.www.adapter.WeekTimeAdapter callTimesAdapter;
	/**
	 * Album adapter; bindUserData passes mode 0 for the user's own profile and mode 1 for anyone
	 * else's.
	 */
	PhotoListAdapter photoGridAdapter;
	private FriendPhotoAdapter giftAdapter;
	private PhotoListAdapter voiceShowAdapter;
	private TopicAdapter topicAdapter;
	/**
	 * 展示照片
	 */
	private ImageView photoImage1, photoImage2, photoImage3, photoImage4;
	/**
	 * The four summary image views in order, indexed by photo position in bindUserData.
	 */
	private List<ImageView> photoImages = new ArrayList<ImageView>();

	// 音乐播放
	AudioPlayer userInfoHelper;
	// 是否正在播放录音
	boolean musicPlaying = false;

	/**
	 * All impression tags from the last bind, split on single spaces. The tag row toggle in
	 * onClick does nothing while this list is empty.
	 */
	private List<String> tagNames = new ArrayList<String>();
	/**
	 * Set by onRefresh just before reloading.
	 */
	boolean refreshing = false;
	/**
	 * The launching intent. startCall reuses this same object to open the error dialog or the call
	 * dialog, so the extras it adds sit next to the original "num".
	 */
	Intent intent;

	// 是否可发起通话
	private Boolean callable = true;

	// 是否已添加黑名单
	private boolean badManAdded = false;

	/**
	 * 举报原因
	 */
	String reportContent = "";

	/**
	 * Only builds the screen. The first profile load starts in onResume, which the lifecycle calls
	 * right after this.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.detail_friend);
		initViews();
	}

	/**
	 * Order matters. The intent and userNum are read before isSelf is decided, and initHeader runs
	 * before any listener is set because it creates portraitView, the click layouts and the grids.
	 * The "num" extra is required, since equals is called on it directly.
	 */
	private void initViews() {
		prefs = getSharedPreferences("MY_DATA", Context.MODE_PRIVATE);
		prefsEditor = prefs.edit();

		intent = getIntent();

		backButton = (Button) findViewById(R.id.btn_return);
		backButton.setBackgroundResource(R.drawable.start_back_bg);
		titleText = (TextView) findViewById(R.id.title_tx);
		moreButton = (Button) findViewById(R.id.btn_select);
		moreButton.setBackgroundResource(R.drawable.head_more);
		footLayout = (LinearLayout) findViewById(R.id.foot);
		callingStateLayout = (LinearLayout) findViewById(R.id.ll_callingState);
		sayHelloLayout = (LinearLayout) findViewById(R.id.ll_sayHelo);
		callingStateText = (TextView) findViewById(R.id.txt_callingState);
		callingStateImage = (ImageView) findViewById(R.id.img_callingState);

		userNum = intent.getStringExtra("num");
		// getIntExtra falls back to 0, so an absent extra becomes the text "0".
		callSource = String.valueOf(intent
				.getIntExtra("call_source", 0));
		// The user's own profile hides the menu button and the footer that holds the call and chat
		// actions.
		if (userNum.equals(AppConfig.uid)) {
			isSelf = true;
			moreButton.setVisibility(View.GONE);
			footLayout.setVisibility(View.GONE);
		} else {
			moreButton.setVisibility(View.VISIBLE);
		}

		loadingLayout = (LinearLayout) findViewById(R.id.rl_loading_layout);

		// Option menu. bindUserData and the four result tasks rebuild its items, and taps on them
		// go to PersonOptionItemClickListener.
		actionPopup = new ActionPopup(context, 1);
		actionPopup.setOnItemClickListener(new PersonOptionItemClickListener(this));

		detailListView = (PullToRefreshListView) findViewById(R.id.detailAngleList);
		detailListView.setPullListViewListener(this);
		detailListView.setFastScrollEnabled(false);
		// Only pull-down refresh is used; load-more is switched off here, which is why onLoadMore
		// is empty.
		detailListView.setPullLoadEnable(false);
		detailListView.setPullLoadVisible(false);
		if (isSelf) { // 自己的资料页去掉列表底部留白
			FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) detailListView
					.getLayoutParams();
			params.bottomMargin = 0;
			detailListView.setLayoutParams(params);
		}

		initHeader();

		backButton.setOnClickListener(this);
		moreButton.setOnClickListener(this); // 按钮菜单
		callingStateLayout.setOnClickListener(this);
		sayHelloLayout.setOnClickListener(this);
		portraitView.setOnClickListener(this);
		giftClickLayout.setOnClickListener(this);
		voiceShowClickLayout.setOnClickListener(this);
		canCallTimeLayout.setOnClickListener(this);
		goodReputationLayout.setOnClickListener(this);
		photoContainer.setOnClickListener(this);
		photoGridView.setOnItemClickListener(new PersonPhotoItemClickListener(this));
		giftGridView.setOnItemClickListener(new PersonGiftItemClickListener(this));
		friendListAdapter = new HallListAdapter2(context);
		detailListView.setAdapter(friendListAdapter);

		// Shown before the first load, which onResume starts.
		loadingLayout.setVisibility(View.VISIBLE);

		// The guide opens only on someone else's profile, and only while the "FriendFirst"
		// preference key is absent.
		if (!prefs.contains("FriendFirst")
				&& !userNum.equals(AppConfig.uid)) {
			// This local variable hides the intent field, so the field keeps the launching intent.
			Intent intent = new Intent(context, FriendCallGuideActivity.class);
			startActivity(intent);
		}
	}

	/**
	 * Inflates the header and adds it to the list so it scrolls with the rows. It then finds every
	 * profile view, makes the portrait square, creates the adapters, and builds the photo source
	 * dialog once so that later portrait taps only need to show it.
	 */
	private void initHeader() {
		View header = LayoutInflater.from(this).inflate(
				R.layout.friend_person_list_header, null);
		detailListView.addHeaderView(header);

		screenWidth = ScreenUtil.getWindowsWidth(this);// 用户屏幕尺寸
		portraitView = (ImageView) header.findViewById(R.id.person_portrait); // 头像
		ViewGroup.LayoutParams layoutParams = portraitView
				.getLayoutParams();
		// Width and height both take the screen width, so a 1080-pixel-wide screen gives a 1080 by
		// 1080 portrait.
		layoutParams.width = screenWidth;
		layoutParams.height = screenWidth;
		portraitView.setLayoutParams(layoutParams);
		sexImage = (ImageView) header.findViewById(R.id.imgSex);
		phoneImage = (ImageView) header.findViewById(R.id.person_isPhone);
		vipImage = (ImageView) header.findViewById(R.id.person_isvip);
		tapeImage = (ImageView) header.findViewById(R.id.img_tape);
		tapeImage.setOnClickListener(this);
		sexAgeText = (TextView) header.findViewById(R.id.txt_sexAndAge);
		numberText = (TextView) header.findViewById(R.id.txt_num); // 距离
		callTimeText = (TextView) header.findViewById(R.id.person_callTime);
		nameText = (TextView) header.findViewById(R.id.person_name);
		voiceShowNameView = (TextView) header
				.findViewById(R.id.person_voiceshow); // 声言秀
		photoCountText = (TextView) header.findViewById(R.id.person_photo);
		phoneTimeText = (TextView) header
				.findViewById(R.id.txt_personPhoneTime); // 通话时长
		talkTargetView = (TextView) header
				.findViewById(R.id.tv_personTalkTarget);
		canCallTimeView = (TextView) header
				.findViewById(R.id.tv_personCanCallTime);
		tagView = (TextView) header.findViewById(R.id.tv_personTag);
		giftNumView = (TextView) header.findViewById(R.id.personGiftNum);
		voiceShowNumView = (TextView) header
				.findViewById(R.id.personVoiceShowNum);

		reputationView = (TextView) header
				.findViewById(R.id.tv_personGoodReputation);
		interestView = (TextView) header.findViewById(R.id.txt_personInterest);
		canCallTimeView = (TextView) header
				.findViewById(R.id.tv_personCanCallTime);
		numView = (TextView) header.findViewById(R.id.txt_personNum);// 账号
		sexView = (TextView) header.findViewById(R.id.txt_personSex);// 性别
		constellationView = (TextView) header
				.findViewById(R.id.txt_personConstellation);// 星座
		areaView = (TextView) header.findViewById(R.id.txt_personArea);// 地区
		heightView = (TextView) header.findViewById(R.id.tv_personHeight);// 身高
		weightView = (TextView) header.findViewById(R.id.tv_personWeight);// 体重
		emotionView = (TextView) header
				.findViewById(R.id.tv_personEmotionstate);// 感情状况
		incomeView = (TextView) header.findViewById(R.id.tv_personIncome);// 收入
		jobView = (TextView) header.findViewById(R.id.tv_personJob);// 职业
		educationView = (TextView) header
				.findViewById(R.id.tv_personEducation);// 学历
		schoolView = (TextView) header.findViewById(R.id.tv_personSchool);// 学校
		placeView = (TextView) header.findViewById(R.id.tv_personPlace);// 常去地方
		noteView = (TextView) header.findViewById(R.id.txt_personNote);// 个人随言
		homeView = (TextView) header.findViewById(R.id.txt_personHome);// 家乡

		averageTimeView = (TextView) header
				.findViewById(R.id.tv_personAverageTime); // 平均接通
		voiceShowTextView = (TextView) header
				.findViewById(R.id.person_voiceshow);
		photoImage1 = (ImageView) header.findViewById(R.id.img_photo1);
		photoImage2 = (ImageView) header.findViewById(R.id.img_photo2);
		photoImage3 = (ImageView) header.findViewById(R.id.img_photo3);
		photoImage4 = (ImageView) header.findViewById(R.id.img_photo4);
		photoGridView = (FriendPhotoGridView) header
				.findViewById(R.id.photo_gird_view);
		giftGridView = (GridView) header.findViewById(R.id.gift_gird_view);
		voiceShowGridView = (GridView) header
				.findViewById(R.id.voiceshow_gird_view); // 声言秀
		topicGridView = (GridView) header.findViewById(R.id.gridView_topic);
		// A fully transparent selector removes the pressed highlight from topic cells.
		topicGridView.setSelector(new ColorDrawable(0));
		sexAndAgeLayout = (RelativeLayout) header
				.findViewById(R.id.sexAndAgeLayout); // 性别年龄布局
		goodReputationLayout = (RelativeLayout) header
				.findViewById(R.id.layout_personGoodReputation);// 好评
		talkTargetLayout = (RelativeLayout) header
				.findViewById(R.id.layout_personTalkTarget);// 聊天性别
		tagLayout = (RelativeLayout) header.findViewById(R.id.layout_personTag);// 印象标签
		aimLayout = (RelativeLayout) header.findViewById(R.id.layout_personAim);// 聊天话题
		interestLayout = (RelativeLayout) header
				.findViewById(R.id.layout_personInterest);// 兴趣标签
		voiceShowLayout = (RelativeLayout) header
				.findViewById(R.id.rl_person_voiceshow); // 声言秀
		voiceShowContainer = (RelativeLayout) header
				.findViewById(R.id.voiceshowLayout); // 声言秀
		giftLayout = (RelativeLayout) header.findViewById(R.id.rl_person_gift); // 礼物
		photoLayout = (RelativeLayout) header.findViewById(R.id.rl_photo); // 相册
		canCallTimeLayout = (RelativeLayout) header
				.findViewById(R.id.layout_personCanCallTime);// 可通话时段
		photoContainer = (LinearLayout) header.findViewById(R.id.ll_photo); // 相册
		heightLayout = (RelativeLayout) header
				.findViewById(R.id.layout_personHeight);// 身高
		weightLayout = (RelativeLayout) header
				.findViewById(R.id.layout_personWeight); // 体重
		emotionLayout = (RelativeLayout) header
				.findViewById(R.id.layout_personEmotionstate);// 感情状况
		constellationLayout = (RelativeLayout) header
				.findViewById(R.id.layout_personConstellation);// 星座
		incomeLayout = (RelativeLayout) header
				.findViewById(R.id.layout_personIncome);// 收入

		jobLayout = (RelativeLayout) header.findViewById(R.id.layout_personJob); // 职业
		educationLayout = (RelativeLayout) header
				.findViewById(R.id.layout_personEducation);// 学历
		schoolLayout = (RelativeLayout) header
				.findViewById(R.id.layout_personSchool); // 学校
		placeLayout = (RelativeLayout) header
				.findViewById(R.id.layout_personPlace); // 常去地方
		noteLayout = (RelativeLayout) header
				.findViewById(R.id.layout_personNote); // 个人随言
		homeLayout = (RelativeLayout) header
				.findViewById(R.id.layout_personHome); // 家乡
		tagArrowView = (TextView) header.findViewById(R.id.tag_arrow);
		tagListView = (ListView) header.findViewById(R.id.listView_tag);
		tagAdapter = new VoiceTagAdapter(context);
		tagLine = (View) header.findViewById(R.id.tag_line);
		photoLine = (View) header.findViewById(R.id.photo_line);
		giftLine = (View) header.findViewById(R.id.gift_line);
		talkTagLine = (View) header.findViewById(R.id.talkTag_line);
		interestLine = (View) findViewById(R.id.interest_line);
		topicLine = (View) findViewById(R.id.topic_line);
		heightLine = (View) findViewById(R.id.height_line);
		weightLine = (View) findViewById(R.id.weight_line);
		constellationLine = (View) findViewById(R.id.constellation_line);
		incomeLine = (View) findViewById(R.id.income_line);
		jobLine = (View) findViewById(R.id.job_line);
		educationLine = (View) findViewById(R.id.education_line);
		schoolLine = (View) findViewById(R.id.school_line);
		placeLine = (View) findViewById(R.id.place_line);
		noteLine = (View) findViewById(R.id.note_line);
		homeLine = (View) findViewById(R.id.home_line);
		tagContainer = (LinearLayout) header.findViewById(R.id.ll_personTag);
		goodReputationLine = (View) header
				.findViewById(R.id.goodReputation_line);
		callTimeLine = (View) header.findViewById(R.id.ll_friend_calltime_line);
		giftClickLayout = (RelativeLayout) header.findViewById(R.id.layout_personGift);
		voiceShowClickLayout = (RelativeLayout) header.findViewById(R.id.layout_personVoiceShow);
		callTimeLayout = (LinearLayout) header.findViewById(R.id.ll_friend_calltime);
		// Mode 1 adapter for the weekly call time rows that showCallTimes later copies out.
		callTimesAdapter = new com.evriza.www.adapter.WeekTimeAdapter(context, 1);

		photoGridAdapter = new PhotoListAdapter(context);
		giftAdapter = new FriendPhotoAdapter(context);
		topicAdapter = new TopicAdapter(context);
		voiceShowAdapter = new PhotoListAdapter(context);
		photoGridView.setAdapter(photoGridAdapter);
		giftGridView.setAdapter(giftAdapter);
		voiceShowGridView.setAdapter(voiceShowAdapter);
		// Builds the photo dialog now, so the portrait tap only sets its title and calls show.
		showPhotoDialog();
		// The player used by StartPlayRunnable and StopPlayRunnable for the profile's recording.
		userInfoHelper = new AudioPlayer(); // 播放类初始化
	}

	/**
	 * Reloads on every resume, so the page shows fresh data when the user returns from the album,
	 * gift, crop or call screens.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		loadDetail();
	}

	
	/**
	 * Keeps a reference to the newest task so that cancelLoadTask, run from finish, can cancel it.
	 */
	private void loadDetail() {
		loadUserDataTask = new LoadUserDataTask();
		loadUserDataTask.execute();
	}
	
	/**
	 * cancel(true) may interrupt doInBackground. A cancelled AsyncTask skips onPostExecute, so no
	 * result message reaches handler afterwards.
	 */
	private void cancelLoadTask() {
		if (loadUserDataTask != null) {
			loadUserDataTask.cancel(true);
			loadUserDataTask = null;
		}
	}
	
	/**
	 * Does nothing for a null entity or a null list. Otherwise it feeds the list to the adapter,
	 * removes every old child, and inflates each row by calling getView with no recycled view, so
	 * repeated binds do not duplicate rows.
	 */
	protected void showCallTimes(ChatSet chat) {
		if (chat != null) {
			if (callTimesAdapter != null && chat.getCalltimesList() != null) {
				callTimesAdapter.notifyDataChanged(chat.getCalltimesList());
				callTimeLayout.removeAllViews();
				for (int i = 0; i < callTimesAdapter.getCount(); i++)
					callTimeLayout.addView(callTimesAdapter.getView(i, null, callTimeLayout));
			}
		}
	}

	/**
	 * 绑定用户信息
	 */
	final void bindUserData() {
		// Label shown in sexView; it stays null when the profile has no sex value.
		String sex = null;
		// userDetail is null until a load succeeds; in that case nothing is bound and the views
		// keep what they showed.
		if (userDetail != null) {
			titleText.setText(userDetail.getNick());
			showCallTimes(spareEntity);
			// 绑定操作菜单
			actionPopup.clearItem();
			// A black value of "1" marks the user as blacklisted by the viewer: the menu offers
			// only removal and report, and relationState becomes 2.
			if (userDetail.getBlack().equals("1")) {
				relationState = 2;
				blackListed = true;
				actionPopup.addItem("移除黑名单");
				actionPopup.addItem("举报该用户");
			} else {
				relationState = 3;
				// Any relation other than "0" or "3" counts as already followed, which decides
				// whether the first menu item unfollows or follows.
				if (!userDetail.getRelation().equals("0")
						&& !userDetail.getRelation().equals("3")) {
					followed = true;
					actionPopup.addItem("取消关注");
				} else {
					followed = false;
					actionPopup.addItem("加关注");
				}
				actionPopup.addItem("加入黑名单");
				actionPopup.addItem("举报该用户");
			}
			// A black value of "2" disables calling whatever the call status is; onClick also
			// refuses chat in this case.
			if (userDetail.getBlack().equals("2")) {
				callingStateImage.setImageResource(R.drawable.no_want_calling);
				callingStateText.setText(R.string.notCalling);
				callingStateText.setTextColor(getResources().getColor(
						R.color.notCalling_textColor));
				callable = false;
			} else {
				// This parse sits outside the try below, so a non-numeric callstatus throws out of
				// bindUserData. Status 2 sets callable true; -1, 0, 1, 3 and 4 set it false. Any
				// other value leaves callable and the indicator as they were.
				switch (Integer.parseInt(userDetail.getCallstatus())) {
				case -1:
					callingStateImage
							.setImageResource(R.drawable.no_want_calling);
					callingStateText.setText(R.string.notCalling);
					callingStateText.setTextColor(getResources().getColor(
							R.color.notCalling_textColor));
					callable = false;
					break;
				case 0:
					callingStateImage
							.setImageResource(R.drawable.no_want_calling);
					callingStateText.setText(R.string.notCalling);
					callingStateText.setTextColor(getResources().getColor(
							R.color.notCalling_textColor));
					callable = false;
					break;
				case 1: // 忙碌中
					callingStateImage.setImageResource(R.drawable.is_calling);
					callingStateText.setText(R.string.isCalling);
					callingStateText.setTextColor(getResources().getColor(
							R.color.isCalling_textColor));
					callable = false;
					break;

				case 2: // 空闲
					callingStateImage.setImageResource(R.drawable.free_now);
					callingStateText.setText(R.string.freeNow);
					callingStateText.setTextColor(getResources().getColor(
							R.color.textyellow));
					callable = true;
					break;
				case 3:
					callingStateImage
							.setImageResource(R.drawable.no_want_calling);
					callingStateText.setText(R.string.notCalling);
					callingStateText.setTextColor(getResources().getColor(
							R.color.notCalling_textColor));
					callable = false;
					break;
				case 4:
					callingStateImage
					.setImageResource(R.drawable.no_want_calling);
					callingStateText.setText(R.string.notCalling);
					callingStateText.setTextColor(getResources().getColor(
							R.color.notCalling_textColor));
					callable = false;
					break;

				// Filter mode. Talltype 1 blocks callers whose relation is "0" or "2". Talltype 2
				// blocks callers of the same sex as AppConfig.sex, and talltype 3 blocks callers
				// of the other sex. If callable is still true after these checks, the free
				// indicator is shown.
				case 5: // 筛选
					// 根据筛选类型判断能否通话
					if (userDetail.getTalltype() == 1
							&& (userDetail.getRelation().equals("0") || userDetail
									.getRelation().equals("2"))) {
						// 仅关注者
						callingStateImage
								.setImageResource(R.drawable.only_attention_calling);
						callingStateText.setText(R.string.onlyAttentionCalling);
						callingStateText.setTextColor(getResources().getColor(
								R.color.notCalling_textColor));

						callable = false;
					}
					if (callable && userDetail.getTalltype() == 2
							&& userDetail.getSex().equals(AppConfig.sex)) {
						callingStateImage
								.setImageResource(R.drawable.only_attention_calling);
						callingStateText.setText(R.string.differentSexCalling);
						callingStateText.setTextColor(getResources().getColor(
								R.color.notCalling_textColor));
						callable = false;

					}
					if (callable && userDetail.getTalltype() == 3
							&& !userDetail.getSex().equals(AppConfig.sex)) {
						callingStateImage
								.setImageResource(R.drawable.only_attention_calling);
						callingStateText.setText(R.string.sameSexCalling);
						callingStateText.setTextColor(getResources().getColor(
								R.color.notCalling_textColor));
						callable = false;

					}
					if (callable) {
						callingStateImage
								.setImageResource(R.drawable.free_now);
						callingStateText.setText(R.string.freeNow);
						callingStateText.setTextColor(getResources().getColor(
								R.color.textyellow));
					}
					break;
				}
			}

			// Everything below sits in a try that prints and swallows any exception. A bad field,
			// such as a non-numeric callhour or pgift, stops binding partway, and the later rows
			// keep their earlier content.
			try {
				sexAndAgeLayout.setVisibility(View.VISIBLE);
				if (userDetail.getImg() != null
						&& !"".equals(userDetail.getImg())) {
					ImageLoader2.downLoadImage(userDetail.getImg(),
							portraitView);
				}
				if (!TextUtils.isEmpty(userDetail.getSex())) {
					Drawable sexDrawable;
					// Any non-empty sex value other than "1" is shown as female.
					if (userDetail.getSex().equals("1")) {
						sexDrawable = getResources().getDrawable(
								R.drawable.user_male);
						sex = "男";
					} else {
						sexDrawable = getResources().getDrawable(
								R.drawable.user_female);
						sex = "女";
					}
					sexDrawable.setBounds(0, 0,
							sexDrawable.getMinimumWidth(),
							sexDrawable.getMinimumHeight());
					sexAgeText.setCompoundDrawables(sexDrawable, null,
							null, null);
					// The leading spaces separate the age text from the sex icon drawn on its
					// left.
					sexAgeText.setText("  " + userDetail.getAge());
				}

				nameText.setText(userDetail.getNick());
				if (isSelf) { 
					numberText.setVisibility(View.GONE);
				} else {// 显示距离
					numberText.setVisibility(View.VISIBLE);
					if (!TextUtils.isEmpty(userDetail.getLatitude())
							&& !TextUtils.isEmpty(userDetail.getLongitude())) {
						// Locale.US forces a dot as the decimal sign, so Double.parseDouble can
						// read the formatted text back.
						DecimalFormat df = new DecimalFormat("#.##", new DecimalFormatSymbols(Locale.US));
						LatLng friendPoint = new LatLng(Double.valueOf(userDetail.getLatitude()),
								Double.valueOf(userDetail.getLongitude()));
						LatLng myPoint = new LatLng(AppConfig.latitude, AppConfig.longitude);
						// The distance in metres is divided by 1000 and rounded to at most two
						// decimals. For example, 12345.6 m becomes 12.35 and shows as
						// "离我：12.35km". Anything over 9999 km, or a missing coordinate, shows the
						// far-away text instead.
						double distance = Double.parseDouble(df
								.format(DistanceUtil
										.getDistance(myPoint, friendPoint) / 1000));
						if (distance > 9999) {
							numberText.setText("TA在火星哦~");
						} else {
							numberText.setText("离我：" + distance + "km");
						}
					} else {
						numberText.setText("TA在火星哦~");
					}

				}
				numView.setText(userDetail.getNum());
				sexView.setText(sex);
				// bindInfoRow hides the row and its divider when the value is an empty string.
				bindInfoRow(constellationLayout, constellationView,
						constellationLine, userDetail.getConstellation(), "");
				areaView.setText(userDetail.getAddr());
				bindInfoRow(heightLayout, heightView, heightLine,
						userDetail.getHeight(), "cm");
				bindInfoRow(weightLayout, weightView, weightLine,
						userDetail.getWeight(), "kg");
				bindInfoRow(emotionLayout, emotionView, educationLine,
						userDetail.getEmotionstate(), "");
				bindInfoRow(jobLayout, jobView, jobLine, userDetail.getJob(), "");
				bindInfoRow(incomeLayout, incomeView, incomeLine,
						userDetail.getIncome(), "");
				bindInfoRow(educationLayout, educationView, educationLine,
						userDetail.getEducation(), "");
				bindInfoRow(schoolLayout, schoolView, schoolLine,
						userDetail.getSchool(), "");
				bindInfoRow(placeLayout, placeView, placeLine,
						userDetail.getOftentoplace(), "");
				bindInfoRow(noteLayout, noteView, noteLine,
						userDetail.getPersonalnote(), "");

				// callhour holds minutes. 45 shows as 45 minutes and 120 shows as 2 hours. 130
				// gives 2 hours and 10 minutes, and any leftover minutes round the hour count up,
				// so it shows 3 hours.
				int hours = Integer.parseInt(userDetail.getCallhour()) / 60;
				int minutes = Integer.parseInt(userDetail.getCallhour()) % 60;

				if (hours == 0) {
					phoneTimeText.setText("聊天"
							+ String.valueOf(minutes) + "分钟");
				} else if (minutes == 0) {
					phoneTimeText.setText("聊天"
							+ String.valueOf(hours) + "小时");
				} else {
					phoneTimeText.setText("聊天"
							+ String.valueOf(hours + 1) + "小时");
				}

				// missingrate is shown as is, followed by a percent sign.
				reputationView.setText(String.valueOf(userDetail
						.getMissingrate()) + "%"); // 好评率
				if (!TextUtils.isEmpty(userDetail.getHome())) {
					homeView.setText(userDetail.getHome());
				} else {
					homeLayout.setVisibility(View.GONE);
					homeLine.setVisibility(View.GONE);
				}
				averageTimeView.setText(userDetail.getAvgcalllog() + "分钟");

				// 可通话对象
				if (!userDetail.getCallstatus().equals("2")
						&& !userDetail.getCallstatus().equals("1")) {
					switch (userDetail.getTalltype()) {
					case 0: // 所有人
						talkTargetView.setText("所有人");
						break;
					case 1: // 仅好友
						talkTargetView.setText("仅好友");
						break;
					case 2: // 异性
						talkTargetView.setText("异性");
						break;
					case 3: // 同性
						talkTargetView.setText("同性");
						break;
					}
				} else {
					talkTargetView.setText("所有人");
				}

				/*
				 * 可通话对象结束
				 */

				if (!TextUtils.isEmpty(userDetail.getChattopics())) {
					// Comma-separated topics. split keeps empty middle pieces but drops trailing
					// ones, so "a,,b" gives three cells. The adapter is reattached after its data
					// changes.
					String[] allTopic = userDetail.getChattopics().split(",");
					List<String> topics = new ArrayList<String>();
					for (String topic : allTopic) {
						topics.add(topic);
					}
					topicAdapter.notifyDataChanged(topics);
					topicGridView.setAdapter(topicAdapter);
				} else {
					aimLayout.setVisibility(View.GONE);
					topicLine.setVisibility(View.GONE);
				}

				// An empty hobby hides the row and its divider. A null hobby throws and is
				// swallowed by the catch.
				if (userDetail.getHobby().equals("")) {
					interestLayout.setVisibility(View.GONE);
					interestLine.setVisibility(View.GONE);
				} else {
					interestView.setText(userDetail.getHobby());
				}
				StringBuilder tagBuilder = new StringBuilder();
				if (userDetail.getImpressions().equals("")) {
					tagLayout.setVisibility(View.GONE);
					tagLine.setVisibility(View.GONE);
				} else {// 最多显示前3个标签
					tagView.setText("");
					// Only the first three tags are displayed, each followed by two spaces: "a b c
					// d" shows "a  b  c  ". tagNames keeps all of them for the row toggle.
					String[] tags = userDetail.getImpressions().split(" ");
					// Arrays.asList returns a fixed-size list backed by the split array.
					tagNames = java.util.Arrays.asList(tags);
					if (tags.length >= 3) {
						for (int i = 0; i < 3; i++) {
							tagBuilder.append(tags[i] + "  ");
						}
					} else {
						for (int i = 0; i < tags.length; i++) {
							tagBuilder.append(tags[i] + "  ");
						}
					}
					tagView.setText(tagBuilder);
				}
				// The user's own profile always shows the album entry, even with no photos.
				if (isSelf) {
					photoContainer.setVisibility(View.VISIBLE);
				} else {
					if (userDetail.getStphotos().equals("")
							|| userDetail.getPcount() == 0) {
						photoContainer.setVisibility(View.GONE);
					} else { // 显示摘要图片
						photoContainer.setVisibility(View.VISIBLE);
						photoImages.add(photoImage1);
						photoImages.add(photoImage2);
						photoImages.add(photoImage3);
						photoImages.add(photoImage4);
						// Each non-empty URL at position i is loaded into the i-th summary image
						// and makes it visible; an empty URL leaves that image's visibility
						// unchanged.
						for (int i = 0; i < userDetail.getStphotos().size(); i++) {
							if (!TextUtils.isEmpty(userDetail.getStphotos()
									.get(i))) {
								photoImages.get(i).setVisibility(View.VISIBLE);
								ImageLoader2
										.getInstance()
										.downLoadImage(
												userDetail.getStphotos().get(i),
												photoImages.get(i));
							}
						}
					}
				}

				// 礼物
				if (Integer.valueOf(userDetail.getPgift()) <= 0) {
					// Reached when pgift parses to zero or less; a non-numeric count throws into
					// the catch above.
					giftLayout.setVisibility(View.GONE);
					giftClickLayout.setVisibility(View.GONE);
					giftLine.setVisibility(View.GONE);
				} else {
					giftClickLayout.setVisibility(View.VISIBLE);
					giftLayout.setVisibility(View.VISIBLE);
					giftNumView.setText(userDetail.getPgift());
				}

				// Mode 1 for the voice show adapter. The gift adapter gets the gift list directly,
				// and the album adapter gets the photos with a mode that depends on isSelf.
				voiceShowAdapter.notifyDataChanged(userDetail.getVoiceinfo(), 1); // 声言秀
				giftAdapter.notifyDataChanged(userDetail.getStgifts());
				if (isSelf) {
					photoGridAdapter.notifyDataChanged(userDetail.getStphotos(),
							0);
				} else {
					photoGridAdapter.notifyDataChanged(userDetail.getStphotos(),
							1);
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	// 资料行为空时隐藏，否则显示并设置文字（带单位）
	private void bindInfoRow(RelativeLayout layout, TextView textView,
			View line, String str, String stringMark) {
		// An empty value hides the row and its divider; otherwise both are shown. A unit is
		// appended unless the value is "保密", which is shown bare. For example, height "170" with
		// "cm" becomes "170cm". A null value throws from equals.
		if (str.equals("")) {
			layout.setVisibility(View.GONE);
			line.setVisibility(View.GONE);

		} else {
			layout.setVisibility(View.VISIBLE);
			line.setVisibility(View.VISIBLE);
			if (!TextUtils.isEmpty(stringMark)) {
				if (str.equals("保密")) {
					textView.setText(str);
				} else {
					textView.setText(str + stringMark);
				}
			} else {
				textView.setText(str);
			}
		}

	}

	/**
	 * One dispatcher for every click registered in initViews and initHeader. Branches that read
	 * profile data first check userDetail, which stays null until the first load succeeds.
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.ll_sayHelo: // 打招呼（发起私聊）
			if (userDetail != null) {
				// Black "2" blocks chat with a toast; otherwise RongIM opens a private chat keyed
				// by userNum and titled with the nickname.
				if (userDetail.getBlack().equals("2")) {
					ToastUtil2.showToast(context, "对方已将你拉入黑名单，不可发起聊天");
				} else {
					RongIM.getInstance().startPrivateChat(context, userNum,
							userDetail.getNick());
				}
			}
			break;
		case R.id.ll_callingState:
			if (userDetail != null) {
				// When callable is false, for example when the user is busy or filtered, the tap
				// does nothing.
				if (callable) {
					startCall();
				}
			}

			break;
		// Same exit as the back key: it reports badManAdded to the caller with
		// RESULT_BAD_MAN_CHANGED before finishing.
		case R.id.btn_return:
			Intent intent = new Intent();
			intent.putExtra("isAddBadMan", badManAdded);
			setResult(RESULT_BAD_MAN_CHANGED, intent);
			finish();
			break;
		// 更换头像
		case R.id.person_portrait:
			// Only on the user's own loaded profile. avatarEdit and imgType 2 make
			// onActivityResult send the cropped image to avatar upload instead of the naming
			// screen. avatarName fixes the cache file name used by startCrop and the crop result
			// path.
			if (userDetail != null && isSelf) {
				if (photoDialog != null) {
					avatarEdit = true;
					imgType = 2;
					avatarName = "avatar.jpg"; // 头像名称
					photoDialogTitle.setText("修改头像");
					photoDialog.show();
				}

			}

			break;
		case R.id.img_tape:
			if (userDetail != null
					&& !TextUtils.isEmpty(userDetail.getMusicpath())) {
				// The first tap sets musicPlaying and starts playback on a worker thread; a tap
				// while musicPlaying is true calls stopMusic instead.
				if (!musicPlaying) {
					musicPlaying = true;
					playMusic(userDetail.getMusicpath());
				} else {
					stopMusic();
				}
			}
			break;
		case R.id.ll_photo:
			if (userDetail != null) {
				Intent intent2 = new Intent();
				// The user's own album opens the editable photo screen; anyone else's opens the
				// friend album. Both receive the number as key_num.
				if (isSelf) {
					intent2.setClass(context, PersonPhotoActivity.class);
				} else {
					intent2.setClass(context, FriendPhotoActivity.class);
				}
				intent2.putExtra("key_num", userDetail.getNum() + "");
				startActivity(intent2);
			}

			break;
		case R.id.layout_personGoodReputation: // 好评——跳转到详情
			if (userDetail != null) {
				Intent intent3 = new Intent();
				intent3.setClass(context, DetailEvaluateActivity.class);
				intent3.putExtra("key_num", userDetail.getNum() + "");
				startActivity(intent3);
			}

			break;
		case R.id.layout_personTag: // 标签
			// The tag row toggles only when there is at least one tag. It flips the full tag
			// container and swaps the arrow between its right and down images.
			if (tagNames.size() >= 1) {
				if (tagContainer.getVisibility() == View.VISIBLE) {
					tagContainer.setVisibility(View.GONE);
					tagArrowView.setBackgroundResource(R.drawable.hall_list_arrow);
				} else {
					tagContainer.setVisibility(View.VISIBLE);
					tagArrowView
							.setBackgroundResource(R.drawable.hall_list_arrow_down);
				}
			}
			break;
		case R.id.layout_personCanCallTime: // 可通话时间段
			if (userDetail != null) {
					if (callTimeLayout.getVisibility() == View.VISIBLE) {
						callTimeLine.setVisibility(View.GONE);
						callTimeLayout.setVisibility(View.GONE);
					} else {
						// The call time list is shown or hidden on each tap, but its divider
						// appears only for role "2".
						if (userDetail.getRole().equals("2")) {
							callTimeLine.setVisibility(View.VISIBLE);
						}

						callTimeLayout.setVisibility(View.VISIBLE);
					}
				}
			break;
		case R.id.layout_personGift: // 礼物
			Intent intent11 = new Intent();
			// The user's own gifts open PersonGiftActivity without a number; anyone else's open
			// FriendGiftActivity with key_num.
			if (userDetail != null) {
				if (isSelf) {
					intent11.setClass(context, PersonGiftActivity.class);
				} else {
					intent11.setClass(context, FriendGiftActivity.class);
					intent11.putExtra("key_num", userDetail.getNum() + "");
				}
				startActivity(intent11);
			}
			break;
		case R.id.btn_select:
			// The option menu drops down under the menu button.
			actionPopup.showAsDropDown(view);
			break;

		default:
			break;
		}
	}

	/**
	 * Estimates the minutes the caller can afford and blocks calls under five. If fee plus
	 * platform is nonzero, role "2" divides showmoney by that sum and other roles divide by
	 * platform alone. If the sum is zero, curminutes decides whether platform or webMoney is the
	 * divisor. Example: showmoney 10, fee 1, platform 0.5 and role "2" give 10/1.5 = 6.67, cut to
	 * 6 minutes, so the call goes ahead.
	 */
	private void startCall() {
		
		double call = Double.parseDouble(userDetail.getFee());
		double plat = Double.parseDouble(userDetail.getPlatform());
		double showmoney = userDetail.getShowmoney();
		double webmoeny = Double.parseDouble(userDetail.getWebMoney());
		long canUseMinutes;
		if ((call + plat) !=0 ) {
			if (userDetail.getRole().equals("2")) {
				canUseMinutes = (int) (showmoney / (call + plat));
			} else {
				canUseMinutes = (int) (showmoney / plat);
			}
		} else {
			if (userDetail.getCurminutes() <= 0) {
				canUseMinutes = (int) (showmoney / plat);
			} else {
				canUseMinutes = (int) (showmoney / webmoeny) ;
			}
		}
		long userMinutes;
		// Role "2" relies only on the estimate; other roles add curminutes. For example, an
		// estimate of 3 plus curminutes 4 gives 7, which is enough.
		if (userDetail.getRole().equals("2")) {
			userMinutes = canUseMinutes;
		} else {
			userMinutes = canUseMinutes + userDetail.getCurminutes(); // 当前可用分钟数
		}
		boolean flag = true;
		// Below five minutes the shared intent opens the error dialog, and flag stops the call
		// dialog from opening as well.
		if (userMinutes < 5) { // 不够5分钟
			intent.setClass(context, PhoneCallErrorDialog.class);
			intent.putExtra("errorMessage", "您的余额不足以通话5分钟");
			flag = false;
			startActivity(intent);
		}

		// The call dialog receives the avatar, the number, the minutes, the call source and the
		// fee fields it needs to run its own checks.
		if (flag) {
			intent.setClass(context, PhoneCallDialogActivity.class);
			intent.putExtra("key_avatar", userDetail.getImg());
			intent.putExtra("key_num", getIntent()
					.getStringExtra("num"));
			intent.putExtra("key_curminutes", userDetail.getCurminutes());
			intent.putExtra("call_source", callSource);
			if (userDetail != null) {
				intent.putExtra("key_role", userDetail.getRole());
				intent.putExtra("key_nick", userDetail.getNick());
				intent.putExtra("key_fee", userDetail.getFee());
				intent.putExtra("key_platform", userDetail.getPlatform());
				intent.putExtra("key_webMoney", userDetail.getWebMoney());
				intent.putExtra("key_showmoney", userDetail.getShowmoney());
			}
			startActivity(intent);
		}
	}

	/**
	 * 举报原因选择
	 */
	final void showPhoneDialog() {
		// One Dialog object is reused, but its content is rebuilt on every call through
		// DialogUtils.initBaseDialog. The layout's four option rows are relabelled as report
		// reasons, and all rows, cancel included, go to phoneDialogListener.
		if (phoneDialog == null) {
			phoneDialog = new Dialog(context, R.style.DialogStyle);
		}
		View layout = DialogUtils.initBaseDialog(phoneDialog, context,
				R.layout.set_phone_dialog, 0,
				0);
		allCanCallLayout = (LinearLayout) layout
				.findViewById(R.id.linear_all_CanCall);
		attentionCanCallLayout = (LinearLayout) layout
				.findViewById(R.id.linear_attention_canCall);
		sameSexCanCallLayout = (LinearLayout) layout
				.findViewById(R.id.linear_theSameSex_canCall);
		diffSexCanCallLayout = (LinearLayout) layout
				.findViewById(R.id.linear_theDiffSex_canCall);
		phoneCancelLayout = (LinearLayout) layout
				.findViewById(R.id.linear_cancel);

		diffSexText = (TextView) layout.findViewById(R.id.tx_diff);
		diffSexText.setText("广告行为");
		sameSexText = (TextView) layout.findViewById(R.id.tx_same);
		sameSexText.setText("色情低俗");
		allText = (TextView) layout.findViewById(R.id.tx_all);
		allText.setText("反动内容");
		attentionText = (TextView) layout.findViewById(R.id.tx_atten);
		attentionText.setText("其他");

		allCanCallLayout.setOnClickListener(phoneDialogListener);
		attentionCanCallLayout.setOnClickListener(phoneDialogListener);
		sameSexCanCallLayout.setOnClickListener(phoneDialogListener);
		diffSexCanCallLayout.setOnClickListener(phoneDialogListener);
		phoneCancelLayout.setOnClickListener(phoneDialogListener);

	}

	// 获取头像对话框
	private void showPhotoDialog() {
		// Called once from initHeader. It builds the dialog with the photo_dialog_height dimension
		// and mode 1, and stores photoDialogTitle so the portrait tap can retitle it.
		if (photoDialog == null) {
			photoDialog = new Dialog(context, R.style.DialogStyle);
		}
		View layout = DialogUtils.initBaseDialog(photoDialog, context,
				R.layout.photo_dialog, R.dimen.photo_dialog_height,
				1);
		
		selectPhotoLayout = (LinearLayout) layout
				.findViewById(R.id.linear_selectPhoto);

		takePhotoLayout = (LinearLayout) layout
				.findViewById(R.id.linear_takePhoto);

		photoCancelLayout = (LinearLayout) layout
				.findViewById(R.id.linear_cancel);
		photoDialogTitle = (TextView) layout.findViewById(R.id.selectPhoto_title);
		
		selectPhotoLayout.setOnClickListener(photoDialogListener);
		takePhotoLayout.setOnClickListener(photoDialogListener);
		photoCancelLayout.setOnClickListener(photoDialogListener);

	}
	
	/**
	 * Assigned in showPhotoDialog; the portrait tap sets it to the avatar title before showing the
	 * dialog.
	 */
	TextView photoDialogTitle; //头像和照片对话框动态修改标题
	
	/**
	 * Receives the result codes from LoadUserDataTask.
	 */
	protected Handler handler = new PersonMessageHandler(this);
	/**
	 * 个人资料信息加载任务
	 * 
	 */
	private class LoadUserDataTask extends AsyncTask<Object, Void, Void> {

		@Override
		protected Void doInBackground(Object... params) {
			// Both fetches share one try. If the profile call throws, userDetail keeps its
			// previous value and spareEntity is not refreshed. The fields are written on the
			// worker thread and read on the main thread only after onPostExecute.
			try { 
				userDetail = FriendApi.getDetailUserData(userNum, context);
				spareEntity = ServerApi.reqMeterDetailPhoneSetData(userNum);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			onLoadUserDataDone(result);
		}

		/** 获取用户资料信息异步完成 */
		protected void onLoadUserDataDone(Void result) {
			// The codes sent to handler are 2 for no profile, 3 for a non-empty server event with
			// the event text in obj, and 1 for a usable profile. The event value must be non-null
			// because equals is called on it.
			Message message = handler.obtainMessage();
			if (userDetail == null) {
				message.what = 2;
			}else if (!userDetail.getEvent().equals("")) {
				message.obj = userDetail.getEvent();
				message.what = 3;
			}else {
				message.what = 1;
			}
			message.sendToTarget();
		}

	}

	/**
	 * Handles taps on the report reason dialog; reportDialog is dismissed by ReportTask and by
	 * finish.
	 */
	View.OnClickListener phoneDialogListener = new ReportOptionClickListener(this);
	Dialog reportDialog;

	/**
	 * Handles the album, camera and cancel rows of the photo source dialog.
	 */
	View.OnClickListener photoDialogListener = new PhotoSourceClickListener(this);


	private Uri decodeImageUri(File picFile, Intent data, int requestCode)
			throws OutOfMemoryError {
		// A camera result uses a file URI of the cache file the camera wrote to. An album result
		// uses the URI in the returned data. Anything else gives null, which makes startCrop do
		// nothing.
		ContentResolver contentResolver = getContentResolver();
		Uri photoUri = null;
		try {
			if (requestCode == CameraUtil.REQUEST_CAMERA) {
				photoUri = Uri.fromFile(picFile);
			} else if (requestCode == CameraUtil.REQUEST_ALBUM && data != null) {
				photoUri = data.getData();
			} else {
				photoUri = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
			photoUri = null;
		}
		
		// Only the image bounds are read into bitmapOptions. The URI is returned even if opening
		// or reading the stream fails, since those exceptions are only printed.
		if (photoUri != null) {
			try {
				inputStream = contentResolver.openInputStream(photoUri);
				bitmapOptions.inJustDecodeBounds = true;
				BitmapFactory.decodeStream(inputStream, null, bitmapOptions);
				inputStream.close();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return photoUri;
	}
	
	/** 编辑头像 */
	Handler uploadHandler = new AvatarUploadHandler(this);
	 //上传修改头像
	public void editProfileAvatar() {
		// The overlay is shown before UploadPhotoRunnable starts on its own thread, so the upload
		// never blocks the main thread.
		loadingLayout.setVisibility(View.VISIBLE);
		new Thread(new UploadPhotoRunnable(this)).start();
	}
	

	/**
	 * Pull-to-refresh uses the same load path as onResume.
	 */
	@Override
	public void onRefresh() {
		refreshing = true;
		loadDetail();
	}

	/**
	 * Empty because load-more is disabled in initViews.
	 */
	@Override
	public void onLoadMore() {

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// photoSource records 1 for camera and 0 for album for the crop screen. Any other
		// successful result with data is treated as crop output: its path is cropImagePath plus
		// "/" plus avatarName.
		if (resultCode == RESULT_OK) {
			/** 拍照 */
			if (requestCode == CameraUtil.REQUEST_CAMERA) {
				photoSource = 1;
				startCrop(data, requestCode);
				/** 相册 */
			} else if (requestCode == CameraUtil.REQUEST_ALBUM) {
				photoSource = 0;
				startCrop(data, requestCode);
				// 裁剪完成
			} else if (data != null) {
				avatarPath = data.getStringExtra("cropImagePath") + "/"
						+ avatarName;
				// With avatarEdit set the cropped file goes straight to avatar upload; otherwise
				// the naming screen opens under REQUEST_PHOTO_EDIT.
				if (avatarEdit) {
					// The cropped path is stored in AppConfig.avatar before the upload thread
					// starts.
					AppConfig.avatar = avatarPath;
					editProfileAvatar();
				} else {
					Intent intent5 = new Intent(this,
							PersonSetPhotoNameActivity.class);
					intent5.putExtra("photoPath", avatarPath);
					startActivityForResult(intent5, REQUEST_PHOTO_EDIT);
				}
			}
		}
		
		// 名称修改并上传成功
		if (requestCode == REQUEST_PHOTO_EDIT
				&& resultCode == PersonSetPhotoNameActivity.RESULT_UPLOADED) {
			uploaded = data.getBooleanExtra("isUpload", false);
			if (uploaded) {
				uploadHandler.sendEmptyMessage(2);
			}
		}
	}
	
	/**
	 * 启动图片裁剪
	 * 
	 * @param data
	 * @param requestCode
	 */
	private void startCrop(Intent data, int requestCode) {
		if (bitmapOptions == null) {
			bitmapOptions = new BitmapFactory.Options();
			bitmapOptions.inPurgeable = true;
			bitmapOptions.inInputShareable = true;
		}
		// The camera target and crop output share one cache path built from avatarName. avatarPath
		// is overwritten here and again when the crop result returns.
		File cacheDirectory = CacheDirUtil.getCacheDirectory(context);
		File picFile = new File(cacheDirectory.getAbsolutePath() + "/"
				+ avatarName);
		avatarPath = picFile.getAbsolutePath();
		Uri photoUri = decodeImageUri(picFile, data, requestCode);
		// The crop screen gets the source URI, the target path, the source flag and imgType in a
		// Bundle under "bundle". It answers with REQUEST_PHOTO_EDIT.
		if (photoUri != null) {
			Intent intent2 = new Intent(context, ImageCropActivity.class);
			Bundle bundle = new Bundle();
			bundle.putParcelable("uri", photoUri);
			bundle.putString("path", avatarPath);
			bundle.putInt("isCamera", photoSource);
			bundle.putInt("imgType", imgType);
			intent2.putExtra("bundle", bundle);
			intent2.putExtra("crop", "crop");
			startActivityForResult(intent2, REQUEST_PHOTO_EDIT);
		}
	}
	
	/** 播放音频 */
	private void playMusic(String path) {
		// Playback starts on a new thread so the main thread is not blocked.
		new Thread(new StartPlayRunnable(this, path)).start();
	}

	/** 停止播放音频 */
	private void stopMusic() {
		// Stopping also runs on a new thread.
		new Thread(new StopPlayRunnable(this)).start();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		// Stops the recording if it is still flagged as playing when the page is destroyed.
		if (musicPlaying) {
			stopMusic();
		}
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key reports badManAdded to the caller exactly as the return button does.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent().putExtra("isAddBadMan", badManAdded);
			setResult(RESULT_BAD_MAN_CHANGED, intent);
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void finish() {
		// Every exit path also dismisses the two dialogs and cancels the pending profile load, so
		// no result is posted to handler after finishing.
		super.finish();
		if (phoneDialog != null) {
			phoneDialog.dismiss();
		}
		if (reportDialog != null) {
			reportDialog.dismiss();
		}
		cancelLoadTask();
	}
	
	/**
	 * 关注
	 * 
	 */
	public class AttentionTask extends
			AsyncTask<Void, Void, ApiResult> {
		@Override
		protected ApiResult doInBackground(Void... params) {
			// The target is the "num" extra of the intent field.
			return addAttention(params);
		}

		protected ApiResult addAttention(Void[] params) {
			return FriendApi.addAttentionMessage(intent
					.getStringExtra("num"));
		}

		@Override
		protected void onPostExecute(ApiResult result) {
			onAddAttentionResult(result);
		}

		protected void onAddAttentionResult(ApiResult result) {
			// On success 1 the user is marked followed and the menu is rebuilt with unfollow
			// first. Any other code shows the server event, or a default failure text if there is
			// none. A null result does nothing.
			super.onPostExecute(result);
			if (result != null) {
				switch (result.getSuccess()) {
				case 1:
					ToastUtil2.showToast(context, "关注成功");
					followed = true;
					relationState = 3;
					actionPopup.clearItem();
					actionPopup.addItem("取消关注");
					actionPopup.addItem("加入黑名单");
					actionPopup.addItem("举报该用户");
					break;
				default:
					if (!TextUtils.isEmpty(result.getEvent())) {
						ToastUtil2.showToast(context, result.getEvent());
					} else {
						ToastUtil2.showToast(context, "关注失败");
					}
					break;
				}
			}
		}
	}
	
	public class ReportTask extends AsyncTask<Void, Void, ApiResult> {

		@Override
		protected ApiResult doInBackground(Void... params) {
			// Sends the viewer's uid, the reported number and reportContent, which must already
			// hold the chosen reason.
			return reportUser(params);
		}

		protected ApiResult reportUser(Void[] params) {
			return FriendApi.reportUser(AppConfig.uid, userDetail.getNum(),
					reportContent);
		}

		@Override
		protected void onPostExecute(ApiResult result) {
			onReportResult(result);
		}

		protected void onReportResult(ApiResult result) {
			super.onPostExecute(result);
			// The dialog is dismissed before the result is checked, so reportDialog must be
			// non-null by then. Failures toast only when the server sent an event text.
			reportDialog.dismiss();
			if (result != null) {
				if (result.getSuccess() == 1) {
					ToastUtil2.showToast(context, "举报成功，我们会在24小时之内对违规用户进行处理");
				} else {
					if (!TextUtils.isEmpty(result.getEvent())) {
						ToastUtil2.showToast(context, result.getEvent());
					}
				}
			}
		}
	}
	
	/**
	 * 添加黑名单
	 * 
	 */
	public class AddBlackListTask extends
			AsyncTask<Void, Void, ApiResult> {
		@Override
		protected ApiResult doInBackground(Void... params) {
			// The target is the "num" extra of the intent field.
			return addBlackList(params);
		}

		protected ApiResult addBlackList(Void[] params) {
			return FriendApi.addBlackList(intent.getStringExtra("num"));
		}

		@Override
		protected void onPostExecute(ApiResult result) {
			onAddBlackResult(result);
		}

		protected void onAddBlackResult(ApiResult result) {
			// On success the flags are set and the menu shrinks to removal and report. badManAdded
			// becomes true so the caller hears of the change. The same user is also added to the
			// RongIM client blacklist when a RongIM instance exists.
			super.onPostExecute(result);
			if (result != null) {
				switch (result.getSuccess()) {
				case 1:
					ToastUtil2.showToast(context, "添加黑名单成功");
					blackListed = true;
					followed = false;
					relationState = 2;
					actionPopup.clearItem();
					actionPopup.addItem("移除黑名单");
					actionPopup.addItem("举报该用户");
					badManAdded = true;
					if (RongIM.getInstance() != null) {
						RongIM
								.getInstance()
								.getRongIMClient()
								.addToBlacklist(userNum, new AddToBlackCallbackListener(this));					
					}
					break;
				default:
					if (!TextUtils.isEmpty(result.getEvent())) {
						ToastUtil2.showToast(context, result.getEvent());
					} else {
						ToastUtil2.showToast(context, "添加黑名单失败");
					}
					break;
				}
			}
		}
	}
	

	
	/**
	 * 取消关注
	 * 
	 */
	public class CancelAttentionTask extends
			AsyncTask<Void, Void, ApiResult> {
		@Override
		protected ApiResult doInBackground(Void... params) {
			// The target is the "num" extra of the intent field.
			return removeAttention(params);
		}

		protected ApiResult removeAttention(Void[] params) {
			return FriendApi.removeAttentionMessage(intent
					.getStringExtra("num"));
		}

		@Override
		protected void onPostExecute(ApiResult result) {
			onRemoveAttentionResult(result);
		}

		protected void onRemoveAttentionResult(ApiResult result) {
			// On success followed is cleared and the menu is rebuilt with follow first;
			// relationState stays 3 either way.
			super.onPostExecute(result);
			if (result != null) {
				switch (result.getSuccess()) {
				case 1:
					ToastUtil2.showToast(context, "已取消关注");
					followed = false;
					relationState = 3;
					actionPopup.clearItem();
					actionPopup.addItem("加关注");
					actionPopup.addItem("加入黑名单");
					actionPopup.addItem("举报该用户");
					break;
				default:
					if (!TextUtils.isEmpty(result.getEvent())) {
						ToastUtil2.showToast(context, result.getEvent());
					} else {
						ToastUtil2.showToast(context, "取消关注失败");
					}
					break;
				}
			}
		}
	}
	
	/**
	 * 移除黑名单
	 * 
	 */
	public class RemoveBlackListTask extends
			AsyncTask<Void, Void, ApiResult> {
		@Override
		protected ApiResult doInBackground(Void... params) {
			// The target is the "num" extra of the intent field.
			return removeBlackList(params);
		}

		protected ApiResult removeBlackList(Void[] params) {
			return FriendApi.removeBlackList(intent.getStringExtra("num"));
		}

		@Override
		protected void onPostExecute(ApiResult result) {
			onRemoveBlackResult(result);
		}

		protected void onRemoveBlackResult(ApiResult result) {
			// On success both flags are cleared, the full three-item menu returns, and badManAdded
			// goes back to false. The user is also removed from the RongIM client blacklist when a
			// RongIM instance exists.
			super.onPostExecute(result);
			if (result != null) {
				switch (result.getSuccess()) {
				case 1:
					ToastUtil2.showToast(context, "移除黑名单成功");
					followed = false;
					blackListed = false;
					relationState = 3;
					actionPopup.clearItem();
					actionPopup.addItem("加关注");
					actionPopup.addItem("加入黑名单");
					actionPopup.addItem("举报该用户");
					badManAdded = false;
					if (RongIM.getInstance() != null) {
						RongIM.getInstance().getRongIMClient()
								.removeFromBlacklist(userNum, new RemoveFromBlackCallbackListener(this));
					}
					break;
				default:
					if (!TextUtils.isEmpty(result.getEvent())) {
						ToastUtil2.showToast(context, result.getEvent());
					} else {
						ToastUtil2.showToast(context, "移除黑名单失败");
					}
					break;
				}
			}
		}
	}
}
