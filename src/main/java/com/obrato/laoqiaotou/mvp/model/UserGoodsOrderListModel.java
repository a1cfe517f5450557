/*
 * Holds one goods order: its ids, amount, order number, delivery and evaluation flags, shop name
 * and logo, plus a list of child line items. Ids and flags are ints that read 0 when unset;
 * amounts and times are text. Accessors store and return values unchanged, and the child list is
 * returned by reference.
 */
package com.obrato.laoqiaotou.mvp.model;

import java.util.List;

public class UserGoodsOrderListModel {
    /**
     * Ids are ints here, unlike the String ids in most other models of this package.
     */
    private int go_id;
    /**
     * Spelled go_amout as is; holds text, so totals need parsing.
     */
    private String go_amout;
    private String orderno;
    private int gos_id;
    /**
     * An int flag; this class gives no meaning to its values and reads 0 if unset.
     */
    private int gos_is_delivery;
    private String shop_name;
    private String shop_logo;
    /**
     * Order-level flag, separate from each child's goc_is_pj; the two are never compared here.
     */
    private int do_is_pj;
    private int order_type;
    private int d_id;
    /**
     * Null until set; callers must check before iterating the line items.
     */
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

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public String getShop_logo() {
        return shop_logo;
    }

    public void setShop_logo(String shop_logo) {
        this.shop_logo = shop_logo;
    }

    public int getDo_is_pj() {
        return do_is_pj;
    }

    public void setDo_is_pj(int do_is_pj) {
        this.do_is_pj = do_is_pj;
    }

    public int getOrder_type() {
        return order_type;
    }

    public void setOrder_type(int order_type) {
        this.order_type = order_type;
    }

    public int getD_id() {
        return d_id;
    }

    public void setD_id(int d_id) {
        this.d_id = d_id;
    }

    public List<goods_order_childList> getGoods_order_childList() {
        return goods_order_childList;
    }

    public void setGoods_order_childList(List<goods_order_childList> goods_order_childList) {
        this.goods_order_childList = goods_order_childList;
    }

    /**
     * One line item of the order: product name and logo, a text price, an int count in goc_sum and
     * its own flag.
     */
    public static class goods_order_childList {
        private int goc_id;
        private String product_name;
        private String product_logo;
        /**
         * Text price; a line total such as "12.50" times goc_sum 2 needs parsing to give 25.0.
         */
        private String goc_price;
        private int goc_sum;
        private String goc_addtime;
        /**
         * Per-item flag, read and set independently of the order's do_is_pj.
         */
        private int goc_is_pj;

        public int getGoc_id() {
            return goc_id;
        }

        public void setGoc_id(int goc_id) {
            this.goc_id = goc_id;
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

        public String getGoc_addtime() {
            return goc_addtime;
        }

        public void setGoc_addtime(String goc_addtime) {
            this.goc_addtime = goc_addtime;
        }

        public int getGoc_is_pj() {
            return goc_is_pj;
        }

        public void setGoc_is_pj(int goc_is_pj) {
            this.goc_is_pj = goc_is_pj;
        }
    }
}
