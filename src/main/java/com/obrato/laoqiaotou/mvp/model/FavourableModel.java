/*
 * Holds an is_last flag together with a list of goods entries, each described by the nested type
 * list. Callers read the data top-down: getList() gives the entries, and each entry's getters give
 * its ids, name, picture, prices and counts. Every value in an entry is a String, so any numeric
 * use needs parsing first.
 */
package com.obrato.laoqiaotou.mvp.model;

import java.util.List;

public class FavourableModel {
    private boolean is_last;
    /**
     * The element type list is the nested class below, not java.util.List; Java keeps type names
     * and field names apart, so the field and its element type can share one name. It is null
     * until setList is called.
     */
    private List<list> list;

    public boolean isIs_last() {
        return is_last;
    }

    public void setIs_last(boolean is_last) {
        this.is_last = is_last;
    }

    public List<list> getList() {
        return list;
    }

    public void setList(List<list> list) {
        this.list = list;
    }

    /**
     * One goods entry. The prices and the counts goods_sales, tg_sum and tg_join_sum are Strings,
     * so arithmetic on them needs a parse, which fails on null or non-numeric text.
     */
    public static class list {
        private String favourable_id;
        private String g_id;
        private String goods_name;
        private String goods_pic;
        private String goods_price;
        private String goods_sales;
        private String qg_price;
        private String tg_price;
        private String tg_sum;
        private String tg_join_sum;

        public String getFavourable_id() {
            return favourable_id;
        }

        public void setFavourable_id(String favourable_id) {
            this.favourable_id = favourable_id;
        }

        public String getG_id() {
            return g_id;
        }

        public void setG_id(String g_id) {
            this.g_id = g_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getGoods_pic() {
            return goods_pic;
        }

        public void setGoods_pic(String goods_pic) {
            this.goods_pic = goods_pic;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public void setGoods_price(String goods_price) {
            this.goods_price = goods_price;
        }

        public String getGoods_sales() {
            return goods_sales;
        }

        public void setGoods_sales(String goods_sales) {
            this.goods_sales = goods_sales;
        }

        public String getQg_price() {
            return qg_price;
        }

        public void setQg_price(String qg_price) {
            this.qg_price = qg_price;
        }

        public String getTg_price() {
            return tg_price;
        }

        public void setTg_price(String tg_price) {
            this.tg_price = tg_price;
        }

        public String getTg_sum() {
            return tg_sum;
        }

        public void setTg_sum(String tg_sum) {
            this.tg_sum = tg_sum;
        }

        public String getTg_join_sum() {
            return tg_join_sum;
        }

        public void setTg_join_sum(String tg_join_sum) {
            this.tg_join_sum = tg_join_sum;
        }
    }
}
