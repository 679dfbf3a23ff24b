package com.evriza.www.entity;

public class UserAccount {
	private String account;
	private String nickName;
	private String avatar;

	public UserAccount(String account, String nickName, String avatar) {
		this.account = account;
		this.nickName = nickName;
		this.avatar = avatar;
	}

	public String getAccount() { return account; }
	public String getNickName() { return nickName; }
	public String getAvatar() { return avatar; }
}
