/*
 * Describes a three-level category tree: a top-level gt_name over child_1 entries, each holding
 * child_2 entries with an id, a name and a picture. Only the two nested levels implement
 * Serializable, so a child_1 subtree can go through Java serialization while the outer object
 * cannot.
 */
package com.obrato.laoqiaotou.mvp.model;

import java.io.Serializable;
import java.util.List;

public class GetGoodsTypeListModel {
    private String gt_name;
    private List<child_1> child_1;

    public String getGt_name() {
        return gt_name;
    }

    public void setGt_name(String gt_name) {
        this.gt_name = gt_name;
    }

    public List<child_1> getChild_1() {
        return child_1;
    }

    public void setChild_1(List<child_1> child_1) {
        this.child_1 = child_1;
    }

    /**
     * With no serialVersionUID declared, the JVM derives one from the class shape, so adding or
     * removing a field stops older serialized data from being read. Serializing also requires the
     * child_2 list instance itself to be serializable.
     */
    public static class child_1 implements Serializable {
        private int gt_id;
        private String gt_name;
        private List<child_2> child_2;

        public int getGt_id() {
            return gt_id;
        }

        public void setGt_id(int gt_id) {
            this.gt_id = gt_id;
        }

        public String getGt_name() {
            return gt_name;
        }

        public void setGt_name(String gt_name) {
            this.gt_name = gt_name;
        }

        public List<child_2> getChild_2() {
            return child_2;
        }

        public void setChild_2(List<child_2> child_2) {
            this.child_2 = child_2;
        }

        public static class child_2 implements Serializable {
            private int gt_id;
            private String gt_name;
            private String gt_pic;

            public int getGt_id() {
                return gt_id;
            }

            public void setGt_id(int gt_id) {
                this.gt_id = gt_id;
            }

            public String getGt_name() {
                return gt_name;
            }

            public void setGt_name(String gt_name) {
                this.gt_name = gt_name;
            }

            public String getGt_pic() {
                return gt_pic;
            }

            public void setGt_pic(String gt_pic) {
                this.gt_pic = gt_pic;
            }
        }
    }
}
