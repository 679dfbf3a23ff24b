/*
 * Shows a user profile as a support-library fragment: onCreateView reads a serialized UserDetail
 * and a call state from the arguments, initViews binds every view, adapter and click listener, and
 * showUserInfo then fills those views from userInfo. Each onResume starts PersonDataTask, which
 * fetches a UserDetail through ServerApi off the UI thread, stores it in userInfo on success and
 * posts a what code to handler. onActivityResult writes an edited chat topic or blacklist count
 * back into both userInfo and the views. The static phoneIcon is shared across instances so
 * setCstate can be called without a fragment, and onDestroy clears it only when it still belongs
 * to this fragment's view.
 */
package com.evriza.www.person.activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evriza.jm.R;
import com.evriza.www.activity.callmefriend.DetailEvaluateActivity;
import com.evriza.www.activity.hall.MainActivity;
import com.evriza.www.adapter.PhotoListAdapter;
import com.evriza.www.adapter.VoiceTagAdapter;
import com.evriza.www.api.ServerApi;
import com.evriza.www.entity.AppConfig;
import com.evriza.www.entity.UserDetail;
import com.evriza.www.util.ImageLoader;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 个人主页
 */
public class PersonActivity extends Fragment implements View.OnClickListener {

	/**
	 * Inflated in onCreateView with no parent; all view lookups go through it, and onDestroy uses
	 * it to tell whether the static phoneIcon is still this fragment's icon.
	 */
	private View rootView;
	private ImageView portraitView;
	private ImageView sexIcon;
	/**
	 * This field is static so that setCstate can be called without an instance. It holds the icon
	 * from the most recent initViews() until that fragment is destroyed.
	 */
	public static ImageView phoneIcon;
	private ImageView vipIcon;
	private TextView nameView;
	private TextView numView;
	private TextView ageView;
	private TextView photoSizeView;
	private TextView photoCountView;
	private TextView infoView;
	private TextView phoneTimeView;
	private TextView aimView;
	private TextView moneyView;
	private TextView setPhoneView;
	private TextView tagView;
	private TextView giftCountView;
	private TextView voiceShowCountView;
	private TextView evaluateView;
	private TextView badManView;
	private TextView systemMsgView;
	private GridView photoGridView;
	private GridView giftGridView;
	private GridView voiceShowGridView;
	private RelativeLayout baseInfoLayout;
	private RelativeLayout voiceShowLayout;
	private RelativeLayout photoContainer;
	private TextView voiceShowLabel;
	private RelativeLayout tagLayout;
	private LinearLayout photoGridLayout;
	private LinearLayout tagContainer;
	private Button backButton;
	private RelativeLayout extraContainer;
	private ListView tagListView;

	LinearLayout loadingLayout;
	private RelativeLayout sexAgeLayout, aimLayout, moneyLayout,
			phoneTimeLayout, setPhoneLayout, personPhotoLayout, giftLayout,
			badManLayout, evaluateLayout, systemMsgLayout;
	/**
	 * Shared by the topic screen and the blacklist screen; onActivityResult tells them apart by
	 * resultCode, not by request code.
	 */
	private static final int REQUEST_CODE = 6;

	/**
	 * Comes first from the fragment arguments, is replaced by PersonDataTask when a fetch returns
	 * a user, and is patched by onActivityResult after the topic or blacklist screens return.
	 */
	private UserDetail userInfo;
	/**
	 * Holds the voice-tag rows built by showUserInfo after the first row has been moved into
	 * tagView; onClick also reads its size to decide whether the tag list can be toggled.
	 */
	private List<String> tagList = new ArrayList<String>();
	Context context;
	private int callState;
	private boolean isRunning = false;
	private boolean isRefreshing = false;
	private final int defaultTagLimit=5;
	
	/**
	 * At most one fetch is tracked at a time, because startLoadTask cancels the previous task
	 * before assigning a new one.
	 */
	private PersonDataTask loadTask;

	private PhotoListAdapter photoAdapter;
	private PhotoListAdapter giftAdapter;
	private PhotoListAdapter voiceShowAdapter;
	private VoiceTagAdapter tagAdapter;

