package com.evriza.www.entity;

public class ProvinceInfo {
	private String provinceName;

	public String getProvinceName() { return provinceName; }
}
