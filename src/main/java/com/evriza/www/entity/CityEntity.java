package com.evriza.www.entity;

public class CityEntity {
	private String id;
	private String city_name;
	private String parentId;

	public String getId() { return id; }
	public void setId(String id) { this.id = id; }
	public String getCity_name() { return city_name; }
	public void setCity_name(String city_name) { this.city_name = city_name; }
	public String getParentId() { return parentId; }
	public void setParentId(String parentId) { this.parentId = parentId; }
}
