package com.evriza.www.entity;

public class CallNumberInfo extends BaseBean {
	private String mcid;
	private String callnumber;

	public String getMcid() { return mcid; }
	public void setMcid(String mcid) { this.mcid = mcid; }
	public String getCallnumber() { return callnumber; }
	public void setCallnumber(String callnumber) { this.callnumber = callnumber; }
}
