/*
 * Wraps a single goodsarr record describing one goods item: name, prices, pictures, inventory and
 * sales counts, fenqi settings, os_* fields, comment and collection values, tg_* and qg_* values,
 * status, and a list of fenqiList options. Both classes implement Serializable, and goodsarr is
 * static, so it serializes without the outer model; fenqiList is an inner class, so serializing
 * one of its instances also writes the goodsarr it belongs to. Getters return fields as stored and
 * setters assign without checks, so unset numbers read 0 and unset strings, arrays and lists read
 * null.
 */
package com.obrato.laoqiaotou.mvp.model;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the runtime computes one from the class shape, and adding or
 * removing a field stops copies serialized earlier from reading back.
 */
public class GetGoodsDetailModel implements Serializable {

    /**
     * The field is protected rather than private, so subclasses and classes in this package can
     * read or replace goodsarr directly, without going through setGoodsarr.
     */
    protected goodsarr goodsarr;

    public goodsarr getGoodsarr() {
        return goodsarr;
    }

    public void setGoodsarr(goodsarr goodsarr) {
        this.goodsarr = goodsarr;
    }


    public static class goodsarr implements Serializable {
        /**
         * hx's accessors come first and its field is declared at the end of the field block; Java
         * ignores that order.
         */
        public String getHx() {
            return hx;
        }

        public void setHx(String hx) {
            this.hx = hx;
        }

        private int g_id;
        private String goods_name;
        /**
         * goods_price is a string while qg_price and tg_price below are doubles, so comparing them
         * means parsing goods_price first.
         */
        private String goods_price;
        private String goods_logo;
        private String goods_pic;
        /**
         * favourable_id and favourable_type are ints defaulting to 0; nothing in this class maps
         * their values.
         */
        private int favourable_id;
        private int favourable_type;
        private double qg_price;
        private String qg_endtime;
        /**
         * goods_inventory and goods_sales are plain counts with no bounds checks; a negative value
         * is stored as given.
         */
        private int goods_inventory;
        private int goods_sales;
        /**
         * goods_is_fenqi is an int flag while goods_fenqi_price and goods_fenqi_sum are strings,
         * so the sum must be parsed before any arithmetic.
         */
        private int goods_is_fenqi;
        private String goods_fenqi_price;
        private String goods_fenqi_sum;
        /**
         * sv_id and style_id are strings, although the other ids here are ints.
         */
        private String sv_id;
        private String style_id;
        private int gt_id;
        private int region_id;
        private int user_id;
        /**
         * Both detail fields are plain strings kept as given; no formatting or parsing happens
         * here.
         */
        private String goods_guige_details;
        private String goods_pic_details;
        /**
         * goods_sums and goods_comment_sums are separate counters; neither is derived from
         * fenqiList or any other field here.
         */
        private int goods_sums;
        private int goods_comment_sums;
        private int goods_is_collected;
        private int os_id;
        private String os_name;
        /**
         * os_pingfen is a string, unlike the double gc_pingfen in the comment model, so it needs
         * parsing before numeric use.
         */
        private String os_pingfen;
        private String goods_postage;
        private int goods_is_zero;
        private String goods_reason;
        /**
         * tg_join_sum and tg_sum are ints and tg_price is a double, while tg_endtime, like
         * qg_endtime, is a raw string with no date parsing here.
         */
        private int tg_join_sum;
        private int tg_sum;
        private double tg_price;
        private String tg_endtime;
        private String os_kefu;
        /**
         * goods_status is an int defaulting to 0; this class gives no meaning to its values.
         */
        private int goods_status;
        private String os_logo;
        /**
         * goods_picarr holds several picture strings beside the single goods_pic and goods_logo;
         * getGoods_picarr returns the array itself, so writes through it change this model.
         */
        private String[] goods_picarr;
        /**
         * Null until setFenqiList is called, so callers must check it before iterating.
         */
        private List<GetGoodsDetailModel.goodsarr.fenqiList> fenqiList;

        private String hx;

