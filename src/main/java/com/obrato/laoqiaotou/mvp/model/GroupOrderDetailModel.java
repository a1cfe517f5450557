/*
 * Wraps one grouparr object with group-buy details: goods id and logo, two prices, an end time,
 * two counts, an end flag held as text, and a list of joined users. Each user is a userList object
 * with a picture and a nick. Both nested classes are inner non-static classes, so creating them
 * from outside needs the enclosing instances.
 */
package com.obrato.laoqiaotou.mvp.model;

import java.util.List;

public class GroupOrderDetailModel
{
    /**
     * Null until setGrouparr is called.
     */
    private grouparr grouparr;

    public GroupOrderDetailModel.grouparr getGrouparr() {
        return grouparr;
    }

    public void setGrouparr(GroupOrderDetailModel.grouparr grouparr) {
        this.grouparr = grouparr;
    }

    /**
     * Inner non-static class: making one with new from outside needs a GroupOrderDetailModel
     * instance.
     */
    public class grouparr{
        private int g_id;
        private String goods_logo;
        /**
         * goc_tg_sum and goc_tg_join_sum are Integer, so either can be null, and unboxing null to
         * int, for example in a subtraction, throws a NullPointerException.
         */
        private Integer goc_tg_sum;
        /**
         * End time is kept as text; this class never parses it.
         */
        private String tg_endtime;
        private String goods_price;
        /**
         * Both prices are strings and are never compared here.
         */
        private String tg_price;
        private Integer goc_tg_join_sum;
        /**
         * Held as a String, not a boolean, so checks must compare text.
         */
        private String favourable_is_end;

        /**
         * Null until setUserList is called; callers should check it before iterating.
         */
        private List<userList> userList;

        public int getG_id() {
            return g_id;
        }

        public void setG_id(int g_id) {
            this.g_id = g_id;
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

        public String getTg_price() {
            return tg_price;
        }

        public void setTg_price(String tg_price) {
            this.tg_price = tg_price;
        }

        public Integer getGoc_tg_sum() {
            return goc_tg_sum;
        }

        public void setGoc_tg_sum(Integer goc_tg_sum) {
            this.goc_tg_sum = goc_tg_sum;
        }

        public Integer getGoc_tg_join_sum() {
            return goc_tg_join_sum;
        }

        public void setGoc_tg_join_sum(Integer goc_tg_join_sum) {
            this.goc_tg_join_sum = goc_tg_join_sum;
        }

        public String getFavourable_is_end() {
            return favourable_is_end;
        }

        public void setFavourable_is_end(String favourable_is_end) {
            this.favourable_is_end = favourable_is_end;
        }

        public String getTg_endtime() {
            return tg_endtime;
        }

        public void setTg_endtime(String tg_endtime) {
            this.tg_endtime = tg_endtime;
        }


        public List<userList> getUserList() {
            return userList;
        }

        public void setUserList(List<userList> userList) {
            this.userList = userList;
        }

        /**
         * Inner class of an inner class: creating one from outside needs a grouparr instance,
         * which itself needs a GroupOrderDetailModel.
         */
        public class userList{
            private String pic;
            private String nick;

            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }

            public String getNick() {
                return nick;
            }

            public void setNick(String nick) {
                this.nick = nick;
            }
        }
    }
}
