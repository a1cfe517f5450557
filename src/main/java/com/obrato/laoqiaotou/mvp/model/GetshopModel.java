/*
 * Wraps one shoparr object holding a shop's s_id, name, logo, regiondesc and address. It is a
 * single nested object, not an array or list, so callers reach the shop through getShoparr() and
 * then read its getters.
 */
package com.obrato.laoqiaotou.mvp.model;

public class GetshopModel {
    /**
     * Null until setShoparr is called, so getShoparr().getName() on an unfilled model throws
     * NullPointerException.
     */
    private shoparr shoparr;

    public shoparr getShoparr() {
        return shoparr;
    }

    public void setShoparr(shoparr shoparr) {
        this.shoparr = shoparr;
    }

    public static class shoparr {
        private String s_id;
        private String name;
        private String logo;
        private String regiondesc;
        private String address;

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

        public String getRegiondesc() {
            return regiondesc;
        }

        public void setRegiondesc(String regiondesc) {
            this.regiondesc = regiondesc;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }
    }
}
