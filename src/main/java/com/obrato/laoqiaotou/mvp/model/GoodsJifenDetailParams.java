/*
 * Collects user_id, token and gj_id for a request; only setters exist, so no method can read the
 * values back.
 */
package com.obrato.laoqiaotou.mvp.model;

public class GoodsJifenDetailParams {
    private int user_id;
    private String token;
    private int gj_id;

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setGj_id(int gj_id) {
        this.gj_id = gj_id;
    }
}
