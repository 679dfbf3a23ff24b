/*
 * Collects the third registration step (password, nickname, sex, birth date, location and chat
 * topic), validates it and registers the account. onCreate reads the phone number and a
 * RegSendInfo from the intent, builds the date dialog, wires the views, pre-fills the location
 * from RegSendInfo, and fills the province and city tables from raw JSON resources if the province
 * table is empty, before building the city dialog. Picker dialogs and the topic screen write their
 * choices into fields. submitRegistration then checks the fields in order, CheckWordTask checks
 * the nickname on the server and, only on success, starts RegisterTask, which on success opens
 * RegisterFourActivity and finishes this screen.
 */
package com.evriza.www.activity.start;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.evriza.jm.R;
import com.evriza.www.api.AccountApi;
import com.evriza.www.e.json.JsonParser;
import com.evriza.www.config.AppInfo;
import com.evriza.www.dao.CityDao;
import com.evriza.www.dao.ProvinceDao;
import com.evriza.www.entity.ApiResult;
import com.evriza.www.entity.CityEntity;
import com.evriza.www.entity.EmptyEntity;
import com.evriza.www.entity.RegSendInfo;
import com.evriza.www.person.activity.PersonInfoTopicActivity;
import com.evriza.www.util.ActivityCollector;
import com.evriza.www.util.BirthPicker;
import com.evriza.www.util.CityPicker;
import com.evriza.www.util.DateUtil;
import com.evriza.www.util.DialogUtils;
import com.evriza.www.util.StreamUtil;
import com.evriza.www.util.ToastUtil2;
import com.evriza.www.util.WaitDialog;
import com.umeng.analytics.MobclickAgent;

import java.io.InputStream;
import java.util.List;

import org.json.JSONException;

public class RegisterThreeActivity extends Activity implements View.OnClickListener {
	private final String tag = "RegisterThreeActivity";

	private Button backButton;
	private Button nextButton;

	private EditText passwordEdit;
	private EditText nickEdit;
	private EditText recommendPhoneEdit;
	private RadioButton femaleRadio;

	private TextView bornTimeView;
	private TextView locationView;

	private TextView chatTopicView;
	private Context context;
	/**
	 * Passed when starting the topic screen and matched in onActivityResult, so only results from
	 * that request are read.
	 */
	private static final int REQUEST_CODE = 1;
	private static final boolean enabled = true;

	/**
	 * Comes from the "phone" extra; it is sent with the registration and forwarded as "mobile" to
	 * the next step.
	 */
	private String phone;

	private String password;
	private String nickname;
	private String sex;
	private String birthDate;
	private String recommendPhone;
	private String locationText;
	private String chatTopicText;
	private String channel;
	/**
	 * Copy of birthDate taken at submit time; RegisterTask sends this copy, not birthDate itself.
	 */
	private String birthDateValue;

