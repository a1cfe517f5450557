/*
 * Serializable holder for an activity's id, title, logo, content and added time, exposed only
 * through plain getters and setters with no validation. Because it implements Serializable, every
 * field (four Strings and an int) goes through standard Java serialization. Unset Strings read as
 * null and activity_id as 0.
 */
package com.obrato.laoqiaotou.mvp.model;

import java.io.Serializable;

public class ActivityModel implements Serializable {

    private String activity_addtime;
    private String activity_content;
    private int activity_id;
    private String activity_logo;
    private String activity_title;

    public String getActivity_addtime() {
        return activity_addtime;
    }

    public String getActivity_content() {
        return activity_content;
    }

    public int getActivity_id() {
        return activity_id;
    }

    public String getActivity_logo() {
        return activity_logo;
    }

    public String getActivity_title() {
        return activity_title;
    }

    public void setActivity_addtime(String activity_addtime) {
        this.activity_addtime = activity_addtime;
    }

    public void setActivity_content(String activity_content) {
        this.activity_content = activity_content;
    }

    public void setActivity_id(int activity_id) {
        this.activity_id = activity_id;
    }

    public void setActivity_logo(String activity_logo) {
        this.activity_logo = activity_logo;
    }

    public void setActivity_title(String activity_title) {
        this.activity_title = activity_title;
    }

}
