/*
 * Parameters for saving a ua_ address: user id and token, region, name, details, phone,
 * coordinates, ua_code and ua_id. All fields are Strings that start null, and none is validated.
 * The doc comment lists user_token, but the field is token; only the accessors use the name
 * user_token.
 */
package com.obrato.laoqiaotou.mvp.params;

public class UserAddressParams {
    /**
     * user_id
     * user_token
     * region_id
     * ua_name
     * ua_details
     * ua_tel
     * ua_longitude
     * ua_latitude
     * ua_code
     */

    private String user_id;
    /**
     * The field is named token while its accessors are getUser_token and setUser_token, so readers
     * that work through fields see token.
     */
    private String token;
    private String region_id;
    private String ua_name;
    private String ua_details;
    private String ua_tel;
    private String ua_longitude;
    /**
     * Longitude and latitude are kept as text, so precision is whatever string the caller
     * supplies.
     */
    private String ua_latitude;

    public String getUa_code() {
        return ua_code;
    }

    public void setUa_code(String ua_code) {
        this.ua_code = ua_code;
    }

    private String ua_code;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_token() {
        return token;
    }

    public void setUser_token(String user_token) {
        this.token = user_token;
    }

    public String getRegion_id() {
        return region_id;
    }

    public void setRegion_id(String region_id) {
        this.region_id = region_id;
    }

    public String getUa_name() {
        return ua_name;
    }

    public void setUa_name(String ua_name) {
        this.ua_name = ua_name;
    }

    public String getUa_details() {
        return ua_details;
    }

    public void setUa_details(String ua_details) {
        this.ua_details = ua_details;
    }

    public String getUa_tel() {
        return ua_tel;
    }

    public void setUa_tel(String ua_tel) {
        this.ua_tel = ua_tel;
    }

    public String getUa_longitude() {
        return ua_longitude;
    }

    public void setUa_longitude(String ua_longitude) {
        this.ua_longitude = ua_longitude;
    }

    public String getUa_latitude() {
        return ua_latitude;
    }

    public void setUa_latitude(String ua_latitude) {
        this.ua_latitude = ua_latitude;
    }

    /**
     * ua_id is declared after its accessors; the sample shows 75, and it stays null when unset.
     */
    public String getUa_id() {
        return ua_id;
    }

    public void setUa_id(String ua_id) {
        this.ua_id = ua_id;
    }

    /**
     * ua_id : 75
     */

    private String ua_id;


}
