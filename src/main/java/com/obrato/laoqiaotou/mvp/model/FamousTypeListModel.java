/*
 * Holds a list of entries, each with an int ftype_id and a String ftype_name.
 */
package com.obrato.laoqiaotou.mvp.model;

import java.util.List;

public class FamousTypeListModel {
    private List<list> list;

    public List<list> getList() {
        return list;
    }

    public void setList(List<list> list) {
        this.list = list;
    }

    public static class list {
        /**
         * ftype_id is an int, so an entry that is never set reads 0 rather than null.
         */
        private int ftype_id;
        private String ftype_name;

        public int getFtype_id() {
            return ftype_id;
        }

        public void setFtype_id(int ftype_id) {
            this.ftype_id = ftype_id;
        }

        public String getFtype_name() {
            return ftype_name;
        }

        public void setFtype_name(String ftype_name) {
            this.ftype_name = ftype_name;
        }
    }
}
