package com.evriza.www.entity;

public class ApiResult extends BaseBean {
	private String orderNo;

	public String getOrderNo() { return orderNo; }
	public void setOrderNo(String orderNo) { this.orderNo = orderNo; }
}
