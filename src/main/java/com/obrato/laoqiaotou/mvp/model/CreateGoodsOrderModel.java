/*
 * Holds a single order number string, null until set.
 */
package com.obrato.laoqiaotou.mvp.model;

public class CreateGoodsOrderModel {
    private String orderno;

    public String getOrderno() {
        return orderno;
    }

    public void setOrderno(String orderno) {
        this.orderno = orderno;
    }
}
