/*
 * Holds one page of shop user services: an is_last flag and a list of short entries. Each entry
 * has an us_id plus title, price, picture, contact and add time, all as text, with no checks in
 * any accessor.
 */
package com.obrato.laoqiaotou.mvp.model;

import java.util.List;

public class ShopuserServiceModel {
    /**
     * Read through is_last(); false until set.
     */
    private boolean is_last;
    private List<list> list;

    public boolean is_last() {
        return is_last;
    }

    public void setIs_last(boolean is_last) {
        this.is_last = is_last;
    }

    public List<list> getList() {
        return list;
    }

    public void setList(List<list> list) {
        this.list = list;
    }

    /**
     * Carries a subset of the fields in ShopuserServiceDetailModel.userservicearr, adding us_id
     * and leaving out detail, address, starttime and endtime.
     */
    public static class list {
        private String us_id;
        private String title;
        private String price;
        private String pic;
        private String contact;
        private String addtime;

        public String getUs_id() {
            return us_id;
        }

        public void setUs_id(String us_id) {
            this.us_id = us_id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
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

        public String getAddtime() {
            return addtime;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }
    }
}
