package com.evriza.www.entity;

import java.util.ArrayList;
import java.util.List;

public class ChatSet {
	private String id;
	private String begin;
	private String end;
	private String tt;
	private String tel;
	private String callType;
	private int wd;
	private String crange;
	private List<CallTimeSlot> calltimesList = new ArrayList<CallTimeSlot>();

	public String getId() { return id; }
	public void setId(String id) { this.id = id; }
	public String getBegin() { return begin; }
	public void setBegin(String begin) { this.begin = begin; }
	public String getEnd() { return end; }
	public void setEnd(String end) { this.end = end; }
	public String getTt() { return tt; }
	public void setTt(String tt) { this.tt = tt; }
	public String getTel() { return tel; }
	public void setTel(String tel) { this.tel = tel; }
	public String getCallType() { return callType; }
	public void setCallType(String callType) { this.callType = callType; }
	public void setWd(int wd) { this.wd = wd; }
	public void setCrange(String crange) { this.crange = crange; }
	public List<CallTimeSlot> getCalltimesList() { return calltimesList; }
	public void setCalltimesList(List<CallTimeSlot> calltimesList) { this.calltimesList = calltimesList; }
}
