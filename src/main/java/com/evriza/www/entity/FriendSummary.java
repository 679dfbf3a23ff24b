/*
 * Pairs a fan count with a list of fan users. The empty constructor leaves the count 0 and the
 * list null, so readers should check for null before iterating.
 */
package com.evriza.www.entity;

import java.util.List;

public class FriendSummary {
	private int fanscount;
	private List<FansUser> friendList;

	public FriendSummary() {
		super();
	}

	public FriendSummary(int fanscount, List<FansUser> friendList) {
		super();
		this.fanscount = fanscount;
		this.friendList = friendList;
	}

	public int getFanscount() {
		return fanscount;
	}

	public void setFanscount(int fanscount) {
		this.fanscount = fanscount;
	}

	public List<FansUser> getFriendList() {
		return friendList;
	}

	public void setFriendList(List<FansUser> friendList) {
		this.friendList = friendList;
	}

}
