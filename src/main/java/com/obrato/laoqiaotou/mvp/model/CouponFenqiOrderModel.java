/*
 * Carries one nested repaymentarr object holding an order number and two money values, all as
 * Strings.
 */
package com.obrato.laoqiaotou.mvp.model;

public class CouponFenqiOrderModel {

    /**
     * Not initialized, so getRepaymentarr returns null until set.
     */
    private repaymentarr repaymentarr;

    public com.obrato.laoqiaotou.mvp.model.CouponFenqiOrderModel.repaymentarr getRepaymentarr() {
        return repaymentarr;
    }

    public void setRepaymentarr(com.obrato.laoqiaotou.mvp.model.CouponFenqiOrderModel.repaymentarr repaymentarr) {
        this.repaymentarr = repaymentarr;
    }

    /**
     * An inner, non-static class: each instance belongs to an enclosing CouponFenqiOrderModel and,
     * outside it, is created with outer.new repaymentarr() rather than a plain new.
     */
    public class repaymentarr {
        private String orderno;
        private String scor_amout;
        private String balance;

        public String getBalance() {
            return balance;
        }

        public String getOrderno() {
            return orderno;
        }

        public String getScor_amout() {
            return scor_amout;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public void setOrderno(String orderno) {
            this.orderno = orderno;
        }

        public void setScor_amout(String scor_amout) {
            this.scor_amout = scor_amout;
        }
    }
}
