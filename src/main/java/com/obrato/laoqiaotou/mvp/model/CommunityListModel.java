/*
 * Holds one page of a community listing read from JSON: an is_last flag, the posts in list, the
 * categories in typeList and the banners in community_bannerList. The three nested types are the
 * element types of those lists and are plain fields with getters and setters, so fastjson or any
 * bean mapper fills them by property name. The outer class and all three nested types implement
 * Serializable, so a whole page, lists included, can be written out with Java serialization as
 * long as each list implementation handed to a setter is serializable too.
 */
package com.obrato.laoqiaotou.mvp.model;

import com.alibaba.fastjson.annotation.JSONType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CommunityListModel implements Serializable {
    /**
     * Defaults to false when never set.
     */
    private boolean is_last;
    /**
     * Starts as an empty ArrayList, so getList returns an empty list rather than null when no
     * posts are supplied; it becomes null only if setList is given null.
     */
    private List<list> list = new ArrayList<>();
    /**
     * Same empty-list default as list, so getTypeList is non-null until setTypeList is given null.
     */
    private List<typeList> typeList = new ArrayList<>() ;
    /**
     * Also starts empty, which gives getCommunity_bannerList the same non-null default.
     */
    private List<community_bannerList> community_bannerList = new ArrayList<>();

    public boolean is_last() {
        return is_last;
    }

    public void setIs_last(boolean is_last) {
        this.is_last = is_last;
    }

    /**
     * Returns the stored list, not a copy, so adding or removing items through it changes this
     * model's contents.
     */
    public List<CommunityListModel.list> getList() {
        return list;
    }

    /**
     * Replaces the list reference outright; passing null undoes the empty-list default from the
     * field initializer.
     */
    public void setList(java.util.List<CommunityListModel.list> list) {
        this.list = list;
    }

    public java.util.List<typeList> getTypeList() {
        return typeList;
    }

    public void setTypeList(java.util.List<typeList> typeList) {
        this.typeList = typeList;
    }

    public java.util.List<community_bannerList> getCommunity_bannerList() {
        return community_bannerList;
    }

    public void setCommunity_bannerList(java.util.List<community_bannerList> community_bannerList) {
        this.community_bannerList = community_bannerList;
    }

    /**
     * Banner entry. The fastjson annotation drops any property named community_bannerList from
     * this type during mapping, and every field below has a getter and setter. Ids and counters
     * are int, so a missing key leaves 0, while cb_pic and cb_addtime stay null.
     */
    @JSONType(ignores = {"community_bannerList"})
    public static class community_bannerList implements Serializable {
        private int cb_id;
        private int region_id;
        private int cb_type;
        // Held as int here while list.co_id is a String, so matching a banner to a post needs a
        // conversion, for example Integer.parseInt on the post's value or String.valueOf on this
        // one.
        private int co_id;
        private String cb_pic;
        private int cb_status;
        private int cb_orders;
        private String cb_addtime;

        public int getCb_id() {
            return cb_id;
        }

        public void setCb_id(int cb_id) {
            this.cb_id = cb_id;
        }

        public int getRegion_id() {
            return region_id;
        }

        public void setRegion_id(int region_id) {
            this.region_id = region_id;
        }

        public int getCb_type() {
            return cb_type;
        }

        public void setCb_type(int cb_type) {
            this.cb_type = cb_type;
        }

        public int getCo_id() {
            return co_id;
        }

        public void setCo_id(int co_id) {
            this.co_id = co_id;
        }

        public String getCb_pic() {
            return cb_pic;
        }

        public void setCb_pic(String cb_pic) {
            this.cb_pic = cb_pic;
        }

        public int getCb_status() {
            return cb_status;
        }

        public void setCb_status(int cb_status) {
            this.cb_status = cb_status;
        }

        public int getCb_orders() {
            return cb_orders;
        }

        public void setCb_orders(int cb_orders) {
            this.cb_orders = cb_orders;
        }

        public String getCb_addtime() {
            return cb_addtime;
        }

        public void setCb_addtime(String cb_addtime) {
            this.cb_addtime = cb_addtime;
        }
    }

    /**
     * Category entry. Every field is a String, including cotype_id and orders, so sorting by
     * orders as text puts "10" before "9" unless the value is parsed to a number first.
     */
    @JSONType(ignores = {"typeList"})
    public static class  typeList implements Serializable{
        // Same name and type as list.cotype_id; compare the two with equals, since == on Strings
        // tests identity.
        private String cotype_id;
        private String pic;
        private String name;
        private String orders;
        private String status;

        public String getCotype_id() {
            return cotype_id;
        }

        public void setCotype_id(String cotype_id) {
            this.cotype_id = cotype_id;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getOrders() {
            return orders;
        }

        public void setOrders(String orders) {
            this.orders = orders;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }

    /**
     * One post. All scalar values, including sum and comment_sum, are Strings, so any arithmetic
     * on them needs parsing, and Integer.parseInt throws on a null or non-numeric value.
     */
    @JSONType(ignores = {"list"})
    public static class list implements Serializable {
        private String co_id;
        private String user_id;
        private String first_type;
        private String cotype_id;
        private String region_id;
        private String content;
        private String pic;
        private String sum;
        private String is_delete;
        private String addtime;
        private String title;
        // Stays null, not an empty array, when never set, so check it before reading its length.
        private String[] picarr;
        private String user_pic;
        private String user_nick;
        private String comment_sum;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCo_id() {
            return co_id;
        }

        public void setCo_id(String co_id) {
            this.co_id = co_id;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getFirst_type() {
            return first_type;
        }

        public void setFirst_type(String first_type) {
            this.first_type = first_type;
        }

        public String getCotype_id() {
            return cotype_id;
        }

        public void setCotype_id(String cotype_id) {
            this.cotype_id = cotype_id;
        }

        public String getRegion_id() {
            return region_id;
        }

        public void setRegion_id(String region_id) {
            this.region_id = region_id;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getSum() {
            return sum;
        }

        public void setSum(String sum) {
            this.sum = sum;
        }

        public String getIs_delete() {
            return is_delete;
        }

        public void setIs_delete(String is_delete) {
            this.is_delete = is_delete;
        }

        public String getAddtime() {
            return addtime;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }

        // Returns the stored array itself; writing to an element changes this post.
        public String[] getPicarr() {
            return picarr;
        }

        public void setPicarr(String[] picarr) {
            this.picarr = picarr;
        }

        public String getUser_pic() {
            return user_pic;
        }

        public void setUser_pic(String user_pic) {
            this.user_pic = user_pic;
        }

        public String getUser_nick() {
            return user_nick;
        }

        public void setUser_nick(String user_nick) {
            this.user_nick = user_nick;
        }

        public String getComment_sum() {
            return comment_sum;
        }

        public void setComment_sum(String comment_sum) {
            this.comment_sum = comment_sum;
        }
    }
}
