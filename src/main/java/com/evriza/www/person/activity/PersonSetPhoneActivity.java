/*
 * Edits the user's call settings: the bound phone number, who may call (CallScope) and the weekly
 * call time slots. Each onResume restarts LoadCallSettingTask, which fetches a ChatSet into
 * phoneSetInfo off the UI thread, pads its slot list to cover weekdays 1 to 7, and then posts 0 to
 * the shared handler; onStop cancels it. Editing a slot goes through openCallTimeEditor and
 * returns in onActivityResult, which changes phoneSetInfo and refreshes the adapter locally. A
 * broadcast receiver, registered in onCreate and removed in onDestroy, shows a newly bound number,
 * and SetCallTypeTask posts 1 or 2 after saving the call scope.
 */
package com.evriza.www.person.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evriza.jm.R;
import com.evriza.www.adapter.WeekTimeAdapter;
import com.evriza.www.api.ServerApi;
import com.evriza.www.config.AppConfig;
import com.evriza.www.entity.ApiResult;
import com.evriza.www.entity.CallTimeSlot;
import com.evriza.www.entity.ChatSet;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 个人中心设置通话时间
 */
public class PersonSetPhoneActivity extends Activity implements View.OnClickListener {

	private Context context;
	private String pageName = "PersonSetPhoneActivity";
	/**
	 * Receives 0 after a load, 1 after the call scope is saved and 2 when saving fails.
	 */
	private Handler handler = new PersonSetPhoneHandler(this);
	private Button returnButton;
	private RelativeLayout reputationLayout;
	Dialog callTypeDialog;
	private LinearLayout allCanCallLayout;// 所有人都可以和我通话
	private LinearLayout attentionCanCallLayout;// 只和我关注的朋友通话
	private LinearLayout sameSexCanCallLayout;// 只和同性朋友通话
	private LinearLayout diffSexCanCallLayout;// 只和异性朋友通话
	private LinearLayout cancelLayout;
	private ListView callTimesList;
	private WeekTimeAdapter callTimesAdapter;
	LinearLayout loadingLayout;
	/**
	 * Null until the first load completes; each reload assigns a new object from the server,
	 * dropping slot edits made locally in onActivityResult.
	 */
	ChatSet phoneSetInfo;
	private PhoneNumberReceiver receiver;
	TextView callTypeView;
	private TextView telView;
	private LoadCallSettingTask loadTask;
	/**
	 * Call scope code that SetCallTypeTask sends as a string.
	 */
	int callPeopleType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.person_set_phone);
		context = this;
		// Registered for the whole life of the activity and removed in onDestroy, so a number
		// bound on the bind screen reaches telView while this screen is open.
		registerReceiver();

		initViews();

	}

	private void initViews() {
		returnButton = (Button) findViewById(R.id.btn_return);
		returnButton.setBackgroundResource(R.drawable.start_back_bg);
		TextView title = (TextView) findViewById(R.id.title_tx);
		title.setText("通话设置");
		RelativeLayout personNumberLayout = (RelativeLayout) findViewById(R.id.personSetNumberLayout);
		callTimesList = (ListView) findViewById(R.id.chatListView);
		reputationLayout = (RelativeLayout) findViewById(R.id.personInfoReputation);
		loadingLayout = (LinearLayout) findViewById(R.id.rl_loading_layout);
		telView = (TextView) findViewById(R.id.personDataSex);
		callTypeView = (TextView) findViewById(R.id.tv_evaluate);
		callTimesAdapter = new WeekTimeAdapter(context, 0);
		callTimesList.setAdapter(callTimesAdapter);
		callTimesList.setOnItemClickListener(new PersonSetPhoneItemClickListener(this));
		LayoutInflater inflater = LayoutInflater.from(context);
		// This local View named callTypeView hides the TextView field of the same name, so the
		// lookups below search the dialog layout.
		View callTypeView = inflater.inflate(R.layout.set_phone_dialog, null);
		callTypeDialog = new Dialog(context, R.style.DialogStyle);
		callTypeDialog.setContentView(callTypeView);
		allCanCallLayout = (LinearLayout) callTypeView.findViewById(R.id.linear_all_CanCall);
		attentionCanCallLayout = (LinearLayout) callTypeView.findViewById(R.id.linear_attention_canCall);
		sameSexCanCallLayout = (LinearLayout) callTypeView.findViewById(R.id.linear_theSameSex_canCall);
		diffSexCanCallLayout = (LinearLayout) callTypeView.findViewById(R.id.linear_theDiffSex_canCall);
		cancelLayout = (LinearLayout) callTypeView.findViewById(R.id.linear_cancel);
		allCanCallLayout.setOnClickListener(dialogClickListener);
		attentionCanCallLayout.setOnClickListener(dialogClickListener);
		sameSexCanCallLayout.setOnClickListener(dialogClickListener);
		diffSexCanCallLayout.setOnClickListener(dialogClickListener);
		cancelLayout.setOnClickListener(dialogClickListener);
		Window mDialogWindow = callTypeDialog.getWindow();
		WindowManager.LayoutParams lp = mDialogWindow.getAttributes();
		mDialogWindow.setGravity(Gravity.CENTER);
		lp.width = (int) context.getResources().getDimension(R.dimen.photo_dialog_width);
		// The width comes from the photo dialog dimen, and the height wraps the four options and
		// cancel.
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

		mDialogWindow.setAttributes(lp);
		reputationLayout.setOnClickListener(this);
		personNumberLayout.setOnClickListener(this);
		returnButton.setOnClickListener(this);

	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(pageName);
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(pageName);
		MobclickAgent.onResume(this);
		loadCallSetting();
	}

	private void loadCallSetting() {
		// Any earlier load is cancelled before a new one starts and the loading layout is shown.
		cancelLoadTask();
		loadingLayout.setVisibility(View.VISIBLE);
		loadTask = new LoadCallSettingTask();
		loadTask.execute();
	}

	private void cancelLoadTask() {
		if (loadTask != null) {
			loadTask.cancel(true);
			loadTask = null;
		}
	}

	private class LoadCallSettingTask extends AsyncTask<Object, Void, Void> {

		@Override
		protected Void doInBackground(Object... params) {
			// Written off the UI thread; the UI reads phoneSetInfo after the handler message.
			phoneSetInfo = ServerApi.reqMeterCenterPhoneSetData();
			List callList;
			if (phoneSetInfo != null) {

				// Padding runs only with fewer than seven slots; a list of seven or more is kept
				// as it is.
				if (phoneSetInfo.getCalltimesList().size() < 7) {
					callList = phoneSetInfo.getCalltimesList();
					String callWd = "";
					// Concatenating each wd gives, for slots on days 1 and 3, the string "13"; the
					// checks below then add days 2, 4, 5, 6 and 7 with tt "1" and empty begin and
					// end, giving seven slots.
					for (int i = 0; i < callList.size(); i++) {
						callWd = callWd + ((CallTimeSlot) callList.get(i)).getWd();
					}

					// 补齐缺少的星期
					if (!callWd.contains("1")) {
						callList.add(new CallTimeSlot(1, "1", "", ""));
					}
					if (!callWd.contains("2")) {
						callList.add(new CallTimeSlot(2, "1", "", ""));
					}
					if (!callWd.contains("3")) {
						callList.add(new CallTimeSlot(3, "1", "", ""));
					}
					if (!callWd.contains("4")) {
						callList.add(new CallTimeSlot(4, "1", "", ""));
					}
					if (!callWd.contains("5")) {
						callList.add(new CallTimeSlot(5, "1", "", ""));
					}
					if (!callWd.contains("6")) {
						callList.add(new CallTimeSlot(6, "1", "", ""));
					}
					if (!callWd.contains("7")) {
						callList.add(new CallTimeSlot(7, "1", "", ""));
					}
					// Sorted by CallTimeSlot's own ordering and stored back on phoneSetInfo.
					Collections.sort(callList);

					phoneSetInfo.setCalltimesList(callList);
				}
				return null;
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// Posts 0 on the UI thread even when the fetch returned null.
			onCallSettingLoaded(result);
		}

		protected void onCallSettingLoaded(Void result) {
			handler.sendEmptyMessage(0);
		}

	}

	/**
	 * 展示信息
	 */
	void showPhoneSetInfo(ChatSet chatSetInfo) {
		if (chatSetInfo != null) {
			// A tel of "0" means no number is bound and shows 未绑定电话 instead.
			if (chatSetInfo.getTel().equals("0")) {
				telView.setText("未绑定电话");
			} else {
				telView.setText(chatSetInfo.getTel());
			}
		}
		if (chatSetInfo == null) {
			return;
		}

		String callType = chatSetInfo.getCallType();
		// A null or empty call type leaves the text the view already shows.
		if (callType != null && !"".equals(callType)) {
			callTypeView.setText(callType);
		}
		if ((callTimesAdapter != null) && (chatSetInfo.getCalltimesList() != null)) {
			callTimesAdapter.notifyDataChanged(chatSetInfo.getCalltimesList());
		}
	}

	/**
	 * 动态修改通话对象状态
	 * 
	 * @param tagIndex
	 */
	private void updateCallTypeText(int tagIndex) {

		// Maps the chosen index to a CallScope, shows its name and stores its index as the tt
		// string; for example 2 shows 只和异性陌友通话 and sets tt to "2". Other indexes, or a null
		// phoneSetInfo, change nothing.
		if (phoneSetInfo != null) {
			if (tagIndex == CallScope.CALLALLDAY.index) {// 所有人都可以和我通话
				callTypeView.setText(CallScope.CALLALLDAY.getName());
				phoneSetInfo.setTt(CallScope.CALLALLDAY.getIndex() + "");
			} else if (tagIndex == CallScope.CALLNOTALLDAY.index) {// 只和我关注的陌友通话
				callTypeView.setText(CallScope.CALLNOTALLDAY.getName());
				phoneSetInfo.setTt(CallScope.CALLNOTALLDAY.getIndex() + "");
			} else if (tagIndex == CallScope.TIMETOCALLGAY.index) {// 只和异性朋友通话
				callTypeView.setText(CallScope.TIMETOCALLGAY.getName());
				phoneSetInfo.setTt(CallScope.TIMETOCALLGAY.getIndex() + "");
			} else if (tagIndex == CallScope.TIMETOCALLSPECIFIC.index) {// 只和同性朋友通话
				callTypeView.setText(CallScope.TIMETOCALLSPECIFIC.getName());
				phoneSetInfo.setTt(CallScope.TIMETOCALLSPECIFIC.getIndex() + "");
			}
		}
	}

	/** 通话对象枚举 */
	public enum CallScope {
		/**
		 * Each constant pairs the label shown in callTypeView with the index stored as tt; because
		 * enum constants are single shared instances, the setters change them for the whole
		 * process.
		 */
		CALLALLDAY("所有人都可以和我通话", 0), CALLNOTALLDAY("只和我关注的陌友通话", 1), TIMETOCALLGAY("只和异性陌友通话", 2), TIMETOCALLSPECIFIC(
				"只和同性陌友通话", 3);
		private int index;
		private String name;

		private CallScope(String name, int index) {
			this.index = index;
			this.name = name;
		}

		/**
		 * @return the index
		 */
		public int getIndex() {
			return index;
		}

		/**
		 * @param index
		 *            the index to set
		 */
		public void setIndex(int index) {
			this.index = index;
		}

		/**
		 * @return the name
		 */
		public String getName() {
			return name;
		}

		/**
		 * @param name
		 *            the name to set
		 */
		public void setName(String name) {
			this.name = name;
		}

	}

	/**
	 * 动态注册广播接收器
	 */
	public void registerReceiver() {
		receiver = new PhoneNumberReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction(AppConfig.BIND_PHONE_ACTION);
		registerReceiver(receiver, filter);
	}

	/**
	 * 动态销毁广播接收器
	 */
	public void unRegisterReceiver() {
		if (receiver != null) {
			unregisterReceiver(receiver);
			receiver = null;
		}
	}

	private class PhoneNumberReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			// Only a non-empty key_tel updates the text; phoneSetInfo keeps its old tel until the
			// next load.
			if (action != null && action.equals(AppConfig.BIND_PHONE_ACTION)) {
				String phoneNumber = intent.getStringExtra("key_tel");
				if (phoneNumber != null && !"".equals(phoneNumber)) {
					telView.setText(phoneNumber);
				}
			}
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.btn_return:
			finish();
			break;
		case R.id.personSetNumberLayout:
			Intent phoneIntent = new Intent(context, PersonBindNumberActivity.class);
			// Before the first load completes, no key_tel is passed.
			if (phoneSetInfo != null) {
				phoneIntent.putExtra("key_tel", phoneSetInfo.getTel());
			}
			startActivity(phoneIntent);
			break;
		case R.id.personInfoReputation:
			callTypeDialog.show();
			break;
		default:
			break;
		}
	}

	/**
	 * 打开通话时间设置界面
	 * 
	 * @param position
	 */
	final void openCallTimeEditor(int position) {
		Intent intent = new Intent(context, PersonAddChatTimeActivity.class);
		// position -1 opens the editor for a new slot, with no existing slot data.
		if (phoneSetInfo != null && phoneSetInfo.getCalltimesList() != null && position != -1) {
			CallTimeSlot slot = (CallTimeSlot) phoneSetInfo.getCalltimesList().get(position);
			intent.putExtra("key_wd", slot.getWd());
			intent.putExtra("key_tt", slot.getTt());

			// Entries are copied into two parallel lists, values into timeList and keys into
			// timeIdList, so index i of each describes the same entry.
			Iterator<Map.Entry<String, String>> iter = slot.getTimeMap().entrySet().iterator();

			ArrayList<CharSequence> timeList = new ArrayList<CharSequence>();
			ArrayList<CharSequence> timeIdList = new ArrayList<CharSequence>();

			while (iter.hasNext()) {
				Map.Entry<String, String> entry = iter.next();
				String key = entry.getKey();
				timeList.add(entry.getValue());
				timeIdList.add(key);
			}
			intent.putCharSequenceArrayListExtra("timeList", timeList);
			intent.putCharSequenceArrayListExtra("timeIdList", timeIdList);
		}
		intent.putExtra("key_position", position);

		// Request code 100; onActivityResult checks only the result code, not this value.
		startActivityForResult(intent, 100);
	}

	@Override
	protected void onStop() {
		super.onStop();
		cancelLoadTask();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unRegisterReceiver();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// -1 is Activity.RESULT_OK.
		if (resultCode == -1) {
			int position = data.getIntExtra("key_position", -1);
			// key_week comes back 0-based while slots store 1-based days, so 0 becomes wd 1.
			int wd = data.getIntExtra("key_week", 0);
			String beginTime = data.getStringExtra("key_startDt");
			String endTime = data.getStringExtra("key_endDt");
			if (phoneSetInfo != null) {
				if (position != -1) {
					CallTimeSlot slot = (CallTimeSlot) phoneSetInfo.getCalltimesList().get(position);
					slot.setWd(wd + 1);
					// The slot takes the current call scope tt from phoneSetInfo, replacing the
					// one it had.
					slot.setTt(phoneSetInfo.getTt());
					slot.setBegin(beginTime);
					slot.setEnd(endTime);
				} else {
					CallTimeSlot slot = new CallTimeSlot(wd + 1, phoneSetInfo.getTt(), beginTime, endTime);
					// New slots are appended at the end without sorting.
					phoneSetInfo.getCalltimesList().add(slot);
				}
				if (callTimesAdapter != null) {
					callTimesAdapter.notifyDataChanged(phoneSetInfo.getCalltimesList());
				}
			}

		}
	}

	View.OnClickListener dialogClickListener = new PersonSetPhoneClickListener(this);

	class SetCallTypeTask extends AsyncTask<Object, Void, Void> {

		@Override
		protected Void doInBackground(Object... arg0) {
			// Sends the scope as a string, so 3 becomes "3"; a null result counts as failure and
			// posts 2.
			ApiResult result = ServerApi.reqSetCallPeople(callPeopleType + "");
			if (result != null && result.getSuccess() == 1) {
				handler.sendEmptyMessage(1);

			} else {
				handler.sendEmptyMessage(2);
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			onCallPeopleSet(result);
		}

		protected void onCallPeopleSet(Void result) {

		}

	}
}
