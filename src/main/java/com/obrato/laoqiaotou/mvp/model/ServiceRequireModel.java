/*
 * Wraps one nested userservice object that holds eleven String fields. Callers reach the data in
 * two steps, getUserservice and then a field getter. The first step yields null until
 * setUserservice has been called, so any field read needs a null check on the wrapper.
 */
package com.obrato.laoqiaotou.mvp.model;

public class ServiceRequireModel {
    /**
     * The field and the nested class share the name userservice; in this declaration the type
     * comes first.
     */
    private userservice userservice;

    public userservice getUserservice() {
        return userservice;
    }

    public void setUserservice(userservice userservice) {
        this.userservice = userservice;
    }

    public static class userservice {
        private String title;
        private String detail;
        private String price;
        private String pic;
        /**
         * contact and mobile are independent fields, so setting one does not fill or change the
         * other.
         */
        private String contact;
        private String mobile;
        private String address;
        /**
         * distance, price and the three time fields are all kept as raw strings. The class does no
         * parsing, so units, formats and whether starttime comes before endtime are not checked
         * here.
         */
        private String distance;
        private String starttime;
        private String endtime;
        private String addtime;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDetail() {
            return detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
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

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public String getStarttime() {
            return starttime;
        }

        public void setStarttime(String starttime) {
            this.starttime = starttime;
        }

        public String getEndtime() {
            return endtime;
        }

        public void setEndtime(String endtime) {
            this.endtime = endtime;
        }

        public String getAddtime() {
            return addtime;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }
    }
}
