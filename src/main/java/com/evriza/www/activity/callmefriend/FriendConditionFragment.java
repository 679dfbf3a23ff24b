/*
 * Builds the condition-search form (sex, age, area, user type) and starts
 * `SearchFriendResultActivity` with extras taken from its fields. `onCreateView` inflates the
 * layout, wires the views and builds the picker dialogs without showing them. Every click,
 * including each dialog's confirm area, goes to one shared `ConditionClickListener`. The text
 * views, the search button and `hasCondition` are static, so the static `cleanAllText` can reset
 * the form without an instance.
 */
package com.evriza.www.activity.callmefriend;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evriza.jm.R;
import com.evriza.www.dao.CityDao;
import com.evriza.www.dao.ProvinceDao;
import com.evriza.www.entity.AppConfig;
import com.evriza.www.util.AgePicker;
import com.evriza.www.util.CityPicker;
import com.evriza.www.util.UserTypePicker;

public class FriendConditionFragment extends Fragment {
	/**
	 * Static, so they always point at the views from the most recent `initView`; `cleanAllText`
	 * needs `initView` to have run first, or these are still null.
	 */
	static TextView ageView, cityView, userTypeView;
	TextView allView, maleView, femaleView;
	/**
	 * Sent as `key_type`; nothing shown here changes it from 2.
	 */
	private int searchType = 2;
	static boolean hasCondition = false;
	static Button searchButton;
	private View rootView;
	/**
	 * 0 until `initView` preselects 1 (male) or 2 (female).
	 */
	int sex = 0;
	String ageFilter, areaFilter;
	Context context;
	public static final int DEFAULT_TYPE = 1;
	ProvinceDao provinceDao;
	CityDao cityDao;
	Dialog cityDialog;
	private LinearLayout citySureLayout;
	CityPicker cityPicker;
	Dialog ageDialog;
	private LinearLayout ageSureLayout;
	AgePicker agePicker;
	Dialog userTypeDialog;
	private LinearLayout userTypeSureLayout;
	UserTypePicker userTypePicker;
	
