package com.evriza.www.entity;

public class MenuItem {
	private int id;
	private String title;
	private int orderNo;
	private String isDel;

	public MenuItem(int id, String title, int orderNo, String isDel) {
		this.id = id;
		this.title = title;
		this.orderNo = orderNo;
		this.isDel = isDel;
	}

}
