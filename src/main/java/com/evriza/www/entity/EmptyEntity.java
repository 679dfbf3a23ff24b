package com.evriza.www.entity;

public class EmptyEntity extends BaseResponse {
	private String num;

	public String getNum() { return num; }
	public void setNum(String num) { this.num = num; }
}
