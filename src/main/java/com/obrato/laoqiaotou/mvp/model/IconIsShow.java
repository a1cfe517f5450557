/*
 * Holds three int values (nb_is_open, nb_type, region_id) with plain getters and setters, each 0
 * until set, and no logic of its own.
 */
package com.obrato.laoqiaotou.mvp.model;

public class IconIsShow {
    private int nb_is_open;
    private int nb_type;
    private int region_id;

    public int getNb_is_open() {
        return nb_is_open;
    }

    public void setNb_is_open(int nb_is_open) {
        this.nb_is_open = nb_is_open;
    }

    public int getNb_type() {
        return nb_type;
    }

    public void setNb_type(int nb_type) {
        this.nb_type = nb_type;
    }

    public int getRegion_id() {
        return region_id;
    }

    public void setRegion_id(int region_id) {
        this.region_id = region_id;
    }
}
