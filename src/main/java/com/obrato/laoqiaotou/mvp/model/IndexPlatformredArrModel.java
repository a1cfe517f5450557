/*
 * Plain data holder for one nested platform_redarr record, reached only through getPlatform_redarr
 * and setPlatform_redarr. No method computes or checks anything, so each value is exactly what a
 * caller or deserializer last set.
 */
package com.obrato.laoqiaotou.mvp.model;

public class IndexPlatformredArrModel {

    /**
     * Null until setPlatform_redarr is called, so readers must handle the unset case.
     */
    private platform_redarr platform_redarr;

    public void setPlatform_redarr(platform_redarr platform_redarr) {
        this.platform_redarr = platform_redarr;
    }

    public platform_redarr getPlatform_redarr() {
        return platform_redarr;
    }

    /**
     * Non-static inner class, so each instance is tied to an enclosing IndexPlatformredArrModel
     * and is created through one, as in outer.new platform_redarr(). A mapper that builds it by
     * reflection needs that outer instance.
     */
    public class platform_redarr {
        /**
         * Kept as raw text, like starttime; nothing here parses or compares the two.
         */
        private String before_onehour;

        /**
         * Plain int with no unit conversion or range check; it reads 0 until set.
         */
        private int countdown;

        /**
         * These flag-style ints accept any int value, and each defaults to 0 when never set.
         */
        private int is_ad;

        private int is_choujiang;

        private int is_show;

        private int pred_id;

        private int pred_status;

        private String starttime;

        private int sum;

        private String title;

        public void setBefore_onehour(String before_onehour) {
            this.before_onehour = before_onehour;
        }

        public String getBefore_onehour() {
            return before_onehour;
        }

        public void setCountdown(int countdown) {
            this.countdown = countdown;
        }

        public int getCountdown() {
            return countdown;
        }

        public void setIs_ad(int is_ad) {
            this.is_ad = is_ad;
        }

        public int getIs_ad() {
            return is_ad;
        }

        public void setIs_choujiang(int is_choujiang) {
            this.is_choujiang = is_choujiang;
        }

        public int getIs_choujiang() {
            return is_choujiang;
        }

        public void setIs_show(int is_show) {
            this.is_show = is_show;
        }

        public int getIs_show() {
            return is_show;
        }

        public void setPred_id(int pred_id) {
            this.pred_id = pred_id;
        }

        public int getPred_id() {
            return pred_id;
        }

        public void setPred_status(int pred_status) {
            this.pred_status = pred_status;
        }

        public int getPred_status() {
            return pred_status;
        }

        public void setStarttime(String starttime) {
            this.starttime = starttime;
        }

        public String getStarttime() {
            return starttime;
        }

        public void setSum(int sum) {
            this.sum = sum;
        }

        public int getSum() {
            return sum;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }
    }

}
