/*
 * Holds a list of type entries, each with an id, a name and a count, all as Strings.
 */
package com.obrato.laoqiaotou.mvp.model;

import java.util.List;

public class ConvTypeListModel {
    /**
     * The element type is the nested class typeList, which shares its name with this field.
     */
    private List<typeList> typeList;

    public List<typeList> getTypeList() {
        return typeList;
    }

    public void setTypeList(List<typeList> typeList) {
        this.typeList = typeList;
    }

    public static class typeList {
        private String ctype_id;
        private String name;
        /**
         * count is a String, so it is null when unset and needs parsing before any arithmetic.
         */
        private String count;

        public String getCtype_id() {
            return ctype_id;
        }

        public void setCtype_id(String ctype_id) {
            this.ctype_id = ctype_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }
    }
}
