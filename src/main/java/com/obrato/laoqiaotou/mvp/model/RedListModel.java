/*
 * Holds five String fields (type_id, name, s_pic, count and num), each with a plain getter and
 * setter. All start null and are stored as given, so count and num must be parsed by any caller
 * that needs numbers.
 */
package com.obrato.laoqiaotou.mvp.model;

public class RedListModel {
    private String type_id;
    private String name;
    private String s_pic;
    private String count;
    private String num;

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

    public String getS_pic() {
        return s_pic;
    }

    public void setS_pic(String s_pic) {
        this.s_pic = s_pic;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }
}
