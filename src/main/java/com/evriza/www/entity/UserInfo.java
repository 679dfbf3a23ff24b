package com.evriza.www.entity;

/**
 * 当前用户信息
 */
public class UserInfo {
	public static String uid;
	public static String avatarUrl;
	public static String version;
}
