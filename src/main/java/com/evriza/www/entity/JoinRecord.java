/*
 * Holder for one entry of a participation list: avatar, name, num, join count and date, all kept
 * as strings.
 */
package com.evriza.www.entity;

//提现活动参加记录
public class JoinRecord {
	//参加者头像 名字 num 参加的次数
	private String img_head , name , num ,joinTimes, date;

	public String getImg_head() {
		return img_head;
	}

	public void setImg_head(String img_head) {
		this.img_head = img_head;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getNum() {
		return num;
	}

	public void setNum(String num) {
		this.num = num;
	}

	/**
	 * The join count is text, so a numeric sort or sum needs parsing first.
	 */
	public String getJoinTimes() {
		return joinTimes;
	}

	public void setJoinTimes(String joinTimes) {
		this.joinTimes = joinTimes;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}
	
	

}
