/*
 * Reacts to page switches on the meet screen: it records the new page, refills the filter popup,
 * reports a page statistic, asks for location on the same-city page when no latitude exists, and
 * loads the new page's data.
 */
package com.evriza.www.activity.hall;

import android.support.v4.view.ViewPager;
import android.util.Log;

import com.evriza.www.api.StatApi;
import com.evriza.www.entity.AppConfig;

class MeetPageChangeListener implements ViewPager.OnPageChangeListener{
	final MeetListFragment fragment;

	MeetPageChangeListener(MeetListFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onPageScrollStateChanged(int arg0) {
		
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		
	}

	@Override
	public void onPageSelected(int currtentPage) {
		fragment.viewPager.setCurrentItem(currtentPage);
		fragment.currentPage = currtentPage;
		fragment.popupMenu.clearItem();
		switch (currtentPage) {
		case 0:
			fragment.popupMenu.addItems(fragment.popMenuItems);
			 StatApi.pageStatistic("23");
			break;
		case 1:
			fragment.popupMenu.addItems(fragment.popMenuItems);
			 StatApi.pageStatistic("24");
			// Page 1 shows the location prompt while latitude is still positive zero, the same
			// test that started location in initData.
			if(String.valueOf(AppConfig.latitude).equals("0.0")){
				Log.i(fragment.logTag,"没有经纬度");
				fragment.locationDialog.show();
			}
			break;
		}
		fragment.fragments.get(fragment.currentPage).loadAllData();
		fragment.tabIndicator.notifyDataSetChanged();
	}

}
