/*
 * Parcelable bag of profile data for one user, mixing text fields with int counters and flags so
 * it can be handed between Android components. writeToParcel flattens every instance field into
 * the parcel in a fixed order that differs from the declaration order, and CREATOR supplies the
 * matching reader. Apart from setPgift, which also logs, the accessors only read and write fields.
 */
package com.evriza.www.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 用户基本信息
 */

public class DetailUser implements Parcelable {
    
	/**
	 * Private and read only by getSerialversionuid; Parcelable itself does not use it.
	 */
	private static final long serialVersionUID = 3044423006588858990L;
	String num;// 自己的num
	String nick;// 自己的用户名
	String img;// 自己的头像
	String addr;// 地址
	String age;// 年龄
	String role;// 角色
	String dout;// 出生日期
	String sex;// 性别

	
	String balance;// 余额
	String topic;// 话题
	String evaluate;// 自我评价
	String fee;// 通话费用
	String praise;// 此级评价
	String level;// 等级
	String chatlong;// 聊天时长
	/**
	 * Starts as an empty list, so getStphotos does not return null unless setStphotos is given
	 * null.
	 */
	List<String> stphotos = new ArrayList<String>();// 生活照片
	String impressions;// 印象
	/**
	 * Four counters (flowercount, fcount, syscount, bfcount) start as the text "0" rather than
	 * null; the other strings start null.
	 */
	String flowercount = "0";
	String fcount = "0";
	String voicetitle;// 声音签名的话题
	/**
	 * Unlike voicetitle and vInfo, this count is an int and defaults to 0.
	 */
	int vcount;                         
	String crange;// 通话范围
	String vInfo;// 声音签名的json字符串
	String syscount = "0";
	String bfcount = "0";
	String tag;
	String callhour;// 是否允许24小时通话
	/**
	 * The int fields from here down start at 0 until a setter runs.
	 */
	int pgift;
	int state ;
	int relation ;
	String cstate ;
	int black;
	int voicecount;
	int messagecount;
	int blackcount;
	String money;
	int callstatus;
	String platform;
	int showcalllist;
	String callminutes;  //已累积通话分钟数
	int callnum;  //今天通话次数
	int calltop;
	int callscore;  //综合评分
	int userscore;  //用户评分
	
	/**
	 * Android looks up this public static field named CREATOR by reflection to rebuild instances;
	 * its reader has to consume values in exactly the order and types that writeToParcel produces.
	 */
	public static final Creator<DetailUser> CREATOR = new DetailUserCreator();

    /**
     * A Parcel keeps no field names, only a sequence, so adding, removing or reordering a write
     * here without the same change in the reader shifts every later value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
       dest.writeString(num);
       dest.writeString(nick);
       dest.writeString(img);
       dest.writeString(addr);
       dest.writeString(age);
       dest.writeString(role);
       dest.writeString(dout);
       dest.writeString(sex);
       
       // balance and topic are not written here but after fcount, so the wire order follows this
       // method, not the declarations.
       dest.writeString(fee);
       dest.writeString(praise);
       dest.writeString(level);
       dest.writeString(chatlong);
       // writeList stores the element count and then each element with a type tag, so the reader
       // needs the matching list read at this position.
       dest.writeList(stphotos);
       dest.writeString(impressions);
       dest.writeString(flowercount);
       dest.writeString(fcount);
       dest.writeString(topic);
       dest.writeString(balance);
       dest.writeString(crange);
       dest.writeString(evaluate);
       dest.writeString(voicetitle);
       // vcount is written as an int between two strings; reading it as a string would misalign
       // everything after it.
       dest.writeInt(vcount);
       dest.writeString(vInfo);
       dest.writeString(syscount);
       dest.writeString(tag);
       dest.writeString(bfcount);
       dest.writeString(callhour);
       // Mixed run: state, relation and pgift as ints, then cstate as a string, then more ints.
       dest.writeInt(state);
       dest.writeInt(relation);
       dest.writeInt(pgift);
       dest.writeString(cstate);
       dest.writeInt(black);
       dest.writeInt(voicecount);
       dest.writeInt(messagecount);
       dest.writeInt(blackcount);
       dest.writeString(money);
       dest.writeInt(callstatus);
       dest.writeString(platform);
       dest.writeInt(showcalllist);
       dest.writeString(callminutes);
       dest.writeInt(callnum);
       dest.writeInt(calltop);
       dest.writeInt(callscore);
       // userscore is the last value, so a new field belongs after it on both the write and the
       // read side.
       dest.writeInt(userscore);
       
    }
	
	public String getNum() {
		return num;
	}

	public void setNum(String num) {
		this.num = num;
	}

	public String getNick() {
		return nick;
	}

	public void setNick(String nick) {
		this.nick = nick;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getAddr() {
		return addr;
	}

	public void setAddr(String addr) {
		this.addr = addr;
	}

	public String getAge() {
		return age;
	}

	public void setAge(String age) {
		this.age = age;
	}

	public String getFlowercount() {
		return flowercount;
	}

	public void setFlowercount(String flowercount) {
		this.flowercount = flowercount;
	}

	public String getFcount() {
		return fcount;
	}

	public void setFcount(String fcount) {
		this.fcount = fcount;
	}

	public String getRole() {
		return role;
	}

	public void setRole(String role) {
		this.role = role;
	}

	public String getDout() {
		return dout;
	}

	public void setDout(String dout) {
		this.dout = dout;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getBalance() {
		return balance;
	}

	public void setBalance(String balance) {
		this.balance = balance;
	}

	public String getTopic() {
		return topic;
	}

	public void setTopic(String topic) {
		this.topic = topic;
	}

	public String getEvaluate() {
		return evaluate;
	}

	public void setEvaluate(String evaluate) {
		this.evaluate = evaluate;
	}

	public String getFee() {
		return fee;
	}

	public void setFee(String fee) {
		this.fee = fee;
	}

	public String getPraise() {
		return praise;
	}

	public void setPraise(String praise) {
		this.praise = praise;
	}

	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public String getChatlong() {
		return chatlong;
	}

	public void setChatlong(String chatlong) {
		this.chatlong = chatlong;
	}

	/**
	 * Returns the live list, so edits by the caller change this object.
	 */
	public List<String> getStphotos() {
		return stphotos;
	}

