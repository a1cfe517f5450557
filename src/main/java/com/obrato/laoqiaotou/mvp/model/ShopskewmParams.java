/*
 * Carries one nullable Integer, s_id, through a plain getter and setter.
 */
package com.obrato.laoqiaotou.mvp.model;

public class ShopskewmParams {
    private Integer s_id;

    public Integer getS_id() {
        return s_id;
    }

    public void setS_id(Integer s_id) {
        this.s_id = s_id;
    }
}
