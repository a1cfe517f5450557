/*
 * Holds the data for an order confirmation as a three-level tree: one list value with the ua_*
 * address fields, go_amout and is_has_address; a list of orderList groups, each with os_* fields,
 * send and pay styles and fenqi values; and inside each group a list of goodsList items that may
 * carry their own fenqiList. Every class in the tree implements Serializable, so the whole object
 * can be written with standard Java serialization as long as any nested type added later is
 * Serializable too. Setters only assign and do no validation.
 */
package com.obrato.laoqiaotou.mvp.model;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared here or in any nested class, so the runtime derives one from
 * each class's structure; changing the fields changes it, and copies serialized earlier then fail
 * to read back.
 */
public class GetConfirmOrderListModel implements Serializable {
    /**
     * The field's type is the nested class named list, not java.util.List; getList and setList
     * refer to it by its qualified name.
     */
    private list list;

    public GetConfirmOrderListModel.list getList() {
        return list;
    }

    public void setList(GetConfirmOrderListModel.list list) {
        this.list = list;
    }

    /**
     * Static nested, so it can be created on its own; it keeps the address fields, go_amout and
     * the is_has_address flag next to the order groups.
     */
    public static class list implements Serializable {

        private String ua_id;
        private String ua_name;
        private String ua_details;
        private String ua_code;
        private String ua_tel;
        /**
         * go_amout is kept as a string, so any arithmetic on it needs parsing first.
         */
        private String go_amout;

        public String getGo_amout() {
            return go_amout;
        }

        /**
         * The getter sits above its field; declaration order inside a class has no effect in Java.
         */
        public int getIs_has_address() {
            return is_has_address;
        }

        /**
         * Reads 0 when never set; as an int flag it accepts any value.
         */
        private int is_has_address;


        public String getUa_id() {
            return ua_id;
        }

        public String getUa_name() {
            return ua_name;
        }

        public String getUa_details() {
            return ua_details;
        }

        public String getUa_code() {
            return ua_code;
        }

        public String getUa_tel() {
            return ua_tel;
        }


        /**
         * Stays null until setOrderList is called, so callers iterating getOrderList must handle
         * null.
         */
        private List<GetConfirmOrderListModel.list.orderList> orderList;

        public List<GetConfirmOrderListModel.list.orderList> getOrderList() {
            return orderList;
        }

        public void setIs_has_address(int is_has_address) {
            this.is_has_address = is_has_address;
        }

        public void setUa_id(String ua_id) {
            this.ua_id = ua_id;
        }

        public void setUa_name(String ua_name) {
            this.ua_name = ua_name;
        }

        public void setUa_details(String ua_details) {
            this.ua_details = ua_details;
        }

        public void setUa_code(String ua_code) {
            this.ua_code = ua_code;
        }

        public void setUa_tel(String ua_tel) {
            this.ua_tel = ua_tel;
        }

        public void setGo_amout(String go_amout) {
            this.go_amout = go_amout;
        }

        public void setOrderList(List<GetConfirmOrderListModel.list.orderList> orderList) {
            this.orderList = orderList;
        }

        /**
         * One group holding os_id, os_name and os_logo with its goods; its goc_send_style and
         * goc_pay_style belong to the group and are separate from the same-named fields in each
         * goodsList.
         */
        public static class orderList implements Serializable {
            private int os_id;
            private String os_name;
            private String os_logo;
            /**
             * Both style fields start at 1 instead of Java's default 0, so a new orderList reads 1
             * for send and pay style until a setter replaces the value.
             */
            private int goc_send_style = 1;
            private int goc_pay_style = 1;
            /**
             * goc_is_fenqi, goc_fenqi_sum and goc_fenqi_price default to 0 and 0.0; the price is a
             * double here, while goodsList and fenqiList keep their prices as strings.
             */
            private int goc_is_fenqi;
            private int goc_fenqi_sum;
            private double goc_fenqi_price;

            /**
             * Null until setGoodsList is called.
             */
            private List<GetConfirmOrderListModel.list.orderList.goodsList> goodsList;

            public int getOs_id() {
                return os_id;
            }

            public String getOs_name() {
                return os_name;
            }

            public String getOs_logo() {
                return os_logo;
            }

            public int getGoc_send_style() {
                return goc_send_style;
            }

            public int getGoc_pay_style() {
                return goc_pay_style;
            }

            public int getGoc_is_fenqi() {
                return goc_is_fenqi;
            }

            public int getGoc_fenqi_sum() {
                return goc_fenqi_sum;
            }

            public double getGoc_fenqi_price() {
                return goc_fenqi_price;
            }

            public List<GetConfirmOrderListModel.list.orderList.goodsList> getGoodsList() {
                return goodsList;
            }

            public void setOs_id(int os_id) {
                this.os_id = os_id;
            }

            public void setOs_name(String os_name) {
                this.os_name = os_name;
            }

            public void setOs_logo(String os_logo) {
                this.os_logo = os_logo;
            }

