/*
 * Models one record three levels deep. The outer class holds a single scocarr, which carries
 * summary fields and a list of repaymentList rows; each row has its own ids, a time string, a
 * status, a price and a check flag. Members are plain accessors, so the summary values and the
 * per-row prices sit side by side and are never reconciled here. Both nested classes are
 * non-static, so a row exists only with a scocarr instance, which in turn needs an outer instance.
 */
package com.obrato.laoqiaotou.mvp.model;

import java.util.List;

public class UserCouponFenqiDetailModel {


    /**
     * Public as well as exposed through getScocarr and setScocarr, so callers can bypass the
     * accessors. It stays null until assigned because there is no initializer.
     */
    public scocarr scocarr;

    public UserCouponFenqiDetailModel.scocarr getScocarr() {
        return scocarr;
    }

    public void setScocarr(UserCouponFenqiDetailModel.scocarr scocarr) {
        this.scocarr = scocarr;
    }

    /**
     * Creating one needs an enclosing instance, as in model.new scocarr(). A bare new scocarr()
     * compiles only inside instance code of UserCouponFenqiDetailModel.
     */
    public class scocarr {


        private String logo;
        private String name;
        private String scoc_amout;
        private String scoc_addtime;
        private int scoc_is_zero;
        private int scoupon_id;
        private int s_id;
        private int scoc_fenqi_sum;
        /**
         * The price is a double while the amount above is a String, so relating the two needs a
         * parse step. Double arithmetic can also leave remainders, for example 0.1 + 0.2 gives
         * 0.30000000000000004.
         */
        private double scoc_fenqi_price;
        /**
         * Public and also reachable through its accessors. It is null until set, so iterating
         * getRepaymentList() without a check throws.
         */
        public List<UserCouponFenqiDetailModel.scocarr.repaymentList> repaymentList;

        public String getLogo() {
            return logo;
        }

        public String getName() {
            return name;
        }

        public List<UserCouponFenqiDetailModel.scocarr.repaymentList> getRepaymentList() {
            return repaymentList;
        }

        public int getS_id() {
            return s_id;
        }

        public String getScoc_addtime() {
            return scoc_addtime;
        }

        public String getScoc_amout() {
            return scoc_amout;
        }

        public double getScoc_fenqi_price() {
            return scoc_fenqi_price;
        }

        public int getScoc_fenqi_sum() {
            return scoc_fenqi_sum;
        }

        public int getScoc_is_zero() {
            return scoc_is_zero;
        }

        public int getScoupon_id() {
            return scoupon_id;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setRepaymentList(List<UserCouponFenqiDetailModel.scocarr.repaymentList> repaymentList) {
            this.repaymentList = repaymentList;
        }

        public void setS_id(int s_id) {
            this.s_id = s_id;
        }

        public void setScoc_addtime(String scoc_addtime) {
            this.scoc_addtime = scoc_addtime;
        }

        public void setScoc_amout(String scoc_amout) {
            this.scoc_amout = scoc_amout;
        }

        public void setScoc_fenqi_price(double scoc_fenqi_price) {
            this.scoc_fenqi_price = scoc_fenqi_price;
        }

        public void setScoc_fenqi_sum(int scoc_fenqi_sum) {
            this.scoc_fenqi_sum = scoc_fenqi_sum;
        }

        public void setScoc_is_zero(int scoc_is_zero) {
            this.scoc_is_zero = scoc_is_zero;
        }

        public void setScoupon_id(int scoupon_id) {
            this.scoupon_id = scoupon_id;
        }

        public class repaymentList {

            /**
             * These are Integer wrappers, so an unset value reads as null. Unboxing it into an
             * int, as in int n = row.getScor_status(), throws a NullPointerException.
             */
            private Integer scor_fenqi_bh;
            private Integer scor_fenqi_sum;
            private Integer scor_id;

            private String scor_limit_repaytime;
            private Integer scor_status;
            private double scor_fenqi_price;
            /**
             * Defaults to false and has its own isCheck getter and setter, independent of the
             * other row fields.
             */
            private boolean check;

            public Integer getScor_fenqi_bh() {
                return scor_fenqi_bh;
            }

            public double getScor_fenqi_price() {
                return scor_fenqi_price;
            }

            public Integer getScor_fenqi_sum() {
                return scor_fenqi_sum;
            }

            public Integer getScor_id() {
                return scor_id;
            }

            public String getScor_limit_repaytime() {
                return scor_limit_repaytime;
            }

            public Integer getScor_status() {
                return scor_status;
            }

            public boolean isCheck() {
                return check;
            }

            public void setCheck(boolean check) {
                this.check = check;
            }

            public void setScor_fenqi_bh(Integer scor_fenqi_bh) {
                this.scor_fenqi_bh = scor_fenqi_bh;
            }

            public void setScor_fenqi_price(double scor_fenqi_price) {
                this.scor_fenqi_price = scor_fenqi_price;
            }

            public void setScor_fenqi_sum(Integer scor_fenqi_sum) {
                this.scor_fenqi_sum = scor_fenqi_sum;
            }

            public void setScor_id(Integer scor_id) {
                this.scor_id = scor_id;
            }

            public void setScor_limit_repaytime(String scor_limit_repaytime) {
                this.scor_limit_repaytime = scor_limit_repaytime;
            }

            public void setScor_status(Integer scor_status) {
                this.scor_status = scor_status;
            }
        }

    }
}
