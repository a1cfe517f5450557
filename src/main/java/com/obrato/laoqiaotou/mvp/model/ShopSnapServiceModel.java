/*
 * Holds one page of services together with authlist entries: an is_last flag, a list of service
 * entries and a top-level authlist. Each service entry also carries its own authlist of the same
 * nested type, so the shape appears at two levels and may be filled at either. All members only
 * store or return fields.
 */
package com.obrato.laoqiaotou.mvp.model;

import java.util.List;

public class ShopSnapServiceModel {
    private boolean is_last;
    private List<servicelist> servicelist;
    /**
     * Top-level authlist, separate from each servicelist entry's authlist; nothing here merges or
     * links the two.
     */
    private List<authlist> authlist;

    public boolean is_last() {
        return is_last;
    }

    public void setIs_last(boolean is_last) {
        this.is_last = is_last;
    }

    public List<servicelist> getServicelist() {
        return servicelist;
    }

    public void setServicelist(List<servicelist> servicelist) {
        this.servicelist = servicelist;
    }

    public List<authlist> getAuthlist() {
        return authlist;
    }

    public void setAuthlist(List<authlist> authlist) {
        this.authlist = authlist;
    }

    /**
     * Service entry in list form: it has a single pic String instead of a picarr array, plus sum
     * and distance, which ShopSnapServiceDetailModel.servicearr does not have.
     */
    public static class servicelist {
        private String ssq_id;
        private String title;
        private String pic;
        private String price;
        private String q_price;
        private String s_sum;
        /**
         * sum and s_sum are distinct fields; both are text, so counts need parsing first:
         * Integer.parseInt("3") gives 3.
         */
        private String sum;
        /**
         * distance is kept as text, so sorting by it compares characters: "12" sorts before "5"
         * unless the values are parsed first.
         */
        private String distance;
        /**
         * Refers to the outer ShopSnapServiceModel.authlist type, since simple nested class names
         * resolve within the enclosing class.
         */
        private List<authlist> authlist;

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

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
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

        public String getS_sum() {
            return s_sum;
        }

        public void setS_sum(String s_sum) {
            this.s_sum = s_sum;
        }

        public String getSum() {
            return sum;
        }

        public void setSum(String sum) {
            this.sum = sum;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public List<authlist> getAuthlist() {
            return authlist;
        }

        public void setAuthlist(List<authlist> authlist) {
            this.authlist = authlist;
        }
    }

    /**
     * Declared static, so entries exist without any ShopSnapServiceModel instance and can be
     * shared by the top-level list and by service entries.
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
