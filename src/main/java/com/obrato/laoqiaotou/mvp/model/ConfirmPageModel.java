/*
 * Holds a mobile number, a region description and a list of address entries. Each entry has an id,
 * contact, mobile and address, plus an isChoose flag. Plain holder with no logic.
 */
package com.obrato.laoqiaotou.mvp.model;

import java.util.List;

public class ConfirmPageModel {
    private String mobile;
    private String region_desc;
    /**
     * The field and the nested type share the name addresslist; the list's element type is the
     * nested class.
     */
    private List<addresslist> addresslist;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getRegion_desc() {
        return region_desc;
    }

    public void setRegion_desc(String region_desc) {
        this.region_desc = region_desc;
    }

    public List<addresslist> getAddresslist() {
        return addresslist;
    }

    public void setAddresslist(List<addresslist> addresslist) {
        this.addresslist = addresslist;
    }

    public static class addresslist {
        private String address_id;
        private String contact;
        private String mobile;
        private String address;
        /**
         * isChoose defaults to false, and nothing in this class keeps the number of chosen entries
         * to one; any such rule rests with callers of setIsChoose.
         */
        private boolean isChoose;

        public String getAddress_id() {
            return address_id;
        }

        public void setAddress_id(String address_id) {
            this.address_id = address_id;
        }

        public String getContact() {
            return contact;
        }

        public void setContact(String contact) {
            this.contact = contact;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        /**
         * A boolean exposed through a get-prefixed getter, so bean introspection sees the property
         * as isChoose.
         */
        public boolean getIsChoose() {
            return isChoose;
        }

        public void setIsChoose(boolean isChoose) {
            this.isChoose = isChoose;
        }
    }
}
