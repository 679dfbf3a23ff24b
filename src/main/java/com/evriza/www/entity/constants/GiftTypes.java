package com.evriza.www.entity.constants;

/**
 * Codes 45 to 51, which do not overlap any other constant group here.
 */
public class GiftTypes {
	public static final int GIFT_A = 45;// 发出礼物
	public static final int GIFT_B = 46;// 接收礼物
	public static final int GIFT_C = 47;// 本地声音
	public static final int GIFT_D = 48;// 余额
	public static final int GIFT_E = 49;// 静音
	public static final int GIFT_F = 50;// 静音状态
	public static final int GIFT_G = 51;// 滑动礼物
}
