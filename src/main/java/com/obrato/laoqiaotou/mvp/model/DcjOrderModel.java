/*
 * Holds a page of order entries plus an is_last flag. Each entry has so_id, orderno, title, price,
 * employers, userpic, addtime and hx. The class is pure data, and every entry value is a String
 * that stays null until set.
 */
package com.obrato.laoqiaotou.mvp.model;

import java.util.List;

public class DcjOrderModel {
    private boolean is_last;
    private List<orderlist> orderlist;

    /**
     * Named is_last() rather than a bean getter; the flag reads false until setIs_last is called.
     */
    public boolean is_last() {
        return is_last;
    }

    public void setIs_last(boolean is_last) {
        this.is_last = is_last;
    }

    public List<orderlist> getOrderlist() {
        return orderlist;
    }

    public void setOrderlist(List<orderlist> orderlist) {
        this.orderlist = orderlist;
    }

    public static class orderlist {
        private String so_id;
        private String orderno;
        private String title;
        /**
         * price is a String, so totals need parsing first; with the + operator "5" and "3" give
         * "53", not 8.
         */
        private String price;
        private String employers;
        private String userpic;
        private String addtime;
        private String hx;

        public String getSo_id() {
            return so_id;
        }

        public void setSo_id(String so_id) {
            this.so_id = so_id;
        }

        public String getOrderno() {
            return orderno;
        }

        public void setOrderno(String orderno) {
            this.orderno = orderno;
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

        public String getEmployers() {
            return employers;
        }

        public void setEmployers(String employers) {
            this.employers = employers;
        }

        public String getUserpic() {
            return userpic;
        }

        public void setUserpic(String userpic) {
            this.userpic = userpic;
        }

        public String getAddtime() {
            return addtime;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }

        public String getHx() {
            return hx;
        }

        public void setHx(String hx) {
            this.hx = hx;
        }
    }
}
