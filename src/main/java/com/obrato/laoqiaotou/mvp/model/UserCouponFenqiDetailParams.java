/*
 * Collects user_id, token and scoc_id for a request through setters only; no getters exist, and
 * unset ints stay 0.
 */
package com.obrato.laoqiaotou.mvp.model;

public class UserCouponFenqiDetailParams {
    private int user_id;
    private String token;
    private int scoc_id;

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setScoc_id(int scoc_id) {
        this.scoc_id = scoc_id;
    }
}
