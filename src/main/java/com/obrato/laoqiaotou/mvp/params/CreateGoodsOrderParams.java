/*
 * Arguments for creating a goods order: an int user_id with its token, the order number, and
 * order_info packed as one string; there are only setters, and unset fields stay 0 or null.
 */
package com.obrato.laoqiaotou.mvp.params;

public class CreateGoodsOrderParams {
    private int user_id;
    private String token;
    private String orderno;
    private String order_info;

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setOrderno(String orderno) {
        this.orderno = orderno;
    }

    public void setOrder_info(String order_info) {
        this.order_info = order_info;
    }
}
