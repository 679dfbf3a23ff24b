package com.evriza.www.entity;

public class ClassInfo {
	private int classid;
	private String description;

	public void setClassid(int classid) { this.classid = classid; }
	public String getDescription() { return description; }
	public void setDescription(String description) { this.description = description; }
}
