/*
 * Holds a list of a user's goods orders together with an is_last flag. Each orderList row mixes
 * one order's id, number and total with the fields of a single item, plus group-buy, flash-sale
 * and instalment settings. A row may also carry its own goods_order_childList of further items
 * with the same item fields. All members are plain fields with getters and setters; none computes
 * or checks a value, so unset Strings and lists read null, ints 0 and is_last false. Unlike the
 * detail model, none of these classes implements Serializable.
 */
package com.obrato.laoqiaotou.mvp.model;

import java.util.List;

public class UserGoodsOrderListAModel {
    /**
     * Defaults to false until set; the getter follows the JavaBeans boolean pattern, which makes
     * its name isIs_last.
     */
    private boolean is_last;
    /**
     * Field and element type share the name orderList; inside the type argument the name resolves
     * to the inner class.
     */
    private List<orderList> orderList;

    public boolean isIs_last() {
        return is_last;
    }

    public void setIs_last(boolean is_last) {
        this.is_last = is_last;
    }

    public List<UserGoodsOrderListAModel.orderList> getOrderList() {
        return orderList;
    }

    public void setOrderList(List<UserGoodsOrderListAModel.orderList> orderList) {
        this.orderList = orderList;
    }


    /**
     * Inner, not static, class: each instance holds a reference to an enclosing
     * UserGoodsOrderListAModel, so code outside that instance must create one as model.new
     * orderList().
     */
    public class orderList{
        private int go_id;
        /**
         * Order total as text; parse before arithmetic and expect null when unset.
         */
        private String go_amout;
        private String orderno;
        /**
         * The goc_* fields describe one item even though the row also has order-level go_* fields;
         * the nested list repeats the same goc_* set for further items.
         */
        private int goc_id;
        private String goods_name;
        private String goods_logo;
        private String style;
        /**
         * Item status as a raw int code, with no range check in this class.
         */
        private int goc_status;
        private int goc_is_pj;//是否评价0未评价 1已评价
        private int goc_sum;
        private String goc_price;
        private String goc_addtime;
        private int goc_is_fenqi;  //是否分期 0否 1是 2
        private String goc_fenqi_price;   //分期价格
        /**
         * These = 0 initializers equal Java's default for int, so the flags and counts read 0
         * whether or not they were ever assigned.
         */
        private int go_is_tg = 0;   //0:否；1：是
        private int go_is_qg = 0;  //0:否；1：是
        private int go_is_fenqi = 0;  //0:否；1：是
        private int go_tg_sum = 0; //需要团购人数
        private int go_tg_join_sum = 0;  //参与团购人数
        /**
         * End times are kept as text in whatever form they arrive; nothing here parses or compares
         * them, so a null or badly formed value only shows up where a caller parses it.
         */
        private String go_tg_endtime; //团购结束时间
        private String go_qg_endtime; //抢购结束时间
        private int goc_pay_style;  //支付方式 1-微信 2-支付宝 3-积分兑换 4贷款卡
        /**
         * Stored next to goc_is_fenqi and goc_fenqi_price but set on its own; nothing checks that
         * the three agree, and unset reads 0.
         */
        private int goc_fenqi_sum;
        /**
         * Items nested under this row. Their class is declared below as an inner class of
         * orderList, so each item needs an orderList instance to exist.
         */
        private List<goods_order_childList> goods_order_childList;

        /**
         * Returns the stored list itself, so changes made through it affect this row.
         */
        public List<UserGoodsOrderListAModel.orderList.goods_order_childList> getGoods_order_childList() {
            return goods_order_childList;
        }

        public void setGoods_order_childList(List<UserGoodsOrderListAModel.orderList.goods_order_childList> goods_order_childList) {
            this.goods_order_childList = goods_order_childList;
        }

        public int getGo_id() {
            return go_id;
        }

        public void setGo_id(int go_id) {
            this.go_id = go_id;
        }

        public String getGo_amout() {
            return go_amout;
        }

        public void setGo_amout(String go_amout) {
            this.go_amout = go_amout;
        }

        public String getOrderno() {
            return orderno;
        }

        public void setOrderno(String orderno) {
            this.orderno = orderno;
        }

        public int getGo_is_tg() {
            return go_is_tg;
        }

        public void setGo_is_tg(int go_is_tg) {
            this.go_is_tg = go_is_tg;
        }

        public int getGo_is_qg() {
            return go_is_qg;
        }

        public void setGo_is_qg(int go_is_qg) {
            this.go_is_qg = go_is_qg;
        }

        public int getGo_is_fenqi() {
            return go_is_fenqi;
        }

        public void setGo_is_fenqi(int go_is_fenqi) {
            this.go_is_fenqi = go_is_fenqi;
        }

        public int getGo_tg_sum() {
            return go_tg_sum;
        }

        public void setGo_tg_sum(int go_tg_sum) {
            this.go_tg_sum = go_tg_sum;
        }

        public int getGo_tg_join_sum() {
            return go_tg_join_sum;
        }

        public void setGo_tg_join_sum(int go_tg_join_sum) {
            this.go_tg_join_sum = go_tg_join_sum;
        }

        public String getGo_tg_endtime() {
            return go_tg_endtime;
        }

