/*
 * Carries two independent lists, servicelist and qservicelist, each holding its own nested row
 * type. Both row types have title, logo and an int status, but they differ in their id and price
 * fields. servicelist rows have ss_id, price_detail and two audit ints, while qservicelist rows
 * have ssq_id and q_price. Nothing links a row in one list to a row in the other, and each list is
 * null until its setter runs and is then returned by reference.
 */
package com.obrato.laoqiaotou.mvp.model;

import java.util.List;

public class ServiceManageModel {
    private List<servicelist> servicelist;
    private List<qservicelist> qservicelist;

    public List<servicelist> getServicelist() {
        return servicelist;
    }

    public void setServicelist(List<servicelist> servicelist) {
        this.servicelist = servicelist;
    }

    public List<qservicelist> getQservicelist() {
        return qservicelist;
    }

    public void setQservicelist(List<qservicelist> qservicelist) {
        this.qservicelist = qservicelist;
    }

    /**
     * This is a different class from ServicelistModel.servicelist and ShopDetailModel.servicelist
     * despite the shared simple name, so code that imports more than one of them must qualify the
     * others.
     */
    public static class servicelist {
        private String ss_id;
        private String title;
        private String logo;
        private String price_detail;
        /**
         * status, is_audit and e_is_audit are ints that read 0 until set; the class gives no
         * meaning to particular values and accepts any int.
         */
        private int status;
        private int is_audit;
        private int e_is_audit;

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

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getPrice_detail() {
            return price_detail;
        }

        public void setPrice_detail(String price_detail) {
            this.price_detail = price_detail;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getIs_audit() {
            return is_audit;
        }

        public void setIs_audit(int is_audit) {
            this.is_audit = is_audit;
        }

        public int getE_is_audit() {
            return e_is_audit;
        }

        public void setE_is_audit(int e_is_audit) {
            this.e_is_audit = e_is_audit;
        }
    }

    /**
     * The id here is ssq_id, not ss_id, so code reading an id must call getSsq_id on these rows
     * and getSs_id on servicelist rows.
     */
    public static class qservicelist {
        private String ssq_id;
        private String title;
        private String logo;
        private String q_price;
        private int status;

        public String getSsq_id() {
            return ssq_id;
        }

        public void setSsq_id(String ssq_id) {
            this.ssq_id = ssq_id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getQ_price() {
            return q_price;
        }

        public void setQ_price(String q_price) {
            this.q_price = q_price;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
