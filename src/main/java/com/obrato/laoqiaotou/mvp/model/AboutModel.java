/*
 * Holds one title and its content, each read and written through its own getter and setter.
 */
package com.obrato.laoqiaotou.mvp.model;

public class AboutModel {
    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
