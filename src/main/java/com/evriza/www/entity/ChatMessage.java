package com.evriza.www.entity;

public class ChatMessage {
	private String nick;
	private String title;
	private String imprename;
	private String stime;
	private int role;
	private String num;

	public String getNick() { return nick; }
	public void setNick(String nick) { this.nick = nick; }
	public String getTitle() { return title; }
	public void setTitle(String title) { this.title = title; }
	public String getImprename() { return imprename; }
	public void setImprename(String imprename) { this.imprename = imprename; }
	public String getStime() { return stime; }
	public void setStime(String stime) { this.stime = stime; }
	public void setRole(int role) { this.role = role; }
	public void setNum(String num) { this.num = num; }
}
