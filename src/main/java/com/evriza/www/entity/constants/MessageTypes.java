/*
 * Four int constants, TYPE_FRIEND through TYPE_CHARGE, with consecutive values 9 to 12.
 */
package com.evriza.www.entity.constants;

public class MessageTypes {
	public static final int TYPE_FRIEND = 9;// 好友消息
	public static final int TYPE_FANS = 10;// 关注消息
	public static final int TYPE_GIFT = 11;// 礼物消息
	public static final int TYPE_CHARGE = 12;// 充值消息
}
