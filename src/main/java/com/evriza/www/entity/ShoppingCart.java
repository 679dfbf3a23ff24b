package com.evriza.www.entity;

import java.util.List;

public class ShoppingCart {
	private int tempordercount;
	private List<GiftItem> goodInfos;

	public int getTempordercount() { return tempordercount; }
	public void setTempordercount(int tempordercount) { this.tempordercount = tempordercount; }
	public List<GiftItem> getGoodInfos() { return goodInfos; }
	public void setGoodInfos(List<GiftItem> goodInfos) { this.goodInfos = goodInfos; }
}
