package com.evriza.www.entity;

public class RegSendInfo extends AttachedEntity {
	private String provinceid;
	private String cityid;
	private String provincename;
	private String cityname;

	public String getProvinceid() { return provinceid; }
	public void setProvinceid(String provinceid) { this.provinceid = provinceid; }
	public String getCityid() { return cityid; }
	public void setCityid(String cityid) { this.cityid = cityid; }
	public String getProvincename() { return provincename; }
	public void setProvincename(String provincename) { this.provincename = provincename; }
	public String getCityname() { return cityname; }
	public void setCityname(String cityname) { this.cityname = cityname; }
}
