package com.obrato.laoqiaotou.widget;

/**
 * 版本更新管理。Only declared as a field by SettingActivity; the update itself is offered by
 * UploadPopWindow.
 */
public class UpdateManager {
}
