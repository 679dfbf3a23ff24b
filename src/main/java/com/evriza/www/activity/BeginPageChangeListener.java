/*
 * Keeps three page-indicator dots in step with the ViewPager: on each page selection the selected
 * page's dot is enabled and the other two are disabled. The scroll callbacks are left empty.
 */
package com.evriza.www.activity;

import android.support.v4.view.ViewPager;

class BeginPageChangeListener implements ViewPager.OnPageChangeListener{
	
	final BeginActivity activity;
	
	BeginPageChangeListener(BeginActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onPageScrollStateChanged(int screenState) {
		
	}
	
	@Override
	public void onPageScrolled(int index, float locatePer, int def) {
		
	}
	
	@Override
	public void onPageSelected(int index) {
		// An index outside 0 to 2 leaves every dot as it was.
		switch (index) {
			case 0:
				activity.firstDot.setEnabled(true);
				activity.secondDot.setEnabled(false);
				activity.thirdDot.setEnabled(false);
				break;
			case 1:
				activity.secondDot.setEnabled(true);
				activity.firstDot.setEnabled(false);
				activity.thirdDot.setEnabled(false);
				break;
			case 2:
				activity.thirdDot.setEnabled(true);
				activity.secondDot.setEnabled(false);
				activity.firstDot.setEnabled(false);
				break;
		}
	}
}
