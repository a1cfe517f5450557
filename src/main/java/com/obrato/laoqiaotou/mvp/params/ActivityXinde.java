/*
 * Request parameters for posting an ax_ entry tied to an activity: user id and token, activity and
 * region ids, a type code, and content, picture and resource strings. There are only getters and
 * setters. Unset ints read as 0 and unset strings as null, so a skipped setter cannot be told
 * apart from an explicit 0.
 */
package com.obrato.laoqiaotou.mvp.params;

public class ActivityXinde {
    private int user_id;
    private String token;
    private int activity_id;
    private int ax_type;
    private String ax_content;
    private String ax_pic;
    private String ax_resource;
    private int region_id;

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    /**
     * Here the property is named token, matching the field. Other params classes store a token
     * field but expose it as user_token.
     */
    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getRegion_id() {
        return region_id;
    }

    public void setRegion_id(int region_id) {
        this.region_id = region_id;
    }

    public int getActivity_id() {
        return activity_id;
    }

    public void setActivity_id(int activity_id) {
        this.activity_id = activity_id;
    }

    public int getAx_type() {
        return ax_type;
    }

    public void setAx_type(int ax_type) {
        this.ax_type = ax_type;
    }

    public String getAx_content() {
        return ax_content;
    }

    public void setAx_content(String ax_content) {
        this.ax_content = ax_content;
    }

    public String getAx_pic() {
        return ax_pic;
    }

    public void setAx_pic(String ax_pic) {
        this.ax_pic = ax_pic;
    }

    public String getAx_resource() {
        return ax_resource;
    }

    public void setAx_resource(String ax_resource) {
        this.ax_resource = ax_resource;
    }
}
