package com.evriza.www.entity;

public class HallItem {
	private int id;
	private String name;
	private int select;

	public void setId(int id) { this.id = id; }
	public String getName() { return name; }
	public void setName(String name) { this.name = name; }
	public void setSelect(int select) { this.select = select; }
}
