package com.evriza.www.entity;

public class BaseResponse extends BaseBean {
	private String ident;

	public String getIdent() { return ident; }
	public void setIdent(String ident) { this.ident = ident; }
}
