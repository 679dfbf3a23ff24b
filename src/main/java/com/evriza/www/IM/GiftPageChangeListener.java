/*
 * Copies the index of the screen that the ScrollLayout shows into the activity's currentPage. Gift
 * taps use that value to turn a cell position into an index in the full gift list.
 */
package com.evriza.www.IM;

import com.evriza.www.view.ScrollLayout;

class GiftPageChangeListener implements ScrollLayout.OnScreenChangeListener {
	final IMSendGiftActivity.ScrollLayoutBinder pager;

	GiftPageChangeListener(IMSendGiftActivity.ScrollLayoutBinder scrolllayoutbinder1) {
		pager = scrolllayoutbinder1;
	}

	public void onScreenChange(int currentIndex) {
		pager.activity.currentPage = currentIndex;
	}
}
