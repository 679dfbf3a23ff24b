package com.evriza.www.entity;

import java.util.LinkedHashMap;
import java.util.Map;

public class CallTimeSlot implements Comparable<CallTimeSlot> {
	private int wd;
	private String tt;
	private String begin;
	private String end;
	private Map<String, String> timeMap = new LinkedHashMap<String, String>();

	public CallTimeSlot() {
	}

	public CallTimeSlot(int wd, String tt, String begin, String end) {
		this.wd = wd;
		this.tt = tt;
		this.begin = begin;
		this.end = end;
	}

	/** 按星期排序 */
	@Override
	public int compareTo(CallTimeSlot another) {
		return wd - another.wd;
	}

	public int getWd() { return wd; }
	public void setWd(int wd) { this.wd = wd; }
	public String getTt() { return tt; }
	public void setTt(String tt) { this.tt = tt; }
	public void setBegin(String begin) { this.begin = begin; }
	public void setEnd(String end) { this.end = end; }
	public Map<String, String> getTimeMap() { return timeMap; }
}
