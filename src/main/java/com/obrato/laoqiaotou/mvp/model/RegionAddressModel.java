/*
 * Pairs a region_id string with a name string; both start null, and each setter stores its
 * argument unchanged.
 */
package com.obrato.laoqiaotou.mvp.model;

public class RegionAddressModel {
    private String region_id;
    private String name;

    public String getRegion_id() {
        return region_id;
    }

    public void setRegion_id(String region_id) {
        this.region_id = region_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
