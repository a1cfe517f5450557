/*
 * Groups name, pic and money strings with two nested objects: a red record, and a service record
 * that holds a list of authList entries. Each level is a plain holder whose setters store what
 * they receive and whose getters return the same references, and nothing is built or checked
 * between levels. Reaching an authList entry means calling getService, then getAuthList, then
 * indexing, and each step yields null if the matching setter never ran.
 */
package com.obrato.laoqiaotou.mvp.model;

import java.util.List;

public class RedDetailModel {
    private String name;
    private String pic;
    private String money;
    /**
     * The field and the nested class both use the name red; in this declaration the first red is
     * the type and the second is the field.
     */
    private red red;
    private service service;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    /**
     * Returns the stored object itself, so edits made through it change this model's state.
     */
    public red getRed() {
        return red;
    }

    public void setRed(red red) {
        this.red = red;
    }

    public service getService() {
        return service;
    }

    public void setService(service service) {
        this.service = service;
    }

    /**
     * is_get is a primitive and reads false until set, while every other field here is null until
     * set.
     */
    public static class red {
        private String o_id;
        private String style;
        private String content;
        private String addtime;
        private String[] picarr;
        private boolean is_get;

        public String getO_id() {
            return o_id;
        }

        public void setO_id(String o_id) {
            this.o_id = o_id;
        }

        public String getStyle() {
            return style;
        }

        public void setStyle(String style) {
            this.style = style;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getAddtime() {
            return addtime;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }

        /**
         * Hands back the stored array, not a copy, so writes to its elements change what later
         * getPicarr calls return.
         */
        public String[] getPicarr() {
            return picarr;
        }

        public void setPicarr(String[] picarr) {
            this.picarr = picarr;
        }

        /**
         * Uses a get prefix for a boolean, whereas the is_last flags in other models are read
         * through is_last().
         */
        public boolean getIs_get() {
            return is_get;
        }

        public void setIs_get(boolean is_get) {
            this.is_get = is_get;
        }
    }

    public static class service {
        private String ss_id;
        private String title;
        private String pic;
        private String price;
        private String sales;
        /**
         * Resolves to the service.authList class declared just below, which is the only authList
         * type in this file.
         */
        private List<authList> authList;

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

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getSales() {
            return sales;
        }

        public void setSales(String sales) {
            this.sales = sales;
        }

        public List<authList> getAuthList() {
            return authList;
        }

        public void setAuthList(List<authList> authList) {
            this.authList = authList;
        }

        /**
         * This is a separate type from the authList classes in ShopDetailModel and the authlist
         * class in ServicelistModel, even though the fields match. An instance therefore cannot be
         * passed where one of those is expected without copying field by field.
         */
        public static class authList {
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

            /**
             * pic1 holds an array while pic holds one string, and both are returned as stored.
             */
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
