/*
 * Two int constants, SEAT_A and SEAT_B, valued 15 and 16.
 */
package com.evriza.www.entity.constants;

public class SeatTypes {
	public static final int SEAT_A = 15;// 男坐
	public static final int SEAT_B = 16;// 女坐
}
