/*
 * Bundles the values for a comment: the user_id and token, the goc_id it refers to, three star
 * values, a picture string, a gc_is_name value and the text. The only constructor takes all nine
 * values in that order, so an instance cannot be made empty and filled in later; the setters
 * change values afterwards.
 */
package com.obrato.laoqiaotou.mvp.model;

public class DealCommentModel {
    private String user_id;
    private String token;
    private int goc_id;
    private String gc_g_star;
    private String gc_s_star;
    private String gc_t_star;
    private String gc_pic;
    /**
     * An int, not a boolean, so the value is passed through as given; nothing here limits it to 0
     * or 1.
     */
    private int gc_is_name;
    private String gc_content;

    /**
     * Argument order matters: the three star Strings are adjacent and of the same type, so
     * swapping gc_g_star and gc_s_star compiles without error but stores each value in the wrong
     * field.
     */
    public DealCommentModel(String user_id, String token,
                            int goc_id, String gc_g_star,
                            String gc_s_star, String gc_t_star,
                            String gc_pic, int gc_is_name, String gc_content) {
        this.user_id = user_id;
        this.token = token;
        this.goc_id = goc_id;
        this.gc_g_star = gc_g_star;
        this.gc_s_star = gc_s_star;
        this.gc_t_star = gc_t_star;
        this.gc_pic = gc_pic;
        this.gc_is_name = gc_is_name;
        this.gc_content = gc_content;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getGoc_id() {
        return goc_id;
    }

    public void setGoc_id(int goc_id) {
        this.goc_id = goc_id;
    }

    public String getGc_g_star() {
        return gc_g_star;
    }

    public void setGc_g_star(String gc_g_star) {
        this.gc_g_star = gc_g_star;
    }

    public String getGc_s_star() {
        return gc_s_star;
    }

    public void setGc_s_star(String gc_s_star) {
        this.gc_s_star = gc_s_star;
    }

    public String getGc_t_star() {
        return gc_t_star;
    }

    public void setGc_t_star(String gc_t_star) {
        this.gc_t_star = gc_t_star;
    }

    public String getGc_pic() {
        return gc_pic;
    }

    public void setGc_pic(String gc_pic) {
        this.gc_pic = gc_pic;
    }

    public int getGc_is_name() {
        return gc_is_name;
    }

    public void setGc_is_name(int gc_is_name) {
        this.gc_is_name = gc_is_name;
    }

    public String getGc_content() {
        return gc_content;
    }

    public void setGc_content(String gc_content) {
        this.gc_content = gc_content;
    }
}
