/*
 * Plain holder for the fields of a shop application: the os_ shop details, the region and user
 * ids, the is_agree flag and a token. Setters store values unchanged and nothing is checked, so an
 * empty or null name or token is kept as given. Unset Strings read as null and the ints as 0.
 */
package com.obrato.laoqiaotou.mvp.model;

public class ApplyShopModel  {
    /**
     * An int rather than a boolean; any value is accepted and 0 is the default.
     */
    private int is_agree;
    private String os_address;
    private String os_jianjie;
    private String os_kefu;
    private String os_logo;
    private String os_name;
    private String os_shoper_name;
    private int region_id;
    /**
     * Travels in the same object as the other data, so anything that logs or serializes this model
     * carries it too.
     */
    private String token;
    private int user_id;

    public int getIs_agree() {
        return is_agree;
    }

    public String getOs_address() {
        return os_address;
    }

    public String getOs_jianjie() {
        return os_jianjie;
    }

    public String getOs_kefu() {
        return os_kefu;
    }

    public String getOs_logo() {
        return os_logo;
    }

    public String getOs_name() {
        return os_name;
    }

    public String getOs_shoper_name() {
        return os_shoper_name;
    }

    public int getRegion_id() {
        return region_id;
    }

    public String getToken() {
        return token;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setIs_agree(int value) {
        this.is_agree  = value;
    }

    public void setOs_address(String value) {
        this.os_address  = value;
    }

    public void setOs_jianjie(String value) {
        this.os_jianjie  = value;
    }

    public void setOs_kefu(String value) {
        this.os_kefu  = value;
    }

    public void setOs_logo(String value) {
        this.os_logo  = value;
    }

    public void setOs_name(String value) {
        this.os_name  = value;
    }

    public void setOs_shoper_name(String value) {
        this.os_shoper_name  = value;
    }

    public void setRegion_id(int value) {
        this.region_id  = value;
    }

    public void setToken(String value) {
        this.token  = value;
    }

    public void setUser_id(int value) {
        this.user_id  = value;
    }
}
