package com.evriza.www.entity;

public class CallEvaluation {
	private String callminutes;
	private String meterno;
	private String starttime;
	private String score;
	private String isevaluate;
	private String evaluatescore;
	private String orderid;
	private int sex;
	private String nickname;

	public String getCallminutes() { return callminutes; }
	public void setCallminutes(String callminutes) { this.callminutes = callminutes; }
	public String getMeterno() { return meterno; }
	public void setMeterno(String meterno) { this.meterno = meterno; }
	public String getStarttime() { return starttime; }
	public void setStarttime(String starttime) { this.starttime = starttime; }
	public String getScore() { return score; }
	public void setScore(String score) { this.score = score; }
	public void setIsevaluate(String isevaluate) { this.isevaluate = isevaluate; }
	public String getEvaluatescore() { return evaluatescore; }
	public void setEvaluatescore(String evaluatescore) { this.evaluatescore = evaluatescore; }
	public String getOrderid() { return orderid; }
	public void setOrderid(String orderid) { this.orderid = orderid; }
	public int getSex() { return sex; }
	public void setSex(int sex) { this.sex = sex; }
	public String getNickname() { return nickname; }
}
