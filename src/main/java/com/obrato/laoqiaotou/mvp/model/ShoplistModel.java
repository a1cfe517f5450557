/*
 * Holds one page of a shop list: an is_last flag, a list of typearr names and a list of shop
 * entries, each with a list of authlist records. Every member is a plain getter/setter pair with
 * no validation or copying, so null lists and unset strings pass through unchanged. Although its
 * shop entry has the same fields as ShopZoneModel.shoplist, the nested types are separate classes
 * and a value of one cannot be assigned to the other.
 */
package com.obrato.laoqiaotou.mvp.model;

import java.util.List;

public class ShoplistModel {
    /**
     * Read through is_last(), the only getter for this flag; it is false until set.
     */
    private boolean is_last;
    /**
     * Each entry carries only a name; nothing here links a type name to the shops listed below.
     */
    private List<typearr> typearr;
    private List<shoplist> shoplist;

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

    public List<shoplist> getShoplist() {
        return shoplist;
    }

    public void setShoplist(List<shoplist> shoplist) {
        this.shoplist = shoplist;
    }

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
     * Same seven text fields and authlist as ShopZoneModel.shoplist, but with a richer authlist
     * type.
     */
    public static class shoplist {
        private String s_id;
        private String name;
        private String logo;
        private String address;
        private String distance;
        private String pingfen;
        private String enteryear;
        private List<authlist> authlist;

        public String getS_id() {
            return s_id;
        }

        public void setS_id(String s_id) {
            this.s_id = s_id;
        }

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

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public String getPingfen() {
            return pingfen;
        }

        public void setPingfen(String pingfen) {
            this.pingfen = pingfen;
        }

        public String getEnteryear() {
            return enteryear;
        }

        public void setEnteryear(String enteryear) {
            this.enteryear = enteryear;
        }

        public List<authlist> getAuthlist() {
            return authlist;
        }

        public void setAuthlist(List<authlist> authlist) {
            this.authlist = authlist;
        }

        /**
         * One record in a shop's authlist, with both a single pic and a pic1 array.
         */
        public static class authlist {
            private String at_id;
            /**
             * Held as a String, so ordering by it compares text: "10" sorts before "9".
             */
            private String orders;
            private String pic;
            /**
             * getPic1 returns the array itself, not a copy, so writing into it changes this
             * record.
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
