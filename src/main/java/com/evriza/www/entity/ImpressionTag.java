/*
 * Label a user can pick, with an id, a name, a pick count, a gender value and a selected flag; it
 * only holds data.
 */
package com.evriza.www.entity;

public class ImpressionTag {

	private int sex ;
	//标签id
	private int id;
	//标签名字
	private String impressName;
	//标签点击数量
	private int count;
	//此标签是不是用户已选择过
	private boolean selected = false;
	/**
	 * Leaves id, count and sex at 0, the name null and selected false.
	 */
	public ImpressionTag() {
		super();
	}
	/**
	 * count and sex stay 0 here; the three-argument form sets count too.
	 */
	public ImpressionTag(int id, String impressName) {
		super();
		this.id = id;
		this.impressName = impressName;
	}
	public ImpressionTag(int id, String impressName, int count) {
		super();
		this.id = id;
		this.impressName = impressName;
		this.count = count;
	}
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getImpressName() {
		return impressName;
	}
	public void setImpressName(String impressName) {
		this.impressName = impressName;
	}
	public int getCount() {
		return count;
	}
	public void setCount(int count) {
		this.count = count;
	}
	public boolean isSelected() {
		return selected;
	}
	public void setSelected(boolean selected) {
		this.selected = selected;
	}
	public int getSex() {
		return sex;
	}
	/**
	 * sex is an int here, unlike the string sex fields of the user classes.
	 */
	public void setSex(int sex) {
		this.sex = sex;
	}
	
	
	
}
