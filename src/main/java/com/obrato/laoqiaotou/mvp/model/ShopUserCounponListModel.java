/*
 * Holds a list of groups, each pairing a couponArr with a list of shopUserList entries and an open
 * flag. Everything is stored and returned as is; amounts and counts are Strings, so numeric use
 * needs parsing.
 */
package com.obrato.laoqiaotou.mvp.model;

import java.util.List;

public class ShopUserCounponListModel {
    private List<shopUserCouponList> shopUserCouponList;

    public List<shopUserCouponList> getShopUserCouponList() {
        return shopUserCouponList;
    }

    public void setShopUserCouponList(List<shopUserCouponList> shopUserCouponList) {
        this.shopUserCouponList = shopUserCouponList;
    }

    public static class shopUserCouponList {
        private couponArr couponArr;
        /**
         * Users in this group, null until set; the list is returned by reference, so edits through
         * getShopUserList change this object.
         */
        private List<shopUserList> shopUserList;
        /**
         * open starts false on each new group and changes only through setOpen; unlike the
         * snake_case fields, it uses bean naming with isOpen and setOpen.
         */
        private boolean open;

        public couponArr getCouponArr() {
            return couponArr;
        }

        public void setCouponArr(couponArr couponArr) {
            this.couponArr = couponArr;
        }

        public List<shopUserList> getShopUserList() {
            return shopUserList;
        }

        public void setShopUserList(List<shopUserList> shopUserList) {
            this.shopUserList = shopUserList;
        }

        public boolean isOpen() {
            return open;
        }

        public void setOpen(boolean open) {
            this.open = open;
        }

        /**
         * Holds two amounts as text, so comparing them needs parsing: new
         * BigDecimal("50").compareTo(new BigDecimal("5")) is positive.
         */
        public static class couponArr {
            private String user_coupon_money;
            private String user_coupon_price;

            public String getUser_coupon_money() {
                return user_coupon_money;
            }

            public void setUser_coupon_money(String user_coupon_money) {
                this.user_coupon_money = user_coupon_money;
            }

            public String getUser_coupon_price() {
                return user_coupon_price;
            }

            public void setUser_coupon_price(String user_coupon_price) {
                this.user_coupon_price = user_coupon_price;
            }
        }

        public static class shopUserList {
            private String nick;
            private String pic;
            private String mobile;
            /**
             * couponCount is camelCase, unlike the other fields here, and is a String, so
             * Integer.parseInt("2") is needed to get 2.
             */
            private String couponCount;

            public String getNick() {
                return nick;
            }

            public void setNick(String nick) {
                this.nick = nick;
            }

            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public String getCouponCount() {
                return couponCount;
            }

            public void setCouponCount(String couponCount) {
                this.couponCount = couponCount;
            }
        }
    }
}