	/**
	 * These start from RegSendInfo and are replaced by a confirmed city dialog choice or a result
	 * with code 5.
	 */
	private String provinceId;
	private String provinceName;
	private String cityId;
	private String cityName;
	private String topicId;
	private String topicName;
	private ProvinceDao provinceDao;
	private CityDao cityDao;
	private List<CityEntity> provinceList;
	private List<CityEntity> cityList;
	private RegSendInfo sendPhoneInfo;
	private Dialog progressDialog;
	private WaitDialog waitDialog;
	private LinearLayout loadingLayout;
	/**
	 * These default to today's date from DateUtil, but birthDate stays null until a date is
	 * confirmed, so validation still requires an explicit choice.
	 */
	private int birthYear;
	private int birthMonth;
	private int birthDay;
	private CityPicker cityPicker;
	private BirthPicker birthPicker;
	private Dialog dateDialog;
	private LinearLayout dateSureLayout;
	private Dialog cityDialog;
	private LinearLayout citySureLayout;
	private Dialog registerDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register_step_three);
		context = this;
		ActivityCollector.add("RegisterThreeActivity", this);
		Intent intent = getIntent();
		phone = intent.getStringExtra("phone");
		// sendPhoneInfo must be set before loadRegionData, which reads the default province and
		// city from it.
		sendPhoneInfo = (RegSendInfo) intent.getSerializableExtra("regSendPhone");
		initDateDialog();
		loadRegionData();
	}

	private void loadRegionData() {
		DateUtil now = new DateUtil();
		birthDay = now.getDay();
		birthMonth = now.getMonth();
		birthYear = now.getYear();
		loadingLayout = (LinearLayout) findViewById(R.id.rl_loading_layout);
		passwordEdit = (EditText) findViewById(R.id.pwdEdt);
		nickEdit = (EditText) findViewById(R.id.nickHint);
		recommendPhoneEdit = (EditText) findViewById(R.id.recommand_phone);
		femaleRadio = (RadioButton) findViewById(R.id.registerSexFemale);
		backButton = (Button) findViewById(R.id.registerBack);
		nextButton = (Button) findViewById(R.id.registerNext3);
		bornTimeView = (TextView) findViewById(R.id.registerBornTime);
		locationView = (TextView) findViewById(R.id.location);
		chatTopicView = (TextView) findViewById(R.id.chat_topic);
		backButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		bornTimeView.setOnClickListener(this);
		locationView.setOnClickListener(this);
		chatTopicView.setOnClickListener(this);

		provinceId = sendPhoneInfo.getProvinceid();
		cityId = sendPhoneInfo.getCityid();
		provinceName = sendPhoneInfo.getProvincename();
		cityName = sendPhoneInfo.getCityname();
		locationView.setText(provinceName + cityName);
		provinceDao = new ProvinceDao(context);
		cityDao = new CityDao(context);
		List<CityEntity> provinceListFromDB = provinceDao.getProvinceData(context);
		// The tables are seeded only when the province table has no rows, so later launches skip
		// the JSON parsing.
		if (provinceListFromDB.size() < 1) {
			loadingLayout.setVisibility(View.VISIBLE);
			InputStream inPro = getResources().openRawResource(R.raw.province);
			InputStream inCity = getResources().openRawResource(R.raw.city);

			try {
				String provinceString = StreamUtil.getString(inPro);
				provinceList = JsonParser.parseProvince(provinceString);
				String cityString = StreamUtil.getString(inCity);
				cityList = JsonParser.parseCity(cityString);
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
			// 将省和市的列表分别插入省数据库和市数据库
			for (int i = 0; i < provinceList.size(); i++) {
				// Ids arrive as strings in the JSON and are parsed to int; a non-numeric id throws
				// NumberFormatException.
				provinceDao.insertProvinceData(Integer.parseInt(provinceList.get(i).getId()), provinceList.get(i).getCity_name());
			}
			for (int i = 0; i < cityList.size(); i++) {
				// Each city row keeps its parent province id, which links it to a province row.
				cityDao.insertCityData(Integer.parseInt(cityList.get(i).getId()), Integer.parseInt(cityList.get(i).getParentId()), cityList.get(i).getCity_name());
			}
			loadingLayout.setVisibility(View.GONE);
		}
		// Only the dialog is built here; the picker's lists are reloaded from the database on each
		// location click.
		initCityDialog();
	}

	private void setBirthDate(int year, int month, int day) {
		// No zero padding is applied, e.g. year 1990, month 3, day 7 gives "1990-3-7".
		birthDate = year + "-" + month + "-" + day;
		if (birthDate == null) {
			bornTimeView.setText("");
		}
		bornTimeView.setText(birthDate);
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {

			case R.id.registerBack:
				finish();
				break;

			case R.id.registerNext3:
				submitRegistration();
				break;

			case R.id.registerBornTime:
				dateDialog.show();
				break;

			case R.id.location:

				// If either list is null or has at most one entry, the click does nothing and no
				// dialog opens.
				List<CityEntity> city = cityDao.getCityData(context);
				List<CityEntity> provinceList = provinceDao.getProvinceData(context);
				if (city == null || city.size() <= 1 || provinceList == null || provinceList.size() <= 1) {
					return;
				}
				cityPicker.initDate(city, provinceList);
				cityDialog.show();

				break;
			case R.id.chat_topic:
				intent.setClass(context, PersonInfoTopicActivity.class);
				intent.putExtra("register", true);
				startActivityForResult(intent, REQUEST_CODE);
				break;
			// Reached from the city dialog's confirm row, whose listener initCityDialog set to
			// this activity; the label changes only if at least one name is non-empty.
			case R.id.city_linear_sure:
				provinceId = cityPicker.getProvinceId();
				cityId = cityPicker.getCityId();
				provinceName = cityPicker.getProvince_string();
				cityName = cityPicker.getCity_String();
				if (!TextUtils.isEmpty(provinceName) || !TextUtils.isEmpty(cityName)) {
					locationView.setText(provinceName + cityName);
				}
				cityDialog.dismiss();
				break;
			case R.id.date_linear_sure:
				// The picker values are strings parsed with Integer.valueOf; if any part is 0, the
				// previous birthDate is kept.
				birthYear = Integer.valueOf(birthPicker.getYearPicker());
				birthMonth = Integer.valueOf(birthPicker.getMonthPicker());
				birthDay = Integer.valueOf(birthPicker.getdayPicker());
				if (birthYear != 0 && birthMonth != 0 && birthDay != 0) {
					setBirthDate(birthYear, birthMonth, birthDay);
				}
				dateDialog.dismiss();
				break;
			default:
				break;
		}

	}

	private void submitRegistration() {
		// Sex is sent as "1" unless the female button is checked, which gives "2".
		sex = "1";
		if (femaleRadio.isChecked()) {
			sex = "2";
		}
		nickname = nickEdit.getText().toString();
		channel = AppInfo.VERSION;
		birthDateValue = birthDate;

		password = passwordEdit.getText().toString();
		nickname = nickEdit.getText().toString();
		recommendPhone = recommendPhoneEdit.getText().toString();
		locationText = locationView.getText().toString();
		chatTopicText = chatTopicView.getText().toString();

		// Checks run in this order, and the first failure shows its message and returns. The
		// password must be all digits and 6 to 20 characters long, and the nickname 2 to 10
		// characters.
		if (TextUtils.isEmpty(password)) {
			ToastUtil2.showToast(context, "请输入您的密码");
			return;
		} else if (TextUtils.isEmpty(nickname)) {
			showToast("请输入您的昵称！");
			return;
		} else if (nickname.length() < 2 || nickname.length() > 10) {
			showToast("昵称长度为2-10个字符！");
			return;
		} else if (!ToastUtil2.isNumeric(password)) {
			ToastUtil2.showToast(context, "密码为6-20位纯数字");
			return;
		} else if (password.length() < 6 || password.length() > 20) {
			ToastUtil2.showToast(context, "密码为6-20位纯数字");
			return;
		} else if (TextUtils.isEmpty(birthDate)) {
			showToast("请输入您的出生日期！");
			return;
		} else if (TextUtils.isEmpty(locationText)) {
			showToast("请输入您的所在地！");
			return;
		} else if (TextUtils.isEmpty(chatTopicText)) {
			showToast("请选择想聊话题！");
			return;
		}

		// The loading layout stays visible until CheckWordTask or RegisterTask hides it.
		loadingLayout.setVisibility(View.VISIBLE);
		new CheckWordTask().execute();

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_CODE) {
			Bundle bundle;
			switch (resultCode) {
				// Result code 8 carries the topic id and name as extras. Code 5 carries a
				// "city_select" bundle, and code 7 a "date_select" bundle with the year, month and
				// day as strings.
				case 8:// 话题
					topicId = data.getStringExtra("key_topicId");
					topicName = data.getStringExtra("key_topic");
					// The label shows the topic name, but registration sends topicId.
					if (!TextUtils.isEmpty(topicId) || !TextUtils.isEmpty(topicName)) {
						chatTopicView.setText(topicName);
					}
					break;
				case 5:// 地区
					bundle = data.getBundleExtra("city_select");
					provinceId = bundle.getString("province_id");
					cityId = bundle.getString("city_id");
					provinceName = bundle.getString("province_name");
					cityName = bundle.getString("city_name");
					if (!TextUtils.isEmpty(provinceName) || !TextUtils.isEmpty(cityName)) {
						locationView.setText(provinceName + cityName);
					}
					break;
				case 7:// 日期
					bundle = data.getBundleExtra("date_select");
					birthYear = Integer.valueOf(bundle.getString("year"));
					birthMonth = Integer.valueOf(bundle.getString("month"));
					birthDay = Integer.valueOf(bundle.getString("day"));
					if (birthYear != 0 && birthMonth != 0 && birthDay != 0) {
						setBirthDate(birthYear, birthMonth, birthDay);
					}
					break;
				default:
					break;
			}
		}
	}

	public void showToast(String text) {
		Toast.makeText(this, text, Toast.LENGTH_LONG).show();
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("RegisterThreeActivity");
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("RegisterThreeActivity");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Any of these dialogs still showing is cancelled so no window outlives the destroyed
		// activity.
		if (waitDialog != null && waitDialog.isShowing()) {
			waitDialog.cancel();
		}
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.cancel();
		}

		if (registerDialog != null && registerDialog.isShowing()) {
			registerDialog.cancel();
		}
	}

	/**
	 * Runs the nickname check off the main thread. A success value of 1 starts RegisterTask; any
	 * other result hides the loading layout, with a violation message for a non-null failure and
	 * nothing shown for null.
	 */
	private class CheckWordTask extends AsyncTask<Void, Void, ApiResult> {
		@Override
		protected ApiResult doInBackground(Void... params) {
			return doCheckWord(params);
		}

		protected ApiResult doCheckWord(Void... params) {
			ApiResult result = AccountApi.checkWord(nickname);
			if (result == null) {
				return null;
			}
			return result;
		}

		@Override
		protected void onPostExecute(ApiResult result) {
			onCheckWordResult(result);
		}

		protected void onCheckWordResult(ApiResult apiReslt) {
			super.onPostExecute(apiReslt);
			if (apiReslt != null) {
				if (apiReslt.getSuccess() == 1) {
					if (TextUtils.isEmpty(recommendPhone)) {
						// A null referrer phone is sent as an empty string.
						recommendPhone = "";
					}
					new RegisterTask().execute();
				} else {
					loadingLayout.setVisibility(View.GONE);
					ToastUtil2.showToast(context, "昵称违规,请修改后重试");
				}
			} else {
				loadingLayout.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Sends every collected field plus the app version. On success it shows the new account number
	 * and passes the phone, password, account and ident to RegisterFourActivity before finishing;
	 * otherwise it shows the server's event text or a generic failure message. A null result only
	 * hides the loading layout.
	 */
	private class RegisterTask extends AsyncTask<Void, Void, EmptyEntity> {
		@Override
		protected EmptyEntity doInBackground(Void... params) {
			return doRegister((Void[]) params);
		}

		protected EmptyEntity doRegister(Void... params) {
			EmptyEntity result = AccountApi.register(phone, password, nickname, sex, birthDateValue, provinceId, cityId, topicId, recommendPhone, channel, ToastUtil2.getAppVersion(context));
			if (result == null) {
				return null;
			}
			return result;
		}

		@Override
		protected void onPostExecute(EmptyEntity result) {

			onRegisterResult(result);

		}

		protected void onRegisterResult(EmptyEntity apiResult) {
			super.onPostExecute(apiResult);
			loadingLayout.setVisibility(View.GONE);
			if (apiResult != null) {
				if (apiResult.getSuccess() == 1) {

					ToastUtil2.showToast(context, "注册成功，你的考米号为：" + apiResult.getNum());

					Intent intent = new Intent(context, RegisterFourActivity.class);
					intent.putExtra("mobile", phone);
					intent.putExtra("pass", password);
					intent.putExtra("account", apiResult.getNum());
					intent.putExtra("ident", apiResult.getIdent());
					startActivity(intent);
					finish();
				} else {
					if (!TextUtils.isEmpty(apiResult.getEvent())) {
						ToastUtil2.showToast(context, apiResult.getEvent());
					} else {
						ToastUtil2.showToast(context, "注册失败！请重新尝试");
					}
				}

			}
		}
	}

	/**
	 * 加载城市对话框
	 */
	private void initCityDialog() {
		// The dialog is created once and reused if this runs again.
		if (cityDialog == null) {
			cityDialog = new Dialog(context, R.style.DialogStyle);
		}
		// initBaseDialog returns the dialog's content view, which holds the picker and the confirm
		// row.
		View view = DialogUtils.initBaseDialog(cityDialog, context, R.layout.city_dialog, R.dimen.dialog_height, 1);
		citySureLayout = (LinearLayout) view.findViewById(R.id.city_linear_sure);
		cityPicker = (CityPicker) view.findViewById(R.id.citypicker);
		// Confirm clicks reach onClick under R.id.city_linear_sure.
		citySureLayout.setOnClickListener(this);
	}

	/**
	 * 加载出生日期对话框
	 */
	private void initDateDialog() {
		if (dateDialog == null) {
			dateDialog = new Dialog(context, R.style.DialogStyle);
		}
		View view = DialogUtils.initBaseDialog(dateDialog, context, R.layout.date_dialog, R.dimen.dialog_height, 1);
		dateSureLayout = (LinearLayout) view.findViewById(R.id.date_linear_sure);
		birthPicker = (BirthPicker) view.findViewById(R.id.birthpicker);
		dateSureLayout.setOnClickListener(this);
	}
}
