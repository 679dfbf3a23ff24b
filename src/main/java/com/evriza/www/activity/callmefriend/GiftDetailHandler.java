/*
 * Fills FriendGiftDetail's views from its loaded gift when code 0 arrives; any other code, or a
 * null gift, leaves the screen unchanged.
 */
package com.evriza.www.activity.callmefriend;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.evriza.www.util.ImageLoader;
import com.evriza.www.util.ToastUtil2;

class GiftDetailHandler extends Handler {

	private final FriendGiftDetail detail;
	
	GiftDetailHandler(final FriendGiftDetail detail) {
		this.detail = detail;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			if(detail.gift != null) {
				// 匿名时只显示昵称首字
				if (detail.isSelf == 1) {
					// Only the nick's first character is kept, so "Lin" shows as "L**", and the
					// nick must not be empty.
					detail.sendGiftName.setText(detail.gift.getNick().subSequence(0, 1) + "**");
				} else {
					// For giftType 1 the gift's own nick is shown, and for any other value the
					// screen's targetNick.
					if(detail.giftType == 1) {
						detail.sendGiftName.setText(detail.gift.getNick());
					} else {
						detail.sendGiftName.setText(detail.targetNick);
					}
				}
				// The time is set only when it is non-empty, so otherwise the view keeps its
				// earlier text.
				if (!TextUtils.isEmpty(detail.gift.getGifttime())) {
					detail.sendGiftTime.setText(detail.gift.getGifttime());
				}
				detail.giftName.setText("礼物：" + detail.gift.getGiftname());
				detail.giftValue.setText("价值：" + detail.gift.getPrice() + "考米币");
				detail.giftAdvice.setText("赠言：" + detail.gift.getGiftdesc());
				if(!TextUtils.isEmpty(detail.gift.getImg())){
					// The path goes through ToastUtil2.formatPath before the shared ImageLoader
					// loads it into giftImage.
					String url = ToastUtil2.formatPath(detail.gift.getImg());
					ImageLoader.getInstance().requestBitmap(url, detail.giftImage);
				}
			}
			break;
		}
	}
}
