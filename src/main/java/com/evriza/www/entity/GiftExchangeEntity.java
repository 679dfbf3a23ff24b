package com.evriza.www.entity;

public class GiftExchangeEntity {
	private String giftName;
	private String giftImg;
	private String orderNumber;
	private String date;
	private String score;
	private String state;
	private String logisticsMessage;
	private String amount;
	private String desc;
	private String personScore;

	public String getGiftName() { return giftName; }
	public void setGiftName(String giftName) { this.giftName = giftName; }
	public String getGiftImg() { return giftImg; }
	public void setGiftImg(String giftImg) { this.giftImg = giftImg; }
	public String getOrderNumber() { return orderNumber; }
	public void setOrderNumber(String orderNumber) { this.orderNumber = orderNumber; }
	public String getDate() { return date; }
	public void setDate(String date) { this.date = date; }
	public String getScore() { return score; }
	public void setScore(String score) { this.score = score; }
	public String getState() { return state; }
	public void setState(String state) { this.state = state; }
	public String getLogisticsMessage() { return logisticsMessage; }
	public void setLogisticsMessage(String logisticsMessage) { this.logisticsMessage = logisticsMessage; }
	public String getAmount() { return amount; }
	public void setAmount(String amount) { this.amount = amount; }
	public void setDesc(String desc) { this.desc = desc; }
	public void setPersonScore(String personScore) { this.personScore = personScore; }
}
