/*
 * Plain holder whose two booleans default to false and whose mobile defaults to null until set.
 * The boolean getters are named is_mobile() and is_bank() rather than following the isIs_mobile()
 * pattern.
 */
package com.obrato.laoqiaotou.mvp.model;

public class AuthPageModel {
    /**
     * 是否绑定手机
     */
    private boolean is_mobile;
    /**
     * 是否绑定用户银行卡
     */
    private boolean is_bank;
    /**
     * 用户手机号
     */
    private String mobile;

    public boolean is_mobile() {
        return is_mobile;
    }

    public void setIs_mobile(boolean is_mobile) {
        this.is_mobile = is_mobile;
    }

    public boolean is_bank() {
        return is_bank;
    }

    public void setIs_bank(boolean is_bank) {
        this.is_bank = is_bank;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
