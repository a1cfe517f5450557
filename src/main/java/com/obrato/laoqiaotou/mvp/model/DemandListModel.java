/*
 * Holds a page of orderlist entries plus an is_last flag. Each entry has uo_id, orderno, title,
 * money, logo, employers and addtime. Data only, with no logic.
 */
package com.obrato.laoqiaotou.mvp.model;

import java.util.List;

public class DemandListModel {
    private boolean is_last;
    /**
     * This nested orderlist is a different class from the one in DcjOrderModel even though both
     * share the name, so code must name the right outer class.
     */
    private List<orderlist> orderlist;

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
        private String uo_id;
        private String orderno;
        private String title;
        /**
         * money is kept as a String; parse it before summing, since joining "1" and "2" with +
         * gives "12".
         */
        private String money;
        private String logo;
        private String employers;
        private String addtime;

        public String getUo_id() {
            return uo_id;
        }

        public void setUo_id(String uo_id) {
            this.uo_id = uo_id;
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

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getEmployers() {
            return employers;
        }

        public void setEmployers(String employers) {
            this.employers = employers;
        }

        public String getAddtime() {
            return addtime;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }
    }
}
