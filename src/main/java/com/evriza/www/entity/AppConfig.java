package com.evriza.www.entity;

/**
 * 当前登录用户的会话数据（登录、注册或本地数据库恢复时写入）
 */
public class AppConfig {
	public static String uid;
	public static String ident;
	public static String password;
	public static String nickname;
	public static String avatar;
	public static String sex;
	public static String unionId;
	public static String rongToken;
	public static String wxSecret;
	public static String loginScore = "0";
	public static String score;
	public static String mobile;
	public static String conversationTitle;
	public static long loginTime;
	public static double latitude;
	public static double longitude;
	public static int dataIntegrity;
}
