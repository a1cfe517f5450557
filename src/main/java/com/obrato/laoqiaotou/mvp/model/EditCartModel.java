/*
 * Pairs a cart_id with a cart_sum, both plain ints that read as 0 until set.
 */
package com.obrato.laoqiaotou.mvp.model;

public class EditCartModel {
    private int cart_id;
    private int cart_sum;

    public int getCart_id() {
        return cart_id;
    }

    public void setCart_id(int cart_id) {
        this.cart_id = cart_id;
    }

    public int getCart_sum() {
        return cart_sum;
    }

    public void setCart_sum(int cart_sum) {
        this.cart_sum = cart_sum;
    }
}
