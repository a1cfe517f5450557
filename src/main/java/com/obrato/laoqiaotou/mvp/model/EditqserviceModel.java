/*
 * Wraps a single qservicearr object holding ss_id, title, price, q_price, q_sum, starttime and
 * endtime, all as Strings.
 */
package com.obrato.laoqiaotou.mvp.model;

public class EditqserviceModel {
    /**
     * The field and the type share the name qservicearr; it holds one object, not an array, and is
     * null until set.
     */
    private qservicearr qservicearr;

    public qservicearr getQservicearr() {
        return qservicearr;
    }

    public void setQservicearr(qservicearr qservicearr) {
        this.qservicearr = qservicearr;
    }

    public static class qservicearr {
        private String ss_id;
        private String title;
        /**
         * price and q_price are separate Strings with no relation checked; parse both before
         * comparing.
         */
        private String price;
        private String q_price;
        private String q_sum;
        /**
         * starttime and endtime carry no format or order check here.
         */
        private String starttime;
        private String endtime;

        public String getSs_id() {
            return ss_id;
        }

        public void setSs_id(String ss_id) {
            this.ss_id = ss_id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getQ_price() {
            return q_price;
        }

        public void setQ_price(String q_price) {
            this.q_price = q_price;
        }

        public String getQ_sum() {
            return q_sum;
        }

        public void setQ_sum(String q_sum) {
            this.q_sum = q_sum;
        }

        public String getStarttime() {
            return starttime;
        }

        public void setStarttime(String starttime) {
            this.starttime = starttime;
        }

        public String getEndtime() {
            return endtime;
        }

        public void setEndtime(String endtime) {
            this.endtime = endtime;
        }
    }
}
