/*
 * Wraps the detail of a single shop user service: one nested userservicearr object whose nine
 * fields are all text. Reading starts with getUserservicearr, which is null until set, then the
 * per-field getters of the nested object.
 */
package com.obrato.laoqiaotou.mvp.model;

public class ShopuserServiceDetailModel {
    /**
     * A single object, not a List, in spite of the name; callers read its fields directly after a
     * null check.
     */
    private userservicearr userservicearr;

    public userservicearr getUserservicearr() {
        return userservicearr;
    }

    public void setUserservicearr(userservicearr userservicearr) {
        this.userservicearr = userservicearr;
    }

    /**
     * Every value here, including price and the three time fields, is a String, so comparing times
     * or adding prices needs parsing by the caller.
     */
    public static class userservicearr {
        private String title;
        private String detail;
        private String price;
        private String pic;
        private String contact;
        private String address;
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

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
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
