/*
 * Arguments for posting the text in axc_content against ax_id, signed with an int user_id and its
 * token; there are only setters, so unset fields keep 0 or null.
 */
package com.obrato.laoqiaotou.mvp.params;

public class ActivityXindeComment {
    private int user_id;
    private String token;
    private int ax_id;
    private String axc_content;

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setAx_id(int ax_id) {
        this.ax_id = ax_id;
    }

    public void setAxc_content(String axc_content) {
        this.axc_content = axc_content;
    }
}
