/*
 * Holds one page of trade records: an is_last flag and a list of entries with a notice, a money
 * amount, a balance and an add time. Accessors store and return values unchanged.
 */
package com.obrato.laoqiaotou.mvp.model;

import java.util.List;

public class TradRecordModel {
    private boolean is_last;
    private List<list> list;

    public boolean is_last() {
        return is_last;
    }

    public void setIs_last(boolean is_last) {
        this.is_last = is_last;
    }

    public List<list> getList() {
        return list;
    }

    public void setList(List<list> list) {
        this.list = list;
    }

    public static class list {
        private String notice;
        /**
         * A double, unlike the String balance beside it, so it reads 0.0 when unset and keeps
         * binary rounding: adding 0.1 and 0.2 gives 0.30000000000000004.
         */
        private double money;
        private String balance;
        private String addtime;

        public String getNotice() {
            return notice;
        }

        public void setNotice(String notice) {
            this.notice = notice;
        }

        public double getMoney() {
            return money;
        }

        public void setMoney(double money) {
            this.money = money;
        }

        public String getBalance() {
            return balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public String getAddtime() {
            return addtime;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }
    }
}
