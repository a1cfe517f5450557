/*
 * Holds three settable values, the cover and source strings and an int tg_style, with no logic;
 * tg_style is 0 until set.
 */
package com.obrato.laoqiaotou.mvp.model;

public class SendRedParams {

    private String cover;
    private String source;
    /**
     * Any int is accepted, with no range check.
     */
    private int tg_style;

    public String getCover() {
        return cover;
    }

    public String getSource() {
        return source;
    }

    public int getTg_style() {
        return tg_style;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setTg_style(int tg_style) {
        this.tg_style = tg_style;
    }
}
