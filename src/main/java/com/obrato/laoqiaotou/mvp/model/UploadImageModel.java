package com.obrato.laoqiaotou.mvp.model;

/**
 * Result of /api/base/uploadImage; no caller reads a field of it yet.
 */
public class UploadImageModel {
}
