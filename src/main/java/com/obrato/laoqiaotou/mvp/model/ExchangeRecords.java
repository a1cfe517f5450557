/*
 * Holds one page of exchange records: an is_last flag and a list of entries, each with a gjo_id, a
 * name, a price String, a logo and an add time.
 */
package com.obrato.laoqiaotou.mvp.model;

import java.util.List;

public class ExchangeRecords {

    private boolean is_last;
    /**
     * Not initialized, so getList returns null rather than an empty list until set.
     */
    private List<list> list;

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

    /**
     * Non-static inner class, so each entry needs an enclosing ExchangeRecords instance to be
     * created.
     */
    public class list {

        private String gj_logo;
        /**
         * Integer rather than int, so a missing id stays null, and unboxing it into an int would
         * throw NullPointerException.
         */
        private Integer gjo_id;
        private String gjo_addtime;
        private String gj_name;
        private String gjo_price;

        public Integer getGjo_id() {
            return gjo_id;
        }

        public void setGjo_id(Integer gjo_id) {
            this.gjo_id = gjo_id;
        }

        public String getGj_name() {
            return gj_name;
        }

        public void setGj_name(String gj_name) {
            this.gj_name = gj_name;
        }

        public String getGjo_price() {
            return gjo_price;
        }

        public void setGjo_price(String gjo_price) {
            this.gjo_price = gjo_price;
        }

        public String getGj_logo() {
            return gj_logo;
        }

        public void setGj_logo(String gj_logo) {
            this.gj_logo = gj_logo;
        }

        public String getGjo_addtime() {
            return gjo_addtime;
        }

        public void setGjo_addtime(String gjo_addtime) {
            this.gjo_addtime = gjo_addtime;
        }
    }
}
