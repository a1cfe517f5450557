/*
 * Collects the arguments of an activity list query: the caller's user_id and token, a region_id,
 * title and start-time filters, atype_id, and page with page_size for paging. Fields have setters
 * and no getters, and any left unset keep Java defaults, 0 for the ints and null for the strings.
 */
package com.obrato.laoqiaotou.mvp.params;

public class ActivityListParams {
    private String user_id;
    private String token;
    private int region_id;
    private String activity_title;
    private String activity_starttime;
    private int atype_id;
    private int page;
    private int page_size;

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setRegion_id(int region_id) {
        this.region_id = region_id;
    }

    public void setActivity_title(String activity_title) {
        this.activity_title = activity_title;
    }

    public void setActivity_starttime(String activity_starttime) {
        this.activity_starttime = activity_starttime;
    }

    public void setAtype_id(int atype_id) {
        this.atype_id = atype_id;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPage_size(int page_size) {
        this.page_size = page_size;
    }
}
