/*
 * Groups one predarr summary with a list of per-user entries. The summary carries get_money,
 * is_choujiang and is_end; each entry records a user, a time, money, a picture, and is_best,
 * is_worst and is_end ints. The outer class and both inner classes implement Serializable, as Java
 * serialization requires of each object it reaches.
 */
package com.obrato.laoqiaotou.mvp.model;

import java.io.Serializable;
import java.util.List;

public class PlatformRedModel  implements Serializable {

    private predarr predarr;
    private List<list> list;

    public void setPredarr(predarr predarr) {
        this.predarr = predarr;
    }

    public predarr getPredarr() {
        return predarr;
    }

    public void setList(List<list> list) {
        this.list = list;
    }

    public List<list> getList() {
        return list;
    }

    /**
     * Non-static inner class: each predarr holds a hidden reference to its enclosing
     * PlatformRedModel, which is serialized along with it.
     */
    public class predarr implements Serializable {
        /**
         * Stored as a double, so amounts like 0.1 are binary approximations; money in the list
         * entries is kept as a String instead.
         */
        private double get_money;

        private int is_choujiang;

        private int is_end;

        public void setGet_money(double get_money) {
            this.get_money = get_money;
        }

        public double getGet_money() {
            return get_money;
        }

        public void setIs_choujiang(int is_choujiang) {
            this.is_choujiang = is_choujiang;
        }

        public int getIs_choujiang() {
            return is_choujiang;
        }

        public void setIs_end(int is_end) {
            this.is_end = is_end;
        }

        public int getIs_end() {
            return is_end;
        }
    }

    /**
     * Also non-static, so entries are built through an enclosing PlatformRedModel instance.
     */
    public class list implements Serializable {
        private int pro_id;

        private int user_id;

        private String user_name;

        private String addtime;

        /**
         * is_worst, is_end and is_best are raw ints with no rule here tying them together, and the
         * class accepts any combination of values.
         */
        private int is_worst;

        private int is_end;

        private int is_best;

        private String money;

        private String pic;

        public void setPro_id(int pro_id) {
            this.pro_id = pro_id;
        }

        public int getPro_id() {
            return pro_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }

        public String getAddtime() {
            return addtime;
        }

        public void setIs_worst(int is_worst) {
            this.is_worst = is_worst;
        }

        public int getIs_worst() {
            return is_worst;
        }

        public void setIs_end(int is_end) {
            this.is_end = is_end;
        }

        public int getIs_end() {
            return is_end;
        }

        public void setIs_best(int is_best) {
            this.is_best = is_best;
        }

        public int getIs_best() {
            return is_best;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getMoney() {
            return money;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getPic() {
            return pic;
        }
    }

}
