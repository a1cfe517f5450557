package com.obrato.laoqiaotou.mvp.model;

/**
 * A service or shop the user has looked at, kept by the local footprint store.
 */
public class FootprintModel {
    private String id;
    private String pic;
    private String name;

    public FootprintModel(String id, String pic, String name) {
        this.id = id;
        this.pic = pic;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getPic() {
        return pic;
    }

    public String getName() {
        return name;
    }
}
