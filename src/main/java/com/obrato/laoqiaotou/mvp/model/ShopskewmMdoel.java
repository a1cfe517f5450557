/*
 * Carries a single string property, ewm, through a plain getter and setter.
 */
package com.obrato.laoqiaotou.mvp.model;

public class ShopskewmMdoel {

    private String ewm;

    public String getEwm() {
        return ewm;
    }

    public void setEwm(String ewm) {
        this.ewm = ewm;
    }
}
