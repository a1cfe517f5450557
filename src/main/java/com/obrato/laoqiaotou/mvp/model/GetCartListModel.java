/*
 * Models one group of cart lines: a group with os_id, os_name and os_logo holds a list of
 * goodsList lines, and both levels carry their own choosed flag, with an edtor flag on the group
 * as well. Nothing in the class links the group's choosed flag to the flags of its lines. Callers
 * that select or clear a whole group must update each line themselves, and must recompute the
 * group flag when a line changes.
 */
package com.obrato.laoqiaotou.mvp.model;

import java.util.List;

public class GetCartListModel {
    private int os_id;
    private String os_name;
    private String os_logo;
    private List<goodsList> goodsList;
    /**
     * Independent of the lines' choosed flags; for example, setting it to true leaves every line's
     * flag as it was.
     */
    private boolean choosed;
    private boolean edtor;

    public int getOs_id() {
        return os_id;
    }

    public void setOs_id(int os_id) {
        this.os_id = os_id;
    }

    public String getOs_name() {
        return os_name;
    }

    public void setOs_name(String os_name) {
        this.os_name = os_name;
    }

    public String getOs_logo() {
        return os_logo;
    }

    public void setOs_logo(String os_logo) {
        this.os_logo = os_logo;
    }

    public List<goodsList> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<goodsList> goodsList) {
        this.goodsList = goodsList;
    }

    public boolean isChoosed() {
        return choosed;
    }

    public void setChoosed(boolean choosed) {
        this.choosed = choosed;
    }

    public boolean isEdtor() {
        return edtor;
    }

    public void setEdtor(boolean edtor) {
        this.edtor = edtor;
    }

    public static class goodsList {
        private int cart_id;
        private int g_id;
        /**
         * sv_id is a String while cart_id and g_id are ints, so these ids need conversion before
         * they can be compared with each other.
         */
        private String sv_id;
        private String goods_name;
        private String goods_logo;
        /**
         * Unit price as text, while cart_sum is an int; a line total needs the price parsed, e.g.
         * "12.50" with cart_sum 3 gives 37.50.
         */
        private String gs_price;
        private int cart_sum;
        private boolean choosed;

        public int getCart_id() {
            return cart_id;
        }

        public void setCart_id(int cart_id) {
            this.cart_id = cart_id;
        }

        public int getG_id() {
            return g_id;
        }

        public void setG_id(int g_id) {
            this.g_id = g_id;
        }

        public String getSv_id() {
            return sv_id;
        }

        public void setSv_id(String sv_id) {
            this.sv_id = sv_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getGoods_logo() {
            return goods_logo;
        }

        public void setGoods_logo(String goods_logo) {
            this.goods_logo = goods_logo;
        }

        public String getGs_price() {
            return gs_price;
        }

        public void setGs_price(String gs_price) {
            this.gs_price = gs_price;
        }

        public int getCart_sum() {
            return cart_sum;
        }

        public void setCart_sum(int cart_sum) {
            this.cart_sum = cart_sum;
        }

        public boolean isChoosed() {
            return choosed;
        }

        public void setChoosed(boolean choosed) {
            this.choosed = choosed;
        }
    }
}
