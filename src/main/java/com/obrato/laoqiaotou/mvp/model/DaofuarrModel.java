/*
 * Carries one nested daofuarr object with an order number and two money values, all kept as
 * Strings.
 */
package com.obrato.laoqiaotou.mvp.model;

public class DaofuarrModel {
    /**
     * Null until setDaofuarr is called.
     */
    private daofuarr daofuarr;

    public DaofuarrModel.daofuarr getDaofuarr() {
        return daofuarr;
    }

    public void setDaofuarr(DaofuarrModel.daofuarr daofuarr) {
        this.daofuarr = daofuarr;
    }

    /**
     * Non-static inner class, so an instance needs an enclosing DaofuarrModel and is created as
     * outer.new daofuarr().
     */
    public class daofuarr{
        private String orderno;
        private String god_amout;
        private String balance;

        public String getBalance() {
            return balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public String getGod_amout() {
            return god_amout;
        }

        public void setGod_amout(String god_amout) {
            this.god_amout = god_amout;
        }

        public String getOrderno() {
            return orderno;
        }

        public void setOrderno(String orderno) {
            this.orderno = orderno;
        }
    }
}
