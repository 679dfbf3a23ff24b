/*
 * Holds app-wide settings and session values as static fields: fixed names such as the photo
 * folder and WeChat app id, plus non-final account and broadcast-action strings that can be
 * reassigned at runtime.
 */
package com.evriza.www.config;

/**
 * 应用程序配置类：用于保存用户相关信息及设置
 * 
 */
public class AppConfig
{

	/**
	 * 存放资讯图片的文件夹位置
	 */
	public static final String PHOTO_DIR_NAME = ".callme/photo"; // 资讯图片

	/**
	 * 当前登录用户的帐号号码
	 */
	public static String accountName = "";

	/**
	 * 正在绑定的手机号码（第三方登录时可用）
	 */
	public static String pendingPhone = null;

	/** 微信的AppID */
	public static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";

	/** 微信绑定手机号码广播Action */
	public static String BIND_PHONE_ACTION = "com.evriza.www.bindphone.receiver";

	/** 更新可能感兴趣的朋友Action */
	public static String UPDATE_INTEREST_FRIEND_ACTION = "com.evriza.www.updateinterestfri.receiver";

	/**
	 * 调试开关
	 */
	public static class DebugFlags
	{
		/**
		 * A compile-time constant false, so javac drops any code guarded by an if on this flag.
		 */
		public static final boolean enabled = false;
	}

}
