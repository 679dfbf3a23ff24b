/*
 * Four-string record for one transaction line: time, type, detail and last. Every field is null
 * until set, and no value is checked or parsed.
 */
package com.evriza.www.entity;

public class TransactionRecord {
	private String time;
	private String type;
	private String detail;
	private String last;

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getDetail() {
		return detail;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	public String getLast() {
		return last;
	}

	public void setLast(String last) {
		this.last = last;
	}

}
