package com.evriza.www.entity;

public class CityInfo {
	private String cityName;

	public String getCityName() { return cityName; }
}
