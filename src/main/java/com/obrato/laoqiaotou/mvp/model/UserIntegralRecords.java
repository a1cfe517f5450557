/*
 * Holds one page of a user's il_ records read from a response: an is_last flag and a list of
 * entries, each with a time label, a signed jifen amount and two display strings. The outer fields
 * are public and also have getters and setters. The entries are a non-static inner class, so each
 * entry keeps a reference to an enclosing UserIntegralRecords, and building one by hand needs
 * outer.new list().
 */
package com.obrato.laoqiaotou.mvp.model;

import java.util.List;

public class UserIntegralRecords {

    /**
     * is_last : false
     * list : [{"il_addtime":"04-18 15:06","il_jifen":-1000,"il_remark":"兑现提出","il_s_jifen":"余额14000积分"}]
     */

    public boolean is_last;
    /**
     * Inside this class the type name list means the inner class below, not java.util.List. The
     * field is null until it is set.
     */
    public List<list> list;

    /**
     * The getter name isIs_last still gives the bean property is_last, which matches the key in
     * the sample.
     */
    public boolean isIs_last() {
        return is_last;
    }

    public void setIs_last(boolean is_last) {
        this.is_last = is_last;
    }

    public List<UserIntegralRecords.list> getList() {
        return list;
    }

    public void setList(List<UserIntegralRecords.list> list) {
        this.list = list;
    }

    public class list {
        /**
         * il_addtime : 04-18 15:06
         * il_jifen : -1000.0
         * il_remark : 兑现提出
         * il_s_jifen : 余额14000积分
         */

        private String il_addtime;
        /**
         * A double, so the sample's -1000 keeps its sign. il_s_jifen, by contrast, is preformatted
         * text and is not a number.
         */
        private double il_jifen;
        private String il_remark;
        private String il_s_jifen;

        public String getIl_remark() {
            return il_remark;
        }

        public void setIl_remark(String il_remark) {
            this.il_remark = il_remark;
        }

        public double getIl_jifen() {
            return il_jifen;
        }

        public void setIl_jifen(double il_jifen) {
            this.il_jifen = il_jifen;
        }

        public String getIl_s_jifen() {
            return il_s_jifen;
        }

        public void setIl_s_jifen(String il_s_jifen) {
            this.il_s_jifen = il_s_jifen;
        }

        public String getIl_addtime() {
            return il_addtime;
        }

        public void setIl_addtime(String il_addtime) {
            this.il_addtime = il_addtime;
        }
    }
}
