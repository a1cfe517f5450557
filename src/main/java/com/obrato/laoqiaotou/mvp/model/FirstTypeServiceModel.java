/*
 * Holds a two-level structure: a firstname and secondname pair over a list of shop_servicelist
 * items, each of which carries its own list of authList entries. Data is read from the outer
 * getters down to each item and then to its entries. Each item's check flag is the only boolean
 * here and defaults to false until setCheck is called.
 */
package com.obrato.laoqiaotou.mvp.model;

import java.util.List;

public class FirstTypeServiceModel {
    private String firstname;
    private String secondname;
    private List<shop_servicelist> shop_servicelist;

    public String getFirstname() {
        return firstname;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public String getSecondname() {
        return secondname;
    }

    public void setSecondname(String secondname) {
        this.secondname = secondname;
    }

    public List<shop_servicelist> getShop_servicelist() {
        return shop_servicelist;
    }

    public void setShop_servicelist(List<shop_servicelist> shop_servicelist) {
        this.shop_servicelist = shop_servicelist;
    }

    public static class shop_servicelist {
        private String ss_id;
        private String title;
        private String logo;
        /**
         * Price is kept as text, so it must be parsed before any arithmetic.
         */
        private String price;
        private List<authList> authList;
        /**
         * The class does nothing to keep only one item checked, so any single-choice rule has to
         * be kept by whoever calls setCheck.
         */
        private boolean check;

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

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public List<authList> getAuthList() {
            return authList;
        }

        public void setAuthList(List<authList> authList) {
            this.authList = authList;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }

        /**
         * Same fields as GetTypeDetailModel.authList but a separate type, so an instance of one
         * cannot be passed where the other is expected.
         */
        public static class authList {
            private String at_id;
            private String orders;
            private String pic;
            /**
             * getPic1 returns this array itself, so writing into the returned array changes the
             * stored entry; it is null until setPic1 is called.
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
