/*
 * Holds a list of unit entries, each an un_id and a name, both as text.
 */
package com.obrato.laoqiaotou.mvp.model;

import java.util.List;

public class UnitListModel {
    /**
     * Null until setList is called; getList returns the stored reference.
     */
    private List<list> list;

    public List<list> getList() {
        return list;
    }

    public void setList(List<list> list) {
        this.list = list;
    }

    public static class list {
        private String un_id;
        private String name;

        public String getUn_id() {
            return un_id;
        }

        public void setUn_id(String un_id) {
            this.un_id = un_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
