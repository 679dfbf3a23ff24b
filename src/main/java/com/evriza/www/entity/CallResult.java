package com.evriza.www.entity;

public class CallResult {
	private int result;
	private String time;
	private String msg;
	private String calltime;

	public CallResult() {
	}

	public CallResult(int result, String time, String msg) {
		this.result = result;
		this.time = time;
		this.msg = msg;
	}

	public int getResult() { return result; }
	public void setResult(int result) { this.result = result; }
	public String getTime() { return time; }
	public String getMsg() { return msg; }
	public void setMsg(String msg) { this.msg = msg; }
	public String getCalltime() { return calltime; }
	public void setCalltime(String calltime) { this.calltime = calltime; }
}
