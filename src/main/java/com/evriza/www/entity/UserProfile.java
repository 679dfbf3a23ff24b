package com.evriza.www.entity;

import java.util.ArrayList;
import java.util.List;

public class UserProfile {
	private String event;
	private String num;
	private String nick;
	private String img;
	private String sex;
	private String role;
	private String age;
	private String addr;
	private String fee;
	private String hobby;
	private String impressions;
	private String pgift;
	private String callhour;
	private String relation;
	private String black;
	private String callstatus;
	private String platform;
	private String musicpath;
	private String chattopics;
	private String islock;
	private String webMoney;
	private String height;
	private String weight;
	private String emotionstate;
	private String income;
	private String job;
	private String constellation;
	private String education;
	private String school;
	private String oftentoplace;
	private String personalnote;
	private String longitude;
	private String latitude;
	private String home;
	private int pcount;
	private int talltype;
	private int curminutes;
	private int showmoney;
	private int avgcalllog;
	private int missingrate;
	private ArrayList<String> stphotos = new ArrayList<String>();
	private ArrayList<String> stgifts = new ArrayList<String>();
	private List<String> voiceinfo = new ArrayList<String>();
	private String crange;
	private String tag;
	private String praise;
	private String level;
	private String showcalllist;
	private String musicname;
	private String musicface;
	private String isvip;
	private int mcount;

	public String getEvent() { return event; }
	public void setEvent(String event) { this.event = event; }
	public String getNum() { return num; }
	public void setNum(String num) { this.num = num; }
	public String getNick() { return nick; }
	public void setNick(String nick) { this.nick = nick; }
	public String getImg() { return img; }
	public void setImg(String img) { this.img = img; }
	public String getSex() { return sex; }
	public void setSex(String sex) { this.sex = sex; }
	public String getRole() { return role; }
	public void setRole(String role) { this.role = role; }
	public String getAge() { return age; }
	public void setAge(String age) { this.age = age; }
	public String getAddr() { return addr; }
	public void setAddr(String addr) { this.addr = addr; }
	public String getFee() { return fee; }
	public void setFee(String fee) { this.fee = fee; }
	public String getHobby() { return hobby; }
	public void setHobby(String hobby) { this.hobby = hobby; }
	public String getImpressions() { return impressions; }
	public void setImpressions(String impressions) { this.impressions = impressions; }
	public String getPgift() { return pgift; }
	public void setPgift(String pgift) { this.pgift = pgift; }
	public String getCallhour() { return callhour; }
	public void setCallhour(String callhour) { this.callhour = callhour; }
	public String getRelation() { return relation; }
	public void setRelation(String relation) { this.relation = relation; }
	public String getBlack() { return black; }
	public void setBlack(String black) { this.black = black; }
	public String getCallstatus() { return callstatus; }
	public void setCallstatus(String callstatus) { this.callstatus = callstatus; }
	public String getPlatform() { return platform; }
	public void setPlatform(String platform) { this.platform = platform; }
	public String getMusicpath() { return musicpath; }
	public void setMusicpath(String musicpath) { this.musicpath = musicpath; }
	public String getChattopics() { return chattopics; }
	public void setChattopics(String chattopics) { this.chattopics = chattopics; }
	public String getIslock() { return islock; }
	public void setIslock(String islock) { this.islock = islock; }
	public String getWebMoney() { return webMoney; }
	public void setWebMoney(String webMoney) { this.webMoney = webMoney; }
	public String getHeight() { return height; }
	public void setHeight(String height) { this.height = height; }
	public String getWeight() { return weight; }
	public void setWeight(String weight) { this.weight = weight; }
	public String getEmotionstate() { return emotionstate; }
	public void setEmotionstate(String emotionstate) { this.emotionstate = emotionstate; }
	public String getIncome() { return income; }
	public void setIncome(String income) { this.income = income; }
	public String getJob() { return job; }
	public void setJob(String job) { this.job = job; }
	public String getConstellation() { return constellation; }
	public void setConstellation(String constellation) { this.constellation = constellation; }
	public String getEducation() { return education; }
	public void setEducation(String education) { this.education = education; }
	public String getSchool() { return school; }
	public void setSchool(String school) { this.school = school; }
	public String getOftentoplace() { return oftentoplace; }
	public void setOftentoplace(String oftentoplace) { this.oftentoplace = oftentoplace; }
	public String getPersonalnote() { return personalnote; }
	public void setPersonalnote(String personalnote) { this.personalnote = personalnote; }
	public String getLongitude() { return longitude; }
	public void setLongitude(String longitude) { this.longitude = longitude; }
	public String getLatitude() { return latitude; }
	public void setLatitude(String latitude) { this.latitude = latitude; }
	public String getHome() { return home; }
	public void setHome(String home) { this.home = home; }
	public int getPcount() { return pcount; }
	public void setPcount(int pcount) { this.pcount = pcount; }
	public int getTalltype() { return talltype; }
	public void setTalltype(int talltype) { this.talltype = talltype; }
	public int getCurminutes() { return curminutes; }
	public void setCurminutes(int curminutes) { this.curminutes = curminutes; }
	public int getShowmoney() { return showmoney; }
	public void setShowmoney(int showmoney) { this.showmoney = showmoney; }
	public int getAvgcalllog() { return avgcalllog; }
	public void setAvgcalllog(int avgcalllog) { this.avgcalllog = avgcalllog; }
	public int getMissingrate() { return missingrate; }
	public void setMissingrate(int missingrate) { this.missingrate = missingrate; }
	public ArrayList<String> getStphotos() { return stphotos; }
	public void setStphotos(ArrayList<String> stphotos) { this.stphotos = stphotos; }
	public ArrayList<String> getStgifts() { return stgifts; }
	public void setStgifts(ArrayList<String> stgifts) { this.stgifts = stgifts; }
	public List<String> getVoiceinfo() { return voiceinfo; }
	public void setCrange(String crange) { this.crange = crange; }
	public void setTag(String tag) { this.tag = tag; }
	public void setPraise(String praise) { this.praise = praise; }
	public void setLevel(String level) { this.level = level; }
	public void setShowcalllist(String showcalllist) { this.showcalllist = showcalllist; }
	public void setMusicname(String musicname) { this.musicname = musicname; }
	public void setMusicface(String musicface) { this.musicface = musicface; }
	public void setIsvip(String isvip) { this.isvip = isvip; }
	public void setMcount(int mcount) { this.mcount = mcount; }
}
