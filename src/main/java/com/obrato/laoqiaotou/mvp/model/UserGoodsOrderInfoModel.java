/*
 * Holds the full detail of one goods order as a plain data tree. The outer object wraps a single
 * order_info. That carries the order number, status and total, the delivery address with
 * coordinates, one merchant order's delivery, invoice, remark and shop fields, and two item lists.
 * Items hang either directly off order_info or grouped per shop in goods_order_shopList, where
 * each shop entry has its own item list. No method computes or checks anything: unset Strings and
 * lists read null and unset ints read 0. Every class in the tree implements Serializable, so the
 * whole object graph can go through Java serialization.
 */
package com.obrato.laoqiaotou.mvp.model;

import java.io.Serializable;
import java.util.List;

/**
 * The only state is the order_info field, and a new instance holds null there until setOrder_info
 * runs, so callers of getOrder_info must allow for null.
 */
public class UserGoodsOrderInfoModel implements Serializable {

    /**
     * The field shares its name with its nested type; in this declaration the first order_info
     * sits in a type position and resolves to the class, the second is the field name.
     */
    private order_info order_info;

    /**
     * The qualified return type spells out the nested class; it is the same type the field is
     * declared with.
     */
    public UserGoodsOrderInfoModel.order_info getOrder_info() {
        return order_info;
    }

    public void setOrder_info(UserGoodsOrderInfoModel.order_info order_info) {
        this.order_info = order_info;
    }

    /**
     * Static nested class, so it can be created without a UserGoodsOrderInfoModel instance. It
     * mixes whole-order fields (orderno, go_*, ua_*) with the fields of one merchant order (gos_*,
     * s_id, shop_*), and each is set on its own.
     */
    public static class order_info implements Serializable{

        private String orderno;
        /**
         * Status is a raw int code; nothing in this class limits its range, and an unset value
         * reads 0.
         */
        private int go_status;
        /**
         * The order total is kept as text, not a number, so it keeps whatever form it was given
         * in; parse it before any arithmetic and expect null when it was never set.
         */
        private String go_amout;
        private String ua_name;
        private String ua_details;
        private String ua_tel;
        private String ua_code;           //用户地址邮编
        /**
         * Both coordinates are text; parse them before use, since either may be null or not a
         * number.
         */
        private String ua_longitude;      //用户地址-经度
        private String ua_latitude;       //用户地址-纬度
        private String region_desc;
        /**
         * Per-shop grouping of the order's items; each element is a goods_order_shopList entry
         * with its own item list, independent of goods_order_childList below.
         */
        private List<goods_order_shopList> goods_order_shopList;


        /*商户订单*/
        private int gos_is_delivery;
        /**
         * Delivery fee as text, handled like go_amout: parse before use, null when unset.
         */
        private String gos_delivery_fee;
        /**
         * Invoice flag stored as a raw int with no range check; unset reads 0.
         */
        private int gos_is_invoice;
        private String gos_remark;
        /**
         * Kept apart from go_status; setting one never changes the other, and nothing here keeps
         * them consistent.
         */
        private int gos_status;
        private int s_id;
        private int do_is_pj;  //是否评价0未评价 1已评价

        /**
         * 商户头像
         */
        private String shop_logo;

        /**
         * 商户名称
         */
        private String shop_name;

        /**
         * Items attached directly to order_info. Inside this class the simple name
         * goods_order_childList means order_info.goods_order_childList, the variant that has
         * goc_is_pj.
         */
        private List<goods_order_childList> goods_order_childList;


        public String getOrderno () {
            return orderno;
        }

        public void setOrderno (String orderno) {
            this.orderno = orderno;
        }

        public int getGo_status () {
            return go_status;
        }

        public void setGo_status (int go_status) {
            this.go_status = go_status;
        }

        public String getGo_amout () {
            return go_amout;
        }

        public void setGo_amout (String go_amout) {
            this.go_amout = go_amout;
        }

        public String getUa_name () {
            return ua_name;
        }

        public void setUa_name (String ua_name) {
            this.ua_name = ua_name;
        }

        public String getUa_details () {
            return ua_details;
        }

        public void setUa_details (String ua_details) {
            this.ua_details = ua_details;
        }

        public String getUa_tel () {
            return ua_tel;
        }

        public void setUa_tel (String ua_tel) {
            this.ua_tel = ua_tel;
        }

        public String getUa_code() {
            return ua_code;
        }

