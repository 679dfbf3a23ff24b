/*
 * Adds one free-form string property, attach, on top of whatever BaseBean already carries.
 */
package com.evriza.www.entity;

public class AttachedEntity extends BaseBean {
    /**
     * 额外信息
     */
    private String attach;

    public String getAttach() {
        return attach;
    }

    public void setAttach(String attach) {
        this.attach = attach;
    }
}
