/*
 * Holds a page of entries plus an is_last flag; each entry has a name, logo, tel, address,
 * pictures, share link and coordinates. Only the entry type implements Serializable, so a single
 * entry can go through Java serialization on its own while the outer class cannot.
 */
package com.obrato.laoqiaotou.mvp.model;

import java.io.Serializable;
import java.util.List;

public class ConvTypeShopModel {
    private boolean is_last;
    private List<telList> telList;

    public boolean is_last() {
        return is_last;
    }

    public void setIs_last(boolean is_last) {
        this.is_last = is_last;
    }

    public List<telList> getTelList() {
        return telList;
    }

    public void setTelList(List<telList> telList) {
        this.telList = telList;
    }

    /**
     * Declares no serialVersionUID, so the runtime derives one from the class shape; adding or
     * removing fields changes it, and forms serialized before the change no longer read back.
     */
    public static class telList implements Serializable {
        private String name;
        private String logo;
        private String tel;
        private String address;
        /**
         * String[] is serializable, so picsrc travels with the entry; the getter returns the same
         * array instance.
         */
        private String[] picsrc;
        private String shareurl;
        /**
         * Coordinates are kept as Strings that may be null and must be parsed before any numeric
         * use.
         */
        private String latitude;
        private String longitude;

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

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String[] getPicsrc() {
            return picsrc;
        }

        public void setPicsrc(String[] picsrc) {
            this.picsrc = picsrc;
        }

        public String getShareurl() {
            return shareurl;
        }

        public void setShareurl(String shareurl) {
            this.shareurl = shareurl;
        }

        public String getLatitude() {
            return latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }
    }
}
