/*
 * Holds a nested, mutable object tree for one activity: a single activityarr with its details and
 * sign_upList, plus a list of activity_xindeList entries and the is_last flag. Each
 * activity_xindeList entry owns a list of xinde_commentList items, and each of those owns a
 * childList, so data nests three levels below the top list. Every type here is only fields behind
 * getters and setters, with no logic, validation or copying, so whatever reference a setter
 * receives is exactly what later getters hand back. Most lists start as empty ArrayLists, but
 * sign_upList and both String arrays stay null until set.
 */
package com.obrato.laoqiaotou.mvp.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Every nested class below is static, so each can be built on its own without an outer
 * ActivityDetailModel.
 */
public class ActivityDetailModel {

    /**
     * The field and its element type share the identifier activity_xindeList, and Java tells them
     * apart by context; the qualified spelling in the getter and setter names the same nested
     * type. Because the list starts empty, getActivity_xindeList is non-null until a setter passes
     * null.
     */
    private List<activity_xindeList> activity_xindeList = new ArrayList();
    /**
     * Created eagerly, so getActivityarr returns an object whose fields are all at their defaults
     * (null Strings, array and list, 0 ints) until they are populated or the object is replaced.
     */
    private activityarr activityarr= new activityarr();
    /**
     * Defaults to false; the accessor is named isIs_last because the field name itself begins with
     * is_.
     */
    private boolean is_last;

    /**
     * Returns the stored list itself, not a copy, so adding or removing through the result changes
     * this model.
     */
    public List<ActivityDetailModel.activity_xindeList> getActivity_xindeList() {
        return activity_xindeList;
    }

    public activityarr getActivityarr() {
        return activityarr;
    }

    public boolean isIs_last() {
        return is_last;
    }

    /**
     * Stores the given reference as is; passing null makes the getter return null afterwards.
     */
    public void setActivity_xindeList(List<ActivityDetailModel.activity_xindeList> activity_xindeList) {
        this.activity_xindeList = activity_xindeList;
    }

    public void setActivityarr(activityarr activityarr) {
        this.activityarr = activityarr;
    }

    public void setIs_last(boolean is_last) {
        this.is_last = is_last;
    }
    /**
     * Detail record for the activity; no field has an initializer, so everything reads as null or
     * 0 until a setter runs.
     */
    public static class activityarr {
        private String activity_address;
        private String activity_addtime;
        private String activity_detail;
        private String activity_endtime;
        private String activity_filename;
        private int activity_id;
        /**
         * Held as an int rather than a boolean; this class accepts any value and defaults to 0.
         */
        private int activity_is_end;
        private String activity_pic;
        /**
         * Null until setActivity_picarr runs; unlike most lists in this file it has no empty
         * default, so callers must check it before reading its length.
         */
        private String[] activity_picarr;
        private String activity_starttime;
        private int activity_style;
        private String activity_title;
        private String activity_videoame;
        private int atype_id;
        private int join_count;
        private int region_id;
        private int sign_up;
        /**
         * The only list field in this file without an initializer, so getSign_upList returns null
         * until a list is set.
         */
        private List<sign_upList> sign_upList;
        /**
         * Stored separately from sign_upList; nothing here derives it from the list size or keeps
         * the two in step, so a count of 5 may sit beside a list of 2.
         */
        private int sign_up_count;

        public String getActivity_address() {
            return activity_address;
        }

        public String getActivity_addtime() {
            return activity_addtime;
        }

        public String getActivity_detail() {
            return activity_detail;
        }

        public String getActivity_endtime() {
            return activity_endtime;
        }

        public String getActivity_filename() {
            return activity_filename;
        }

        public int getActivity_id() {
            return activity_id;
        }

        public int getActivity_is_end() {
            return activity_is_end;
        }

        public String getActivity_pic() {
            return activity_pic;
        }

        public String[] getActivity_picarr() {
            return activity_picarr;
        }

        public String getActivity_starttime() {
            return activity_starttime;
        }

        public int getActivity_style() {
            return activity_style;
        }

        public String getActivity_title() {
            return activity_title;
        }

        public String getActivity_videoame() {
            return activity_videoame;
        }

        public int getAtype_id() {
            return atype_id;
        }

        public int getJoin_count() {
            return join_count;
        }

        public int getRegion_id() {
            return region_id;
        }

