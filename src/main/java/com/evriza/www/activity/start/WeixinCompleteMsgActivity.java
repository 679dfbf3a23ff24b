/*
 * Collects birth date, area and chat topic after a Weixin login. The date or area row is hidden
 * when the incoming WxUser marks that value as real with "1". On confirm, it either registers
 * directly through WeixinLoginApi.WXRegister on a background task when the Weixin user has a head
 * image URL, or forwards everything to RegisterFourActivity. On first run the province and city
 * tables are seeded from raw JSON resources, then LoadAreaTask fetches both lists from AccountApi
 * and inserts them as well. The two picker dialogs read those tables, and background results reach
 * handlers built around this activity.
 */
package com.evriza.www.activity.start;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evriza.jm.R;
import com.evriza.www.api.AccountApi;
import com.evriza.www.api.WeixinLoginApi;
import com.evriza.www.e.json.JsonParser;
import com.evriza.www.dao.CityDao;
import com.evriza.www.dao.ProvinceDao;
import com.evriza.www.entity.ApiResult;
import com.evriza.www.entity.AppConfig;
import com.evriza.www.entity.CityEntity;
import com.evriza.www.entity.ImUser;
import com.evriza.www.entity.WxUser;
import com.evriza.www.person.activity.PersonInfoTopicActivity;
import com.evriza.www.util.BirthPicker;
import com.evriza.www.util.CityPicker;
import com.evriza.www.util.DialogUtils;
import com.evriza.www.util.StreamUtil;
import com.evriza.www.util.ToastUtil2;
import com.umeng.analytics.MobclickAgent;

import io.rong.imkit.RongIM;

import java.io.InputStream;
import java.util.List;

import org.json.JSONException;

//微信登录后完成资料
public class WeixinCompleteMsgActivity extends Activity implements OnClickListener {

	private static final boolean DEBUG = true;
	Context context;

	private TextView titleView; // 标题
	private Button backButton; // 返回按钮
	private Button sureButton; // 确定按钮
	LinearLayout loadingLayout;
	private LinearLayout bornDateLayout, areaLayout;

	private TextView bornTimeView, locationView, topicView;

	WxUser wxUser;
	private String password, mobile, vcode;
	private int birthYear;
	private int birthMonth;
	private int birthDay;
	private String birthDate;
	/**
	 * birthday, cityId and provinceId are the values sent on. They come from the WxUser when its
	 * row is hidden, and otherwise from the date and city dialogs.
	 */
	private String birthday, cityId, provinceId, chatTargetId;
	private String topicId, topicName;
	/**
	 * Request code for the topic picker; onActivityResult accepts it only together with result
	 * code 8.
	 */
	public static int REQUEST_CODE_TOPIC = 20;

	private String TAG = "WeixinCompleteMsgActivity";
	/**
	 * Receives RegisterTask's outcome: what is the API success code and obj the event text.
	 */
	private Handler registerHandler = new WeixinCompleteMsgHandler(this);
	Runnable loginTask = new WeixinCompleteLoginTask(this);
	Handler dataHandler = new WeixinCompleteLoginResultHandler(this);

