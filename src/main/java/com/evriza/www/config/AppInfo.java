/*
 * Keeps app-wide runtime info in static fields: the log tag, device and channel ids that stay null
 * until assigned, unread counts and the version string.
 */
package com.evriza.www.config;

/**
 * 程序信息
 * 
 */
public class AppInfo
{
	public static final String LOG_TAG = "CallMe";

	public static String deviceId = null;// 设备ID

	public static String channelId = null;// 渠道号

	/** 应用未读消息数量，在主页面与Intent间传递 */
	public static int unreadMessageCount = 0;

	/** 应用未读通知消息数量，在主页面与Intent间传递 */
	public static int unreadNoticeCount = 0;

	public static String VERSION="104"; //当前版本号

}
