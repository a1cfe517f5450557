/*
 * Holds a batch of goods comments with an is_last flag, a double gc_pingfen and a list of entries,
 * each with ids, a nullable Double gc_star, text content, add time, pictures, three int star
 * fields and a nick. Accessors only read or assign fields.
 */
package com.obrato.laoqiaotou.mvp.model;

import java.util.List;

public class GetGoodsCommentListModel {
    /**
     * The boolean getter puts the is prefix on the field name, giving isIs_last rather than
     * getIs_last.
     */
    private boolean is_last;
    private double gc_pingfen;
    /**
     * The element type is the nested class list, not java.util.List.
     */
    private List<list> list;

    public boolean isIs_last() {
        return is_last;
    }

    public void setIs_last(boolean is_last) {
        this.is_last = is_last;
    }

    public double getGc_pingfen() {
        return gc_pingfen;
    }

    public List<GetGoodsCommentListModel.list> getList() {
        return list;
    }

    public void setGc_pingfen(double gc_pingfen) {
        this.gc_pingfen = gc_pingfen;
    }

    public void setList(List<GetGoodsCommentListModel.list> list) {
        this.list = list;
    }

    /**
     * One comment entry; static nested, so it can be created without an outer instance.
     */
    public static class list {
        private int gc_id;
        private int g_id;
        private int os_id;
        private int user_id;
        private int goc_id;
        /**
         * gc_star is a boxed Double and stays null until set, so unboxing getGc_star() into a
         * double throws NullPointerException in that case; the int star fields below read 0
         * instead.
         */
        private Double gc_star;
        private String gc_content;
        /**
         * An int flag; any integer is kept as given.
         */
        private int gc_is_name;
        /**
         * Kept as a raw string; no date parsing happens here.
         */
        private String gc_addtime;
        private String gc_pic;
        /**
         * gc_pic holds one string and gc_picarr an array; the getter hands back the array itself,
         * so writes through it change this entry.
         */
        private String[] gc_picarr;
        /**
         * gc_g_star, gc_s_star and gc_t_star are plain ints that read 0 when never set, so a 0
         * cannot be told apart from a missing value.
         */
        private int gc_g_star;
        private int gc_s_star;
        private int gc_t_star;
        private String nick;

        public int getGc_id() {
            return gc_id;
        }

        public void setGc_id(int gc_id) {
            this.gc_id = gc_id;
        }

        public int getG_id() {
            return g_id;
        }

        public void setG_id(int g_id) {
            this.g_id = g_id;
        }

        public int getOs_id() {
            return os_id;
        }

        public void setOs_id(int os_id) {
            this.os_id = os_id;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public int getGoc_id() {
            return goc_id;
        }

        public void setGoc_id(int goc_id) {
            this.goc_id = goc_id;
        }

        public Double getGc_star() {
            return gc_star;
        }

        public void setGc_star(Double gc_star) {
            this.gc_star = gc_star;
        }

        public String getGc_content() {
            return gc_content;
        }

        public void setGc_content(String gc_content) {
            this.gc_content = gc_content;
        }

        public int getGc_is_name() {
            return gc_is_name;
        }

        public void setGc_is_name(int gc_is_name) {
            this.gc_is_name = gc_is_name;
        }

        public String getGc_addtime() {
            return gc_addtime;
        }

        public void setGc_addtime(String gc_addtime) {
            this.gc_addtime = gc_addtime;
        }

        public String getGc_pic() {
            return gc_pic;
        }

        public void setGc_pic(String gc_pic) {
            this.gc_pic = gc_pic;
        }

        public String[] getGc_picarr() {
            return gc_picarr;
        }

        public void setGc_picarr(String[] gc_picarr) {
            this.gc_picarr = gc_picarr;
        }

        public int getGc_g_star() {
            return gc_g_star;
        }

        public void setGc_g_star(int gc_g_star) {
            this.gc_g_star = gc_g_star;
        }

        public int getGc_s_star() {
            return gc_s_star;
        }

        public void setGc_s_star(int gc_s_star) {
            this.gc_s_star = gc_s_star;
        }

        public int getGc_t_star() {
            return gc_t_star;
        }

        public void setGc_t_star(int gc_t_star) {
            this.gc_t_star = gc_t_star;
        }

        public String getNick() {
            return nick;
        }

        public void setNick(String nick) {
            this.nick = nick;
        }
    }
}