	/**
	 * Filled from the city picker on confirm, then copied into cityId and provinceId.
	 */
	private String selectedProvinceId, selectedCityId;
	private String selectedProvinceName, selectedCityName;
	private ProvinceDao provinceDao;
	private CityDao cityDao;
	private List<CityEntity> provinceList;
	private List<CityEntity> cityList;
	private Dialog cityDialog,dateDialog;
	private LinearLayout cityDialogConfirm,dateDialogConfirm;
	ImUser userInfo;
	private CityPicker cityPicker;
	private BirthPicker birthPicker;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.weixin_fill_in_msg);
		// context must be set before initViews, because the DAOs and both dialogs there are built
		// with it.
		context = this;
		initViews();
	}

	private void initViews() {
		titleView = (TextView) findViewById(R.id.titleTxt);
		titleView.setText("完善信息");
		backButton = (Button) findViewById(R.id.registerBack);
		sureButton = (Button) findViewById(R.id.btn_sure);
		loadingLayout = (LinearLayout) findViewById(R.id.loading_layout);
		bornDateLayout = (LinearLayout) findViewById(R.id.ll_bornDate);
		areaLayout = (LinearLayout) findViewById(R.id.ll_area);
		bornTimeView = (TextView) findViewById(R.id.registerBornTime);
		locationView = (TextView) findViewById(R.id.location);
		topicView = (TextView) findViewById(R.id.chat_topic);

		backButton.setOnClickListener(this);
		sureButton.setOnClickListener(this);
		bornTimeView.setOnClickListener(this);
		locationView.setOnClickListener(this);
		topicView.setOnClickListener(this);

		wxUser = (WxUser) getIntent().getSerializableExtra("wxUser");
		if (wxUser != null) Log.i("dev", wxUser.getAtprovinces()+" , "+wxUser.getAtcities());
		if (wxUser != null) {
			// Only the string "1" hides a row, and a hidden row is skipped by the checks in
			// onClick.
			if (wxUser.getIsbirthdayreality().equals("1")) {
				bornDateLayout.setVisibility(View.GONE);
				birthday = wxUser.getBirthday();
			}
			if (wxUser.getIsareareality().equals("1")) {
				areaLayout.setVisibility(View.GONE);
				provinceId = wxUser.getAtprovinces();
				cityId = wxUser.getAtcities();
			}
		}

		Intent intent = getIntent();
		password = intent.getStringExtra("pass");
		mobile = intent.getStringExtra("mobile");
		vcode = intent.getStringExtra("vcode");

		provinceDao = new ProvinceDao(context);
		cityDao = new CityDao(context);

		// Seeding runs only while the province table is empty, so later launches reuse the stored
		// rows.
		if (provinceDao.getProvinceData(context).size() < 1) {
			loadingLayout.setVisibility(View.VISIBLE);
			InputStream in = getResources().openRawResource(R.raw.province);
			InputStream i = getResources().openRawResource(R.raw.city);
			// Both raw resources are parsed on the main thread before any row is inserted.
			try {
				provinceList = JsonParser.parseProvince(StreamUtil.getString(in));
				cityList = JsonParser.parseCity(StreamUtil.getString(i));
			} catch (JSONException e) {
				e.printStackTrace();
			}

			for (int j = 0; j < provinceList.size(); j++) {
				// Ids and parent ids must be decimal integer strings, or Integer.parseInt throws
				// NumberFormatException.
				provinceDao.insertProvinceData(Integer.parseInt(provinceList.get(j).getId()),
						provinceList.get(j).getCity_name());
			}

			for (int j = 0; j < cityList.size(); j++) {
				cityDao.insertCityData(Integer.parseInt(cityList.get(j).getId()),
						Integer.parseInt(cityList.get(j).getParentId()),
						cityList.get(j).getCity_name());
			}
			// The server fetch runs after the raw-resource rows are already stored, so the pickers
			// have data even if the fetch fails.
			new LoadAreaTask().execute();
		}
		initDateDialog();
		initCityDialog();
	}
	/**
	 * Although declared after initViews, this field is initialized when the activity is
	 * constructed, so it exists before LoadAreaTask can post to it.
	 */
	private Handler areaLoadedHandler = new WeixinCompleteInitHandler(this);
	/**
	 * Inner task that writes the activity's provinceList and cityList fields from its worker
	 * thread.
	 */
	public class LoadAreaTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... arg0) {
			loadAreas(arg0);
			return null;
		}

		protected Void loadAreas(Void... params) {

			// These assignments replace the lists parsed from the raw resources.
			provinceList = AccountApi.getPro();
			cityList = AccountApi.getCity();

			if (provinceList != null && cityList != null) {
				for (int j = 0; j < provinceList.size(); j++) {
					provinceDao.insertProvinceData(
							Integer.parseInt(provinceList.get(j).getId()),
							provinceList.get(j).getCity_name());
				}

				for (int j = 0; j < cityList.size(); j++) {
					cityDao.insertCityData(
							Integer.parseInt(cityList.get(j).getId()),
							Integer.parseInt(cityList.get(j).getParentId()),
							cityList.get(j).getCity_name());
				}

				// Message 2 is sent only after both inserts; a failed fetch sends 0.
				areaLoadedHandler.sendEmptyMessage(2);
			} else {
				areaLoadedHandler.sendEmptyMessage(0);
			}
			return null;
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// umeng
		MobclickAgent.onPageStart(TAG);
		MobclickAgent.onResume(this);
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent();
		switch (view.getId()) {
		case R.id.registerBack:
			finish();
			break;
		case R.id.btn_sure:
			// The chat target sent to the server is the topic id returned by the topic picker.
			chatTargetId = topicId;
			final String location = locationView.getText().toString();
			String topic = topicView.getText().toString();

			// Only visible rows are validated. The date check reads birthDate, which only the date
			// dialog sets.
			if (bornDateLayout.getVisibility() == View.VISIBLE) {
				if (TextUtils.isEmpty(birthDate)) {
					ToastUtil2.showToast(context, "请输入您的出生日期！");
					return;
				}
			}

			if (areaLayout.getVisibility() == View.VISIBLE) {
				if (TextUtils.isEmpty(location)) {
					ToastUtil2.showToast(context, "请输入您的所在地！");
					return;
				}
			}

			// The topic is always required, because its row is never hidden.
			if (TextUtils.isEmpty(topic)) {
				ToastUtil2.showToast(context, "请选择想聊话题！");
				return;
			}

			// Without a wxUser extra, a confirm that passes validation neither registers nor
			// forwards.
			if (wxUser != null) {
				// With a head image URL, registration happens here. Otherwise every collected
				// value, plus isWXRegister true, goes to RegisterFourActivity, and this screen
				// finishes.
				if (!TextUtils.isEmpty(wxUser.getHeadimgurl())) {
					loadingLayout.setVisibility(View.VISIBLE);
					new RegisterTask().execute();
				} else {
					intent.setClass(context, RegisterFourActivity.class);
					intent.putExtra("mobile", mobile);
					intent.putExtra("pass", password);
					intent.putExtra("vcode", vcode);
					intent.putExtra("birth", birthday);
					intent.putExtra("cid", cityId);
					intent.putExtra("pid", provinceId);
					intent.putExtra("chattarget", chatTargetId);
					intent.putExtra("wxUser", wxUser);
					intent.putExtra("isWXRegister", true);
					startActivity(intent);
					finish();
				}
			}

			break;
		case R.id.registerBornTime:
			dateDialog.show();
			break;
		case R.id.location:
			// Local lists shadow the fields. Because the check is size() > 1, a table with exactly
			// one row also keeps the dialog closed.
			List<CityEntity> cityList = cityDao.getCityData(context);
			List<CityEntity> provinceList = provinceDao.getProvinceData(context);
			if (cityList != null && cityList.size() > 1
					&& provinceList != null && provinceList.size() > 1) {
				cityPicker.initDate(cityList, provinceList);
				cityDialog.show();
			}
			break;
		case R.id.chat_topic:
			intent.setClass(context, PersonInfoTopicActivity.class);
			intent.putExtra("register", true);
			startActivityForResult(intent, REQUEST_CODE_TOPIC);
			break;
		case R.id.city_linear_sure:
			selectedProvinceId = cityPicker.getProvinceId();
			selectedCityId = cityPicker.getCityId();
			selectedProvinceName = cityPicker.getProvince_string();
			selectedCityName = cityPicker.getCity_String();
			// The label is the province name followed directly by the city name, with no
			// separator. It is updated when either name is non-empty, while the ids are copied
			// regardless.
			if (!TextUtils.isEmpty(selectedProvinceName)
					|| !TextUtils.isEmpty(selectedCityName)) {
				String s = selectedProvinceName + selectedCityName;
				locationView.setText(s);
			}
			cityId = selectedCityId;
			provinceId = selectedProvinceId;
			cityDialog.dismiss();
			break;
		case R.id.date_linear_sure:
			// A zero in any part leaves birthDate unchanged, yet birthday still takes whatever
			// birthDate currently holds.
			birthYear = Integer.valueOf(birthPicker.getYearPicker());
			birthMonth = Integer.valueOf(birthPicker.getMonthPicker());
			birthDay = Integer.valueOf(birthPicker.getdayPicker());
			if (birthYear != 0 && birthMonth != 0 && birthDay != 0) {
				setBirthDate(birthYear, birthMonth, birthDay);
			}
			birthday = birthDate;
			dateDialog.dismiss();
			break;
		default:
			break;
		}

	}
	
	private void setBirthDate(int year, int month, int day) {
		// Parts are joined without zero padding; for example, 1990, 3 and 7 give "1990-3-7".
		birthDate = year + "-" + month + "-" + day;
		if (birthDate == null) {
			bornTimeView.setText("");
		}
		bornTimeView.setText(birthDate);
	}
	
	final void initCityDialog() {
		// An existing Dialog is reused; only the content and the picker references are set up
		// again.
		if (cityDialog == null) {
			cityDialog = new Dialog(context, R.style.DialogStyle);
		}
		int layout = R.layout.city_dialog;
		View v = DialogUtils.initBaseDialog(cityDialog, context, layout,
				R.dimen.dialog_height, 1);
		cityDialogConfirm = (LinearLayout) v.findViewById(R.id.city_linear_sure);
		cityPicker = (CityPicker) v.findViewById(R.id.citypicker);
		cityDialogConfirm.setOnClickListener(this);
	}
	
	private void initDateDialog() {
		if (dateDialog == null) {
			dateDialog = new Dialog(context, R.style.DialogStyle);
		}
		int layout = R.layout.date_dialog;
		View v = DialogUtils.initBaseDialog(dateDialog, context, layout,
				R.dimen.dialog_height, 1);
		dateDialogConfirm = (LinearLayout) v.findViewById(R.id.date_linear_sure);
		birthPicker = (BirthPicker) v.findViewById(R.id.birthpicker);
		dateDialogConfirm.setOnClickListener(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The data Intent is read without a null check, so this branch relies on the picker always
		// returning one with result code 8. The label is set when either the id or the name is
		// non-empty.
		if (requestCode == REQUEST_CODE_TOPIC && resultCode == 8) {
			topicId = data.getStringExtra("key_topicId");
			topicName = data.getStringExtra("key_topic");
			if (!TextUtils.isEmpty(topicId) || !TextUtils.isEmpty(topicName)) {
				topicView.setText(topicName);
			}
		}
	}
	
	/**
	 * Registers with the gathered values and posts to registerHandler. If the API returns null,
	 * the message goes out with the recycled default what 0 and a null obj.
	 */
	class RegisterTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... arg0) {
			return registerUser(arg0);
		}

		protected Void registerUser(Void... params) {

			if (wxUser != null) {
				ApiResult apiResult = WeixinLoginApi.WXRegister(vcode,
						wxUser.getOpenid(), wxUser.getNickname(), wxUser.getSex(),
						wxUser.getUnionid(), password, mobile, birthday, cityId,
						provinceId, chatTargetId, wxUser.getHeadimgurl());
				Message msg = registerHandler.obtainMessage();
				if (apiResult != null) {
					msg.what = apiResult.getSuccess();
					msg.obj = apiResult.getEvent();
				}
				msg.sendToTarget();
			}

			return null;
		}
	}
	

	/**
	 * The connection outcome is delivered to WeixinCompleteConnectCallback, which is given this
	 * activity.
	 */
	final void connectRongIM() {
		// AppConfig.rongToken is passed as the RongIM token; LoginRunnable stores the rytoken
		// there.
		RongIM.connect(AppConfig.rongToken, new WeixinCompleteConnectCallback(this));
	}
}