        public int getSign_up() {
            return sign_up;
        }

        public List<activityarr.sign_upList> getSign_upList() {
            return sign_upList;
        }

        public int getSign_up_count() {
            return sign_up_count;
        }

        public void setActivity_address(String activity_address) {
            this.activity_address = activity_address;
        }

        public void setActivity_addtime(String activity_addtime) {
            this.activity_addtime = activity_addtime;
        }

        public void setActivity_detail(String activity_detail) {
            this.activity_detail = activity_detail;
        }

        public void setActivity_endtime(String activity_endtime) {
            this.activity_endtime = activity_endtime;
        }

        public void setActivity_filename(String activity_filename) {
            this.activity_filename = activity_filename;
        }

        public void setActivity_id(int activity_id) {
            this.activity_id = activity_id;
        }

        public void setActivity_is_end(int activity_is_end) {
            this.activity_is_end = activity_is_end;
        }

        public void setActivity_pic(String activity_pic) {
            this.activity_pic = activity_pic;
        }

        /**
         * Keeps the caller's array without copying, so later writes to that array show through
         * getActivity_picarr.
         */
        public void setActivity_picarr(String[] activity_picarr) {
            this.activity_picarr = activity_picarr;
        }

        public void setActivity_starttime(String activity_starttime) {
            this.activity_starttime = activity_starttime;
        }

        public void setActivity_style(int activity_style) {
            this.activity_style = activity_style;
        }

        public void setActivity_title(String activity_title) {
            this.activity_title = activity_title;
        }

        public void setActivity_videoame(String activity_videoame) {
            this.activity_videoame = activity_videoame;
        }

        public void setAtype_id(int atype_id) {
            this.atype_id = atype_id;
        }

        public void setJoin_count(int join_count) {
            this.join_count = join_count;
        }

        public void setRegion_id(int region_id) {
            this.region_id = region_id;
        }

        public void setSign_up(int sign_up) {
            this.sign_up = sign_up;
        }

        public void setSign_upList(List<activityarr.sign_upList> sign_upList) {
            this.sign_upList = sign_upList;
        }

        public void setSign_up_count(int sign_up_count) {
            this.sign_up_count = sign_up_count;
        }


        /**
         * One element of activityarr's sign_upList, holding a user id, a user name and a pic
         * string; user_id reads 0 when unset.
         */
        public static class sign_upList {
            private String pic;
            private int user_id;
            private String user_name;

            public String getPic() {
                return pic;
            }

            public int getUser_id() {
                return user_id;
            }

            public String getUser_name() {
                return user_name;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }

            public void setUser_id(int user_id) {
                this.user_id = user_id;
            }

            public void setUser_name(String user_name) {
                this.user_name = user_name;
            }
        }
    }

    /**
     * One element of the top-level list; besides its own ax_ fields it repeats activity_id,
     * region_id, user_id, user_name and pic, and this class never compares them with activityarr.
     */
    public static class activity_xindeList {
        private int activity_id;
        private String ax_addtime;
        private String ax_content;
        private int ax_id;
        /**
         * An int, not a boolean, defaulting to 0; no range is enforced here.
         */
        private int ax_is_delete;
        private String ax_pic;
        private String ax_resource;
        private int ax_sum;
        private int ax_type;
        private String pic;
        private int region_id;
        private int user_id;
        private String user_name;
        /**
         * Null until set, the same as activityarr's picture array.
         */
        private String[] xinde_picarr;
        private String xinde_resource;
        /**
         * Starts empty, so a new entry reports an empty xinde_commentList rather than null.
         */
        private List<xinde_commentList> xinde_commentList = new ArrayList();

        public String[] getXinde_picarr() {
            return xinde_picarr;
        }

        public void setXinde_picarr(String[] xinde_picarr) {
            this.xinde_picarr = xinde_picarr;
        }

        public int getActivity_id() {
            return activity_id;
        }

        public String getAx_addtime() {
            return ax_addtime;
        }

        public String getAx_content() {
            return ax_content;
        }

        public int getAx_id() {
            return ax_id;
        }

        public int getAx_is_delete() {
            return ax_is_delete;
        }

        public String getAx_pic() {
            return ax_pic;
        }

        public String getAx_resource() {
            return ax_resource;
        }

        public int getAx_sum() {
            return ax_sum;
        }