	/**
	 * 显示用户信息
	 */
	protected void showUserInfo() {
		// sex stays null unless the sex field is non-empty, and it is later joined into the
		// basic-info line.
		String sex = null;
		UserDetail user = userInfo;
		try {
			if (user != null) {
				// 获取头像地址
				if (userInfo.getImg() != null
						&& !"".equals(userInfo.getImg())) {
					String imgPath = userInfo.getImg();
					// Paths that start with "/storage" are read as local files through Picasso;
					// every other value is handed to ImageLoader as a URL.
					if (!imgPath.startsWith("/storage")) {
						String imgUrl = "" + imgPath;
						ImageLoader.getInstance().requestBitmap(imgUrl,
								portraitView);
					} else {
						Picasso.with(context).load(new File(imgPath))
						.into(portraitView);
					}
				}

					// The sex icon, background and the sex word are set whether or not there is
					// an avatar.
					if (!TextUtils.isEmpty(userInfo.getSex())) {
						// 1--男 0--女
						if (userInfo.getSex().equals("1")) {
							sex = "男";
							// Only "1" selects the male background and icon; any other non-empty
							// value selects the female ones.
							sexAgeLayout.setBackgroundResource(R.drawable.hall_list_item_male);
							sexIcon.setImageResource(R.drawable.user_male);
						} else {
							sex = "女";
							sexAgeLayout.setBackgroundResource(R.drawable.hall_list_item_female);
							sexIcon.setImageResource(R.drawable.user_female);
						}
					} 
				// The avatar and nickname are stored in the static AppConfig fields first, and
				// nameView reads the nickname back from AppConfig.
				AppConfig.avatar = userInfo.getImg();
				AppConfig.nickname = userInfo.getNick();
				nameView.setText(AppConfig.nickname);
				// 编号
				numView.setText("ID号:"+ userInfo.getNum());

				// 年龄
				ageView.setText(userInfo.getAge());

				// 电话是否在线
				setCstate(userInfo.getCstate());

				// 会员信息
				if (userInfo.getIsvip().equals("True")) {
					vipIcon.setVisibility(View.VISIBLE);
				} else {
					vipIcon.setVisibility(View.GONE);
				}

				// 声音秀
				voiceShowLayout.setVisibility(View.GONE);
				
				// 照片
				if (userInfo.getPhotoCount().equals("") 
						|| userInfo.getPhotoCount().equals("0")) {
					photoContainer.setVisibility(View.GONE);
				} else {
					photoContainer.setVisibility(View.VISIBLE);
					photoSizeView.setText(userInfo.getStphotos().size() + "");
				}

				// 基本信息
				infoView.setText(sex + " " + userInfo.getAge() + "岁  "
						+ userInfo.getAddr());

				// 与我通话
				phoneTimeView.setText(userInfo.getCalltotal() + "分钟");

				// 聊天话题
				if (!userInfo.getChattopics().equals("")) {
					aimView.setText(userInfo.getChattopics());
				} else {
					aimLayout.setVisibility(View.GONE);
				}

				// 金币
				moneyView.setText(userInfo.getMoney());

				// 通话设置
				String title = null;
				// Talltype values "0" to "3" map to four audience labels; any other value leaves
				// title null.
				if (userInfo.getTalltype().equals("0")) {
					title = "所有人";
				} else if (userInfo.getTalltype().equals("1")) {
					title = "仅好友";
				} else if (userInfo.getTalltype().equals("2")) {
					title = "异性";
				} else if (userInfo.getTalltype().equals("3")) {
					title = "同性";
				} else {
					title = null;
				}
				// Reads indexes 0 and 1, so servicetime needs at least two entries, used as the
				// start and end of the service time.
				setPhoneView.setText(userInfo.getServicetime().get(0) + "——"
						+ userInfo.getServicetime().get(1) + "         " + title);

				// 照片个数
				photoCountView.setText(userInfo.getPhotoCount());
				
				photoAdapter.notifyDataChanged(userInfo.getStphotos(), 1);


				// 声音标签
				List<String> voiceTag = new ArrayList<String>();
				StringBuilder tagBuilder = new StringBuilder();
				tagView.setText("");

				// With more than three tags, the tags are grouped three to a row, separated by two
				// spaces. For 7 tags t0 to t6: i=2 closes the row "t0  t1  t2", i=3 clears the
				// builder and starts "t3  ", i=5 closes "t3  t4  t5", and i=6 starts "t6  " and,
				// being last, adds it, which gives three rows. tagList is cleared only on this
				// branch.
				if (userInfo.getVoicetag().size() > 3) {
					tagList.clear();
					for (int i = 0; i < userInfo.getVoicetag().size(); i++) {
						if (i % 3 == 0 && i != 0) {
							// The builder still holds the previous row, which has already been
							// added at i%3==2, so it has to be emptied before the next row starts.
							tagBuilder.delete(0, tagBuilder.length());
							tagBuilder.append(userInfo.getVoicetag().get(i)
									.get(0) + "  ");
							if (i == userInfo.getVoicetag().size() - 1) {
								tagList.add(tagBuilder.toString());
							}
						} else if (i % 3 == 2) {
							tagBuilder.append(userInfo.getVoicetag().get(i)
									.get(0));
							tagList.add(tagBuilder.toString());
						} else {
							tagBuilder.append(userInfo.getVoicetag().get(i)
									.get(0) + "  ");
							if (i == userInfo.getVoicetag().size() - 1) {// 最后一个
																			// 虽然不是3的倍数,但也需要加进list中,故要判断
								tagList.add(tagBuilder.toString());
							}
						}
					}
					// The first row always goes into the inline tagView, and only the rows after
					// it feed the list below.
					tagView.append(tagList.get(0));
					tagList.remove(0);
					int size = tagList.size();

					// The container height is the number of remaining rows times
					// person_voiceTag_height; with 7 tags, two rows remain, so the height is twice
					// that dimension.
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT, size
							* (int) getResources()
									.getDimension(
											R.dimen.person_voiceTag_height));
					tagContainer.setLayoutParams(params);
					tagAdapter.notifyDataChanged(tagList);
					tagListView.setAdapter(tagAdapter);
				} else {
					// With three or fewer tags, all of them go into tagView, each followed by two
					// spaces, and tagContainer and tagList are left as they were.
					for (int i = 0; i < userInfo.getVoicetag().size(); i++) {
						voiceTag.add(userInfo.getVoicetag().get(i).get(0));
						tagView.append(voiceTag.get(i) + "  ");
					}
				}

				// 礼物
				giftCountView.setText(userInfo.getGiftcount());
				giftAdapter.notifyDataChanged(userInfo.getGiftlist(), 1);


				// 声音秀
				voiceShowAdapter.notifyDataChanged(userInfo.getVoiceshow(), 1);
				voiceShowCountView.setText(userInfo.getVoicecount() + "条");
				
				// 好评率
				if (Float.parseFloat(userInfo.getPraise()) > 100) {
					evaluateView.setText("100%");
				} else {
					evaluateView.setText(userInfo.getPraise() + "%");
				}

				// 黑名单
				badManView.setText(userInfo.getBcount() + "人");

				// 系统消息
				systemMsgView.setText(userInfo.getScount() + "条未读");
			}
		} catch (Exception e) {
			// Any exception thrown while filling, for example from a missing field, a non-numeric
			// praise value or a short servicetime list, ends the method, and every view after that
			// point keeps its previous content.
			return;
		}
	}

	/**
	 * 跳转到不同activity后的返回数据处理
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The base-info screen is started with request code 0, so its result never passes this
		// check.
		if (requestCode == REQUEST_CODE) {
			switch (resultCode) {
			case 3:
				// 返回话题
				String topic = data.getStringExtra("key_topic");
				// A missing or empty topic returns early and leaves both userInfo and aimView
				// unchanged.
				if (topic == null || "".equals(topic))
					return;
				else {
					if (userInfo != null && !TextUtils.isEmpty(topic)) {
						userInfo.setChattopics(topic);
					}
					aimView.setText(topic);
				}
				break;
			case PersonBadManActivity.RESULT_BAD_MAN:
				// 返回黑名单
				int num = data.getIntExtra("key_badman", 0);
				if (userInfo != null) {
					userInfo.setBcount(num + "");
				}
				badManView.setText(num + "人");
				break;
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {

		context = getActivity();
		rootView = LayoutInflater.from(context).inflate(R.layout.person, null);

		Bundle bundle = getArguments();
		// The arguments must carry "detailUser" and "callStates". userInfo may still be null here,
		// and showUserInfo() then leaves the views as inflated.
		userInfo = (UserDetail) bundle.getSerializable("detailUser");
		callState = bundle.getInt("callStates");

		// initViews() finds the views and creates the adapters; showUserInfo() writes into them,
		// so this order is required.
		initViews();
		showUserInfo();
		return rootView;
	}

	/**
	 * 加载个人主页的相关视图组件
	 */
	private void initViews() {
		backButton = (Button) rootView.findViewById(R.id.btn_return);
		((TextView) rootView.findViewById(R.id.title_tx)).setText("个人主页");
		portraitView = (ImageView) rootView.findViewById(R.id.person_portrait);
		sexIcon = (ImageView) rootView.findViewById(R.id.imgSex);
		// Overwrites the static icon with this fragment's view, so setCstate always targets the
		// fragment whose views were created most recently.
		phoneIcon = (ImageView) rootView.findViewById(R.id.person_isPhone);
		vipIcon = (ImageView) rootView.findViewById(R.id.person_isvip);
		nameView = (TextView) rootView.findViewById(R.id.person_name);
		numView = (TextView) rootView.findViewById(R.id.person_num);
		voiceShowLabel = (TextView) rootView.findViewById(R.id.person_voiceshow);
		ageView = (TextView) rootView.findViewById(R.id.person_age);
		photoSizeView = (TextView) rootView.findViewById(R.id.person_photo);
		photoCountView = (TextView) rootView.findViewById(R.id.personPhotoNum);
		infoView = (TextView) rootView.findViewById(R.id.txt_personInfo);
		phoneTimeView = (TextView) rootView.findViewById(R.id.txt_personPhoneTime);
		aimView = (TextView) rootView.findViewById(R.id.txt_personAim);
		moneyView = (TextView) rootView.findViewById(R.id.txt_personMoney);
		setPhoneView = (TextView) rootView.findViewById(R.id.tv_personSetPhone);
		tagView = (TextView) rootView.findViewById(R.id.tv_personTag);
		giftCountView = (TextView) rootView.findViewById(R.id.personGiftNum);
		voiceShowCountView = (TextView) rootView
				.findViewById(R.id.personVoiceShowNum);
		evaluateView = (TextView) rootView.findViewById(R.id.tv_personEvaluate);
		badManView = (TextView) rootView.findViewById(R.id.tv_personBadMan);
		systemMsgView = (TextView) rootView.findViewById(R.id.tv_person_system_msg);
		photoGridView = (GridView) rootView.findViewById(R.id.photo_gird_view);
		giftGridView = (GridView) rootView.findViewById(R.id.gift_gird_view);
		voiceShowGridView = (GridView) rootView
				.findViewById(R.id.voiceshow_gird_view);
		baseInfoLayout = (RelativeLayout) rootView.findViewById(R.id.rl_person_baseInfo);
		loadingLayout = (LinearLayout) rootView.findViewById(R.id.rl_loading_layout);
		sexAgeLayout = (RelativeLayout) rootView.findViewById(R.id.sexAndAgeLayout);
		voiceShowLayout = (RelativeLayout) rootView.findViewById(R.id.voiceshowLayout);
		photoContainer = (RelativeLayout) rootView.findViewById(R.id.rl_photo);
		aimLayout = (RelativeLayout) rootView.findViewById(R.id.layout_personAim);
		moneyLayout = (RelativeLayout) rootView.findViewById(R.id.layout_personMoney);
		phoneTimeLayout = (RelativeLayout) rootView.findViewById(R.id.layout_personPhoneTime);
		setPhoneLayout = (RelativeLayout) rootView.findViewById(R.id.layout_personSetPhone);
		personPhotoLayout = (RelativeLayout) rootView.findViewById(R.id.layout_personPhoto);
		giftLayout = (RelativeLayout) rootView.findViewById(R.id.layout_personGift);
		badManLayout = (RelativeLayout) rootView.findViewById(R.id.layout_personBadMan);
		evaluateLayout = (RelativeLayout) rootView.findViewById(R.id.layout_personEvaluate);
		systemMsgLayout = (RelativeLayout) rootView.findViewById(R.id.layout_person_system_msg);
		tagLayout = (RelativeLayout) rootView.findViewById(R.id.layout_personTag);
		photoGridLayout = (LinearLayout) rootView.findViewById(R.id.ll_photo_grid);
		tagContainer = (LinearLayout) rootView.findViewById(R.id.ll_personTag);
		tagListView = (ListView) rootView.findViewById(R.id.listView_tag);
		// Adapters are created fresh on each view creation, before showUserInfo pushes data into
		// them. The tag adapter is attached to tagListView only in showUserInfo, and only when
		// there are more than three tags.
		tagAdapter = new VoiceTagAdapter(context);
		photoAdapter=new PhotoListAdapter(context);
		giftAdapter=new PhotoListAdapter(context);
		voiceShowAdapter=new PhotoListAdapter(context);
		photoGridView.setAdapter(photoAdapter);
		giftGridView.setAdapter(giftAdapter);
		voiceShowGridView.setAdapter(voiceShowAdapter);
		// 事件注册
		backButton.setOnClickListener(this);
		baseInfoLayout.setOnClickListener(this);
		aimLayout.setOnClickListener(this);
		moneyLayout.setOnClickListener(this);
		phoneTimeLayout.setOnClickListener(this);
		setPhoneLayout.setOnClickListener(this);
		personPhotoLayout.setOnClickListener(this);
		giftLayout.setOnClickListener(this);
		badManLayout.setOnClickListener(this);
		evaluateLayout.setOnClickListener(this);
		systemMsgLayout.setOnClickListener(this);
		photoGridLayout.setOnClickListener(this);
		tagLayout.setOnClickListener(this);
		photoGridView.setOnItemClickListener(new PersonItemClickListener(this));
		giftGridView.setOnItemClickListener(new GiftItemClickListener(this));
	}

	/**
	 * 页面单击事件控制器
	 * 
	 * @param view
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.btn_return:
				// The back button only opens the sliding menu through the static MainActivity
				// call; it does not finish anything.
				MainActivity.ShowSlidingMenu();
				break;
			case R.id.rl_person_baseInfo:// 基本信息
				Intent intent0 = new Intent();
				intent0.setClass(context, PersonBaseInfoActivity.class);
				if (userInfo != null) {
					intent0.putExtra("key_user", userInfo);
				}
				startActivityForResult(intent0, 0);
				break;
			case R.id.layout_personAim:// 目的
				Intent intent1 = new Intent();
				intent1.setClass(context, PersonInfoTopicActivity.class);
				if (userInfo != null) {
					intent1.putExtra("key_topic", userInfo.getChattopics());
				}
				startActivityForResult(intent1, REQUEST_CODE);
				break;
			case R.id.layout_personTag:// 声音标签
			// tagList holds the rows left after the first one was removed, so the toggle needs at
			// least four of them, which means at least 13 tags. With 7 tags only two rows remain,
			// and a tap does nothing.
			if(tagList.size()>3) {
				if (tagContainer.getVisibility() == View.VISIBLE) {
					tagContainer.setVisibility(View.GONE);
				} else {
					tagContainer.setVisibility(View.VISIBLE);
				}
			}
				break;
			case R.id.layout_personPhoneTime:// 通话纪录
				Intent intentTime = new Intent();
				intentTime.setClass(context, PersonCallRecordsActivity.class);
				intentTime.putExtra("key_num", AppConfig.uid + "");
				startActivity(intentTime);
				break;
			case R.id.layout_personGift:// 我的礼物
				Intent intent = new Intent();
				intent.setClass(context, PersonGiftActivity.class);
				// Unlike the other screens, which get AppConfig.uid converted to a string, the
				// gift screen gets the uid value as it is.
				intent.putExtra("key_num", AppConfig.uid);
				startActivity(intent);
				break;
			case R.id.layout_personMoney:// 我的金币
				Intent moneyIntent = new Intent();
				moneyIntent.setClass(context, PersonMoneyDetail.class);
				moneyIntent.putExtra("key_num", AppConfig.uid + "");
				startActivity(moneyIntent);
				break;
			case R.id.layout_personSetPhone:// 通话设置
				Intent phoneIntent = new Intent();
				phoneIntent.setClass(context, PersonSetPhoneActivity.class);
				startActivity(phoneIntent);
				break;
			case R.id.layout_personPhoto:// 相册
				Intent photoIntent = new Intent();
				photoIntent.setClass(context, PersonPhotoActivity.class);
				photoIntent.putExtra("key_num", AppConfig.uid + "");
				startActivity(photoIntent);
				break;
			case R.id.ll_photo_grid:// 相册
				Intent photoGridIntent = new Intent();
				photoGridIntent.setClass(context, PersonPhotoActivity.class);
				photoGridIntent.putExtra("key_num", AppConfig.uid + "");
				startActivity(photoGridIntent);
				break;
			case R.id.layout_personEvaluate:// 我的评价
				Intent evaluateIntent = new Intent();
				evaluateIntent.setClass(context, DetailEvaluateActivity.class);
				evaluateIntent.putExtra("key_num", AppConfig.uid+"");
				evaluateIntent.putExtra("key_isself", true);
				startActivity(evaluateIntent);
				break;
			case R.id.layout_person_system_msg:// 系统消息
				Intent systemMsgIntent = new Intent();
				systemMsgIntent.setClass(context,PersonSystemMessageActivity.class);
				startActivity(systemMsgIntent);
				break;
			case R.id.layout_personBadMan:// 黑名单
				Intent manIntent = new Intent();
				manIntent.setClass(context, PersonBadManActivity.class);
				startActivityForResult(manIntent, REQUEST_CODE);
				break;
			default:
				break;
		}
	}

	public static void setCstate(String state) {
		// There is no icon when no fragment has created its views yet or when onDestroy has
		// cleared it, and then the call does nothing.
		if (phoneIcon == null) {
			return;
		}
		// States "2" and "5" show the on-phone background; every other state shows the other
		// background.
		if (state.equals("2") || state.equals("5")) {
			phoneIcon.setBackgroundResource(R.drawable.hall_list_item_isphone);
		} else {
			phoneIcon.setBackgroundResource(R.drawable.hall_list_item_no);
		}
	}
	

	/**
	 * Fetches the user detail off the UI thread. The result is reported to handler as what=1 when
	 * the fetch returns a user and what=2 when it returns null.
	 */
	private class PersonDataTask extends AsyncTask<Object, Void, Void> {

		/**
		 * Written on the background thread in requestUserInfo and read in notifyResult on the UI
		 * thread; AsyncTask runs doInBackground before onPostExecute, so the read sees the value.
		 */
		private UserDetail fetched;

		@Override
		protected Void doInBackground(Object... params) {
			// The Void result is always null; the fetched user is passed on through the fetched
			// field instead.
			return requestUserInfo(params);
		}

		@Override
		protected void onPostExecute(Void result) {
			// AsyncTask does not call onPostExecute for a cancelled task, so a fetch cancelled by
			// cancelLoadTask never replaces userInfo or posts a message.
			notifyResult(result);
		}

		protected Void requestUserInfo(Object... params) {
			// This runs on the background thread; userInfo is updated later on the UI thread.
			fetched = ServerApi.reqMeterCenterData();
			return null;
		}

		protected void notifyResult(Void result) {
			Message msg = handler.obtainMessage();
			if (fetched == null) {
				msg.what = 2;
			} else {
				// userInfo is replaced only on success; when the fetch returns null, the previous
				// user detail is kept and only what=2 is sent.
				userInfo = fetched;
				msg.what = 1;
			}
			msg.sendToTarget();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		cancelLoadTask();
		// Another instance's initViews may have replaced the static icon, so it is cleared only if
		// it is still this fragment's own view.
		if (rootView != null && phoneIcon == rootView.findViewById(R.id.person_isPhone)) {
			phoneIcon = null;
		}
	}

	private void startLoadTask() {
		// Cancelling first makes sure that a resume during a running fetch leaves only the newest
		// task able to deliver a result.
		cancelLoadTask();
		loadTask = new PersonDataTask();
		loadTask.execute();
	}

	private void cancelLoadTask() {
		if (loadTask != null) {
			// Passing true allows the worker thread to be interrupted, and a cancelled task is
			// skipped by onPostExecute.
			loadTask.cancel(true);
			loadTask = null;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// The same pageName is passed to onPageStart here and to onPageEnd in onPause, so the two
		// calls pair up for this page.
		MobclickAgent.onPageStart(this.pageName);
		startLoadTask();
	}

	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(this.pageName);
	}

	private String pageName = "PersonActivity";
	/**
	 * The handler is created with the fragment instance, so it exists before any PersonDataTask
	 * can post to it.
	 */
	protected Handler handler = new PersonHandler(this);

}
