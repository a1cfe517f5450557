/*
 * Holds a page of comment entries plus an is_last flag. Each entry has ids, author nick and
 * picture, content, time, comment_sum and a picture array, with a separate set of re_ fields
 * (type, nick, content, pictures) stored beside them. The class carries data only, and getters
 * return stored references without copying.
 */
package com.obrato.laoqiaotou.mvp.model;

import java.util.List;

public class CommentManageModel {
    private boolean is_last;
    /**
     * List<list> is java.util.List of the nested class list, whose name differs from List only in
     * case.
     */
    private List<list> list;

    /**
     * Named is_last() rather than a bean getter; it reads false until setIs_last is called.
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
        private String co_id;
        private String com_id;
        private String user_nick;
        private String user_pic;
        private String content;
        private String addtime;
        private String comment_sum;
        private String[] picarr;
        /**
         * re_type is an int, so it reads 0 when never set, while the String and array fields read
         * null; a caller cannot tell an unset re_type from a 0.
         */
        private int re_type;
        private String re_user_nick;
        private String re_content;
        /**
         * Returns the same array that was set, so edits through getRe_pic show up in this object.
         */
        private String[] re_pic;

        public String getCo_id() {
            return co_id;
        }

        public void setCo_id(String co_id) {
            this.co_id = co_id;
        }

        public String getCom_id() {
            return com_id;
        }

        public void setCom_id(String com_id) {
            this.com_id = com_id;
        }

        public String getUser_nick() {
            return user_nick;
        }

        public void setUser_nick(String user_nick) {
            this.user_nick = user_nick;
        }

        public String getUser_pic() {
            return user_pic;
        }

        public void setUser_pic(String user_pic) {
            this.user_pic = user_pic;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getAddtime() {
            return addtime;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }

        public String getComment_sum() {
            return comment_sum;
        }

        public void setComment_sum(String comment_sum) {
            this.comment_sum = comment_sum;
        }

        public String[] getPicarr() {
            return picarr;
        }

        public void setPicarr(String[] picarr) {
            this.picarr = picarr;
        }

        public int getRe_type() {
            return re_type;
        }

        public void setRe_type(int re_type) {
            this.re_type = re_type;
        }

        public String getRe_user_nick() {
            return re_user_nick;
        }

        public void setRe_user_nick(String re_user_nick) {
            this.re_user_nick = re_user_nick;
        }

        public String getRe_content() {
            return re_content;
        }

        public void setRe_content(String re_content) {
            this.re_content = re_content;
        }

        public String[] getRe_pic() {
            return re_pic;
        }

        public void setRe_pic(String[] re_pic) {
            this.re_pic = re_pic;
        }
    }
}
