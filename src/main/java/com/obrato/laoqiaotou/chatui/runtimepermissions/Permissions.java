package com.obrato.laoqiaotou.chatui.runtimepermissions;

/**
 * 返回状态常量
 */
enum Permissions {
    /**
     * 同意授权
     */
    GRANTED,
    /**
     * 拒绝授权
     */
    DENIED,
    /**
     * 获取失败
     */
    NOT_FOUND
}
