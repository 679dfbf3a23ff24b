/*
 * Handles button taps for two dialogs of IMSendGiftActivity. In the recharge dialog
 * (chargeDialog), confirm opens PersonPayActivity and cancel closes the dialog. In the deduction
 * dialog (deductDialog), each of the two payment buttons starts a GiftSender task and closes the
 * dialog, and cancel just closes it.
 */
package com.evriza.www.IM;

import android.content.Intent;
import android.view.View;

import com.evriza.jm.R;
import com.evriza.www.person.activity.PersonPayActivity;

class GiftClickListener implements android.view.View.OnClickListener {
	final IMSendGiftActivity activity;

	GiftClickListener(IMSendGiftActivity imsendgiftactivity1) {
		activity = imsendgiftactivity1;
	}

	public void onClick(View view) {
		int id = view.getId();
        switch (id) {
        case R.id.linear_sure:
            Intent browserintent = new Intent(activity.context,
                    PersonPayActivity.class);
            activity.startActivity(browserintent); 

            break;

        case R.id.linear_cancel:
            if (activity.chargeDialog != null) {
                activity.chargeDialog.dismiss();
            }
            break;
        case R.id.ll_score:
            // 0 is View.VISIBLE, so the loading overlay shows while the gift is sent. sendCount is
            // set before execute, so the task starts with the value already in place: 2 for the
            // score option and 1 for the coin option below.
            activity.loadingLayout.setVisibility(0);
            activity.sendCount = 2;
            (activity.new GiftSender()).execute(new Void[0]);
            activity.deductDialog.dismiss();
            break;
        case R.id.ll_coin:
            activity.loadingLayout.setVisibility(0);
            activity.sendCount = 1;
            (activity.new GiftSender()).execute(new Void[0]);
            activity.deductDialog.dismiss();
            break;
        case R.id.ll_cancel:
            if (activity.deductDialog != null) {
                activity.deductDialog.dismiss();
            }
            break;
        }
	}
}
