/*
 * Closes the initial discharge dialog and sets tipDisabled, shows the score dialog when the login
 * balance is positive, opens the sliding menu and starts an asynchronous version check with flag
 * 0.
 */
package com.evriza.www.activity.hall;

import android.view.View;

import com.evriza.www.entity.AppConfig;
import com.evriza.www.util.ToastUtil2;

class UpgradeClickListener implements View.OnClickListener {
	final MainActivity activity;
	UpgradeClickListener(MainActivity mainActivity) {
		this.activity = mainActivity;
	}
	@Override
	public void onClick(View v) {
		activity.tipDisabled = true;
		activity. initDischargeDialog.dismiss();
		// parseInt throws NumberFormatException when loginScore is not an integer string, which
		// stops the rest of the click.
		int balanceValue = Integer.parseInt(AppConfig.loginScore);

		if (balanceValue > 0) {
			activity. getScoreDialog.show();
		}
		MainActivity.slidingMenu.showMenu();
		activity.checkVersionAsync(ToastUtil2.getAppVersion(MainActivity.context),
				ToastUtil2.getAppFromMarket(MainActivity.context),0);
	}
}
