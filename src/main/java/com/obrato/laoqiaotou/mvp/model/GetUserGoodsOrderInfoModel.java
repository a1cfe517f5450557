/*
 * Holds the request and reply for one goods order's detail. The constructor sets the three request
 * values (user id, token and the outer goc_id), and the nested orderInfo object carries the order
 * fields that are read back. The outer object starts with an empty orderInfo, so the getter
 * returns null only after setOrderInfo is given null. Field names mirror the keys in the block
 * comment below, and orderInfo adds receiver, shop and order-number fields that are not in that
 * list. No method computes anything; every member is a plain getter or setter.
 */
package com.obrato.laoqiaotou.mvp.model;

public class GetUserGoodsOrderInfoModel {

    /**
     * user_id : string
     * token : string
     * goc_id : 0
     * g_id : 0
     * goc_price : string
     * goc_status : 0
     * goc_status_name : string
     * goc_out_order_num : string
     * context : string
     * goc_addtime : string
     * kuaidi_time : string
     * goc_postage : string
     * goc_sum : 0
     * s_id : 0
     * shop_logo : string
     * shop_name : string
     * goods_logo : string
     * goods_name : string
     * go_id : 0
     * goc_is_pj : 0
     */
    private String user_id;
    /**
     * Stored as given; no value is checked here.
     */
    private String token;
    /**
     * Outer order id set by the constructor; it is a separate field from orderInfo.goc_id.
     */
    private int goc_id;

    /**
     * Sets only the request fields; orderInfo keeps the empty instance made by its initializer, so
     * every field in it reads as null or 0 until it is filled.
     */
    public GetUserGoodsOrderInfoModel(String user_id, String token, int goc_id) {
        this.user_id = user_id;
        this.token = token;
        this.goc_id = goc_id;
    }

    /**
     * Created eagerly, so callers can call getOrderInfo().getGoods_name() before any data arrives
     * and get null rather than a NullPointerException on the holder itself.
     */
    private orderInfo orderInfo = new orderInfo();

    /**
     * Static nested class, so an instance can be made without an outer GetUserGoodsOrderInfoModel,
     * as setOrderInfo needs.
     */
    public static class orderInfo {
        private int g_id;
        /**
         * Price kept as text; nothing in this class parses it, so callers must convert it before
         * doing any arithmetic.
         */
        private String goc_price;
        /**
         * Numeric status stored next to its display name; the two are set independently and this
         * class never maps one to the other.
         */
        private int goc_status;
        private String goc_status_name;
        /**
         * Holds text that is not named in the key list above; it is only stored and returned.
         */
        private String express_sign;
        private String goc_out_order_num;
        private String context;
        private String goc_addtime;
        private String kuaidi_time;
        /**
         * Postage kept as text, like goc_price, and never summed with the price here.
         */
        private String goc_postage;
        /**
         * Count kept as an int; it defaults to 0 when never set.
         */
        private int goc_sum;
        private int s_id;
        private String shop_logo;
        private String shop_name;
        private String goods_logo;
        private String goods_name;
        private int go_id;
        /**
         * Int flag with no meaning given by this class; 0 is its default.
         */
        private int goc_is_pj;
        /**
         * Independent of the outer goc_id: setting one leaves the other unchanged, so the two can
         * differ.
         */
        private int goc_id;
        /**
         * Receiver fields (ua_name, ua_tel, ua_details) are stored as plain strings with no format
         * checks.
         */
        private String ua_name;
        private String ua_tel;
        private String ua_details;
        private String os_logo;
        private String os_name;
        private String orderno;

        public int getG_id() {
            return g_id;
        }

        public void setG_id(int g_id) {
            this.g_id = g_id;
        }

        public String getGoc_price() {
            return goc_price;
        }

        public void setGoc_price(String goc_price) {
            this.goc_price = goc_price;
        }

        public int getGoc_status() {
            return goc_status;
        }

        public void setGoc_status(int goc_status) {
            this.goc_status = goc_status;
        }

        public String getGoc_status_name() {
            return goc_status_name;
        }

        public void setGoc_status_name(String goc_status_name) {
            this.goc_status_name = goc_status_name;
        }

        public String getExpress_sign() {
            return express_sign;
        }

        public void setExpress_sign(String express_sign) {
            this.express_sign = express_sign;
        }

        public String getGoc_out_order_num() {
            return goc_out_order_num;
        }

        public void setGoc_out_order_num(String goc_out_order_num) {
            this.goc_out_order_num = goc_out_order_num;
        }

        public String getContext() {
            return context;
        }

        public void setContext(String context) {
            this.context = context;
        }

        public String getGoc_addtime() {
            return goc_addtime;
        }

        public void setGoc_addtime(String goc_addtime) {
            this.goc_addtime = goc_addtime;
        }

        public String getKuaidi_time() {
            return kuaidi_time;
        }

        public void setKuaidi_time(String kuaidi_time) {
            this.kuaidi_time = kuaidi_time;
        }

        public String getGoc_postage() {
            return goc_postage;
        }

        public void setGoc_postage(String goc_postage) {
            this.goc_postage = goc_postage;
        }

        public int getGoc_sum() {
            return goc_sum;
        }

        public void setGoc_sum(int goc_sum) {
            this.goc_sum = goc_sum;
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

        public String getGoods_logo() {
            return goods_logo;
        }

        public void setGoods_logo(String goods_logo) {
            this.goods_logo = goods_logo;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public int getGo_id() {
            return go_id;
        }

        public void setGo_id(int go_id) {
            this.go_id = go_id;
        }

        public int getGoc_is_pj() {
            return goc_is_pj;
        }

        public void setGoc_is_pj(int goc_is_pj) {
            this.goc_is_pj = goc_is_pj;
        }

        public int getGoc_id() {
            return goc_id;
        }

        public void setGoc_id(int goc_id) {
            this.goc_id = goc_id;
        }

        public String getUa_name() {
            return ua_name;
        }

        public void setUa_name(String ua_name) {
            this.ua_name = ua_name;
        }

        public String getUa_tel() {
            return ua_tel;
        }

        public void setUa_tel(String ua_tel) {
            this.ua_tel = ua_tel;
        }

        public String getUa_details() {
            return ua_details;
        }

        public void setUa_details(String ua_details) {
            this.ua_details = ua_details;
        }

        public String getOs_logo() {
            return os_logo;
        }

        public void setOs_logo(String os_logo) {
            this.os_logo = os_logo;
        }

        public String getOs_name() {
            return os_name;
        }

        public void setOs_name(String os_name) {
            this.os_name = os_name;
        }

        public String getOrderno() {
            return orderno;
        }

        public void setOrderno(String orderno) {
            this.orderno = orderno;
        }
    }

    /**
     * Returns the held instance itself, not a copy, so changes made through its setters are seen
     * by every holder of this model.
     */
    public orderInfo getOrderInfo() {
        return orderInfo;
    }

    /**
     * Replaces the whole nested object; passing null makes later getOrderInfo calls return null.
     */
    public void setOrderInfo(orderInfo orderInfo) {
        this.orderInfo = orderInfo;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    /**
     * Reads the outer request id, not orderInfo.goc_id.
     */
    public int getGoc_id() {
        return goc_id;
    }

    public void setGoc_id(int goc_id) {
        this.goc_id = goc_id;
    }
}
