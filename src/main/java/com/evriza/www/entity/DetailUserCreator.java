package com.evriza.www.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 按 DetailUser.writeToParcel 的顺序读出
 */
class DetailUserCreator implements Parcelable.Creator<DetailUser> {

	@Override
	public DetailUser createFromParcel(Parcel in) {
		DetailUser u = new DetailUser();
		u.num = in.readString();
		u.nick = in.readString();
		u.img = in.readString();
		u.addr = in.readString();
		u.age = in.readString();
		u.role = in.readString();
		u.dout = in.readString();
		u.sex = in.readString();
		u.fee = in.readString();
		u.praise = in.readString();
		u.level = in.readString();
		u.chatlong = in.readString();
		in.readList(u.stphotos, String.class.getClassLoader());
		u.impressions = in.readString();
		u.flowercount = in.readString();
		u.fcount = in.readString();
		u.topic = in.readString();
		u.balance = in.readString();
		u.crange = in.readString();
		u.evaluate = in.readString();
		u.voicetitle = in.readString();
		u.vcount = in.readInt();
		u.vInfo = in.readString();
		u.syscount = in.readString();
		u.tag = in.readString();
		u.bfcount = in.readString();
		u.callhour = in.readString();
		u.state = in.readInt();
		u.relation = in.readInt();
		u.pgift = in.readInt();
		u.cstate = in.readString();
		u.black = in.readInt();
		u.voicecount = in.readInt();
		u.messagecount = in.readInt();
		u.blackcount = in.readInt();
		u.money = in.readString();
		u.callstatus = in.readInt();
		u.platform = in.readString();
		u.showcalllist = in.readInt();
		u.callminutes = in.readString();
		u.callnum = in.readInt();
		u.calltop = in.readInt();
		u.callscore = in.readInt();
		u.userscore = in.readInt();
		return u;
	}

	@Override
	public DetailUser[] newArray(int size) {
		return new DetailUser[size];
	}
}
