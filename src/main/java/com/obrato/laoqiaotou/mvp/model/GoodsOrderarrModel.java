/*
 * Wraps one goods_orderarr object holding a user id, an amount and a balance, with plain getters
 * and setters and no logic.
 */
package com.obrato.laoqiaotou.mvp.model;

public class GoodsOrderarrModel
{
    /**
     * Null until setGoods_orderarr is called.
     */
    private goods_orderarr goods_orderarr;

    public GoodsOrderarrModel.goods_orderarr getGoods_orderarr() {
        return goods_orderarr;
    }

    public void setGoods_orderarr(GoodsOrderarrModel.goods_orderarr goods_orderarr) {
        this.goods_orderarr = goods_orderarr;
    }

    /**
     * Inner non-static class: creating it with new from outside needs an enclosing
     * GoodsOrderarrModel.
     */
    public class goods_orderarr{
        private Integer user_id;
        /**
         * Amount and balance are stored as text; nothing here parses or compares them.
         */
        private String go_amout;
        private String balance;

        public Integer getUser_id() {
            return user_id;
        }

        public void setUser_id(Integer user_id) {
            this.user_id = user_id;
        }

        public String getGo_amout() {
            return go_amout;
        }

        public void setGo_amout(String go_amout) {
            this.go_amout = go_amout;
        }

        public String getBalance() {
            return balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }
    }
}
