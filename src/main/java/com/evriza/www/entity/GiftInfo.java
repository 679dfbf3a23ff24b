/*
 * Mutable bean describing one gift and the user who sent it, made only of private fields with
 * matching getters and setters. Every field except role and selected is a String, including price,
 * num and gifttime, so no parsing, range check or time handling happens here. role defaults to 0
 * and selected to false until a setter runs.
 */
package com.evriza.www.entity;

/**
 * 礼物信息
 */
public class GiftInfo {
    /**
     * 送礼用户号码
     */
    private String giftId;

    /**
     * 送礼用户昵称
     */
    private String nick;

    /**
     * 送礼用户头像
     */
    private String img;

    /**
     * 运营商
     */
    private String meterno;

    /**
     * 礼物名称
     */
    private String giftname;

    /**
     * 礼物送出时间
     */
    private String gifttime;
    /*
     * 礼物介绍
	 */
    private String giftdesc;

    /**
     * 礼物所需成长币，赠送礼物所得消耗成长币
     */
    private String price;

    /**
     * 赠送次数
     */
    private String num;

    /**
     * 赠送对象角色 0女  1男 2主播
     */
    private int role;
    /**
     * 礼物展示图
     */
    private String giftimg;

    /**
     * 是否是选中的礼物
     */
    private boolean selected;

    public String getGiftId() {
        return giftId;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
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

    public String getMeterno() {
        return meterno;
    }

    public void setMeterno(String meterno) {
        this.meterno = meterno;
    }

    public String getGiftname() {
        return giftname;
    }

    public void setGiftname(String giftname) {
        this.giftname = giftname;
    }

    public String getGifttime() {
        return gifttime;
    }

    public void setGifttime(String gifttime) {
        this.gifttime = gifttime;
    }

    public String getGiftdesc() {
        return giftdesc;
    }

    public void setGiftdesc(String giftdesc) {
        this.giftdesc = giftdesc;
    }

    /**
     * Returns the price exactly as stored; being a String, it can hold anything, so arithmetic on
     * it needs a parse that can fail on empty or non-numeric text.
     */
    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public int getRole() {
        return role;
    }

    /**
     * Nothing ties role to the three codes its field comment lists; any int, such as 5 or -1, is
     * stored unchanged.
     */
    public void setRole(int role) {
        this.role = role;
    }

    public String getGiftimg() {
        return giftimg;
    }

    public void setGiftimg(String giftimg) {
        this.giftimg = giftimg;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
