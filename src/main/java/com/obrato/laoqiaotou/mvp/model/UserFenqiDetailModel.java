/*
 * Holds a single gocarr object made of text fields and a list of repaymentList rows. Each row has
 * int ids and counts, a time string, a double price and a boolean check flag. Every member is a
 * plain accessor with no logic or checks. Both nested classes are non-static, so a row needs a
 * gocarr instance, and a gocarr needs an enclosing UserFenqiDetailModel.
 */
package com.obrato.laoqiaotou.mvp.model;

import java.util.List;

public class UserFenqiDetailModel {


    /**
     * No initializer, so getGocarr returns null until setGocarr is called.
     */
    private gocarr gocarr;

    public UserFenqiDetailModel.gocarr getGocarr() {
        return gocarr;
    }

    public void setGocarr(UserFenqiDetailModel.gocarr gocarr) {
        this.gocarr = gocarr;
    }

    /**
     * Built only through an enclosing instance, for example model.new gocarr().
     */
    public class gocarr {

        /**
         * goc_amout is text while each row's gor_fenqi_price is a double, so relating the two
         * needs parsing on the caller's side.
         */
        private String goc_amout;
        private String goc_addtime;
        private String goods_logo;
        private String goods_name;
        private String os_name;
        private String os_logo;
        /**
         * Null until set. The setter stores the caller's list itself, so later changes to that
         * list show through getRepaymentList.
         */
        private List<UserFenqiDetailModel.gocarr.repaymentList> repaymentList;

        public String getGoc_addtime() {
            return goc_addtime;
        }

        public String getGoc_amout() {
            return goc_amout;
        }

        public String getGoods_logo() {
            return goods_logo;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getOs_logo() {
            return os_logo;
        }

        public String getOs_name() {
            return os_name;
        }

        public List<UserFenqiDetailModel.gocarr.repaymentList> getRepaymentList() {
            return repaymentList;
        }

        public void setGoc_addtime(String goc_addtime) {
            this.goc_addtime = goc_addtime;
        }

        public void setGoc_amout(String goc_amout) {
            this.goc_amout = goc_amout;
        }

        public void setGoods_logo(String goods_logo) {
            this.goods_logo = goods_logo;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public void setOs_logo(String os_logo) {
            this.os_logo = os_logo;
        }

        public void setOs_name(String os_name) {
            this.os_name = os_name;
        }

        public void setRepaymentList(List<UserFenqiDetailModel.gocarr.repaymentList> repaymentList) {
            this.repaymentList = repaymentList;
        }

        public class repaymentList {

            /**
             * These are primitive ints, so an unset value reads as 0 and cannot be told apart from
             * a real 0. This differs from the Integer fields of the row type in
             * UserCouponFenqiDetailModel, which read as null.
             */
            private int gor_fenqi_bh;
            private int gor_fenqi_sum;
            private int gor_id;

            private String gor_limit_repaytime;
            private int gor_status;
            private double gor_fenqi_price;
            /**
             * False until setCheck(true) is called; it is the only boolean on the row.
             */
            private boolean check;

            public double getGor_fenqi_price() {
                return gor_fenqi_price;
            }

            public int getGor_fenqi_sum() {
                return gor_fenqi_sum;
            }

            public int getGor_id() {
                return gor_id;
            }

            public String getGor_limit_repaytime() {
                return gor_limit_repaytime;
            }

            public int getGor_status() {
                return gor_status;
            }

            public boolean isCheck() {
                return check;
            }

            public void setCheck(boolean check) {
                this.check = check;
            }

            public void setGor_fenqi_price(double gor_fenqi_price) {
                this.gor_fenqi_price = gor_fenqi_price;
            }

            public void setGor_fenqi_sum(int gor_fenqi_sum) {
                this.gor_fenqi_sum = gor_fenqi_sum;
            }

            public void setGor_id(int gor_id) {
                this.gor_id = gor_id;
            }

            public void setGor_limit_repaytime(String gor_limit_repaytime) {
                this.gor_limit_repaytime = gor_limit_repaytime;
            }

            public void setGor_status(int gor_status) {
                this.gor_status = gor_status;
            }

            /**
             * This get/set pair sits after the others but works the same way.
             */
            public int getGor_fenqi_bh() {
                return gor_fenqi_bh;
            }

            public void setGor_fenqi_bh(int gor_fenqi_bh) {
                this.gor_fenqi_bh = gor_fenqi_bh;
            }

        }

    }
}
