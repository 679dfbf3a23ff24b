/*
 * Plain data holder for a user in a follow list. It has six private fields, each with a getter and
 * setter that do no checks, so any value, null included, is stored as given. Until set, fansNum
 * reads 0 and fans reads false.
 */
package com.evriza.www.entity;

/**
 * 粉丝关注信息
 */
public class FansUser {

    /**
     * 头像URL
     */
    private String img_head;

    /**
     * 号码
     */
    private String num;

    /**
     * 昵称
     */
    private String name;

    /**
     * 分组字段
     */
    private String sortLetters;

    /**
     * 人气值
     */
    private int fansNum;

    /**
     * 判断是否关注主播
     */
    private boolean fans;

    public String getImg_head() {
        return img_head;
    }

    public void setImg_head(String img_head) {
        this.img_head = img_head;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public int getFansNum() {
        return fansNum;
    }

    public void setFansNum(int fansNum) {
        this.fansNum = fansNum;
    }

    /**
     * The boolean getter uses the is prefix, so JavaBeans-style tools see this property as fans
     * rather than isFans.
     */
    public boolean isFans() {
        return fans;
    }

    public void setFans(boolean fans) {
        this.fans = fans;
    }
}
