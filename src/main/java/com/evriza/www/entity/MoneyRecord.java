package com.evriza.www.entity;

public class MoneyRecord {
	private String msg;
	private String date;
	private String money;

	public String getMsg() { return msg; }
	public void setMsg(String msg) { this.msg = msg; }
	public String getDate() { return date; }
	public void setDate(String date) { this.date = date; }
	public String getMoney() { return money; }
	public void setMoney(String money) { this.money = money; }
}
