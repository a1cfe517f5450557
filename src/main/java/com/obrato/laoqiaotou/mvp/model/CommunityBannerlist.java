/*
 * Wraps a list of communityBannerlist items, each holding four String fields: cb_id, cb_type,
 * co_id and cb_pic. The list has no initializer, so getCommunityBannerlist returns null until a
 * list is set.
 */
package com.obrato.laoqiaotou.mvp.model;

import java.util.List;

public class CommunityBannerlist {

    private List<communityBannerlist> communityBannerlist;

    public List<CommunityBannerlist.communityBannerlist> getCommunityBannerlist() {
        return communityBannerlist;
    }

    public void setCommunityBannerlist(List<CommunityBannerlist.communityBannerlist> communityBannerlist) {
        this.communityBannerlist = communityBannerlist;
    }

    /**
     * An inner class, not static, so each item must be created through an enclosing
     * CommunityBannerlist instance, written as outer.new communityBannerlist().
     */
    public class communityBannerlist {
        private String cb_id;
        /**
         * Stored as a String rather than a number, so comparisons must use string equality.
         */
        private String cb_type;
        private String co_id;
        private String cb_pic;

        public String getCb_id() {
            return cb_id;
        }

        public void setCb_id(String cb_id) {
            this.cb_id = cb_id;
        }

        public String getCb_type() {
            return cb_type;
        }

        public void setCb_type(String cb_type) {
            this.cb_type = cb_type;
        }

        public String getCo_id() {
            return co_id;
        }

        public void setCo_id(String co_id) {
            this.co_id = co_id;
        }

        public String getCb_pic() {
            return cb_pic;
        }

        public void setCb_pic(String cb_pic) {
            this.cb_pic = cb_pic;
        }
    }

}
