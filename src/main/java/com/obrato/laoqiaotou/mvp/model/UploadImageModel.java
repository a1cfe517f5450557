package com.obrato.laoqiaotou.mvp.model;

/**
 * Result of /api/base/uploadImage: the address of the uploaded picture.
 */
public class UploadImageModel {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
