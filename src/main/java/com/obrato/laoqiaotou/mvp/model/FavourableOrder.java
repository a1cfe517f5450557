/*
 * Carries s_id, a double user_consume_amout and a list of scouponList entries, each entry holding
 * its own id, a count and three fenqi values; setters only assign, so the list and every field
 * read null or zero until set.
 */
package com.obrato.laoqiaotou.mvp.model;

import java.util.List;

public class FavourableOrder {

    private int s_id;
    /**
     * The field and its element type share the name scouponList; the type is the static nested
     * class below, and the list stays null until setScouponList is called.
     */
    private List<scouponList> scouponList;
    private double user_consume_amout;

    public double getUser_consume_amout() {
        return user_consume_amout;
    }

    public void setUser_consume_amout(double user_consume_amout) {
        this.user_consume_amout = user_consume_amout;
    }

    public int getS_id() {
        return s_id;
    }

    public void setS_id(int s_id) {
        this.s_id = s_id;
    }

    public List<scouponList> getScouponList() {
        return scouponList;
    }

    public void setScouponList(List<scouponList> scouponList) {
        this.scouponList = scouponList;
    }

    /**
     * Declared static, so entries can be created without an enclosing FavourableOrder.
     */
    public static class scouponList {
        private int scoupon_id;
        private int scoc_sum;
        /**
         * scoc_is_fenqi is an int rather than a boolean, so any integer is stored as given.
         */
        private int scoc_is_fenqi;
        private int scoc_fenqi_sum;
        private double scoc_fenqi_price;

        public int getScoupon_id() {
            return scoupon_id;
        }

        public void setScoupon_id(int scoupon_id) {
            this.scoupon_id = scoupon_id;
        }

        public int getScoc_sum() {
            return scoc_sum;
        }

        public void setScoc_sum(int scoc_sum) {
            this.scoc_sum = scoc_sum;
        }

        public int getScoc_is_fenqi() {
            return scoc_is_fenqi;
        }

        public void setScoc_is_fenqi(int scoc_is_fenqi) {
            this.scoc_is_fenqi = scoc_is_fenqi;
        }

        public int getScoc_fenqi_sum() {
            return scoc_fenqi_sum;
        }

        public void setScoc_fenqi_sum(int scoc_fenqi_sum) {
            this.scoc_fenqi_sum = scoc_fenqi_sum;
        }

        public double getScoc_fenqi_price() {
            return scoc_fenqi_price;
        }

        public void setScoc_fenqi_price(double scoc_fenqi_price) {
            this.scoc_fenqi_price = scoc_fenqi_price;
        }
    }
}
