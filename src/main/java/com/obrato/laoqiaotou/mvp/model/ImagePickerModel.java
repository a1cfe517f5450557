/*
 * Stores three strings, url, pic_path and videourl, each null until its setter runs, with no logic
 * tying the three together.
 */
package com.obrato.laoqiaotou.mvp.model;

public class ImagePickerModel {
    private String url;
    private String pic_path;
    private String videourl;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPic_path() {
        return pic_path;
    }

    public void setPic_path(String pic_path) {
        this.pic_path = pic_path;
    }

    public String getVideourl() {
        return videourl;
    }

    public void setVideourl(String videourl) {
        this.videourl = videourl;
    }
}
