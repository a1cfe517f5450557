/*
 * Pairs a type_id with a name, both Strings and both null until set, with no other state or logic.
 */
package com.obrato.laoqiaotou.mvp.model;

public class InitiateServiceTypeModel {
    private String type_id;
    private String name;

    public String getType_id() {
        return type_id;
    }

    public void setType_id(String type_id) {
        this.type_id = type_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
