/*
 * Describes one sub-order by its os_id and the goods it holds, each goods entry carrying g_id,
 * cart_sum and sv_id as strings.
 */
package com.obrato.laoqiaotou.mvp.model;

import java.util.ArrayList;
import java.util.List;

public class OrderChildModel {
    private String os_id;
    /**
     * Starts as an empty ArrayList, so getGoodsList returns a usable list before any setter runs.
     * setGoodsList replaces it with the caller's list, which may be null.
     */
    private List<goodsList> goodsList = new ArrayList<>();

    public String getOs_id() {
        return os_id;
    }

    public void setOs_id(String os_id) {
        this.os_id = os_id;
    }

    public List<goodsList> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<goodsList> goodsList) {
        this.goodsList = goodsList;
    }

    /**
     * Static nested class, so goods entries can be created without an OrderChildModel.
     */
    public static class goodsList {

        private String g_id;
        private String cart_sum;
        private String sv_id;

        public String getG_id() {
            return g_id;
        }

        public void setG_id(String g_id) {
            this.g_id = g_id;
        }

        public String getCart_sum() {
            return cart_sum;
        }

        public void setCart_sum(String cart_sum) {
            this.cart_sum = cart_sum;
        }

        public String getSv_id() {
            return sv_id;
        }

        public void setSv_id(String sv_id) {
            this.sv_id = sv_id;
        }
    }
}