	/**
	 * Replaces the initial list rather than copying into it, so this object and the caller share
	 * the same list.
	 */
	public void setStphotos(List<String> stphotos) {
		this.stphotos = stphotos;
	}

	public String getImpressions() {
		return impressions;
	}

	public void setImpressions(String impressions) {
		this.impressions = impressions;
	}

	public String getCrange() {
		return crange;
	}

	public void setCrange(String crange) {
		this.crange = crange;
	}

	public String getVoicetitle() {
		return voicetitle;
	}

	public void setVoicetitle(String voicetitle) {
		this.voicetitle = voicetitle;
	}

	public int getVcount() {
		return vcount;
	}

	public void setVcount(int vcount) {
		this.vcount = vcount;
	}

	public String getvInfo() {
		return vInfo;
	}

	public void setvInfo(String vInfo) {
		this.vInfo = vInfo;
	}

	public String getSyscount() {
		return syscount;
	}

	public void setSyscount(String syscount) {
		this.syscount = syscount;
	}

	public String getBfcount() {
		return bfcount;
	}

	public void setBfcount(String bfcount) {
		this.bfcount = bfcount;
	}

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public int getRelation() {
		return relation;
	}

	public void setRelation(int relation) {
		this.relation = relation;
	}

	public String getCstate() {
		return cstate;
	}

	public void setCstate(String cstate) {
		this.cstate = cstate;
	}

	

	/**
	 * Static accessor for the private constant; it returns the same value for every instance.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	/**
	 * 0 means the parcel holds no file descriptors or other special objects.
	 */
	@Override
	public int describeContents() {
		
		return 0;
	}

	public int getPgift() {
		return pgift;
	}

	/**
	 * The only setter with a side effect: each call writes the new value to logcat under tag
	 * DetailUser at info level.
	 */
	public void setPgift(int pgift) {
		this.pgift = pgift;
		Log.i("DetailUser", "pgift="+pgift) ;
	}

	public String getCallhour() {
		return callhour;
	}

	public void setCallhour(String callhour) {
		this.callhour = callhour;
	}

	public int getBlack() {
		return black;
	}

	public void setBlack(int black) {
		this.black = black;
	}

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public int getBlackcount() {
		return blackcount;
	}

	public void setBlackcount(int blackcount) {
		this.blackcount = blackcount;
	}

	public int getMessagecount() {
		return messagecount;
	}

	public void setMessagecount(int messagecount) {
		this.messagecount = messagecount;
	}

	public int getVoicecount() {
		return voicecount;
	}

	public void setVoicecount(int voicecount) {
		this.voicecount = voicecount;
	}

	public int getCallstatus() {
		return callstatus;
	}

	public void setCallstatus(int callstatus) {
		this.callstatus = callstatus;
	}

	public String getPlatform() {
		return platform;
	}

	public void setPlatform(String platform) {
		this.platform = platform;
	}

	public int getShowcalllist() {
		return showcalllist;
	}

	public void setShowcalllist(int showcalllist) {
		this.showcalllist = showcalllist;
	}

	public String getCallminutes() {
		return callminutes;
	}

	public void setCallminutes(String callminutes) {
		this.callminutes = callminutes;
	}

	public int getCallnum() {
		return callnum;
	}

	public void setCallnum(int callnum) {
		this.callnum = callnum;
	}

	public int getCalltop() {
		return calltop;
	}

	public void setCalltop(int calltop) {
		this.calltop = calltop;
	}

	public int getCallscore() {
		return callscore;
	}

	public void setCallscore(int callscore) {
		this.callscore = callscore;
	}

	public int getUserscore() {
		return userscore;
	}

	public void setUserscore(int userscore) {
		this.userscore = userscore;
	}
	
}
