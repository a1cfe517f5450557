/*
 * Holds one page of entries plus an is_last flag. Every entry uses one flat class that carries
 * every field any entry may have. Fields a reply omits stay at their defaults: null for strings
 * and 0 for ints.
 */
package com.obrato.laoqiaotou.mvp.model;

import java.util.List;

public class CollectionModel {
    /**
     * False unless the reply sets it.
     */
    private boolean is_last;
    private List<list> list;

    public boolean is_last() {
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
     * The nested class is named list, the same as the field holding the entries, so inside
     * CollectionModel List<list> refers to this type.
     */
    public static class list {
        /**
         * s_id and ss_id are strings, while g_id, o_id and os_id below are ints. An absent string
         * id therefore reads as null, but an absent int id reads as 0.
         */
        private String s_id;
        private String ss_id;
        private int g_id;
        private int o_id;
        private int os_id;
        private String name;
        private String title;
        private String logo;
        /**
         * count, pingfen, price_detail and sales are kept as strings, so their values stay exactly
         * as received and any arithmetic needs parsing first.
         */
        private String count;
        private String pingfen;
        private String price_detail;
        private String sales;
        /**
         * Being an int, a missing is_up reads as 0.
         */
        private int is_up;
        private String kefu;
        private String os_name;
        private String os_logo;
        private String os_jianjie;
        private String goods_name;
        private String goods_logo;
        /**
         * Like the other amounts, goods_price is a string and is neither checked nor converted
         * here.
         */
        private String goods_price;

        public String getS_id() {
            return s_id;
        }

        public void setS_id(String s_id) {
            this.s_id = s_id;
        }

        public String getSs_id() {
            return ss_id;
        }

        public void setSs_id(String ss_id) {
            this.ss_id = ss_id;
        }

        public int getG_id() {
            return g_id;
        }

        public void setG_id(int g_id) {
            this.g_id = g_id;
        }

        public int getO_id() {
            return o_id;
        }

        public void setO_id(int o_id) {
            this.o_id = o_id;
        }

        public int getOs_id() {
            return os_id;
        }

        public void setOs_id(int os_id) {
            this.os_id = os_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public String getPingfen() {
            return pingfen;
        }

        public void setPingfen(String pingfen) {
            this.pingfen = pingfen;
        }

        public String getPrice_detail() {
            return price_detail;
        }

        public void setPrice_detail(String price_detail) {
            this.price_detail = price_detail;
        }

        public String getSales() {
            return sales;
        }

        public void setSales(String sales) {
            this.sales = sales;
        }

        public int getIs_up() {
            return is_up;
        }

        public void setIs_up(int is_up) {
            this.is_up = is_up;
        }

        public String getKefu() {
            return kefu;
        }

        public void setKefu(String kefu) {
            this.kefu = kefu;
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

        public String getOs_jianjie() {
            return os_jianjie;
        }

        public void setOs_jianjie(String os_jianjie) {
            this.os_jianjie = os_jianjie;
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

        public String getGoods_price() {
            return goods_price;
        }

        public void setGoods_price(String goods_price) {
            this.goods_price = goods_price;
        }
    }
}
