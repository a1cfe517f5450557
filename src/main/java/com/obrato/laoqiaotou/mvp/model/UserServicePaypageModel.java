/*
 * Holds a payment page: order number, title, money and balance as text, plus a list of paylist
 * entries that each carry only an int type.
 */
package com.obrato.laoqiaotou.mvp.model;

import java.util.List;

public class UserServicePaypageModel {
    private String orderno;
    private String title;
    private String money;
    private String balance;
    /**
     * Null until set; getPaylist returns the stored list itself.
     */
    private List<paylist> paylist;

    public String getOrderno() {
        return orderno;
    }

    public void setOrderno(String orderno) {
        this.orderno = orderno;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public List<paylist> getPaylist() {
        return paylist;
    }

    public void setPaylist(List<paylist> paylist) {
        this.paylist = paylist;
    }

    /**
     * Only a type number; this class gives no meaning to its values, and it reads 0 if unset.
     */
    public static class paylist {
        private int type;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
