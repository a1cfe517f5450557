/*
 * Holds one comment and its replies: a community block (title, content, time, author nick and
 * picture, comment_sum, picture array), a list of reply entries each with its own nested child
 * list, and an is_last flag. The class stores only what is set and has no logic. Each getter
 * returns the stored reference, so callers share lists and arrays rather than getting copies. The
 * reply type implements MultiItemEntity, so a multi-type adapter from
 * BaseRecyclerViewAdapterHelper can pick a row layout from each reply's getItemType.
 */
package com.obrato.laoqiaotou.mvp.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.List;

public class CommentDetailModel {
    private boolean is_last;
    /**
     * The field and its nested type share the name community; Java reads the second word as the
     * type and the third as the field, so renaming one means checking both spellings.
     */
    private community community;
    /**
     * List<list> is java.util.List of the nested class list declared below; the two names differ
     * only in case.
     */
    private List<list> list;

    /**
     * The accessor is is_last() rather than a bean-style getIs_last or isIs_last, so tools that
     * pair getters with setters by bean naming may not match it to setIs_last. The flag reads
     * false until it is set.
     */
    public boolean is_last() {
        return is_last;
    }

    public void setIs_last(boolean is_last) {
        this.is_last = is_last;
    }

    public community getCommunity() {
        return community;
    }

    public void setCommunity(community community) {
        this.community = community;
    }

    public List<list> getList() {
        return list;
    }

    public void setList(List<list> list) {
        this.list = list;
    }

    public static class community {
        private String title;
        private String content;
        private String addtime;
        private String user_nick;
        private String user_pic;
        private String comment_sum;
        /**
         * getPicarr hands back this same array instance, so a caller that edits it changes this
         * object. It is null until set.
         */
        private String[] picarr;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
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
    }

    /**
     * Each element of the outer list; multi-type adapters read getItemType to choose a view type
     * per row.
     */
    public static class list implements MultiItemEntity {
        /**
         * Stays 0 unless setItemType is called, so by default every reply maps to view type 0.
         */
        private int itemType;
        private String com_id;
        private String user_nick;
        private String user_pic;
        private String content;
        private String addtime;
        /**
         * Held as a String like the other values, so any numeric use needs parsing by the caller,
         * which must also handle null.
         */
        private String supporter;
        /**
         * The element type child is declared inside list, so outside code names it
         * CommentDetailModel.list.child.
         */
        private List<child> child;

        @Override
        public int getItemType() {
            return itemType;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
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

        public String getSupporter() {
            return supporter;
        }

        public void setSupporter(String supporter) {
            this.supporter = supporter;
        }

        public List<child> getChild() {
            return child;
        }

        public void setChild(List<child> child) {
            this.child = child;
        }

        public static class child {
            private String user_nick;
            private String content;
            private String addtime;

            public String getUser_nick() {
                return user_nick;
            }

            public void setUser_nick(String user_nick) {
                this.user_nick = user_nick;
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
        }
    }
}
