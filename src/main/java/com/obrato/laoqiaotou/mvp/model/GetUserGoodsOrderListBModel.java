/*
 * Carries the requests and the reply for a user's goods orders. Three constructors fill different
 * subsets: a paged list request (type, page, page_size), a single-order request (goc_id), and the
 * same with a reason text. Fields a constructor does not set keep Java defaults (0, false, null).
 * The reply's items are nested orderList objects in a list that starts empty, and is_last can be
 * read through two getters that return the same field.
 */
package com.obrato.laoqiaotou.mvp.model;

import java.util.ArrayList;
import java.util.List;

public class GetUserGoodsOrderListBModel {

    /**
     * user_id : string
     * token : string
     * type : 0
     * page : 0
     * page_size : 0
     * is_last : true
     * goc_id : 0
     * reason : string
     */
    private String user_id;
    private String token;
    private int type;
    private int page;
    private int page_size;
    /**
     * Defaults to false and changes only through setIs_last.
     */
    private boolean is_last;
    private int goc_id;
    /**
     * Non-null only after the four-argument constructor or setReason.
     */
    private String reason;
    /**
     * Starts as an empty ArrayList, so getOrderList returns an empty list rather than null until
     * setOrderList replaces it; passing null to that setter makes it null.
     */
    private List<orderList> orderList = new ArrayList<>();

    /**
     * Paged request: for example (id, tok, 1, 2, 10) stores type 1, page 2 and page_size 10, while
     * goc_id stays 0 and reason stays null.
     */
    public GetUserGoodsOrderListBModel(String user_id, String token, int type, int page, int page_size) {
        this.user_id = user_id;
        this.token = token;
        this.type = type;
        this.page = page;
        this.page_size = page_size;
    }

    /**
     * Single-order request: type, page and page_size stay 0 and reason stays null.
     */
    public GetUserGoodsOrderListBModel(String user_id, String token, int goc_id) {
        this.user_id = user_id;
        this.token = token;
        this.goc_id = goc_id;
    }

    /**
     * Like the three-argument constructor, but also stores the reason text.
     */
    public GetUserGoodsOrderListBModel(String user_id, String token, int goc_id, String reason) {
        this.user_id = user_id;
        this.token = token;
        this.goc_id = goc_id;
        this.reason = reason;
    }

    /**
     * Static nested class, so list items can be made without an outer instance.
     */
    public static class orderList {
        /**
         * goc_price : string
         * style : string
         * goc_postage : string
         * g_id : 0
         * goc_sum : 0
         * goc_is_pj : 0
         * goc_id : 0
         * goc_addtime : string
         * goods_logo : string
         * goc_status : 0
         * goods_name : string
         */
        private String goc_price;
        private String style;
        private String goc_postage;
        private int g_id;
        private int goc_sum;
        private int goc_is_pj;
        private int goc_id;
        private String goc_addtime;
        private String goods_logo;
        private int goc_status;
        private String goods_name;
        /**
         * Stored as text and only returned; this class never reads it.
         */
        private String sv_id;
        /**
         * Stored as an int while goc_price is a String; this class never derives one value from
         * the other.
         */
        private int total_price;

        public String getGoc_price() {
            return goc_price;
        }

        public void setGoc_price(String goc_price) {
            this.goc_price = goc_price;
        }

        public String getStyle() {
            return style;
        }

        public void setStyle(String style) {
            this.style = style;
        }

        public String getGoc_postage() {
            return goc_postage;
        }

        public void setGoc_postage(String goc_postage) {
            this.goc_postage = goc_postage;
        }

        public int getG_id() {
            return g_id;
        }

        public void setG_id(int g_id) {
            this.g_id = g_id;
        }

        public int getGoc_sum() {
            return goc_sum;
        }

        public void setGoc_sum(int goc_sum) {
            this.goc_sum = goc_sum;
        }

        public int getGoc_is_pj() {
            return goc_is_pj;
        }

        public void setGoc_is_pj(int goc_is_pj) {
            this.goc_is_pj = goc_is_pj;
        }

        public int getGoc_id() {
            return goc_id;
        }

        public void setGoc_id(int goc_id) {
            this.goc_id = goc_id;
        }

        public String getGoc_addtime() {
            return goc_addtime;
        }

        public void setGoc_addtime(String goc_addtime) {
            this.goc_addtime = goc_addtime;
        }

        public String getGoods_logo() {
            return goods_logo;
        }

        public void setGoods_logo(String goods_logo) {
            this.goods_logo = goods_logo;
        }

        public int getGoc_status() {
            return goc_status;
        }

        public void setGoc_status(int goc_status) {
            this.goc_status = goc_status;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getSv_id() {
            return sv_id;
        }

        public void setSv_id(String sv_id) {
            this.sv_id = sv_id;
        }

        public int getTotal_price() {
            return total_price;
        }

        public void setTotal_price(int total_price) {
            this.total_price = total_price;
        }
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPage_size() {
        return page_size;
    }

    public void setPage_size(int page_size) {
        this.page_size = page_size;
    }

    public boolean isIs_last() {
        return is_last;
    }

    public void setIs_last(boolean is_last) {
        this.is_last = is_last;
    }

    /**
     * Returns the same field as isIs_last; the two getters always agree.
     */
    public boolean is_last() {
        return is_last;
    }

    public int getGoc_id() {
        return goc_id;
    }

    public void setGoc_id(int goc_id) {
        this.goc_id = goc_id;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    /**
     * Returns the live list, so adding to it changes this model's contents.
     */
    public List<orderList> getOrderList() {
        return orderList;
    }

    public void setOrderList(List<orderList> orderList) {
        this.orderList = orderList;
    }
}
