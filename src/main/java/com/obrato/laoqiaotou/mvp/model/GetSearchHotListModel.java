/*
 * Pairs a search_hot_title string with an int search_hot_type; the type stays 0 until it is set,
 * so an unset value cannot be told apart from 0.
 */
package com.obrato.laoqiaotou.mvp.model;

public class GetSearchHotListModel {
    private String search_hot_title;
    private int search_hot_type;

    public String getSearch_hot_title() {
        return search_hot_title;
    }

    public void setSearch_hot_title(String search_hot_title) {
        this.search_hot_title = search_hot_title;
    }

    public int getSearch_hot_type() {
        return search_hot_type;
    }

    public void setSearch_hot_type(int search_hot_type) {
        this.search_hot_type = search_hot_type;
    }
}
