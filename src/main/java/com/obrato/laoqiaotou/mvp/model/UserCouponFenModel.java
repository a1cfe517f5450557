/*
 * Pairs a boolean is_last flag with a list of entries of the inner class list. Each entry holds
 * two int ids and five text fields, all reached through plain get/set pairs with no logic.
 */
package com.obrato.laoqiaotou.mvp.model;

import java.util.List;

public class UserCouponFenModel {

    private boolean is_last;
    private List<UserCouponFenModel.list> list;

    /**
     * Under JavaBeans naming, isIs_last drops the is prefix and lowercases the next letter, giving
     * the property name is_last, the same as the field.
     */
    public boolean isIs_last() {
        return is_last;
    }

    public void setIs_last(boolean is_last) {
        this.is_last = is_last;
    }

    public List<UserCouponFenModel.list> getList() {
        return list;
    }

    public void setList(List<UserCouponFenModel.list> list) {
        this.list = list;
    }

    /**
     * A non-static inner class, so each entry keeps a reference to an enclosing
     * UserCouponFenModel, and code outside must create it as outer.new list().
     */
    public class list {

        private String orderno;
        /**
         * Kept as a String, so the amount is neither parsed nor checked here.
         */
        private String scoc_amout;
        private String logo;
        private String name;
        private String scoc_addtime;
        private int scoc_id;
        private int goc_is_clear;

        public String getOrderno() {
            return orderno;
        }

        public void setOrderno(String orderno) {
            this.orderno = orderno;
        }

        public String getScoc_amout() {
            return scoc_amout;
        }

        public void setScoc_amout(String scoc_amout) {
            this.scoc_amout = scoc_amout;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getScoc_addtime() {
            return scoc_addtime;
        }

        public void setScoc_addtime(String scoc_addtime) {
            this.scoc_addtime = scoc_addtime;
        }

        public int getScoc_id() {
            return scoc_id;
        }

        public void setScoc_id(int scoc_id) {
            this.scoc_id = scoc_id;
        }

        public int getGoc_is_clear() {
            return goc_is_clear;
        }

        public void setGoc_is_clear(int goc_is_clear) {
            this.goc_is_clear = goc_is_clear;
        }
    }
}
