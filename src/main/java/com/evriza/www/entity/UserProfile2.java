/*
 * Extends AttachedEntity, so besides its own num and ident strings it also carries the inherited
 * attach string; none of the setters validate input.
 */
package com.evriza.www.entity;

/**
 * 用户个人资料
 */
public class UserProfile2 extends AttachedEntity {
    /**
     * 用户号码
     */
    private String num;
    /**
     * 资质信息
     */
    private String ident;

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getIdent() {
        return ident;
    }

    public void setIdent(String ident) {
        this.ident = ident;
    }
}
