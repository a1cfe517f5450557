/*
 * Cart request arguments: user_id, the token under the field name user_token rather than token,
 * one cart_id and a cart_str string. There are only setters, and unset fields are 0 or null.
 */
package com.obrato.laoqiaotou.mvp.params;

public class ShopCartParams {
    private String user_id;
    private String user_token;
    private int cart_id;
    private String cart_str;

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setUser_token(String user_token) {
        this.user_token = user_token;
    }

    public void setCart_id(int cart_id) {
        this.cart_id = cart_id;
    }

    public void setCart_str(String cart_str) {
        this.cart_str = cart_str;
    }
}