            public void setGoc_send_style(int goc_send_style) {
                this.goc_send_style = goc_send_style;
            }

            public void setGoc_pay_style(int goc_pay_style) {
                this.goc_pay_style = goc_pay_style;
            }

            public void setGoc_is_fenqi(int goc_is_fenqi) {
                this.goc_is_fenqi = goc_is_fenqi;
            }

            public void setGoc_fenqi_sum(int goc_fenqi_sum) {
                this.goc_fenqi_sum = goc_fenqi_sum;
            }

            public void setGoc_fenqi_price(double goc_fenqi_price) {
                this.goc_fenqi_price = goc_fenqi_price;
            }

            public void setGoodsList(List<GetConfirmOrderListModel.list.orderList.goodsList> goodsList) {
                this.goodsList = goodsList;
            }

            /**
             * One item inside a group; it is static nested, so it can be built without an
             * orderList instance. Prices, postage, cart_sum and sv_id are strings, while ids and
             * flags are ints.
             */
            public static class goodsList implements Serializable {

                private String cart_sum;
                private int g_id;
                private String goods_logo;
                private String goods_name;
                private String gs_price;
                private String goods_postage;
                private int goods_is_fenqi;
                private int favourable_id;
                private String stylestr;
                private String sv_id;
                /**
                 * These two style fields default to 0, unlike the orderList ones that start at 1,
                 * and nothing links the two levels, so setting one leaves the other unchanged.
                 */
                private int goc_pay_style;
                private int goc_send_style;


                /**
                 * Null until setFenqiList is called.
                 */
                private List<GetConfirmOrderListModel.list.orderList.goodsList.fenqiList> fenqiList;

                public int getFavourable_id() {
                    return favourable_id;
                }

                public void setFavourable_id(int favourable_id) {
                    this.favourable_id = favourable_id;
                }

                public String getCart_sum() {
                    return cart_sum;
                }

                public int getG_id() {
                    return g_id;
                }

                public int getGoc_pay_style() {
                    return goc_pay_style;
                }

                public int getGoc_send_style() {
                    return goc_send_style;
                }

                public String getGoods_logo() {
                    return goods_logo;
                }

                public String getGoods_name() {
                    return goods_name;
                }

                public String getGs_price() {
                    return gs_price;
                }

                public String getGoods_postage() {
                    return goods_postage;
                }

                public int getGoods_is_fenqi() {
                    return goods_is_fenqi;
                }

                public void setCart_sum(String cart_sum) {
                    this.cart_sum = cart_sum;
                }

                public void setG_id(int g_id) {
                    this.g_id = g_id;
                }

                public void setGoc_pay_style(int goc_pay_style) {
                    this.goc_pay_style = goc_pay_style;
                }

                public void setGoc_send_style(int goc_send_style) {
                    this.goc_send_style = goc_send_style;
                }

                public void setGoods_logo(String goods_logo) {
                    this.goods_logo = goods_logo;
                }

                public void setGoods_name(String goods_name) {
                    this.goods_name = goods_name;
                }

                public void setGs_price(String gs_price) {
                    this.gs_price = gs_price;
                }

                public void setGoods_postage(String goods_postage) {
                    this.goods_postage = goods_postage;
                }

                public void setGoods_is_fenqi(int goods_is_fenqi) {
                    this.goods_is_fenqi = goods_is_fenqi;
                }

                public List<GetConfirmOrderListModel.list.orderList.goodsList.fenqiList> getFenqiList() {
                    return fenqiList;
                }

                public void setFenqiList(List<GetConfirmOrderListModel.list.orderList.goodsList.fenqiList> fenqiList) {
                    this.fenqiList = fenqiList;
                }

                public String getStylestr() {
                    return stylestr;
                }

                public void setStylestr(String stylestr) {
                    this.stylestr = stylestr;
                }

                public String getSv_id() {
                    return sv_id;
                }

                public void setSv_id(String sv_id) {
                    this.sv_id = sv_id;
                }

                /**
                 * fenqiList is an inner, non-static class, so each instance holds a reference to
                 * its enclosing goodsList and must be created as goodsInstance.new fenqiList();
                 * serializing one also writes that goodsList.
                 */
                public class fenqiList implements Serializable {
                    private String fenqi_name;
                    private int fenqi_id;

                    public int getFenqi_id() {
                        return fenqi_id;
                    }

                    public void setFenqi_id(int fenqi_id) {
                        this.fenqi_id = fenqi_id;
                    }

                    /**
                     * fenqi_price sits below the fenqi_id accessors, which has no effect; like the
                     * other prices in this tree below the group level, it is a string.
                     */
                    private String fenqi_price;

                    public String getFenqi_name() {
                        return fenqi_name;
                    }

                    public void setFenqi_name(String fenqi_name) {
                        this.fenqi_name = fenqi_name;
                    }

                    public String getFenqi_price() {
                        return fenqi_price;
                    }

                    public void setFenqi_price(String fenqi_price) {
                        this.fenqi_price = fenqi_price;
                    }
                }

            }
        }
    }
}
