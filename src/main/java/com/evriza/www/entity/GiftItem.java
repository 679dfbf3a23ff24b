/*
 * Data holder for one gift or prize-draw item, covering price, stock, timing, VIP and real-item
 * flags, and the winner's details. It has no behaviour: a full constructor or the setters fill it,
 * and the getters read it back. Nearly every value, numeric or not, is kept as a string.
 */
package com.evriza.www.entity;

public class GiftItem {
	/**
	 * id and gifttype are the only int fields, and both start at 0 with the empty constructor.
	 */
	private int id;//礼物Id
	private String giftname;//礼物名称
	private String giftimg;//礼物图片
	private String showprice;//真实价格
	private String score;//星币
	private String quantity;//总个数
	private String gradquantity;//单次规定个数
	private String starttime;//活动开始时间
	private String endtime;//活动停止时间
	/**
	 * These flags are strings, so tests must compare text such as "1", not an int.
	 */
	private String isreal;//是否是真实产品 0不是 1是
	private String isvip;//是否是VIP 0不是 1是
	private String rate;//概率
	private String desc;//描述
	private String isgrad;//是否阶梯礼物
	private String state;//状态
	private String surplussecond;//剩余时间
	private String verifyimg;//礼物显示图片
	private String title;//终端活动礼物个名称
	private int gifttype;//礼物类型
	private String amount;//中奖者金额
	private String img;//中奖者图片
	private String nick;//中奖者昵称
	private String num;//中奖者Num
	private String totalnumber;//总数
	private String lotterytime;//开奖时间，不开奖就是0
	private String cloudnumber;//具体某个云朵的id
	/**
	 * Not a constructor parameter, so it stays null until setNewSurplussecond runs.
	 */
	private String newSurplussecond;//刷新的剩余时间

	/**
	 * Leaves every string null and both ints 0.
	 */
	public GiftItem() {
	}
	/**
	 * Takes 26 values in field order, most of them adjacent Strings, so swapping two arguments
	 * still compiles and silently stores them in the wrong fields.
	 */
	public GiftItem(int id, String giftname, String giftimg, String showprice,
			String score, String quantity, String gradquantity,
			String starttime, String endtime, String isreal, String isvip,
			String rate, String desc, String isgrad, String state,
			String surplussecond, String verifyimg, String title,
			int gifttype, String amount, String img, String nick, String num,
			String totalnumber, String lotterytime, String cloudnumber) {
		// Only Object's constructor runs; the assignments below copy each argument as given, with
		// no checks for null or format.
		super();
		this.id = id;
		this.giftname = giftname;
		this.giftimg = giftimg;
		this.showprice = showprice;
		// score and showprice are stored separately, and nothing here relates one to the other.
		this.score = score;
		this.quantity = quantity;
		this.gradquantity = gradquantity;
		this.starttime = starttime;
		this.endtime = endtime;
		this.isreal = isreal;
		this.isvip = isvip;
		this.rate = rate;
		this.desc = desc;
		this.isgrad = isgrad;
		this.state = state;
		this.surplussecond = surplussecond;
		this.verifyimg = verifyimg;
		this.title = title;
		// gifttype is the one int among the trailing parameters, between title and amount.
		this.gifttype = gifttype;
		this.amount = amount;
		this.img = img;
		this.nick = nick;
		this.num = num;
		this.totalnumber = totalnumber;
		this.lotterytime = lotterytime;
		this.cloudnumber = cloudnumber;
	}
	public int getId() {
		return id;
	}
	/**
	 * Setters overwrite a single field and keep no history or validation, so any value, including
	 * null, is accepted.
	 */
	public void setId(int id) {
		this.id = id;
	}
	public String getGiftname() {
		return giftname;
	}
	public void setGiftname(String giftname) {
		this.giftname = giftname;
	}
	public String getGiftimg() {
		return giftimg;
	}
	public void setGiftimg(String giftimg) {
		this.giftimg = giftimg;
	}
	public String getShowprice() {
		return showprice;
	}
	public void setShowprice(String showprice) {
		this.showprice = showprice;
	}
	public String getScore() {
		return score;
	}
	public void setScore(String score) {
		this.score = score;
	}
	public String getQuantity() {
		return quantity;
	}
	public void setQuantity(String quantity) {
		this.quantity = quantity;
	}
	public String getGradquantity() {
		return gradquantity;
	}
	public void setGradquantity(String gradquantity) {
		this.gradquantity = gradquantity;
	}
	public String getStarttime() {
		return starttime;
	}
	public void setStarttime(String starttime) {
		this.starttime = starttime;
	}
	/**
	 * starttime and endtime are free text, with no ordering check between them.
	 */
	public String getEndtime() {
		return endtime;
	}
	public void setEndtime(String endtime) {
		this.endtime = endtime;
	}
	public String getIsreal() {
		return isreal;
	}
	public void setIsreal(String isreal) {
		this.isreal = isreal;
	}
	public String getIsvip() {
		return isvip;
	}
	public void setIsvip(String isvip) {
		this.isvip = isvip;
	}
	public String getRate() {
		return rate;
	}
	public void setRate(String rate) {
		this.rate = rate;
	}
	public String getDesc() {
		return desc;
	}
	public void setDesc(String desc) {
		this.desc = desc;
	}
	public String getIsgrad() {
		return isgrad;
	}
	public void setIsgrad(String isgrad) {
		this.isgrad = isgrad;
	}
	public String getState() {
		return state;
	}
	public void setState(String state) {
		this.state = state;
	}
	public String getSurplussecond() {
		return surplussecond;
	}
	public void setSurplussecond(String surplussecond) {
		this.surplussecond = surplussecond;
	}
	public String getVerifyimg() {
		return verifyimg;
	}
	public void setVerifyimg(String verifyimg) {
		this.verifyimg = verifyimg;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public int getGifttype() {
		return gifttype;
	}
	public void setGifttype(int gifttype) {
		this.gifttype = gifttype;
	}
	public String getAmount() {
		return amount;
	}
	public void setAmount(String amount) {
		this.amount = amount;
	}
	/**
	 * img, nick, num and amount describe the winner, separate from giftimg and verifyimg, which
	 * describe the gift.
	 */
	public String getImg() {
		return img;
	}
	public void setImg(String img) {
		this.img = img;
	}
	public String getNick() {
		return nick;
	}
	public void setNick(String nick) {
		this.nick = nick;
	}
	public String getNum() {
		return num;
	}
	public void setNum(String num) {
		this.num = num;
	}
	public String getTotalnumber() {
		return totalnumber;
	}
	public void setTotalnumber(String totalnumber) {
		this.totalnumber = totalnumber;
	}
	/**
	 * Holds whatever string was set; the 0 convention in the field note is not checked here.
	 */
	public String getLotterytime() {
		return lotterytime;
	}
	public void setLotterytime(String lotterytime) {
		this.lotterytime = lotterytime;
	}
	public String getCloudnumber() {
		return cloudnumber;
	}
	public void setCloudnumber(String cloudnumber) {
		this.cloudnumber = cloudnumber;
	}
	/**
	 * Null for objects from either constructor until the setter below is called.
	 */
	public String getNewSurplussecond() {
		return newSurplussecond;
	}
	public void setNewSurplussecond(String newSurplussecond) {
		this.newSurplussecond = newSurplussecond;
	}

}