        public int getAx_type() {
            return ax_type;
        }

        public String getPic() {
            return pic;
        }

        public int getRegion_id() {
            return region_id;
        }

        public int getUser_id() {
            return user_id;
        }

        public String getUser_name() {
            return user_name;
        }

        /**
         * Returns the live list; callers appending to it modify this entry's nested data directly.
         */
        public List<xinde_commentList> getXinde_commentList() {
            return xinde_commentList;
        }

        public String getXinde_resource() {
            return xinde_resource;
        }

        public void setActivity_id(int activity_id) {
            this.activity_id = activity_id;
        }

        public void setAx_addtime(String ax_addtime) {
            this.ax_addtime = ax_addtime;
        }

        public void setAx_content(String ax_content) {
            this.ax_content = ax_content;
        }

        public void setAx_id(int ax_id) {
            this.ax_id = ax_id;
        }

        public void setAx_is_delete(int ax_is_delete) {
            this.ax_is_delete = ax_is_delete;
        }

        public void setAx_pic(String ax_pic) {
            this.ax_pic = ax_pic;
        }

        public void setAx_resource(String ax_resource) {
            this.ax_resource = ax_resource;
        }

        public void setAx_sum(int ax_sum) {
            this.ax_sum = ax_sum;
        }

        public void setAx_type(int ax_type) {
            this.ax_type = ax_type;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public void setRegion_id(int region_id) {
            this.region_id = region_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        /**
         * Replaces the list reference outright; a null argument undoes the empty default.
         */
        public void setXinde_commentList(List<xinde_commentList> xinde_commentList) {
            this.xinde_commentList = xinde_commentList;
        }

        public void setXinde_resource(String xinde_resource) {
            this.xinde_resource = xinde_resource;
        }


        /**
         * Second level of nesting: one item in an entry's xinde_commentList, with its own axc_id
         * and an ax_id field that nothing here ties to the parent entry's ax_id.
         */
        public static class xinde_commentList {
            private int ax_id;
            private String axc_addtime;
            private String axc_content;
            private int axc_id;
            private String pic;
            private int user_id;
            private String user_name;
            /**
             * Third level of nesting; starts empty, so getChildList returns null only after
             * setChildList is given null.
             */
            private List<childList> childList  = new ArrayList();

            public int getAx_id() {
                return ax_id;
            }

            public String getAxc_addtime() {
                return axc_addtime;
            }

            public String getAxc_content() {
                return axc_content;
            }

            public int getAxc_id() {
                return axc_id;
            }

            public List<childList> getChildList() {
                return childList;
            }

            public String getPic() {
                return pic;
            }

            public int getUser_id() {
                return user_id;
            }

            public String getUser_name() {
                return user_name;
            }

            public void setAx_id(int ax_id) {
                this.ax_id = ax_id;
            }

            public void setAxc_addtime(String axc_addtime) {
                this.axc_addtime = axc_addtime;
            }

            public void setAxc_content(String axc_content) {
                this.axc_content = axc_content;
            }

            public void setAxc_id(int axc_id) {
                this.axc_id = axc_id;
            }

            public void setChildList(List<childList> childList) {
                this.childList = childList;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }

            public void setUser_id(int user_id) {
                this.user_id = user_id;
            }

            public void setUser_name(String user_name) {
                this.user_name = user_name;
            }

            /**
             * Leaf type of the tree; it holds no list of its own, so nesting stops here.
             */
            public static class childList {
                private String axc_addtime;
                private String axc_content;
                private String re_user_name;
                private int user_id;
                private String user_name;

                public String getAxc_addtime() {
                    return axc_addtime;
                }

                public String getAxc_content() {
                    return axc_content;
                }

                public String getRe_user_name() {
                    return re_user_name;
                }

                public int getUser_id() {
                    return user_id;
                }

                public String getUser_name() {
                    return user_name;
                }

                public void setAxc_addtime(String axc_addtime) {
                    this.axc_addtime = axc_addtime;
                }

                public void setAxc_content(String axc_content) {
                    this.axc_content = axc_content;
                }

                public void setRe_user_name(String re_user_name) {
                    this.re_user_name = re_user_name;
                }

                public void setUser_id(int user_id) {
                    this.user_id = user_id;
                }

                public void setUser_name(String user_name) {
                    this.user_name = user_name;
                }
            }
        }
    }

}
