/*
 * Serializable holder for one activity type's int id, name and pic string, read and written
 * through plain accessors. Unset fields read as null, and atype_id reads as 0.
 */
package com.obrato.laoqiaotou.mvp.model;

import java.io.Serializable;

public class ActivityTypeListModel  implements Serializable {

    private int atype_id;
    private String atype_name;
    private String atype_pic;

    public int getAtype_id() {
        return atype_id;
    }

    public String getAtype_name() {
        return atype_name;
    }

    public String getAtype_pic() {
        return atype_pic;
    }

    public void setAtype_id(int atype_id) {
        this.atype_id = atype_id;
    }

    public void setAtype_name(String atype_name) {
        this.atype_name = atype_name;
    }

    public void setAtype_pic(String atype_pic) {
        this.atype_pic = atype_pic;
    }

}
