/*
 * Row record for a multi-type list adapter. getItemType returns asu_status, so the status value
 * alone picks the row layout. The four STATUS constants are the values 0 to 3 that status is meant
 * to take, but the class never checks that asu_status falls in that range. Implementing
 * Serializable lets rows be written out with Java serialization.
 */
package com.obrato.laoqiaotou.mvp.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class MyActivityListModel implements MultiItemEntity, Serializable {

    public static final int STATUS_PREVIEW = 0;
    public static final int STATUS_PROCESIN = 1;
    public static final int STATUS_FAIL = 2;
    public static final int STATUS_DONE = 3;

    private String activity_title;
    private int asu_id;
    private int activity_id;
    private String asu_addtime;
    private int asu_status;
    private String asu_reason;

    /**
     * Example: asu_status 2 makes this return 2, which equals STATUS_FAIL; no mapping happens in
     * between.
     */
    @Override
    public int getItemType() {
        return asu_status;
    }

    public int getAsu_id() {
        return asu_id;
    }

    public void setAsu_id(int asu_id) {
        this.asu_id = asu_id;
    }

    public int getActivity_id() {
        return activity_id;
    }

    public void setActivity_id(int activity_id) {
        this.activity_id = activity_id;
    }

    public String getAsu_addtime() {
        return asu_addtime;
    }

    public void setAsu_addtime(String asu_addtime) {
        this.asu_addtime = asu_addtime;
    }

    public int getAsu_status() {
        return asu_status;
    }

    public void setAsu_status(int asu_status) {
        this.asu_status = asu_status;
    }

    public String getAsu_reason() {
        return asu_reason;
    }

    public void setAsu_reason(String asu_reason) {
        this.asu_reason = asu_reason;
    }

    public String getActivity_title() {
        return activity_title;
    }

    public void setActivity_title(String activity_title) {
        this.activity_title = activity_title;
    }
}
