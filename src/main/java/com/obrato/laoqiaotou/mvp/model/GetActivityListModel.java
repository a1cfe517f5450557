/*
 * Describes one activity with its id, title, style, pictures, file and video names and start time,
 * and reports activity_style as its item type so a multi-type list adapter can pick a layout for
 * each row.
 */
package com.obrato.laoqiaotou.mvp.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class GetActivityListModel implements MultiItemEntity {
    /**
     * IMAGE, VIDEO and TEXT (1, 2, 3) are the values getItemType is compared against; nothing here
     * forces activity_style to be one of them.
     */
    public static final int IMAGE = 1;
    public static final int VIDEO = 2;
    public static final int TEXT = 3;
    private int activity_id;
    private String activity_title;
    private int activity_style;
    private String activity_pic;
    private String activity_filename;
    /**
     * The start time is kept as a raw string; no parsing happens in this class.
     */
    private String activity_starttime;
    private String activity_videoame;
    /**
     * The getter returns this array itself, so changes made through it alter the model.
     */
    private String[] activity_picarr;

    public int getActivity_id() {
        return activity_id;
    }

    public void setActivity_id(int activity_id) {
        this.activity_id = activity_id;
    }

    public String getActivity_title() {
        return activity_title;
    }

    public void setActivity_title(String activity_title) {
        this.activity_title = activity_title;
    }

    public int getActivity_style() {
        return activity_style;
    }

    public void setActivity_style(int activity_style) {
        this.activity_style = activity_style;
    }

    public String getActivity_pic() {
        return activity_pic;
    }

    public void setActivity_pic(String activity_pic) {
        this.activity_pic = activity_pic;
    }

    public String getActivity_filename() {
        return activity_filename;
    }

    public void setActivity_filename(String activity_filename) {
        this.activity_filename = activity_filename;
    }

    public String getActivity_starttime() {
        return activity_starttime;
    }

    public void setActivity_starttime(String activity_starttime) {
        this.activity_starttime = activity_starttime;
    }

    public String getActivity_videoame() {
        return activity_videoame;
    }

    public void setActivity_videoame(String activity_videoame) {
        this.activity_videoame = activity_videoame;
    }

    public String[] getActivity_picarr() {
        return activity_picarr;
    }

    public void setActivity_picarr(String[] activity_picarr) {
        this.activity_picarr = activity_picarr;
    }

    /**
     * Returns activity_style unchanged: a style of 2 gives item type 2, which equals VIDEO, while
     * a style of 0 from an unset field matches none of the three constants.
     */
    @Override
    public int getItemType() {
        return activity_style;
    }
}
