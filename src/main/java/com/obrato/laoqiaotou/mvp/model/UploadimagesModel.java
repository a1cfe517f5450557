package com.obrato.laoqiaotou.mvp.model;

/**
 * One item of the /api/base/uploadimage result list: the URL the picture is served under.
 */
public class UploadimagesModel {
    private String url;

    public String getUrl() {
        return url;
    }
}
