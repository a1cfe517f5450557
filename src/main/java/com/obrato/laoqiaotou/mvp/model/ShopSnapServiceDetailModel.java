/*
 * Holds a service detail shaped like ShopServiceDetailModel but without count, haoping or
 * comments. It has a servicearr with prices, counts, an end time and pictures, a reduced shoparr,
 * and a list of authlist entries. Every member only stores or returns a field: nothing converts
 * the number or time values held as Strings, and lists and arrays are handed out by reference.
 */
package com.obrato.laoqiaotou.mvp.model;

import java.util.List;

public class ShopSnapServiceDetailModel {
    /**
     * Each of the three parts is null until set, and any of them can be absent on its own.
     */
    private servicearr servicearr;
    private shoparr shoparr;
    private List<authlist> authlist;

    public servicearr getServicearr() {
        return servicearr;
    }

    public void setServicearr(servicearr servicearr) {
        this.servicearr = servicearr;
    }

    public shoparr getShoparr() {
        return shoparr;
    }

    public void setShoparr(shoparr shoparr) {
        this.shoparr = shoparr;
    }

    public List<authlist> getAuthlist() {
        return authlist;
    }

    public void setAuthlist(List<authlist> authlist) {
        this.authlist = authlist;
    }

    public static class servicearr {
        /**
         * ssq_id and ss_id are separate ids. The field name ssq_id also appears in
         * ShopSnapServiceModel.servicelist, and ss_id in ShopServiceDetailModel.servicearr.
         */
        private String ssq_id;
        private String ss_id;
        private String title;
        private String detail;
        private String price;
        /**
         * price and q_price are separate amounts held as text, so comparing them needs parsing:
         * new BigDecimal("20").compareTo(new BigDecimal("15")) is positive, so price is the
         * larger.
         */
        private String q_price;
        /**
         * q_sum and s_sum are Strings, so arithmetic between them needs both parsed first; a
         * non-numeric value throws NumberFormatException.
         */
        private String q_sum;
        private String s_sum;
        /**
         * endtime is kept as raw text; nothing here parses it, so its format is whatever the
         * setter received.
         */
        private String endtime;
        private String[] picarr;

        public String getSsq_id() {
            return ssq_id;
        }

        public void setSsq_id(String ssq_id) {
            this.ssq_id = ssq_id;
        }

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

        public String getDetail() {
            return detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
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

        public String getS_sum() {
            return s_sum;
        }

        public void setS_sum(String s_sum) {
            this.s_sum = s_sum;
        }

        public String getEndtime() {
            return endtime;
        }

        public void setEndtime(String endtime) {
            this.endtime = endtime;
        }

        public String[] getPicarr() {
            return picarr;
        }

        public void setPicarr(String[] picarr) {
            this.picarr = picarr;
        }
    }

    /**
     * Reduced shop data with no s_id, mobile or hx, unlike ShopServiceDetailModel.shoparr, so code
     * written for that type cannot read those fields from this one.
     */
    public static class shoparr {
        private String name;
        private String logo;
        private String pingfen;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getPingfen() {
            return pingfen;
        }

        public void setPingfen(String pingfen) {
            this.pingfen = pingfen;
        }
    }

    /**
     * Has the same fields as ShopServiceDetailModel.authlist but is a distinct class, so an
     * instance of one cannot be assigned to the other.
     */
    public static class authlist {
        private String at_id;
        private String orders;
        private String pic;
        private String[] pic1;
        private String remark;

        public String getAt_id() {
            return at_id;
        }

        public void setAt_id(String at_id) {
            this.at_id = at_id;
        }

        public String getOrders() {
            return orders;
        }

        public void setOrders(String orders) {
            this.orders = orders;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String[] getPic1() {
            return pic1;
        }

        public void setPic1(String[] pic1) {
            this.pic1 = pic1;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }
}
