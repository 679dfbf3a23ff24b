package com.evriza.www.entity;

/**
 * 当前会话
 */
public class UserSession {
	public static String uid;
	public static String rongToken;
}
