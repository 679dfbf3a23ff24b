/*
 * Server reply carrying instant-messaging login data for a user, layered on ApiResult so it shares
 * that class's result fields. It holds account, signature, profile, settings and token strings
 * with plain accessors. toString delegates to HttpHelper.toString rather than listing the fields
 * itself.
 */
package com.evriza.www.entity;

import com.evriza.www.api.HttpHelper;

/**
 * 即时通讯用户信息
 */
public class ImUser extends ApiResult {	
    /**
     * All fields are strings, flags such as ismobile and showphonenum included, so checks compare
     * text.
     */
    private String account;//账户
    private String ident;//聊天签名，密钥
    private String nick;//用户名称
    private String img;//头像地址
    private String sex;//性别
    private String headerpath;//用户自定义头像
    private String chattopics;//喜欢话题
    private String ismobile;//是否是手机用户
    private String score;//积分
    private String rytoken;//融云token
    private String showphonenum ;//是否显示手机号 0不显示 1显示
    private String WXSecret  ;//密钥 
    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getIdent() {
        return ident;
    }

    public void setIdent(String ident) {
        this.ident = ident;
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

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    /**
     * The output format is whatever HttpHelper.toString gives for this object, so changing that
     * helper changes the text here too.
     */
    @Override
    public String toString() {
        return HttpHelper.toString(this);
    }

	public String getHeaderpath() {
		return headerpath;
	}

	public void setHeaderpath(String headerpath) {
		this.headerpath = headerpath;
	}

	public String getChattopics() {
		return chattopics;
	}

	public void setChattopics(String chattopics) {
		this.chattopics = chattopics;
	}

	public String getIsmobile() {
		return ismobile;
	}

	public void setIsmobile(String ismobile) {
		this.ismobile = ismobile;
	}

	public String getScore() {
		return score;
	}

	public void setScore(String score) {
		this.score = score;
	}

	/**
	 * Returned as stored; nothing here checks whether a token was set.
	 */
	public String getRytoken() {
		return rytoken;
	}

	public void setRytoken(String rytoken) {
		this.rytoken = rytoken;
	}

	public String getShowphonenum() {
		return showphonenum;
	}

	public void setShowphonenum(String showphonenum) {
		this.showphonenum = showphonenum;
	}

	public String getWXSecret() {
		return WXSecret;
	}

	/**
	 * The parameter is spelled wXSecret, so the field can be assigned without this.
	 */
	public void setWXSecret(String wXSecret) {
		WXSecret = wXSecret;
	}

}
