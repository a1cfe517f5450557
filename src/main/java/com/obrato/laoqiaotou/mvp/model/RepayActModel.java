/*
 * Request parameters for a repayment: user id, token and order number, then two pay-type and
 * amount pairs, gor_ and god_, plus a pay password. It only stores values and has no logic.
 */
package com.obrato.laoqiaotou.mvp.model;

public class RepayActModel {

    /**
     * Integer fields are boxed, so they can be left null to mean not supplied. Reading one into an
     * int while it is null throws NullPointerException.
     */
    private Integer user_id;
    private String token;
    private String orderno;
    private Integer gor_pay_type;  //1余额 2支付宝 3微信
    private String gor_amout;   //还花呗手续费
    private String user_pay_pwd;
    /**
     * This second pay type is set separately from gor_pay_type; nothing ties the two together or
     * requires them to match.
     */
    private Integer god_pay_type;
    private String god_amout;  //还花呗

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

    public Integer getGor_pay_type() {
        return gor_pay_type;
    }

    public void setGor_pay_type(Integer gor_pay_type) {
        this.gor_pay_type = gor_pay_type;
    }

    public String getGor_amout() {
        return gor_amout;
    }

    public void setGor_amout(String gor_amout) {
        this.gor_amout = gor_amout;
    }

    public String getUser_pay_pwd() {
        return user_pay_pwd;
    }

    public void setUser_pay_pwd(String user_pay_pwd) {
        this.user_pay_pwd = user_pay_pwd;
    }

    public Integer getGod_pay_type() {
        return god_pay_type;
    }

    public void setGod_pay_type(Integer god_pay_type) {
        this.god_pay_type = god_pay_type;
    }

    public String getGod_amout() {
        return god_amout;
    }

    public void setGod_amout(String god_amout) {
        this.god_amout = god_amout;
    }
}
