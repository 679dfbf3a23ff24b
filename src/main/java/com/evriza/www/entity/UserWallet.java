package com.evriza.www.entity;

public class UserWallet {
	private String score;
	private String callmeCoin;
	private int isVip;
	private String vipDate;

	public String getScore() { return score; }
	public void setScore(String score) { this.score = score; }
	public String getCallmeCoin() { return callmeCoin; }
	public void setCallmeCoin(String callmeCoin) { this.callmeCoin = callmeCoin; }
	public int getIsVip() { return isVip; }
	public void setIsVip(int isVip) { this.isVip = isVip; }
	public String getVipDate() { return vipDate; }
	public void setVipDate(String vipDate) { this.vipDate = vipDate; }
}
