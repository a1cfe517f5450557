/*
 * Carries user_id, token and scor_idstr as parameters. It has setters only, so its private fields
 * can be read back only by reflection, for example by a JSON serializer.
 */
package com.obrato.laoqiaotou.mvp.model;

public class CouponFenqiOrderParams {
    private int user_id;
    private String token;
    private String scor_idstr;

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setScor_idstr(String scor_idstr) {
        this.scor_idstr = scor_idstr;
    }
}
