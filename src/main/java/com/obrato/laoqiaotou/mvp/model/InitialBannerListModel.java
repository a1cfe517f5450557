/*
 * Wraps a list of banner entries, each an id and a picture string. The list is null until setList
 * runs, and the setter stores the caller's list by reference.
 */
package com.obrato.laoqiaotou.mvp.model;

import java.util.List;

public class InitialBannerListModel {

    private List<list> list;

    public void setList(List<list> list) {
        this.list = list;
    }

    public List<list> getList() {
        return list;
    }

    /**
     * Non-static inner class, so each entry needs an enclosing model instance.
     */
    public class list {

        private int ibanner_id;

        private String ibanner_pic;

        public void setIbanner_id(int ibanner_id) {
            this.ibanner_id = ibanner_id;
        }

        public int getIbanner_id() {
            return ibanner_id;
        }

        public void setIbanner_pic(String ibanner_pic) {
            this.ibanner_pic = ibanner_pic;
        }

        public String getIbanner_pic() {
            return ibanner_pic;
        }
    }

}
