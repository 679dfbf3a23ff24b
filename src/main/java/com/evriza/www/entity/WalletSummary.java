/*
 * Pairs a total amount, kept as text, with its list of money records; both stay null until set.
 */
package com.evriza.www.entity;

import java.util.List;

public class WalletSummary {
	private String totalMoney;
	private List<MoneyRecord> wallets;

	public String getTotalMoney() {
		return totalMoney;
	}

	public void setTotalMoney(String totalMoney) {
		this.totalMoney = totalMoney;
	}

	public List<MoneyRecord> getWallets() {
		return wallets;
	}

	public void setWallets(List<MoneyRecord> wallets) {
		this.wallets = wallets;
	}
}
