package com.evriza.www.entity;

/**
 * 当前登录用户的会话数据（登录、注册或本地数据库恢复时写入）
 */
public class AppConfig {
	public static String uid;
	public static String phone;
	public static String nickname;
	public static String avatarUrl;
	public static String sessionId;
	public static String city;
	public static String province;
	public static String searchKeyword;
	public static String location;
	public static String balance = "0";
	public static String frozenBalance;
	public static String version;
	public static String lastKeyword;
	public static String phoneNum;
	public static long lastSyncTime;
	public static double latitude;
	public static double longitude;
	public static int screenWidth;
}
