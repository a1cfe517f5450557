/*
 * Combines a boolean is_last flag, a list of entries of the inner class list and one userarr
 * object, all stored as given through get/set pairs. Entry fields are declared between their
 * accessors rather than grouped at the top. Both inner classes are non-static, so each of their
 * instances needs an enclosing UserGoodsOrderFenqiListModel.
 */
package com.obrato.laoqiaotou.mvp.model;

import java.util.List;

public class UserGoodsOrderFenqiListModel {

    private boolean is_last;
    /**
     * Null until setList is called; there is no empty default, so callers must check before
     * iterating.
     */
    private List<list> list;
    private userarr userarr;

    public boolean isIs_last() {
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

    public UserGoodsOrderFenqiListModel.userarr getUserarr() {
        return userarr;
    }

    public void setUserarr(UserGoodsOrderFenqiListModel.userarr userarr) {
        this.userarr = userarr;
    }

    public class list {


        private int goc_id;
        private String goc_amout;
        private String orderno;
        /**
         * goc_fenqi_sum and goc_fenqi_sum_yh are Strings here, while similar fenqi_sum fields
         * elsewhere are ints. Numeric use therefore needs Integer.parseInt and a guard against
         * null or non-digit text.
         */
        private String goc_fenqi_sum;
        private String goc_fenqi_sum_yh;

        public int getGoc_id() {
            return goc_id;
        }

        public void setGoc_id(int goc_id) {
            this.goc_id = goc_id;
        }

        public String getOrderno() {
            return orderno;
        }

        public void setOrderno(String orderno) {
            this.orderno = orderno;
        }

        public String getGoc_fenqi_sum() {
            return goc_fenqi_sum;
        }

        public void setGoc_fenqi_sum(String goc_fenqi_sum) {
            this.goc_fenqi_sum = goc_fenqi_sum;
        }

        public String getGoc_fenqi_sum_yh() {
            return goc_fenqi_sum_yh;
        }

        public void setGoc_fenqi_sum_yh(String goc_fenqi_sum_yh) {
            this.goc_fenqi_sum_yh = goc_fenqi_sum_yh;
        }

        /**
         * Declared mid-class, but like every field here it starts as null and is read only through
         * getGoods_logo at the end of the class.
         */
        private String goods_logo;

        public String getGoc_amout() {
            return goc_amout;
        }

        public void setGoc_amout(String goc_amout) {
            this.goc_amout = goc_amout;
        }

        private String goods_pic;

        public String getGoods_pic() {
            return goods_pic;
        }

        public void setGoods_pic(String goods_pic) {
            this.goods_pic = goods_pic;
        }

        private String goods_name;
        private String stylestr;

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getStylestr() {
            return stylestr;
        }

        public void setStylestr(String stylestr) {
            this.stylestr = stylestr;
        }

        private String goc_addtime;

        public String getGoc_addtime() {
            return goc_addtime;
        }

        public void setGoc_addtime(String goc_addtime) {
            this.goc_addtime = goc_addtime;
        }

        public String getGoods_logo() {
            return goods_logo;
        }

        public void setGoods_logo(String goods_logo) {
            this.goods_logo = goods_logo;
        }
    }

    /**
     * Holds two text values and nothing else. Comparing user_credit_sy with user_credit_sum
     * requires converting both first, for example with new BigDecimal, which throws on null or
     * non-numeric text.
     */
    public class userarr {

        private String user_credit_sum;
        private String user_credit_sy;

        public String getUser_credit_sum() {
            return user_credit_sum;
        }

        public void setUser_credit_sum(String user_credit_sum) {
            this.user_credit_sum = user_credit_sum;
        }

        public String getUser_credit_sy() {
            return user_credit_sy;
        }

        public void setUser_credit_sy(String user_credit_sy) {
            this.user_credit_sy = user_credit_sy;
        }
    }
}