        public void setGo_tg_endtime(String go_tg_endtime) {
            this.go_tg_endtime = go_tg_endtime;
        }

        public String getGo_qg_endtime() {
            return go_qg_endtime;
        }

        public void setGo_qg_endtime(String go_qg_endtime) {
            this.go_qg_endtime = go_qg_endtime;
        }

        public int getGoc_id() {
            return goc_id;
        }

        public void setGoc_id(int goc_id) {
            this.goc_id = goc_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getGoods_logo() {
            return goods_logo;
        }

        public void setGoods_logo(String goods_logo) {
            this.goods_logo = goods_logo;
        }

        public String getStyle() {
            return style;
        }

        public void setStyle(String style) {
            this.style = style;
        }

        public int getGoc_status() {
            return goc_status;
        }

        public void setGoc_status(int goc_status) {
            this.goc_status = goc_status;
        }

        public int getGoc_is_pj() {
            return goc_is_pj;
        }

        public void setGoc_is_pj(int goc_is_pj) {
            this.goc_is_pj = goc_is_pj;
        }

        public int getGoc_sum() {
            return goc_sum;
        }

        public void setGoc_sum(int goc_sum) {
            this.goc_sum = goc_sum;
        }

        public String getGoc_price() {
            return goc_price;
        }

        public void setGoc_price(String goc_price) {
            this.goc_price = goc_price;
        }

        public String getGoc_addtime() {
            return goc_addtime;
        }

        public void setGoc_addtime(String goc_addtime) {
            this.goc_addtime = goc_addtime;
        }

        public int getGoc_is_fenqi() {
            return goc_is_fenqi;
        }

        public void setGoc_is_fenqi(int goc_is_fenqi) {
            this.goc_is_fenqi = goc_is_fenqi;
        }

        public String getGoc_fenqi_price() {
            return goc_fenqi_price;
        }

        public void setGoc_fenqi_price(String goc_fenqi_price) {
            this.goc_fenqi_price = goc_fenqi_price;
        }


        public int getGoc_pay_style() {
            return goc_pay_style;
        }

        public void setGoc_pay_style(int goc_pay_style) {
            this.goc_pay_style = goc_pay_style;
        }

        public int getGoc_fenqi_sum() {
            return goc_fenqi_sum;
        }

        public void setGoc_fenqi_sum(int goc_fenqi_sum) {
            this.goc_fenqi_sum = goc_fenqi_sum;
        }

        /**
         * Inner class of an inner class: building one by hand takes row.new
         * goods_order_childList(), with row an orderList. It repeats the item and instalment
         * fields of orderList but has none of the go_* order, group-buy or flash-sale fields, nor
         * goc_pay_style.
         */
        public class goods_order_childList{
            private int goc_id;
            private String goods_name;
            private String goods_logo;
            private String style;
            private int goc_status;
            private int goc_is_pj;   //是否评价0未评价 1已评价
            private int goc_sum;
            /**
             * Price as text, like goc_fenqi_price; parse both before any arithmetic.
             */
            private String goc_price;
            /**
             * Add time kept as text; nothing here parses it.
             */
            private String goc_addtime;
            private int goc_is_fenqi; //是否分期 0否 1是 2
            private String goc_fenqi_price;  //分期价格
            private int goc_fenqi_sum;
            public int getGoc_id() {
                return goc_id;
            }

            public void setGoc_id(int goc_id) {
                this.goc_id = goc_id;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public void setGoods_name(String goods_name) {
                this.goods_name = goods_name;
            }

            public String getGoods_logo() {
                return goods_logo;
            }

            public void setGoods_logo(String goods_logo) {
                this.goods_logo = goods_logo;
            }

            public String getStyle() {
                return style;
            }

            public void setStyle(String style) {
                this.style = style;
            }

            public int getGoc_status() {
                return goc_status;
            }

            public void setGoc_status(int goc_status) {
                this.goc_status = goc_status;
            }

            public int getGoc_is_pj() {
                return goc_is_pj;
            }

            public void setGoc_is_pj(int goc_is_pj) {
                this.goc_is_pj = goc_is_pj;
            }

            public int getGoc_sum() {
                return goc_sum;
            }

            public void setGoc_sum(int goc_sum) {
                this.goc_sum = goc_sum;
            }

            public String getGoc_price() {
                return goc_price;
            }

            public void setGoc_price(String goc_price) {
                this.goc_price = goc_price;
            }

            public String getGoc_addtime() {
                return goc_addtime;
            }

            public void setGoc_addtime(String goc_addtime) {
                this.goc_addtime = goc_addtime;
            }

            public int getGoc_is_fenqi() {
                return goc_is_fenqi;
            }

            public void setGoc_is_fenqi(int goc_is_fenqi) {
                this.goc_is_fenqi = goc_is_fenqi;
            }

            public String getGoc_fenqi_price() {
                return goc_fenqi_price;
            }

            public void setGoc_fenqi_price(String goc_fenqi_price) {
                this.goc_fenqi_price = goc_fenqi_price;
            }

            public int getGoc_fenqi_sum() {
                return goc_fenqi_sum;
            }

            public void setGoc_fenqi_sum(int goc_fenqi_sum) {
                this.goc_fenqi_sum = goc_fenqi_sum;
            }
        }
    }
}
