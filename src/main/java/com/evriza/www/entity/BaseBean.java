package com.evriza.www.entity;

import java.io.Serializable;

public class BaseBean implements Serializable {
	private int success;
	private String event;

	public int getSuccess() { return success; }
	public void setSuccess(int success) { this.success = success; }
	public String getEvent() { return event; }
	public void setEvent(String event) { this.event = event; }
}
