/*
 * Click handler for the membership period rows of a wallet dialog: it stores the chosen month
 * count on the activity, starts the activity's purchase task and closes the dialog.
 */
package com.evriza.www.person.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.evriza.jm.R;

class MyWalletPeriodClickListener implements OnClickListener{
	final MyWalletActivity myWalletActivity;
	MyWalletPeriodClickListener(MyWalletActivity activity){
		myWalletActivity=activity;
	}
	@Override
	public void onClick(View v) {
		// The rows map to 1, 3 or 6 months, and vipMonths is set before the task starts. An
		// unmatched view id starts no purchase, but the dialog below is still dismissed.
		switch (v.getId()) {
		case R.id.rl_oneMonth:
			myWalletActivity.vipMonths =1;;
			myWalletActivity.new BuyVipTask().execute();
			break;
		case R.id.rl_threeMonth:
			myWalletActivity.vipMonths =3;;
			myWalletActivity.new BuyVipTask().execute();
			break;
		case R.id.rl_sixMonth:
			myWalletActivity.vipMonths =6;;
			myWalletActivity.new BuyVipTask().execute();
			break;
		}
		if(myWalletActivity.vipDialog!=null)
		{
			myWalletActivity.vipDialog.dismiss();
		}
	}
}
