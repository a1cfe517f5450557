package com.obrato.laoqiaotou.mvp.model;

/**
 * One item of the /api/base/uploadimage result list; no caller reads a field of it yet.
 */
public class UploadimagesModel {
}
