/*
 * Holds one goods order: its id, total as text and order number, an is_last flag, and its items as
 * goods_order_childList entries. Each item has an id, name, logo, style, status, review flag,
 * quantity, price text and add time. Every member is a plain field with a getter and setter;
 * nothing is computed or validated, so unset Strings and the list read null, ints 0 and is_last
 * false.
 */
package com.obrato.laoqiaotou.mvp.model;

import java.util.List;

public class UserGoodsOrderModel {
    private int go_id;
    /**
     * Total as text; parse before arithmetic and expect null when unset.
     */
    private String go_amout;
    private String orderno;
    private boolean is_last;
    private List<goods_order_childList> goods_order_childList;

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


    public List<UserGoodsOrderModel.goods_order_childList> getGoods_order_childList() {
        return goods_order_childList;
    }

    /**
     * Stores the given list reference without copying it.
     */
    public void setGoods_order_childList(List<UserGoodsOrderModel.goods_order_childList> goods_order_childList) {
        this.goods_order_childList = goods_order_childList;
    }

    public boolean isIs_last() {
        return is_last;
    }

    public void setIs_last(boolean is_last) {
        this.is_last = is_last;
    }

    /**
     * Non-static inner class, so an item exists only with an enclosing UserGoodsOrderModel;
     * outside code creates one as order.new goods_order_childList(). It is a separate type from
     * the item classes of the same name in the other order models, so instances cannot be mixed
     * between them.
     */
    public class goods_order_childList{
        private int goc_id;
        private String goods_name;
        private String goods_logo;
        private String style;
        private int goc_status;
        private int goc_is_pj;//是否评价0未评价 1已评价
        private int goc_sum;
        private String goc_price;
        private String goc_addtime;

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
    }

}
