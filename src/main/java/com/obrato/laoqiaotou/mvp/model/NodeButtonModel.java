/*
 * Holds a region id and a list of node button entries, each with an id, a description and two int
 * settings. All members are plain getters and setters, so list is null and region_id is 0 until
 * set.
 */
package com.obrato.laoqiaotou.mvp.model;

import java.util.List;

public class NodeButtonModel {

    private List<list> list;
    private int region_id;

    public void setList(List<list> list) {
        this.list = list;
    }

    public List<list> getList() {
        return list;
    }

    public void setRegion_id(int region_id) {
        this.region_id = region_id;
    }

    public int getRegion_id() {
        return region_id;
    }

    /**
     * Non-static inner class, so each entry is created through an enclosing NodeButtonModel
     * instance.
     */
    public class list {

        private String nb_describe;

        private int nb_id;

        /**
         * Stored as a raw int; nothing here treats it as a boolean or limits it to 0 and 1.
         */
        private int nb_is_open;

        private int nb_type;

        public void setNb_describe(String nb_describe) {
            this.nb_describe = nb_describe;
        }

        public String getNb_describe() {
            return nb_describe;
        }

        public void setNb_id(int nb_id) {
            this.nb_id = nb_id;
        }

        public int getNb_id() {
            return nb_id;
        }

        public void setNb_is_open(int nb_is_open) {
            this.nb_is_open = nb_is_open;
        }

        public int getNb_is_open() {
            return nb_is_open;
        }

        public void setNb_type(int nb_type) {
            this.nb_type = nb_type;
        }

        public int getNb_type() {
            return nb_type;
        }
    }

}
