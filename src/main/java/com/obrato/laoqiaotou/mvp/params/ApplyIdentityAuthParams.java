/*
 * Collects string parameters: a user id and token, a real name, a user_auth_id_card value with
 * three image fields (_z, _f, _c), a pay password, and order, goods, cart, reason and id strings.
 * Every field is a String and starts null. Nothing is validated or combined, so each getter
 * returns exactly what its setter last stored. Fields are declared in scattered places between
 * accessors, which has no effect on behaviour.
 */
package com.obrato.laoqiaotou.mvp.params;

public class ApplyIdentityAuthParams {
    private String user_auth_real_name;
    private String user_auth_id_card;
    private String user_auth_id_card_z;
    private String user_auth_id_card_f;
    private String user_auth_id_card_c;
    private String user_pay_pwd;
    private String user_id;
    private String user_token;
    private String go_source;
    private String orderno;
    private String cart_str;
    private String cart_id;

    /**
     * gos_id is declared just below; methods may use a field declared later in the class.
     */
    public String getGos_id() {
        return gos_id;
    }

    public void setGos_id(String gos_id) {
        this.gos_id = gos_id;
    }

    private String gos_id;

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    /**
     * reason and go_id are plain strings with no checks; an empty reason is stored as given.
     */
    private String reason;
    private String go_id;

    public String getGo_id() {
        return go_id;
    }

    public void setGo_id(String go_id) {
        this.go_id = go_id;
    }

    /**
     * The pay password is stored and returned exactly as passed, with no encoding in this class.
     */
    public String getUser_pay_pwd() {
        return user_pay_pwd;
    }

    public void setUser_pay_pwd(String user_pay_pwd) {
        this.user_pay_pwd = user_pay_pwd;
    }

    public String getGo_source() {
        return go_source;
    }

    public void setGo_source(String go_source) {
        this.go_source = go_source;
    }

    public String getOrderno() {
        return orderno;
    }

    public void setOrderno(String orderno) {
        this.orderno = orderno;
    }

    /**
     * order_info is a single string, so any structure it carries must be built by the caller.
     */
    public String getOrder_info() {
        return order_info;
    }

    public void setOrder_info(String order_info) {
        this.order_info = order_info;
    }

    private String order_info;
    private String goods_info;

    public String getGoods_info() {
        return goods_info;
    }

    public void setGoods_info(String goods_info) {
        this.goods_info = goods_info;
    }

    public String getCart_str() {
        return cart_str;
    }

    public void setCart_str(String cart_str) {
        this.cart_str = cart_str;
    }

    public String getCart_id() {
        return cart_id;
    }

    public void setCart_id(String cart_id) {
        this.cart_id = cart_id;
    }

    /**
     * Leaves every field null, so user_id and user_token must then be set through the setters.
     */
    public ApplyIdentityAuthParams() {

    }

    /**
     * Sets only the two identity fields; all the others stay null until their setters run.
     */
    public ApplyIdentityAuthParams(String user_id, String user_token) {
        this.user_id = user_id;
        this.user_token = user_token;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_token() {
        return user_token;
    }

    public void setUser_token(String user_token) {
        this.user_token = user_token;
    }

    public String getUser_auth_real_name() {
        return user_auth_real_name;
    }

    public void setUser_auth_real_name(String user_auth_real_name) {
        this.user_auth_real_name = user_auth_real_name;
    }

    public String getUser_auth_id_card() {
        return user_auth_id_card;
    }

    public void setUser_auth_id_card(String user_auth_id_card) {
        this.user_auth_id_card = user_auth_id_card;
    }

    public String getUser_auth_id_card_z() {
        return user_auth_id_card_z;
    }

    public void setUser_auth_id_card_z(String user_auth_id_card_z) {
        this.user_auth_id_card_z = user_auth_id_card_z;
    }

    public String getUser_auth_id_card_f() {
        return user_auth_id_card_f;
    }

    public void setUser_auth_id_card_f(String user_auth_id_card_f) {
        this.user_auth_id_card_f = user_auth_id_card_f;
    }

    public String getUser_auth_id_card_c() {
        return user_auth_id_card_c;
    }

    public void setUser_auth_id_card_c(String user_auth_id_card_c) {
        this.user_auth_id_card_c = user_auth_id_card_c;
    }
}
