package com.evriza.www.entity;

public class ServiceItem {
	private int id;
	private String title;
	private String description;
	private String addtime;
	private String orderno;

	public void setId(int id) { this.id = id; }
	public String getTitle() { return title; }
	public void setTitle(String title) { this.title = title; }
	public void setDescription(String description) { this.description = description; }
	public void setAddtime(String addtime) { this.addtime = addtime; }
	public String getOrderno() { return orderno; }
	public void setOrderno(String orderno) { this.orderno = orderno; }
}
