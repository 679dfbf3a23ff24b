package com.evriza.www.entity;

import java.io.Serializable;

public class WxUser implements Serializable {
	private String openid;
	private String nickname;
	private int sex;
	private String headimgurl;
	private String unionid;
	private String isnewuser;
	private String birthday;
	private String chattopic;
	private String atprovinces;
	private String atcities;
	private String haveimg;
	private String isbirthdayreality;
	private String isareareality;
	private int isBindThird;
	private String city;
	private String province;
	private String country;
	private String language;
	private String isperfect;
	private String meterno;
	private String mobile;

	public String getOpenid() { return openid; }
	public void setOpenid(String openid) { this.openid = openid; }
	public String getNickname() { return nickname; }
	public void setNickname(String nickname) { this.nickname = nickname; }
	public int getSex() { return sex; }
	public void setSex(int sex) { this.sex = sex; }
	public String getHeadimgurl() { return headimgurl; }
	public void setHeadimgurl(String headimgurl) { this.headimgurl = headimgurl; }
	public String getUnionid() { return unionid; }
	public void setUnionid(String unionid) { this.unionid = unionid; }
	public String getIsnewuser() { return isnewuser; }
	public void setIsnewuser(String isnewuser) { this.isnewuser = isnewuser; }
	public String getBirthday() { return birthday; }
	public void setBirthday(String birthday) { this.birthday = birthday; }
	public String getChattopic() { return chattopic; }
	public void setChattopic(String chattopic) { this.chattopic = chattopic; }
	public String getAtprovinces() { return atprovinces; }
	public void setAtprovinces(String atprovinces) { this.atprovinces = atprovinces; }
	public String getAtcities() { return atcities; }
	public void setAtcities(String atcities) { this.atcities = atcities; }
	public String getHaveimg() { return haveimg; }
	public void setHaveimg(String haveimg) { this.haveimg = haveimg; }
	public String getIsbirthdayreality() { return isbirthdayreality; }
	public void setIsbirthdayreality(String isbirthdayreality) { this.isbirthdayreality = isbirthdayreality; }
	public String getIsareareality() { return isareareality; }
	public void setIsareareality(String isareareality) { this.isareareality = isareareality; }
	public int getIsBindThird() { return isBindThird; }
	public void setIsBindThird(int isBindThird) { this.isBindThird = isBindThird; }
	public void setCity(String city) { this.city = city; }
	public void setProvince(String province) { this.province = province; }
	public void setCountry(String country) { this.country = country; }
	public void setLanguage(String language) { this.language = language; }
	public void setIsperfect(String isperfect) { this.isperfect = isperfect; }
	public void setMeterno(String meterno) { this.meterno = meterno; }
	public void setMobile(String mobile) { this.mobile = mobile; }
}
