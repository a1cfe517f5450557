/*
 * Combines an is_last flag, a list of typearr entries that carry only a name, and a list of
 * servicelist entries, each of which nests its own list of authlist entries. The two lists are
 * independent, and nothing ties a typearr name to a servicelist row. Each getter returns the
 * stored reference, so additions made through a returned list are seen by this model. A later
 * setter call replaces the list without changing references already handed out.
 */
package com.obrato.laoqiaotou.mvp.model;

import java.util.List;

public class ServicelistModel {
    private boolean is_last;
    private List<typearr> typearr;
    private List<servicelist> servicelist;

    public boolean is_last() {
        return is_last;
    }

    public void setIs_last(boolean is_last) {
        this.is_last = is_last;
    }

    public List<typearr> getTypearr() {
        return typearr;
    }

    public void setTypearr(List<typearr> typearr) {
        this.typearr = typearr;
    }

    public List<servicelist> getServicelist() {
        return servicelist;
    }

    public void setServicelist(List<servicelist> servicelist) {
        this.servicelist = servicelist;
    }

    /**
     * Holds one name string and nothing else.
     */
    public static class typearr {
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Among the classes named servicelist, only this one carries sales and a nested authlist list.
     */
    public static class servicelist {
        private String ss_id;
        private String title;
        private String pic;
        private String price_detail;
        private String sales;
        /**
         * Spelled authlist in lower case here, while RedDetailModel and ShopDetailModel use
         * authList; the accessors follow this spelling as getAuthlist and setAuthlist.
         */
        private List<authlist> authlist;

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

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getPrice_detail() {
            return price_detail;
        }

        public void setPrice_detail(String price_detail) {
            this.price_detail = price_detail;
        }

        public String getSales() {
            return sales;
        }

        public void setSales(String sales) {
            this.sales = sales;
        }

        public List<authlist> getAuthlist() {
            return authlist;
        }

        public void setAuthlist(List<authlist> authlist) {
            this.authlist = authlist;
        }

        public static class authlist {
            private String at_id;
            private String orders;
            private String pic;
            /**
             * pic1 is an array and pic is a single string; both are stored and returned as given,
             * and either may be null.
             */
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
}
