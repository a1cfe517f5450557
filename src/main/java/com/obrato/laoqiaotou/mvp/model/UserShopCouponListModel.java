/*
 * Holds one shop's coupons: a shopArr summary and a list of userShopCouponList groups. Each group
 * holds a typeList of names and a serviceList; each service holds its own couponList. Reading goes
 * shopArr first, then each group, its services and their coupons; each accessor returns or stores
 * values unchanged, so any level may be null when never set.
 */
package com.obrato.laoqiaotou.mvp.model;

import java.util.List;

public class UserShopCouponListModel {
    /**
     * The single shop that all coupons below belong to.
     */
    private shopArr shopArr;
    /**
     * Groups of types and services; a null list means it was never set.
     */
    private List<userShopCouponList> userShopCouponList;

    public shopArr getShopArr() {
        return shopArr;
    }

    public void setShopArr(shopArr shopArr) {
        this.shopArr = shopArr;
    }

    public List<userShopCouponList> getUserShopCouponList() {
        return userShopCouponList;
    }

    public void setUserShopCouponList(List<userShopCouponList> userShopCouponList) {
        this.userShopCouponList = userShopCouponList;
    }

    public static class shopArr {
        private String name;
        private String logo;
        private String address;
        /**
         * A double here, while ShopZoneModel and ShoplistModel hold distance as text; it reads 0.0
         * when unset.
         */
        private double distance;
        /**
         * Text count for the whole shop, set separately from each service's couponCount.
         */
        private String couponCount;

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

        public double getDistance() {
            return distance;
        }

        public void setDistance(double distance) {
            this.distance = distance;
        }

        public String getCouponCount() {
            return couponCount;
        }

        public void setCouponCount(String couponCount) {
            this.couponCount = couponCount;
        }
    }

    /**
     * One group: type names and services are two parallel lists with nothing linking an entry of
     * one to the other.
     */
    public static class userShopCouponList {
        /**
         * Each entry carries only a name.
         */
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

        /**
         * One service with title, logo, price detail, a text couponCount and its own coupons.
         */
        public static class serviceList {
            private String title;
            private String logo;
            private String price_detail;
            /**
             * Set independently of couponList, so it need not equal couponList.size().
             */
            private String couponCount;
            private List<couponList> couponList;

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
             * A coupon with an id and two text amounts; the id is text too.
             */
            public static class couponList {
                private String user_coupon_id;
                private String user_coupon_money;
                private String user_coupon_price;

                public String getUser_coupon_id() {
                    return user_coupon_id;
                }

                public void setUser_coupon_id(String user_coupon_id) {
                    this.user_coupon_id = user_coupon_id;
                }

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
