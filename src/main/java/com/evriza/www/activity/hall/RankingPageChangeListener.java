/*
 * Reacts to ranking page switches by recording the page, replacing the popup items with that
 * page's set and sending a page statistic, then loads the page's data and refreshes the tabs.
 */
package com.evriza.www.activity.hall;

import android.support.v4.view.ViewPager;

import com.evriza.www.api.StatApi;

class RankingPageChangeListener implements ViewPager.OnPageChangeListener{
	final RankingListFrag fragment;

	RankingPageChangeListener(RankingListFrag fragment) {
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
		// Items are cleared first so sets never pile up; a page outside 0 to 2 would leave the
		// popup empty.
		fragment.popupMenu.clearItem();
		switch (currtentPage) {
		case 0:
			fragment.popupMenu.addItems(fragment.popMenuItems);
			 StatApi.pageStatistic("28");
			break;
		case 1:
			fragment.popupMenu.addItems(fragment.popMenuItems3);
			 StatApi.pageStatistic("29");
			break;
		case 2:
			fragment.popupMenu.addItems(fragment.popMenuItems2);
			 StatApi.pageStatistic("30");
			break;
		}
		fragment.fragments.get(fragment.currentPage).loadAllData();
		fragment.tabIndicator.notifyDataSetChanged();
	}

}
