package com.evriza.www.entity.constants;

/**
 * Codes 26 to 31, which do not overlap any other constant group here.
 */
public class RoomTypes {
	public static final int ROOM_A = 26;// 排名
	public static final int ROOM_B = 27;// 好友
	public static final int ROOM_C = 28;// 热门
	public static final int ROOM_D = 29;// 随机
	public static final int ROOM_E = 30;// 搜索
	public static final int ROOM_F = 31;// 本地
}
