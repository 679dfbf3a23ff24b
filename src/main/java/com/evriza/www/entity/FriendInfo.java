package com.evriza.www.entity;

import java.io.Serializable;

public class FriendInfo implements Serializable {
	private String rowIndex;
	private String nick;
	private String img;
	private String addr;
	private String age;
	private String num;
	private int role;
	private int state;
	private int sex;
	private int isvip;
	private String dout;
	private String tag;
	private String gift;
	private int pcount;
	private int mcount;
	private String topic;
	private double longitude;
	private double latitude;

	public FriendInfo() {
	}

	public FriendInfo(String rowIndex, String nick, String img, String addr, String age, String num, int role, int state, int sex,
			int isvip, String dout, String tag, String amount, int pcount, int mcount, String topic, double longitude, double latitude) {
		this(nick, img, age, num, role, sex, pcount, mcount, topic, longitude, latitude);
		this.rowIndex = rowIndex;
		this.addr = addr;
		this.state = state;
		this.isvip = isvip;
		this.dout = dout;
		this.tag = tag;
		this.gift = amount;
	}

	public FriendInfo(String nick, String img, String age, String num, int role, int sex, int pcount, int mcount, String topic,
			double longitude, double latitude) {
		this.nick = nick;
		this.img = img;
		this.age = age;
		this.num = num;
		this.role = role;
		this.sex = sex;
		this.pcount = pcount;
		this.mcount = mcount;
		this.topic = topic;
		this.longitude = longitude;
		this.latitude = latitude;
	}

	public String getNick() { return nick; }
	public void setNick(String nick) { this.nick = nick; }
	public String getImg() { return img; }
	public void setImg(String img) { this.img = img; }
	public void setAddr(String addr) { this.addr = addr; }
	public String getAge() { return age; }
	public void setAge(String age) { this.age = age; }
	public String getNum() { return num; }
	public void setNum(String num) { this.num = num; }
	public void setRole(int role) { this.role = role; }
	public int getState() { return state; }
	public void setState(int state) { this.state = state; }
	public int getSex() { return sex; }
	public void setSex(int sex) { this.sex = sex; }
	public int getIsvip() { return isvip; }
	public void setIsvip(int isvip) { this.isvip = isvip; }
	public void setDout(String dout) { this.dout = dout; }
	public String getTag() { return tag; }
	public void setTag(String tag) { this.tag = tag; }
	public String getGift() { return gift; }
	public int getPcount() { return pcount; }
	public void setPcount(int pcount) { this.pcount = pcount; }
	public void setMcount(int mcount) { this.mcount = mcount; }
	public String getTopic() { return topic; }
	public void setTopic(String topic) { this.topic = topic; }
	public double getLongitude() { return longitude; }
	public double getLatitude() { return latitude; }
}
