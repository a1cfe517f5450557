/*
 * Holds a shop session's s_id, token, name, logo, region_desc, balance, hx and the is_set_pay_pwd
 * flag, with plain getters and setters and no logic.
 */
package com.obrato.laoqiaotou.mvp.model;

/**
 * Session of a shop (result of /api/base/doLogin with login_style 1).
 */
public class LoginShopModel {
    /**
     * s_id is a String; unlike LoginModel, this class has no mobile, pic or is_shop field.
     */
    private String s_id;
    private String token;
    private String name;
    private String logo;
    private String region_desc;
    /**
     * A double, so decimal amounts are stored inexactly: 0.1 + 0.2 yields 0.30000000000000004,
     * which needs rounding before display.
     */
    private double balance;
    private String hx;
    private boolean is_set_pay_pwd;

    public String getS_id() {
        return s_id;
    }

    public void setS_id(String s_id) {
        this.s_id = s_id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getRegion_desc() {
        return region_desc;
    }

    public void setRegion_desc(String region_desc) {
        this.region_desc = region_desc;
    }

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public String getHx() {
        return hx;
    }

    public void setHx(String hx) {
        this.hx = hx;
    }

    public boolean is_set_pay_pwd() {
        return is_set_pay_pwd;
    }

    public void setIs_set_pay_pwd(boolean is_set_pay_pwd) {
        this.is_set_pay_pwd = is_set_pay_pwd;
    }
}
