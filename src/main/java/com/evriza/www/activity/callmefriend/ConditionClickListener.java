/*
 * Routes each click on the friend-search condition screen to FriendConditionFragment, reading and
 * writing its fields and static views directly. Tapping a field calls selectOther to highlight it
 * and then opens that field's picker dialog. Confirming a picker copies the choice into the
 * fragment, shows it in the matching view and dismisses the dialog. Each confirm also sets the
 * static hasCondition flag and restyles the search button, and a search is launched only once that
 * flag is set.
 */
package com.evriza.www.activity.callmefriend;

import android.view.View;

import com.evriza.jm.R;
import com.evriza.www.entity.CityEntity;
import com.evriza.www.util.ToastUtil2;

import java.util.List;

class ConditionClickListener implements View.OnClickListener {

	private final FriendConditionFragment fragment;
	
	ConditionClickListener(final FriendConditionFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.user_linear_sure:
			// This static flag is what the search-button case checks, and only the three picker
			// confirms set it, so choosing a sex alone does not enable a search.
			FriendConditionFragment.hasCondition = true;
			FriendConditionFragment.searchButton
					.setBackgroundResource(R.drawable.initial_login_btn_normal);
			fragment.role = fragment.userTypePicker.getUserTypeID();
			FriendConditionFragment.userTypeView.setText(fragment.userTypePicker
					.getUserTypeSelect());
			fragment.userTypeDialog.dismiss();
			break;// 用户类型选择ok

		case R.id.age_linear_sure:
			FriendConditionFragment.hasCondition = true;
			FriendConditionFragment.searchButton
					.setBackgroundResource(R.drawable.initial_login_btn_normal);
			fragment.minAge = fragment.agePicker.getAgeDown();
			fragment.maxAge = fragment.agePicker.getAgeUp();
			// The view shows the minimum, the character 至, then the maximum, so ages 18 and 30
			// give "18至30".
			FriendConditionFragment.ageView.setText(fragment.minAge + "至"
					+ fragment.maxAge);
			fragment.ageDialog.dismiss();
			break;// 年龄选择ok

		case R.id.city_linear_sure:
			FriendConditionFragment.hasCondition = true;
			FriendConditionFragment.searchButton
					.setBackgroundResource(R.drawable.initial_login_btn_normal);
			fragment.province = fragment.cityPicker.getProvinceId();
			fragment.city = fragment.cityPicker.getCityId();
			// ageFilter receives the province name and areaFilter the city name, and cityView
			// shows the two joined together.
			fragment.ageFilter = fragment.cityPicker.getProvince_string();
			fragment.areaFilter = fragment.cityPicker.getCity_String();
			FriendConditionFragment.cityView.setText(fragment.ageFilter + fragment.areaFilter);
			fragment.cityDialog.dismiss();
			break;// 地区选择ok

		case R.id.tv_all:
			// The sex codes are 0 for all, 1 for male and 2 for female, and selectSex always
			// receives the chosen view first.
			fragment.sex = 0;
			fragment.selectSex(fragment.allView, fragment.maleView, fragment.femaleView);
			break;

		case R.id.tv_male:
			fragment.sex = 1;
			fragment.selectSex(fragment.maleView, fragment.allView, fragment.femaleView);
			break;

		case R.id.tv_female:
			fragment.sex = 2;
			fragment.selectSex(fragment.femaleView, fragment.maleView, fragment.allView);
			break;

		case R.id.edit_userType:
			fragment.selectOther(FriendConditionFragment.userTypeView, FriendConditionFragment.ageView,
					FriendConditionFragment.cityView);
			fragment.userTypeDialog.show();
			break;// 用户类型选择

		case R.id.edit_age:
			fragment.selectOther(FriendConditionFragment.ageView, FriendConditionFragment.cityView,
					FriendConditionFragment.userTypeView);
			fragment.ageDialog.show();
			break;// 年龄选择

		case R.id.edit_pro_city:
			fragment.selectOther(FriendConditionFragment.cityView, FriendConditionFragment.ageView,
					FriendConditionFragment.userTypeView);
			List<CityEntity> mCity = fragment.cityDao.getCityData(fragment.context);
			List<CityEntity> mProvince = fragment.provinceDao.getProvinceData(fragment.context);

			// With fewer than two cities or fewer than two provinces the picker is not opened,
			// although selectOther has already highlighted the field.
			if (mCity == null || mCity.size() <= 1) {
				return;
			}

			if (mProvince == null || mProvince.size() <= 1) {
				return;
			}

			// showCityDialog runs only while cityDialog is null, before the picker is filled with
			// both lists and the dialog is shown.
			if (fragment.cityDialog == null) fragment.showCityDialog();
			fragment.cityPicker.initDate(mCity, mProvince);
			fragment.cityDialog.show();

			break;// 地区选择

		case R.id.condition_btn_search:
			if (FriendConditionFragment.hasCondition) {
				fragment.launchSearch();
			} else {
				ToastUtil2.showToast(fragment.context, "请输入搜索条件！");
			}
			break;
		default:
			break;
		}
	}
}
