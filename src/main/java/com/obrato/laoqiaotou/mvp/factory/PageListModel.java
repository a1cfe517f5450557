/*
 * Carries one page of results: list holds the page's items as whatever type T the caller asks for,
 * and is_last is false unless the reply sets it.
 */
package com.obrato.laoqiaotou.mvp.factory;

/**
 * 分页列表: {"list":[...],"is_last":false}, T 为列表类型
 */
public class PageListModel<T> {
    private T list;
    private boolean is_last;

    public T getList() {
        return list;
    }

    public void setList(T list) {
        this.list = list;
    }

    public boolean is_last() {
        return is_last;
    }

    public void setIs_last(boolean is_last) {
        this.is_last = is_last;
    }
}
