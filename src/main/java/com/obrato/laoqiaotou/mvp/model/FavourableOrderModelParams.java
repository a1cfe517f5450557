/*
 * Collects user_id, token and order_info for a request; it has setters only, so no method can read
 * the values back.
 */
package com.obrato.laoqiaotou.mvp.model;

public class FavourableOrderModelParams {
    private int user_id;
    private String token;
    private String order_info;

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setOrder_info(String order_info) {
        this.order_info = order_info;
    }
}