        public void setUa_code(String ua_code) {
            this.ua_code = ua_code;
        }

        public String getUa_longitude() {
            return ua_longitude;
        }

        public void setUa_longitude(String ua_longitude) {
            this.ua_longitude = ua_longitude;
        }

        public String getUa_latitude() {
            return ua_latitude;
        }

        public void setUa_latitude(String ua_latitude) {
            this.ua_latitude = ua_latitude;
        }

        public String getRegion_desc () {
            return region_desc;
        }

        public void setRegion_desc (String region_desc) {
            this.region_desc = region_desc;
        }

        public List<goods_order_shopList> getGoods_order_shopList() {
            return goods_order_shopList;
        }

        /**
         * The caller's list reference is stored as is, not copied, so later changes to that list
         * show through this object.
         */
        public void setGoods_order_shopList(List<goods_order_shopList> goods_order_shopList) {
            this.goods_order_shopList = goods_order_shopList;
        }

        public int getGos_is_delivery() {
            return gos_is_delivery;
        }

        public void setGos_is_delivery(int gos_is_delivery) {
            this.gos_is_delivery = gos_is_delivery;
        }

        public String getGos_delivery_fee() {
            return gos_delivery_fee;
        }

        public void setGos_delivery_fee(String gos_delivery_fee) {
            this.gos_delivery_fee = gos_delivery_fee;
        }

        public int getGos_is_invoice() {
            return gos_is_invoice;
        }

        public void setGos_is_invoice(int gos_is_invoice) {
            this.gos_is_invoice = gos_is_invoice;
        }

        public String getGos_remark() {
            return gos_remark;
        }

        public void setGos_remark(String gos_remark) {
            this.gos_remark = gos_remark;
        }

        public int getGos_status() {
            return gos_status;
        }

        public void setGos_status(int gos_status) {
            this.gos_status = gos_status;
        }

        public int getS_id() {
            return s_id;
        }

        public void setS_id(int s_id) {
            this.s_id = s_id;
        }

        public int getDo_is_pj() {
            return do_is_pj;
        }

        public void setDo_is_pj(int do_is_pj) {
            this.do_is_pj = do_is_pj;
        }

        public String getShop_logo() {
            return shop_logo;
        }

        public void setShop_logo(String shop_logo) {
            this.shop_logo = shop_logo;
        }

