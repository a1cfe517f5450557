/*
 * Gathers three independent lists, authList entries, shop_serviceList items and user_serviceList
 * items, each with its own nested type. The lists share no state, and nothing links an entry in
 * one to an entry in another. Every scalar value is a String, including the prices and addtime,
 * while pic1 is a String array.
 */
package com.obrato.laoqiaotou.mvp.model;

import java.util.List;

public class GetTypeDetailModel {
    private List<authList> authList;
    private List<shop_serviceList> shop_serviceList;
    private List<user_serviceList> user_serviceList;

    public List<authList> getAuthList() {
        return authList;
    }

    public void setAuthList(List<authList> authList) {
        this.authList = authList;
    }

    public List<shop_serviceList> getShop_serviceList() {
        return shop_serviceList;
    }

    public void setShop_serviceList(List<shop_serviceList> shop_serviceList) {
        this.shop_serviceList = shop_serviceList;
    }

    public List<user_serviceList> getUser_serviceList() {
        return user_serviceList;
    }

    public void setUser_serviceList(List<user_serviceList> user_serviceList) {
        this.user_serviceList = user_serviceList;
    }

    /**
     * Same fields as FirstTypeServiceModel.shop_servicelist.authList but a distinct class, so
     * converting between the two means copying each field.
     */
    public static class authList {
        private String at_id;
        private String orders;
        private String pic;
        /**
         * getPic1 hands back this array itself, not a copy, so a caller that writes into it
         * changes this entry.
         */
        private String[] pic1;
        private String remark;

        public String getAt_id() {
            return at_id;
        }

        public void setAt_id(String at_id) {
            this.at_id = at_id;
        }

        public String getOrders() {
            return orders;
        }

        public void setOrders(String orders) {
            this.orders = orders;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String[] getPic1() {
            return pic1;
        }

        public void setPic1(String[] pic1) {
            this.pic1 = pic1;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }

    /**
     * Carries no id field, unlike FirstTypeServiceModel.shop_servicelist with its ss_id, so an
     * item here cannot be matched to one there by id.
     */
    public static class shop_serviceList {
        private String title;
        private String logo;
        private String price;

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

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }

    /**
     * Each entry pairs a title and a price with a user's nick and user_head, plus us_id and
     * addtime, all stored as text.
     */
    public static class user_serviceList {
        private String us_id;
        private String title;
        private String price;
        private String nick;
        private String user_head;
        /**
         * Time is kept as text; ordering entries by time needs a parse, because string order
         * matches time order only when every value has the same fixed-width format.
         */
        private String addtime;

        public String getUs_id() {
            return us_id;
        }

        public void setUs_id(String us_id) {
            this.us_id = us_id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getNick() {
            return nick;
        }

        public void setNick(String nick) {
            this.nick = nick;
        }

        public String getUser_head() {
            return user_head;
        }

        public void setUser_head(String user_head) {
            this.user_head = user_head;
        }

        public String getAddtime() {
            return addtime;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }
    }
}
