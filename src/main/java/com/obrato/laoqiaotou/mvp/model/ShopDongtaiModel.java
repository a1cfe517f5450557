/*
 * Holds one page of shop posts: an is_last flag and a list of entries, each a plain getter/setter
 * object that also acts as a MultiItemEntity. Each entry's getItemType returns its type field, so
 * the value set for type decides which layout a multi-type adapter uses for that row.
 */
package com.obrato.laoqiaotou.mvp.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.List;

public class ShopDongtaiModel {
    private boolean is_last;
    /**
     * A java.util.List of the nested lowercase list type; it is null when never set, so callers
     * must check before iterating.
     */
    private List<list> list;

    /**
     * Bean-based lookups expect isIs_last(), so they miss this getter; the value is false until
     * set.
     */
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
     * getItemType returns type: 1 image post, 2 video post, the two layouts of ShopDynamicAdapter.
     */
    public static class list implements MultiItemEntity {
        /**
         * There is no getType; getItemType returns this field, so it is both the post kind and the
         * view type. Its default of 0 matches neither value named in the class comment.
         */
        private int type;
        private String sd_id;
        private String s_id;
        private String name;
        private String logo;
        private String content;
        private String cover;
        private String resource;
        private String[] picarr;
        private String sum;
        /**
         * is_tg is an int, not a boolean, so any flag test has to compare it with a number.
         */
        private int is_tg;
        private String shareurl;
        private String addtime;

        public void setType(int type) {
            this.type = type;
        }

        public String getSd_id() {
            return sd_id;
        }

        public void setSd_id(String sd_id) {
            this.sd_id = sd_id;
        }

        public String getS_id() {
            return s_id;
        }

        public void setS_id(String s_id) {
            this.s_id = s_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getResource() {
            return resource;
        }

        public void setResource(String resource) {
            this.resource = resource;
        }

        public String[] getPicarr() {
            return picarr;
        }

        public void setPicarr(String[] picarr) {
            this.picarr = picarr;
        }

        public String getSum() {
            return sum;
        }

        public void setSum(String sum) {
            this.sum = sum;
        }

        public int getIs_tg() {
            return is_tg;
        }

        public void setIs_tg(int is_tg) {
            this.is_tg = is_tg;
        }

        public String getShareurl() {
            return shareurl;
        }

        public void setShareurl(String shareurl) {
            this.shareurl = shareurl;
        }

        public String getAddtime() {
            return addtime;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }

        /**
         * Reads type directly on each call, so a later setType changes what this returns.
         */
        @Override
        public int getItemType() {
            return type;
        }
    }
}
