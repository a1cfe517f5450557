/*
 * Holds one page of shop search results: an is_last flag plus a list of shop entries, each
 * carrying its own list of authlist pictures. Everything is reached through plain getters and
 * setters with no checks, so a field that was never set reads as null, or false for the flag. The
 * getters hand back the stored List itself, so a caller that changes it changes this model too.
 */
package com.obrato.laoqiaotou.mvp.model;

import java.util.List;

public class ShopZoneModel {
    /**
     * A primitive, so an instance whose setter was never called reports false, not null.
     */
    private boolean is_last;
    private List<shoplist> shoplist;

    public boolean isIs_last() {
        return is_last;
    }

    public void setIs_last(boolean is_last) {
        this.is_last = is_last;
    }

    public List<shoplist> getShoplist() {
        return shoplist;
    }

    public void setShoplist(List<shoplist> shoplist) {
        this.shoplist = shoplist;
    }

    /**
     * One shop on the page; pingfen and distance are kept as text, so any numeric sort or
     * arithmetic has to parse them first.
     */
    public static class shoplist {
        private String s_id;
        private String name;
        private String logo;
        private String address;
        private String pingfen;
        private String distance;
        private String enteryear;
        /**
         * Null until setAuthlist is called; code walking the pictures must check for that before
         * iterating.
         */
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

        public String getPingfen() {
            return pingfen;
        }

        public void setPingfen(String pingfen) {
            this.pingfen = pingfen;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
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
         * Carries only a picture string, unlike the authlist of ShoplistModel.shoplist, which also
         * has an id, orders, a picture array and a remark.
         */
        public static class authlist {
            private String pic;

            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }
        }
    }
}
