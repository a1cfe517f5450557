/*
 * Holds an is_last flag and a list of entries, each with red_id, ro_id, name, pic, money, addtime
 * and an is_get flag.
 */
package com.obrato.laoqiaotou.mvp.model;

import java.util.List;

public class MyRedListModel {
    private boolean is_last;
    private List<list> list;

    /**
     * Named is_last() rather than isIs_last() as in FavourableModel, so code written against one
     * class's getter does not compile against the other.
     */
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

    public static class list {
        private String red_id;
        private String ro_id;
        private String name;
        private String pic;
        /**
         * Amount is kept as text; summing entries needs each one parsed, e.g. "1.50" and "2.00"
         * give 3.50.
         */
        private String money;
        private String addtime;
        /**
         * Defaults to false until setIs_get runs; like is_last, it is read through a method named
         * after the field, is_get().
         */
        private boolean is_get;

        public String getRed_id() {
            return red_id;
        }

        public void setRed_id(String red_id) {
            this.red_id = red_id;
        }

        public String getRo_id() {
            return ro_id;
        }

        public void setRo_id(String ro_id) {
            this.ro_id = ro_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getAddtime() {
            return addtime;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }

        public boolean is_get() {
            return is_get;
        }

        public void setIs_get(boolean is_get) {
            this.is_get = is_get;
        }
    }
}
