/*
 * Parameter object for repaying an order: user id, token, order number, a pay type and amount
 * pair, a pay password, a second pay_type and go_source. Each field has only a getter and a
 * setter.
 */
package com.obrato.laoqiaotou.mvp.model;

public class RepayCouponActParams {

    /**
     * Boxed Integers allow null for unset values, and auto-unboxing a null one throws
     * NullPointerException.
     */
    private Integer user_id;
    private String token;
    private String orderno;
    private Integer scor_pay_type;
    /**
     * The amount is kept as a String and passed along unparsed.
     */
    private String scor_amout;
    private String user_pay_pwd;
    /**
     * Separate from scor_pay_type; the class keeps both without checking that they agree.
     */
    private Integer pay_type;
    private Integer go_source;

    public Integer getUser_id() {
        return user_id;
    }

    public void setUser_id(Integer user_id) {
        this.user_id = user_id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getOrderno() {
        return orderno;
    }

    public void setOrderno(String orderno) {
        this.orderno = orderno;
    }

    public Integer getScor_pay_type() {
        return scor_pay_type;
    }

    public void setScor_pay_type(Integer scor_pay_type) {
        this.scor_pay_type = scor_pay_type;
    }

    public String getScor_amout() {
        return scor_amout;
    }

    public void setScor_amout(String scor_amout) {
        this.scor_amout = scor_amout;
    }

    public String getUser_pay_pwd() {
        return user_pay_pwd;
    }

    public void setUser_pay_pwd(String user_pay_pwd) {
        this.user_pay_pwd = user_pay_pwd;
    }

    public Integer getPay_type() {
        return pay_type;
    }

    public void setPay_type(Integer pay_type) {
        this.pay_type = pay_type;
    }

    public Integer getGo_source() {
        return go_source;
    }

    public void setGo_source(Integer go_source) {
        this.go_source = go_source;
    }
}
