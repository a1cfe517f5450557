/*
 * Describes a walletInfo summary plus a list of shopCouponList groups nested three levels deep.
 * Each group holds typeList names and serviceList entries, and each serviceList entry holds its
 * own couponList. walletInfo and the list are independent fields, so walletInfo's couponCount is
 * not derived from the nested lists, and each serviceList entry keeps a separate couponCount of
 * its own. All values are stored and returned by reference without checks, and any level is null
 * if its setter was never called.
 */
package com.obrato.laoqiaotou.mvp.model;

import java.util.List;

public class ShopCouponListModel {
    /**
     * The field and the type share the name walletInfo; the first token is the type.
     */
    private walletInfo walletInfo;
    private List<shopCouponList> shopCouponList;

    public walletInfo getWalletInfo() {
        return walletInfo;
    }

    public void setWalletInfo(walletInfo walletInfo) {
        this.walletInfo = walletInfo;
    }

    public List<shopCouponList> getShopCouponList() {
        return shopCouponList;
    }

    public void setShopCouponList(List<shopCouponList> shopCouponList) {
        this.shopCouponList = shopCouponList;
    }

    public static class walletInfo {
        /**
         * balance and couponCount are strings, so callers must parse them before comparing or
         * summing.
         */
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
     * Each element carries two lists, typeList and serviceList, which the class keeps independent,
     * so their sizes need not match.
     */
    public static class shopCouponList {
        private List<typeList> typeList;
        private List<serviceList> serviceList;

        public List<typeList> getTypeList() {
            return typeList;
        }

        public void setTypeList(List<typeList> typeList) {
            this.typeList = typeList;
        }

        public List<serviceList> getServiceList() {
            return serviceList;
        }

        public void setServiceList(List<serviceList> serviceList) {
            this.serviceList = serviceList;
        }

        public static class typeList {
            private String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        public static class serviceList {
            private String ss_id;
            private String title;
            private String logo;
            private String price_detail;
            /**
             * Stored separately from couponList, so its value need not equal the number of entries
             * in couponList; the class never computes one from the other.
             */
            private String couponCount;
            private List<couponList> couponList;

            public String getSs_id() {
                return ss_id;
            }

            public void setSs_id(String ss_id) {
                this.ss_id = ss_id;
            }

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

            public String getPrice_detail() {
                return price_detail;
            }

            public void setPrice_detail(String price_detail) {
                this.price_detail = price_detail;
            }

            public String getCouponCount() {
                return couponCount;
            }

            public void setCouponCount(String couponCount) {
                this.couponCount = couponCount;
            }

            public List<couponList> getCouponList() {
                return couponList;
            }

            public void setCouponList(List<couponList> couponList) {
                this.couponList = couponList;
            }

            /**
             * Holds two amounts as strings, user_coupon_money and user_coupon_price, with no
             * relation enforced between them.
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
}