	/**
	 * Empty until set elsewhere; `launchSearch` turns these into the age and area extras.
	 */
	String maxAge = "";
	String minAge = "";
	String province = "";
	String city = "";
	int role = 0;
	private String keyword = "";
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup parent,
			Bundle icicle) {
		// Inflated with a null parent, so the layout root's own layout params are not applied
		// against a container.
		rootView = LayoutInflater.from(getActivity()).inflate(
				R.layout.condition_search, null);
		context = getActivity();
		provinceDao = new ProvinceDao(this.context);
		cityDao = new CityDao(this.context);
		initView();
		showAgeDialog();
		// The city dialog is built only when both the province and the city tables hold more than
		// one row; otherwise `cityDialog` and `cityPicker` stay null.
		if (provinceDao.getProvinceData(context).size()>1&&cityDao.getCityData(context).size()>1) {
			showCityDialog();
		}
		showUserTypeDialog();
		return rootView;
	}

	/**
	 * A field initializer runs when the fragment is constructed, so the listener exists before
	 * `initView` registers it.
	 */
	View.OnClickListener clickListener = new ConditionClickListener(this);

	public void initView() {
		ageView = (TextView) rootView.findViewById(R.id.edit_age);
		cityView = (TextView) rootView.findViewById(R.id.edit_pro_city);
		userTypeView = (TextView) rootView.findViewById(R.id.edit_userType);
		searchButton = (Button) rootView
				.findViewById(R.id.condition_btn_search);
		searchButton.setBackgroundResource(R.drawable.initial_register_btn_normal);
		allView = (TextView) rootView.findViewById(R.id.tv_all);
		maleView = (TextView) rootView.findViewById(R.id.tv_male);
		femaleView = (TextView) rootView.findViewById(R.id.tv_female);
		allView.setOnClickListener(clickListener);
		maleView.setOnClickListener(clickListener);
		femaleView.setOnClickListener(clickListener);
		// Sex preselection and the listeners for age, area, user type and search are set up only
		// when AppConfig.sex is non-null. A value of "1" preselects female (sex 2), and any other
		// value male (sex 1).
		if (AppConfig.sex != null) {
			if (AppConfig.sex.equals("1")) {
				selectSex(femaleView, allView, maleView);
				sex = 2;
			}else{
				selectSex(maleView, femaleView, allView);
				sex = 1;
			}
		
			ageView.setOnClickListener(clickListener);
			cityView.setOnClickListener(clickListener);
			userTypeView.setOnClickListener(clickListener);
			searchButton.setOnClickListener(clickListener);
		}
	}

	/**
	 * The first view gets the pressed shape and the other two the normal shape.
	 */
	public void selectOther(TextView tv1, TextView tv2, TextView tv3) {
		tv1.setBackgroundResource(R.drawable.text_shape_press);
		tv2.setBackgroundResource(R.drawable.text_shape);
		tv3.setBackgroundResource(R.drawable.text_shape);
	}

	/**
	 * The first view gets the selected background and white text; the other two get the plain
	 * background and gray text.
	 */
	public void selectSex(TextView tv1, TextView tv2, TextView tv3) {
		tv1.setBackgroundResource(R.drawable.sex_select_press);
		tv1.setTextColor(getResources().getColorStateList(R.color.white));
		tv2.setBackgroundResource(R.drawable.sex_select);
		tv2.setTextColor(getResources().getColorStateList(R.color.gray_def));
		tv3.setBackgroundResource(R.drawable.sex_select);
		tv3.setTextColor(getResources().getColorStateList(R.color.gray_def));
	}

	final void launchSearch() {
		Intent intent = new Intent(context, SearchFriendResultActivity.class);
		intent.putExtra("key_type", searchType);
		intent.putExtra("key_sex", sex);
		// "19-25" is used only when both bounds are empty. With minAge "20" and maxAge "" the
		// value becomes "20-". The area is always joined the same way, so two empty fields give
		// "-".
		if (TextUtils.isEmpty(minAge)&&TextUtils.isEmpty(maxAge)) {
			intent.putExtra("key_age", "19-25");
		}else{
			intent.putExtra("key_age", minAge+"-"+maxAge);
		}
		intent.putExtra("key_area", province+"-"+city);
		intent.putExtra("key_role", role);

		startActivity(intent);
	}

	// 创建搜索城市的dialog
	void showCityDialog() {
		
		// Builds the city dialog without showing it; its confirm area reports to the shared click
		// listener.
		View view = LayoutInflater.from(context).inflate(R.layout.city_dialog,
				null);
		cityDialog = new Dialog(context, R.style.DialogStyle);
		cityDialog.setContentView(view);
		citySureLayout = (LinearLayout) view.findViewById(R.id.city_linear_sure);
		cityPicker = (CityPicker) view.findViewById(R.id.citypicker);
		citySureLayout.setOnClickListener(clickListener);
		Window window = cityDialog.getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		// Centres the window and sizes it from dimension resources; `setAttributes` applies the
		// edited params.
		window.setGravity(Gravity.CENTER);
		lp.width = (int) getResources().getDimension(R.dimen.photo_dialog_width);
		lp.height = (int) getResources().getDimension(R.dimen.dialog_height);
		window.setAttributes(lp);
		
	}

	// 创建搜索年龄的dialog
    private void showAgeDialog() {
		// Same setup as the city dialog, for the age picker.
		View view = LayoutInflater.from(context).inflate(R.layout.age_dialog,
				null);
		ageDialog = new Dialog(context, R.style.DialogStyle);
		ageDialog.setContentView(view);
		ageSureLayout = (LinearLayout) view.findViewById(R.id.age_linear_sure);
		agePicker = (AgePicker) view.findViewById(R.id.agepicker);
		ageSureLayout.setOnClickListener(clickListener);
		Window window = ageDialog.getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		window.setGravity(Gravity.CENTER);
		lp.width = (int) getResources().getDimension(R.dimen.photo_dialog_width);
		lp.height = (int) getResources().getDimension(R.dimen.dialog_height);
		window.setAttributes(lp);
	}

    // 创建用户类型搜索的dialog
	private void showUserTypeDialog() {
		// Same setup again, for the user-type picker.
		View view = LayoutInflater.from(context).inflate(R.layout.usertype_dialog,
				null);
		userTypeDialog = new Dialog(context, R.style.DialogStyle);
		userTypeDialog.setContentView(view);
		userTypeSureLayout = (LinearLayout) view.findViewById(R.id.user_linear_sure);
		userTypePicker = (UserTypePicker) view.findViewById(R.id.userTypepicker);
		userTypeSureLayout.setOnClickListener(clickListener);
		Window window = userTypeDialog.getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		window.setGravity(Gravity.CENTER);
		lp.width = (int) getResources().getDimension(R.dimen.photo_dialog_width);
		lp.height = (int) getResources().getDimension(R.dimen.dialog_height);
		window.setAttributes(lp);
	}

	/**
	 * Resets only the static state: the three texts, the button background and `hasCondition`.
	 * Instance fields such as `minAge`, `province` and `sex` keep their values.
	 */
	public static void cleanAllText() {
		ageView.setText("");
		cityView.setText("");
		userTypeView.setText("");
		searchButton.setBackgroundResource(R.drawable.initial_reg_btn_selector);
		hasCondition = false;
	}
}
