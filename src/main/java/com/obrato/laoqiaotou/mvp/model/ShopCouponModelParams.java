/*
 * Collects an int user_id, a String token and an int s_id through setters only; the class declares
 * no getters.
 */
package com.obrato.laoqiaotou.mvp.model;

public class ShopCouponModelParams {
    private int user_id;
    private String token;
    private int s_id;

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setS_id(int s_id) {
        this.s_id = s_id;
    }
}
