/*
 * Holds a page of money entries plus one summary block: is_last, a list of addtime/money pairs,
 * and a userarr object with a total, three counts, a name and a picture. Every value in the nested
 * types is a String, so "0.00" or "5" arrives as text and callers parse it themselves. Both nested
 * types are non-static inner classes. The doc comments sit apart from their fields: the first
 * sample describes userarr and the second describes list entries.
 */
package com.obrato.laoqiaotou.mvp.model;

import java.util.List;

public class UserPlatformRedListModel {

    /**
     * total_money : 0.00
     * pred_count : 5
     * worst_count : 5
     * best_count : 0
     */

    private UserPlatformRedListModel.userarr userarr;

    /**
     * Returns the stored reference itself, which is null until setList is called.
     */
    public List<UserPlatformRedListModel.list> getList() {
        return list;
    }

    public UserPlatformRedListModel.userarr getUserarr() {
        return userarr;
    }

    /**
     * The bean property derived from isIs_last is is_last, the same name as the field.
     */
    public boolean isIs_last() {
        return is_last;
    }

    public void setIs_last(boolean is_last) {
        this.is_last = is_last;
    }

    /**
     * addtime : 07-10 18:59
     * money : 100.00
     */

    private boolean is_last;
    /**
     * Declared after its accessors; where a field sits among the methods does not change
     * behaviour.
     */
    private List<UserPlatformRedListModel.list> list;

    public void setList(List<UserPlatformRedListModel.list> list) {
        this.list = list;
    }

    public void setUserarr(UserPlatformRedListModel.userarr userarr) {
        this.userarr = userarr;
    }

    /**
     * user_name and pic appear in no sample above. Like the counts, they stay null when absent.
     */
    public class userarr {
        private String total_money;
        private String pred_count;
        private String worst_count;
        private String best_count;
        private String user_name;
        private String pic;

        public String getBest_count() {
            return best_count;
        }

        public String getPic() {
            return pic;
        }

        public String getPred_count() {
            return pred_count;
        }

        public String getTotal_money() {
            return total_money;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getWorst_count() {
            return worst_count;
        }

        public void setBest_count(String best_count) {
            this.best_count = best_count;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public void setPred_count(String pred_count) {
            this.pred_count = pred_count;
        }

        public void setTotal_money(String total_money) {
            this.total_money = total_money;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public void setWorst_count(String worst_count) {
            this.worst_count = worst_count;
        }
    }

    /**
     * Each entry is only an addtime label and a money string, for example "07-10 18:59" and
     * "100.00". Neither is parsed here.
     */
    public class list {
        private String addtime;
        private String money;

        public String getAddtime() {
            return addtime;
        }

        public String getMoney() {
            return money;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }

        public void setMoney(String money) {
            this.money = money;
        }
    }
}
