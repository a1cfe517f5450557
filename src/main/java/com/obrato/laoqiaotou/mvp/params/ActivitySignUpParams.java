/*
 * Carries the arguments of an activity sign-up call: user_id and token, region, activity_id, the
 * entered real name and mobile, asu_id, and page with page_size. Only setters exist, so unset ints
 * stay 0 and unset strings stay null.
 */
package com.obrato.laoqiaotou.mvp.params;

public class ActivitySignUpParams {
    private String user_id;
    private String token;
    /**
     * region_id is text here while ActivityListParams keeps it as an int, so the two are filled
     * differently.
     */
    private String region_id;
    private int activity_id;
    private String user_real_name;
    private String user_mobile;
    private int asu_id;
    private int page;
    private int page_size;

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setRegion_id(String region_id) {
        this.region_id = region_id;
    }

    public void setActivity_id(int activity_id) {
        this.activity_id = activity_id;
    }

    public void setUser_real_name(String user_real_name) {
        this.user_real_name = user_real_name;
    }

    public void setUser_mobile(String user_mobile) {
        this.user_mobile = user_mobile;
    }

    public void setAsu_id(int asu_id) {
        this.asu_id = asu_id;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPage_size(int page_size) {
        this.page_size = page_size;
    }
}
