/*
 * Three int constants with the consecutive values 22, 23 and 24.
 */
package com.evriza.www.entity.constants;

public class ActiveTypes {
	public static final int ACTIVE_A = 22;// 活动
	public static final int ACTIVE_B = 23;// 公告
	public static final int ACTIVE_C = 24;// 表情
}
