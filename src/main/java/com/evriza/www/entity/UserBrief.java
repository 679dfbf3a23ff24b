/*
 * Small user profile holder with image, nick, num, age, role and sex, all strings, built through
 * the six-argument constructor or through the empty one plus setters.
 */
package com.evriza.www.entity;

/**
 * 简单详情页信息
 */
public class UserBrief {
    private String img;
    private String nick;
    private String num;
    private String age;
    private String role;
    private String sex;

  
    public String getImg() {
        return img;
    }

    public void setImg(String img) {
		this.img = img;
	}

	public String getNick() {
		return nick;
	}

	public void setNick(String nick) {
		this.nick = nick;
	}

	public String getNum() {
		return num;
	}

	public void setNum(String num) {
		this.num = num;
	}

	public String getAge() {
		return age;
	}

	public void setAge(String age) {
		this.age = age;
	}

	public String getRole() {
		return role;
	}

	public void setRole(String role) {
		this.role = role;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	/**
	 * Arguments run img, nick, num, age, role, sex; all are Strings, so a swapped pair compiles
	 * and lands in the wrong fields.
	 */
	public UserBrief(String img, String nick, String num, String age,
			String role, String sex) {
		super();
		this.img = img;
		this.nick = nick;
		this.num = num;
		this.age = age;
		this.role = role;
		this.sex = sex;
	}
	
	

	/**
	 * Leaves all six fields null.
	 */
	public UserBrief() {
		super();
	}

}
