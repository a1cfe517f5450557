/*
 * Wraps a single list of type entries, each with type_id, name, pic, a count, an int me_count, an
 * int is_last and a check flag.
 */
package com.obrato.laoqiaotou.mvp.model;

import java.util.List;

public class GetTypeModel {
    private List<list> list;

    public List<list> getList() {
        return list;
    }

    public void setList(List<list> list) {
        this.list = list;
    }

    public static class list {
        private String type_id;
        private String name;
        private String pic;
        /**
         * count is a String while me_count is an int, so comparing or adding the two needs count
         * parsed first.
         */
        private String count;
        private int me_count;
        /**
         * An int here, while FavourableModel and MyRedListModel keep is_last as a boolean; it
         * defaults to 0 until set.
         */
        private int is_last;
        /**
         * Defaults to false and changes only through setCheck.
         */
        private boolean check;

        public String getType_id() {
            return type_id;
        }

        public void setType_id(String type_id) {
            this.type_id = type_id;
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

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public int getMe_count() {
            return me_count;
        }

        public void setMe_count(int me_count) {
            this.me_count = me_count;
        }

        public int getIs_last() {
            return is_last;
        }

        public void setIs_last(int is_last) {
            this.is_last = is_last;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
