/*
 * Three int constants with the consecutive values 18, 19 and 20.
 */
package com.evriza.www.entity.constants;

public class ChargeTypes {
	public static final int CHARGE_A = 18;// 点数充值
	public static final int CHARGE_B = 19;// 货币充值
	public static final int CHARGE_C = 20;// 送人点数
}
