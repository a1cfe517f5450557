/*
 * Parameter object for paying an order: user id, token, order number, amount, pay type, pay
 * password and source, each exposed through a getter and a setter.
 */
package com.obrato.laoqiaotou.mvp.model;

public class PayFavourableOrderParams {

    /**
     * Boxed Integer fields stay null until set, unlike int, so a caller can leave a value out
     * entirely. Unboxing an unset one into an int throws NullPointerException.
     */
    private Integer user_id;
    private String token;
    private String orderno;
    /**
     * The amount is a String and is passed along as given, with no numeric checks.
     */
    private String sco_amout;
    private Integer sco_pay_type; //1余额支付 2支付宝支付 3微信支付
    private String user_pay_pwd;
    private Integer sco_source; //支付来源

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

    public String getSco_amout() {
        return sco_amout;
    }

    public void setSco_amout(String sco_amout) {
        this.sco_amout = sco_amout;
    }

    public Integer getSco_pay_type() {
        return sco_pay_type;
    }

    public void setSco_pay_type(Integer sco_pay_type) {
        this.sco_pay_type = sco_pay_type;
    }

    public String getUser_pay_pwd() {
        return user_pay_pwd;
    }

    public void setUser_pay_pwd(String user_pay_pwd) {
        this.user_pay_pwd = user_pay_pwd;
    }

    public Integer getSco_source() {
        return sco_source;
    }

    public void setSco_source(Integer sco_source) {
        this.sco_source = sco_source;
    }
}
