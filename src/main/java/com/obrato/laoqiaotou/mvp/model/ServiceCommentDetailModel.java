/*
 * Bundles an is_last flag with a list of nested commentlist entries. Each entry carries a
 * user_nick string, an int is_name, a start string, a content string, an addtime string and a
 * picture array. All access goes through plain getters and setters that pass references straight
 * through without copying or validation.
 */
package com.obrato.laoqiaotou.mvp.model;

import java.util.List;

public class ServiceCommentDetailModel {
    private boolean is_last;
    private List<commentlist> commentlist;

    public boolean is_last() {
        return is_last;
    }

    public void setIs_last(boolean is_last) {
        this.is_last = is_last;
    }

    public List<commentlist> getCommentlist() {
        return commentlist;
    }

    public void setCommentlist(List<commentlist> commentlist) {
        this.commentlist = commentlist;
    }

    public static class commentlist {
        private String user_nick;
        /**
         * An int rather than a boolean, so it reads 0 until set and accepts any int value; the
         * class places no limit on its range.
         */
        private int is_name;
        /**
         * start is text, so any numeric use needs the caller to parse it and to handle null.
         */
        private String start;
        private String content;
        private String addtime;
        private String[] picarr;

        public String getUser_nick() {
            return user_nick;
        }

        public void setUser_nick(String user_nick) {
            this.user_nick = user_nick;
        }

        public int getIs_name() {
            return is_name;
        }

        public void setIs_name(int is_name) {
            this.is_name = is_name;
        }

        public String getStart() {
            return start;
        }

        public void setStart(String start) {
            this.start = start;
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

        /**
         * Returns the array as stored, which may be null.
         */
        public String[] getPicarr() {
            return picarr;
        }

        public void setPicarr(String[] picarr) {
            this.picarr = picarr;
        }
    }
}
