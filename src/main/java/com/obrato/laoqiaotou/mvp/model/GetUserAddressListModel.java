/*
 * Holds one user address record as a plain bean. Because it implements Serializable, it can be
 * written with Java object serialization together with its String and int fields. Each field is
 * reached only through its own getter and setter, with no validation or derived values.
 */
package com.obrato.laoqiaotou.mvp.model;

import java.io.Serializable;

public class GetUserAddressListModel implements Serializable {
    private int ua_id;
    private int region_id;
    private String ua_name;
    private String ua_details;
    private String ua_tel;
    /**
     * Stored as an int rather than a boolean, and this class gives no meaning to particular
     * values.
     */
    private int ua_is_default;
    private String ua_code;
    /**
     * Longitude and latitude are Strings, so any numeric use must parse them first.
     * Double.parseDouble, for example, throws NumberFormatException on text that is not a number.
     */
    private String ua_longitude;
    private String ua_latitude;
    private String region_desc;

    public int getUa_id() {
        return ua_id;
    }

    public void setUa_id(int ua_id) {
        this.ua_id = ua_id;
    }

    public int getRegion_id() {
        return region_id;
    }

    public void setRegion_id(int region_id) {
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

    public int getUa_is_default() {
        return ua_is_default;
    }

    public void setUa_is_default(int ua_is_default) {
        this.ua_is_default = ua_is_default;
    }

    public String getUa_code() {
        return ua_code;
    }

    public void setUa_code(String ua_code) {
        this.ua_code = ua_code;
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

    public String getRegion_desc() {
        return region_desc;
    }

    public void setRegion_desc(String region_desc) {
        this.region_desc = region_desc;
    }
}
