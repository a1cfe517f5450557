/*
 * Holds one page of shop services: an is_last flag and a list of entries with ss_id, title and
 * price, all stored and returned without checks.
 */
package com.obrato.laoqiaotou.mvp.model;

import java.io.Serializable;
import java.util.List;

public class ShopServiceModel {
    private boolean is_last;
    private List<servicelist> servicelist;

    /**
     * Bean tools look for isIs_last(), not is_last(), so they skip this value; it reads false
     * until set.
     */
    public boolean is_last() {
        return is_last;
    }

    public void setIs_last(boolean is_last) {
        this.is_last = is_last;
    }

    public List<servicelist> getServicelist() {
        return servicelist;
    }

    public void setServicelist(List<servicelist> servicelist) {
        this.servicelist = servicelist;
    }

    /**
     * Serializable with only String fields, so entries can pass through Java serialization. No
     * serialVersionUID is declared, so changing the field set changes the derived id.
     */
    public static class servicelist implements Serializable {
        private String ss_id;
        private String title;
        private String price;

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

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }
}
