/*
 * Arguments for goods detail requests: user_id and token, the int selectors g_id, favourable_id,
 * gc_type and gc_is_img, the string fields sv_id, cart_sum and order_child, and page with
 * page_size. A caller sets only what its request needs, and the rest keep Java defaults, 0 for
 * ints and null for strings.
 */
package com.obrato.laoqiaotou.mvp.params;

public class GetGoodsDetailParams {
    private String user_id;
    private String token;
    private int g_id;
    private int favourable_id;
    private int gc_type;
    private int gc_is_img;
    private String sv_id;
    /**
     * cart_sum is held as text, so nothing here checks that it is a number.
     */
    private String cart_sum;
    private String order_child;
    private int page;
    private int page_size;

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setG_id(int g_id) {
        this.g_id = g_id;
    }

    public void setFavourable_id(int favourable_id) {
        this.favourable_id = favourable_id;
    }

    public void setGc_type(int gc_type) {
        this.gc_type = gc_type;
    }

    public void setGc_is_img(int gc_is_img) {
        this.gc_is_img = gc_is_img;
    }

    public void setSv_id(String sv_id) {
        this.sv_id = sv_id;
    }

    public void setCart_sum(String cart_sum) {
        this.cart_sum = cart_sum;
    }

    public void setOrder_child(String order_child) {
        this.order_child = order_child;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPage_size(int page_size) {
        this.page_size = page_size;
    }
}
