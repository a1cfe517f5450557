/*
 * Wraps one repaymentarr record holding balance, god_amout, gor_amout and orderno, all as strings.
 * The wrapper only gets and sets that record.
 */
package com.obrato.laoqiaotou.mvp.model;

public class RepayFenqiOrderModel {

    /**
     * Null until setRepaymentarr is called.
     */
    private repaymentarr repaymentarr;

    public void setRepaymentarr(repaymentarr repaymentarr) {
        this.repaymentarr = repaymentarr;
    }

    public repaymentarr getRepaymentarr() {
        return repaymentarr;
    }

    /**
     * Non-static inner class, so a repaymentarr is created through an enclosing
     * RepayFenqiOrderModel. Its amounts stay strings and need parsing before any arithmetic.
     */
    public class repaymentarr {
        private String balance;

        private String god_amout;

        private String gor_amout;

        private String orderno;

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public String getBalance() {
            return balance;
        }

        public void setGod_amout(String god_amout) {
            this.god_amout = god_amout;
        }

        public String getGod_amout() {
            return god_amout;
        }

        public void setGor_amout(String gor_amout) {
            this.gor_amout = gor_amout;
        }

        public String getGor_amout() {
            return gor_amout;
        }

        public void setOrderno(String orderno) {
            this.orderno = orderno;
        }

        public String getOrderno() {
            return orderno;
        }
    }

}