        public String getShop_name() {
            return shop_name;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        public List<goods_order_childList> getGoods_order_childList() {
            return goods_order_childList;
        }

        public void setGoods_order_childList(List<goods_order_childList> goods_order_childList) {
            this.goods_order_childList = goods_order_childList;
        }


        /**
         * One item line: product ids, name, logo, style, price text, quantity and review flag. It
         * is static and Serializable like its parent.
         */
        public static class goods_order_childList implements Serializable {

            private int goc_id;
            private int g_id;
            /**
             * sv_id is text while goc_id and g_id are ints, so compare it with equals rather than
             * ==.
             */
            private String sv_id;
            /**
             * Price kept as text; parse it before any arithmetic with goc_sum or other amounts.
             */
            private String goc_price;
            /**
             * Quantity as an int, 0 when unset.
             */
            private int goc_sum;
            private int goc_is_pj;   //是否评价0未评价 1已评价
            private String product_name;
            private String product_logo;
            private String style;

            public int getGoc_id () {
                return goc_id;
            }

            public void setGoc_id (int goc_id) {
                this.goc_id = goc_id;
            }
            public int getG_id () {
                return g_id;
            }

            public void setG_id (int g_id) {
                this.g_id = g_id;
            }

            public String getSv_id () {
                return sv_id;
            }

            public void setSv_id (String sv_id) {
                this.sv_id = sv_id;
            }

            public String getGoc_price () {
                return goc_price;
            }

            public void setGoc_price (String goc_price) {
                this.goc_price = goc_price;
            }

            public int getGoc_sum () {
                return goc_sum;
            }

            public void setGoc_sum (int goc_sum) {
                this.goc_sum = goc_sum;
            }

            public int getGoc_is_pj() {
                return goc_is_pj;
            }

            public void setGoc_is_pj(int goc_is_pj) {
                this.goc_is_pj = goc_is_pj;
            }

            public String getProduct_name () {
                return product_name;
            }

            public void setProduct_name (String product_name) {
                this.product_name = product_name;
            }

            public String getProduct_logo() {
                return product_logo;
            }

            public void setProduct_logo(String product_logo) {
                this.product_logo = product_logo;
            }

            public String getStyle() {
                return style;
            }

            public void setStyle(String style) {
                this.style = style;
            }
        }

        /**
         * One merchant's part of the order. It repeats the gos_*, s_id and shop_* fields that
         * order_info also carries at top level; the two copies are set separately and nothing here
         * keeps them equal.
         */
        public static class goods_order_shopList implements Serializable {

            private int gos_id;
            private int gos_is_delivery;
            private String gos_delivery_fee;
            private int gos_is_invoice;
            private String gos_remark;
            private int s_id;
            /**
             * Order number repeated per shop entry, set independently of order_info.orderno.
             */
            private String orderno;

            /**
             * 商户头像
             */
            private String shop_logo;

            /**
             * 商户名称
             */
            private String shop_name;

            /**
             * Here the simple name resolves to the nearer
             * goods_order_shopList.goods_order_childList declared below, not to the order_info
             * one. That class has no goc_is_pj field, so items reached through a shop entry carry
             * no review flag.
             */
            private List<goods_order_childList> goods_order_childList;

            public String getOrderno() {
                return orderno;
            }

            public void setOrderno(String orderno) {
                this.orderno = orderno;
            }

            public int getGos_id() {
                return gos_id;
            }

            public void setGos_id(int gos_id) {
                this.gos_id = gos_id;
            }

            public int getGos_is_delivery() {
                return gos_is_delivery;
            }

            public void setGos_is_delivery(int gos_is_delivery) {
                this.gos_is_delivery = gos_is_delivery;
            }

            public String getGos_delivery_fee() {
                return gos_delivery_fee;
            }

            public void setGos_delivery_fee(String gos_delivery_fee) {
                this.gos_delivery_fee = gos_delivery_fee;
            }

            public int getGos_is_invoice() {
                return gos_is_invoice;
            }

            public void setGos_is_invoice(int gos_is_invoice) {
                this.gos_is_invoice = gos_is_invoice;
            }

            public String getGos_remark() {
                return gos_remark;
            }

            public void setGos_remark(String gos_remark) {
                this.gos_remark = gos_remark;
            }

            public int getS_id() {
                return s_id;
            }

            public void setS_id(int s_id) {
                this.s_id = s_id;
            }


            public String getShop_logo() {
                return shop_logo;
            }

            public void setShop_logo(String shop_logo) {
                this.shop_logo = shop_logo;
            }

            public String getShop_name() {
                return shop_name;
            }

            public void setShop_name(String shop_name) {
                this.shop_name = shop_name;
            }

            public List<goods_order_childList> getGoods_order_childList() {
                return goods_order_childList;
            }

            public void setGoods_order_childList(List<goods_order_childList> goods_order_childList) {
                this.goods_order_childList = goods_order_childList;
            }

            /**
             * Same fields as order_info.goods_order_childList minus goc_is_pj, but a distinct
             * class: an item of one type cannot be put into a list of the other without copying
             * its fields across.
             */
            public static class goods_order_childList implements Serializable {

                private int goc_id;
                private int g_id;
                private String sv_id;
                private String goc_price;
                private int goc_sum;
                private String product_name;
                private String product_logo;
                private String style;

                public int getGoc_id() {
                    return goc_id;
                }

                public void setGoc_id(int goc_id) {
                    this.goc_id = goc_id;
                }
                public int getG_id() {
                    return g_id;
                }

                public void setG_id(int g_id) {
                    this.g_id = g_id;
                }

                public String getSv_id() {
                    return sv_id;
                }

                public void setSv_id(String sv_id) {
                    this.sv_id = sv_id;
                }

                public String getGoc_price() {
                    return goc_price;
                }

                public void setGoc_price(String goc_price) {
                    this.goc_price = goc_price;
                }

                public int getGoc_sum() {
                    return goc_sum;
                }

                public void setGoc_sum(int goc_sum) {
                    this.goc_sum = goc_sum;
                }

                public String getProduct_name() {
                    return product_name;
                }

                public void setProduct_name(String product_name) {
                    this.product_name = product_name;
                }

                public String getProduct_logo() {
                    return product_logo;
                }

                public void setProduct_logo(String product_logo) {
                    this.product_logo = product_logo;
                }

                public String getStyle() {
                    return style;
                }

                public void setStyle(String style) {
                    this.style = style;
                }
            }
        }
    }


}
