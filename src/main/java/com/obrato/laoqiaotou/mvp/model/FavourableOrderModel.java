/*
 * Wraps a single lastarr value holding orderno, sco_amout and balance, all kept as strings, so any
 * numeric use needs parsing by the caller.
 */
package com.obrato.laoqiaotou.mvp.model;

public class FavourableOrderModel {
    private FavourableOrderModel.lastarr lastarr;

    public lastarr getLastarr() {
        return lastarr;
    }

    public void setLastarr(lastarr lastarr) {
        this.lastarr = lastarr;
    }

    /**
     * lastarr is an inner, non-static class, so each instance is tied to an enclosing
     * FavourableOrderModel and must be created through one, as in outer.new lastarr().
     */
    public class lastarr {
        private String orderno;
        private String sco_amout;
        private String balance;

        public String getOrderno() {
            return orderno;
        }

        public void setOrderno(String orderno) {
            this.orderno = orderno;
        }

        public String getSco_amout() {
            return sco_amout;
        }

        public void setSco_amout(String sco_amout) {
            this.sco_amout = sco_amout;
        }

        public String getBalance() {
            return balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }
    }
}
