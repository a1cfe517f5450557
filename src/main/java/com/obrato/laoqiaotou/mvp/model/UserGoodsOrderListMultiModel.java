/*
 * Describes one row of a multi-type order list. Through MultiItemEntity, getItemType tells a
 * BaseRecyclerViewAdapterHelper multi-item adapter which registered layout to use for the row. The
 * other fields carry whichever order, shop or item data that row shows. Each constructor sets
 * itemType plus a small subset of fields and leaves the rest at null or 0, so setters have to
 * supply the others, such as shop name, logo, order_type, do_is_pj or d_id.
 */
package com.obrato.laoqiaotou.mvp.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class UserGoodsOrderListMultiModel implements MultiItemEntity {
    private int itemType;

    /**
     * Candidate itemType values; the adapter needs a layout registered for each value it meets.
     * The no-argument constructor leaves itemType at 0, which none of these use, until setItemType
     * is called.
     */
    public static final int LAYOUT_ONE = 1;
    public static final int LAYOUT_TWO = 2;
    public static final int LAYOUT_THREE = 3;


    //商城订单主订单
    private int go_id;
    private String go_amout; //订单总价
    private String orderno;   //订单号

    //商圈商户订单
    private int gos_is_delivery; //配送情况： 0否（不支持配送） 1是（支持配送）
    private int gos_id; // 商户订单

    private String shop_name; //商户名称
    private String shop_logo; //商户-店铺logo


    /*商城订单子订单*/
    private UserGoodsOrderListModel.goods_order_childList goods_order_childList;

    private int do_is_pj;  //是否评价0未评价 1已评价
    private int order_type; //订单类型 1为普通订单，2是商圈订单

    private int d_id;  //商圈订单id

    public int getD_id() {
        return d_id;
    }

    public void setD_id(int d_id) {
        this.d_id = d_id;
    }

    /**
     * Sets go_id and orderno only; go_amout and the item stay null.
     */
    public UserGoodsOrderListMultiModel(int itemType, int go_id, String orderno) {
        this.itemType = itemType;
        this.go_id = go_id;
        this.orderno = orderno;
    }

    public UserGoodsOrderListMultiModel(int itemType, String go_amout) {
        this.itemType = itemType;
        this.go_amout = go_amout;
    }

    /**
     * This constructor and the next differ only in argument order. (type, item, int) stores the
     * int as go_id, while (type, int, item) stores it as gos_id, so swapping the arguments changes
     * which id is set without any error.
     */
    public UserGoodsOrderListMultiModel(int itemType, UserGoodsOrderListModel.goods_order_childList goods_order_childList, int go_id) {
        this.itemType = itemType;
        this.goods_order_childList = goods_order_childList;
        this.go_id = go_id;
    }

    public UserGoodsOrderListMultiModel(int itemType, int gos_id, UserGoodsOrderListModel.goods_order_childList goods_order_childList) {
        this.itemType = itemType;
        this.goods_order_childList = goods_order_childList;
        this.gos_id = gos_id;
    }

    public int getOrder_type() {
        return order_type;
    }

    public void setOrder_type(int order_type) {
        this.order_type = order_type;
    }

    public int getDo_is_pj() {
        return do_is_pj;
    }

    public void setDo_is_pj(int do_is_pj) {
        this.do_is_pj = do_is_pj;
    }

    public UserGoodsOrderListMultiModel() {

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

    public int getGos_id() {
        return gos_id;
    }

    public void setGos_id(int gos_id) {
        this.gos_id = gos_id;
    }

    public int getGo_id() {
        return go_id;
    }

    public void setGo_id(int go_id) {
        this.go_id = go_id;
    }

    public String getOrderno() {
        return orderno;
    }

    public void setOrderno(String orderno) {
        this.orderno = orderno;
    }

    public String getGo_amout() {
        return go_amout;
    }

    public void setGo_amout(String go_amout) {
        this.go_amout = go_amout;
    }

    public UserGoodsOrderListModel.goods_order_childList getGoods_order_childList() {
        return goods_order_childList;
    }

    public void setGoods_order_childList(UserGoodsOrderListModel.goods_order_childList goods_order_childList) {
        this.goods_order_childList = goods_order_childList;
    }

    /**
     * Returns the value given to a constructor or to setItemType, or 0 if neither set it.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
