/*
 * Holds a money string and an int case code read from a response.
 */
package com.obrato.laoqiaotou.mvp.model;

import com.alibaba.fastjson.annotation.JSONField;

public class ZhuanpanactModel {
    private String money;
    /**
     * case is a Java keyword, so fastjson's JSONField maps that JSON key onto newCase. Without the
     * annotation the key would not bind.
     */
    @JSONField(name = "case")
    private int newCase;

    public int getNewCase() {
        return newCase;
    }

    public void setNewCase(int newCase) {
        this.newCase = newCase;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
