/*
 * Holds one page of a user's coupons grouped by shop: an is_last flag, a walletInfo summary and a
 * list of groups. Each group pairs one shopArr with that shop's couponList. Callers walk getList,
 * then each group's getShopArr and getCouponList; every accessor stores or returns values
 * unchanged, so unset parts read as null.
 */
package com.obrato.laoqiaotou.mvp.model;

import java.util.List;

public class UserCouponListModel {
    /**
     * Read through isIs_last(); false until set.
     */
    private boolean is_last;
    /**
     * A single summary object, null until set, separate from the per-shop groups.
     */
    private walletInfo walletInfo;
    private List<list> list;

    public boolean isIs_last() {
        return is_last;
    }

    public void setIs_last(boolean is_last) {
        this.is_last = is_last;
    }

    public walletInfo getWalletInfo() {
        return walletInfo;
    }

    public void setWalletInfo(walletInfo walletInfo) {
        this.walletInfo = walletInfo;
    }

    public List<list> getList() {
        return list;
    }

    public void setList(List<list> list) {
        this.list = list;
    }

    /**
     * Both values are text, so couponCount has to be parsed before use as a number.
     */
    public static class walletInfo {
        private String balance;
        private String couponCount;

        public String getBalance() {
            return balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public String getCouponCount() {
            return couponCount;
        }

        public void setCouponCount(String couponCount) {
            this.couponCount = couponCount;
        }
    }

    /**
     * One shop group; its coupons sit in couponList, not in shopArr.
     */
    public static class list {
        private shopArr shopArr;
        /**
         * The coupons of this group's shop only; couponList entries here have no id field, unlike
         * those in UserShopCouponListModel.
         */
        private List<couponList> couponList;

        public shopArr getShopArr() {
            return shopArr;
        }

        public void setShopArr(shopArr shopArr) {
            this.shopArr = shopArr;
        }

        public List<couponList> getCouponList() {
            return couponList;
        }

        public void setCouponList(List<couponList> couponList) {
            this.couponList = couponList;
        }

        /**
         * Shop summary inside a group; count is text, like every field here.
         */
        public static class shopArr {
            private String s_id;
            private String name;
            private String logo;
            private String address;
            /**
             * Nothing ties this value to the size of couponList; they are set separately.
             */
            private String count;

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

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getCount() {
                return count;
            }

            public void setCount(String count) {
                this.count = count;
            }
        }

        /**
         * A coupon with two text amounts and no identifier.
         */
        public static class couponList {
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
    }
}
