package com.evriza.www.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class UserDetail implements Serializable {
	private String num;
	private String nick;
	private String img;
	private String addr;
	private String age;
	private String mobile;
	private String sex;
	private String chattopics;
	private String praise;
	private String calltotal;
	private String money;
	private String talltype;
	private String isvip;
	private String photoCount;
	private String cstate;
	private String scount;
	private String bcount;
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
	private String dataIntegrity;
	private String addid;
	private String chattopicsid;
	private String birthday;
	private String hobby;
	private String home;
	private String homeprovincesid;
	private String homecitiesid;
	private String giftcount;
	private String voicecount;
	private String missingrate;
	private String avgcalllog;
	private String score;
	private int emotionstateid;
	private int incomeid;
	private int educationid;
	private int isauthadd;
	private int isauthbirth;
	private ArrayList<String> servicetime = new ArrayList<String>();
	private ArrayList<String> stphotos = new ArrayList<String>();
	private ArrayList<String> giftlist = new ArrayList<String>();
	private ArrayList<String> voiceshow = new ArrayList<String>();
	private ArrayList<ArrayList<String>> voicetag = new ArrayList<ArrayList<String>>();
	private String ismobile;
	private String role;
	private String service;
	private String fcount;

	public String getNum() { return num; }
	public void setNum(String num) { this.num = num; }
	public String getNick() { return nick; }
	public void setNick(String nick) { this.nick = nick; }
	public String getImg() { return img; }
	public void setImg(String img) { this.img = img; }
	public String getAddr() { return addr; }
	public void setAddr(String addr) { this.addr = addr; }
	public String getAge() { return age; }
	public void setAge(String age) { this.age = age; }
	public String getMobile() { return mobile; }
	public void setMobile(String mobile) { this.mobile = mobile; }
	public String getSex() { return sex; }
	public void setSex(String sex) { this.sex = sex; }
	public String getChattopics() { return chattopics; }
	public void setChattopics(String chattopics) { this.chattopics = chattopics; }
	public String getPraise() { return praise; }
	public void setPraise(String praise) { this.praise = praise; }
	public String getCalltotal() { return calltotal; }
	public void setCalltotal(String calltotal) { this.calltotal = calltotal; }
	public String getMoney() { return money; }
	public void setMoney(String money) { this.money = money; }
	public String getTalltype() { return talltype; }
	public void setTalltype(String talltype) { this.talltype = talltype; }
	public String getIsvip() { return isvip; }
	public void setIsvip(String isvip) { this.isvip = isvip; }
	public String getPhotoCount() { return photoCount; }
	public void setPhotoCount(String photoCount) { this.photoCount = photoCount; }
	public String getCstate() { return cstate; }
	public void setCstate(String cstate) { this.cstate = cstate; }
	public String getScount() { return scount; }
	public void setScount(String scount) { this.scount = scount; }
	public String getBcount() { return bcount; }
	public void setBcount(String bcount) { this.bcount = bcount; }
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
	public String getDataIntegrity() { return dataIntegrity; }
	public void setDataIntegrity(String dataIntegrity) { this.dataIntegrity = dataIntegrity; }
	public String getAddid() { return addid; }
	public void setAddid(String addid) { this.addid = addid; }
	public String getChattopicsid() { return chattopicsid; }
	public void setChattopicsid(String chattopicsid) { this.chattopicsid = chattopicsid; }
	public String getBirthday() { return birthday; }
	public void setBirthday(String birthday) { this.birthday = birthday; }
	public String getHobby() { return hobby; }
	public void setHobby(String hobby) { this.hobby = hobby; }
	public String getHome() { return home; }
	public void setHome(String home) { this.home = home; }
	public String getHomeprovincesid() { return homeprovincesid; }
	public void setHomeprovincesid(String homeprovincesid) { this.homeprovincesid = homeprovincesid; }
	public String getHomecitiesid() { return homecitiesid; }
	public void setHomecitiesid(String homecitiesid) { this.homecitiesid = homecitiesid; }
	public String getGiftcount() { return giftcount; }
	public void setGiftcount(String giftcount) { this.giftcount = giftcount; }
	public String getVoicecount() { return voicecount; }
	public void setVoicecount(String voicecount) { this.voicecount = voicecount; }
	public String getMissingrate() { return missingrate; }
	public void setMissingrate(String missingrate) { this.missingrate = missingrate; }
	public String getAvgcalllog() { return avgcalllog; }
	public void setAvgcalllog(String avgcalllog) { this.avgcalllog = avgcalllog; }
	public String getScore() { return score; }
	public void setScore(String score) { this.score = score; }
	public int getEmotionstateid() { return emotionstateid; }
	public void setEmotionstateid(int emotionstateid) { this.emotionstateid = emotionstateid; }
	public int getIncomeid() { return incomeid; }
	public void setIncomeid(int incomeid) { this.incomeid = incomeid; }
	public int getEducationid() { return educationid; }
	public void setEducationid(int educationid) { this.educationid = educationid; }
	public int getIsauthadd() { return isauthadd; }
	public void setIsauthadd(int isauthadd) { this.isauthadd = isauthadd; }
	public int getIsauthbirth() { return isauthbirth; }
	public void setIsauthbirth(int isauthbirth) { this.isauthbirth = isauthbirth; }
	public ArrayList<String> getServicetime() { return servicetime; }
	public void setServicetime(ArrayList<String> servicetime) { this.servicetime = servicetime; }
	public ArrayList<String> getStphotos() { return stphotos; }
	public void setStphotos(ArrayList<String> stphotos) { this.stphotos = stphotos; }
	public ArrayList<String> getGiftlist() { return giftlist; }
	public void setGiftlist(ArrayList<String> giftlist) { this.giftlist = giftlist; }
	public ArrayList<String> getVoiceshow() { return voiceshow; }
	public void setVoiceshow(ArrayList<String> voiceshow) { this.voiceshow = voiceshow; }
	public ArrayList<ArrayList<String>> getVoicetag() { return voicetag; }
	public void setVoicetag(ArrayList<ArrayList<String>> voicetag) { this.voicetag = voicetag; }
	public void setIsmobile(String ismobile) { this.ismobile = ismobile; }
	public void setRole(String role) { this.role = role; }
	public void setService(String service) { this.service = service; }
	public void setFcount(String fcount) { this.fcount = fcount; }
}