        public int getG_id() {
            return g_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public String getGoods_logo() {
            return goods_logo;
        }

        public String getGoods_pic() {
            return goods_pic;
        }

        public int getFavourable_id() {
            return favourable_id;
        }

        public int getFavourable_type() {
            return favourable_type;
        }

        public double getQg_price() {
            return qg_price;
        }

        public String getQg_endtime() {
            return qg_endtime;
        }

        public int getGoods_inventory() {
            return goods_inventory;
        }

        public int getGoods_sales() {
            return goods_sales;
        }

        public int getGoods_is_fenqi() {
            return goods_is_fenqi;
        }

        public String getGoods_fenqi_price() {
            return goods_fenqi_price;
        }

        public String getGoods_fenqi_sum() {
            return goods_fenqi_sum;
        }

        public String getSv_id() {
            return sv_id;
        }

        public String getStyle_id() {
            return style_id;
        }

        public int getGt_id() {
            return gt_id;
        }

        public int getRegion_id() {
            return region_id;
        }

        public int getUser_id() {
            return user_id;
        }

        public String getGoods_guige_details() {
            return goods_guige_details;
        }

        public String getGoods_pic_details() {
            return goods_pic_details;
        }

        public int getGoods_sums() {
            return goods_sums;
        }

        public int getGoods_comment_sums() {
            return goods_comment_sums;
        }

        public int getGoods_is_collected() {
            return goods_is_collected;
        }

        public int getOs_id() {
            return os_id;
        }

        public String getOs_name() {
            return os_name;
        }

        public String getOs_pingfen() {
            return os_pingfen;
        }

        public String getGoods_postage() {
            return goods_postage;
        }

        public int getGoods_is_zero() {
            return goods_is_zero;
        }

        public String getGoods_reason() {
            return goods_reason;
        }

        public int getTg_join_sum() {
            return tg_join_sum;
        }

        public int getTg_sum() {
            return tg_sum;
        }

        public double getTg_price() {
            return tg_price;
        }

        public String getTg_endtime() {
            return tg_endtime;
        }

        public String getOs_kefu() {
            return os_kefu;
        }

        public int getGoods_status() {
            return goods_status;
        }

        public void setG_id(int g_id) {
            this.g_id = g_id;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public void setGoods_price(String goods_price) {
            this.goods_price = goods_price;
        }

        public void setGoods_logo(String goods_logo) {
            this.goods_logo = goods_logo;
        }

        public void setGoods_pic(String goods_pic) {
            this.goods_pic = goods_pic;
        }

        public void setFavourable_id(int favourable_id) {
            this.favourable_id = favourable_id;
        }

        public void setFavourable_type(int favourable_type) {
            this.favourable_type = favourable_type;
        }

        public void setQg_price(double qg_price) {
            this.qg_price = qg_price;
        }

        public void setQg_endtime(String qg_endtime) {
            this.qg_endtime = qg_endtime;
        }

        public void setGoods_inventory(int goods_inventory) {
            this.goods_inventory = goods_inventory;
        }

        public void setGoods_sales(int goods_sales) {
            this.goods_sales = goods_sales;
        }

        public void setGoods_is_fenqi(int goods_is_fenqi) {
            this.goods_is_fenqi = goods_is_fenqi;
        }

        public void setGoods_fenqi_price(String goods_fenqi_price) {
            this.goods_fenqi_price = goods_fenqi_price;
        }

        public void setGoods_fenqi_sum(String goods_fenqi_sum) {
            this.goods_fenqi_sum = goods_fenqi_sum;
        }

        public void setSv_id(String sv_id) {
            this.sv_id = sv_id;
        }

        public void setStyle_id(String style_id) {
            this.style_id = style_id;
        }

        public void setGt_id(int gt_id) {
            this.gt_id = gt_id;
        }

        public void setRegion_id(int region_id) {
            this.region_id = region_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public void setGoods_guige_details(String goods_guige_details) {
            this.goods_guige_details = goods_guige_details;
        }

        public void setGoods_pic_details(String goods_pic_details) {
            this.goods_pic_details = goods_pic_details;
        }

        public void setGoods_sums(int goods_sums) {
            this.goods_sums = goods_sums;
        }

        public void setGoods_comment_sums(int goods_comment_sums) {
            this.goods_comment_sums = goods_comment_sums;
        }

        public void setGoods_is_collected(int goods_is_collected) {
            this.goods_is_collected = goods_is_collected;
        }

        public void setOs_id(int os_id) {
            this.os_id = os_id;
        }

        public void setOs_name(String os_name) {
            this.os_name = os_name;
        }

        public void setOs_pingfen(String os_pingfen) {
            this.os_pingfen = os_pingfen;
        }

        public void setGoods_postage(String goods_postage) {
            this.goods_postage = goods_postage;
        }

        public void setGoods_is_zero(int goods_is_zero) {
            this.goods_is_zero = goods_is_zero;
        }

        public void setGoods_reason(String goods_reason) {
            this.goods_reason = goods_reason;
        }

        public void setTg_join_sum(int tg_join_sum) {
            this.tg_join_sum = tg_join_sum;
        }

        public void setTg_sum(int tg_sum) {
            this.tg_sum = tg_sum;
        }

        public void setTg_price(double tg_price) {
            this.tg_price = tg_price;
        }

        public void setTg_endtime(String tg_endtime) {
            this.tg_endtime = tg_endtime;
        }

        public void setOs_kefu(String os_kefu) {
            this.os_kefu = os_kefu;
        }

        public void setGoods_status(int goods_status) {
            this.goods_status = goods_status;
        }

        /**
         * Returns the list itself, so adding or removing entries through it changes this model.
         */
        public List<GetGoodsDetailModel.goodsarr.fenqiList> getFenqiList() {
            return fenqiList;
        }

        public void setFenqiList(List<GetGoodsDetailModel.goodsarr.fenqiList> fenqiList) {
            this.fenqiList = fenqiList;
        }

        public String getOs_logo() {
            return os_logo;
        }

        public void setOs_logo(String os_logo) {
            this.os_logo = os_logo;
        }

        public String[] getGoods_picarr() {
            return goods_picarr;
        }

        public void setGoods_picarr(String[] goods_picarr) {
            this.goods_picarr = goods_picarr;
        }

        /**
         * fenqiList is an inner, non-static class: each instance keeps a hidden reference to its
         * goodsarr, is created with goodsarrInstance.new fenqiList(), and serializing it also
         * serializes that goodsarr. Unlike the fenqiList in the confirm-order model, it has no
         * price field.
         */
        public class fenqiList implements Serializable {
            private int fenqi_id;
            private String fenqi_name;

            public int getFenqi_id() {
                return fenqi_id;
            }

            public String getFenqi_name() {
                return fenqi_name;
            }

            public void setFenqi_id(int fenqi_id) {
                this.fenqi_id = fenqi_id;
            }

            public void setFenqi_name(String fenqi_name) {
                this.fenqi_name = fenqi_name;
            }
        }
    }
}
