/*
 * Holds one shop's detail record inside a single shoparr object, reached through getShoparr.
 * shoparr is a flat bean of identifiers, text values and four double scores. Each field is reached
 * only through its own getter and setter, with no logic between them. No constructor fills
 * anything, so the shoparr reference is null, and its fields are null, 0 or 0.0 until set.
 */
package com.obrato.laoqiaotou.mvp.model;

public class GetShopDetailModel {
    private shoparr shoparr;

    public GetShopDetailModel.shoparr getShoparr() {
        return shoparr;
    }

    public void setShoparr(GetShopDetailModel.shoparr shoparr) {
        this.shoparr = shoparr;
    }

    /**
     * Some fields are declared after the methods that use them. Java resolves instance fields
     * regardless of declaration order, so moving these declarations changes nothing.
     */
    public static class shoparr {
        private int os_id;

        private String hx;
        public int getOs_id() {
            return os_id;
        }

        public void setOs_id(int os_id) {
            this.os_id = os_id;
        }

        private int user_id;

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        private String os_name;
        private String os_logo;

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


        public int getRegion_id() {
            return region_id;
        }

        public void setRegion_id(int region_id) {
            this.region_id = region_id;
        }

        public String getOs_address() {
            return os_address;
        }

        public void setOs_address(String os_address) {
            this.os_address = os_address;
        }

        public String getOs_shoper_name() {
            return os_shoper_name;
        }

        public void setOs_shoper_name(String os_shoper_name) {
            this.os_shoper_name = os_shoper_name;
        }

        public String getOs_audittime() {
            return os_audittime;
        }

        public void setOs_audittime(String os_audittime) {
            this.os_audittime = os_audittime;
        }

        public String getOs_kefu() {
            return os_kefu;
        }

        public void setOs_kefu(String os_kefu) {
            this.os_kefu = os_kefu;
        }

        public String getOs_jianjie() {
            return os_jianjie;
        }

        public void setOs_jianjie(String os_jianjie) {
            this.os_jianjie = os_jianjie;
        }

        public String getRegion_desc() {
            return region_desc;
        }

        public void setRegion_desc(String region_desc) {
            this.region_desc = region_desc;
        }


        /**
         * The score fields are doubles, so a whole value such as 5 in the sample below reads back
         * as 5.0.
         */
        public double getGc_g_star_avg() {
            return gc_g_star_avg;
        }

        public void setGc_g_star_avg(double gc_g_star_avg) {
            this.gc_g_star_avg = gc_g_star_avg;
        }


        public double getGc_s_star_avg() {
            return gc_s_star_avg;
        }

        public void setGc_s_star_avg(double gc_s_star_avg) {
            this.gc_s_star_avg = gc_s_star_avg;
        }

        public double getOs_all_pingfen() {
            return os_all_pingfen;
        }

        public void setOs_all_pingfen(double os_all_pingfen) {
            this.os_all_pingfen = os_all_pingfen;
        }

        public double getGc_t_star_avg() {
            return gc_t_star_avg;
        }

        public void setGc_t_star_avg(double gc_t_star_avg) {
            this.gc_t_star_avg = gc_t_star_avg;
        }

        /**
         * region_id : 80
         * os_address : 服务地址
         * os_shoper_name : 店主名称
         * os_audittime : 1518793818
         * os_jianjie : 商家简介
         * region_desc : 湖南 长沙市 宁乡县
         * gc_g_star_avg : 5
         * gc_s_star_avg : 5
         * os_all_pingfen : 5
         * gc_t_star_avg : 5
         */

        private int region_id;
        private String os_address;
        private String os_shoper_name;
        /**
         * os_audittime is a String even though the sample shows only digits. Numeric use therefore
         * needs parsing, for example with Long.parseLong, which throws NumberFormatException on
         * text that is not a number.
         */
        private String os_audittime;
        /**
         * os_kefu, os_is_collected and hx do not appear in the sample above, so the sample does
         * not show their form.
         */
        private String os_kefu;
        private String os_jianjie;
        private String region_desc;
        private double gc_g_star_avg;
        private double gc_s_star_avg;
        private double os_all_pingfen;
        private double gc_t_star_avg;
        /**
         * Stored as an int rather than a boolean, so callers must compare it with a number; this
         * class gives no meaning to particular values.
         */
        private int os_is_collected;

        public int getOs_is_collected() {
            return os_is_collected;
        }

        public void setOs_is_collected(int os_is_collected) {
            this.os_is_collected = os_is_collected;
        }

        public String getHx() {
            return hx;
        }

        public void setHx(String hx) {
            this.hx = hx;
        }
    }

}
