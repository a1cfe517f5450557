package com.obrato.laoqiaotou.base;

import android.app.Activity;

public interface BaseView<T> {
    void showLoading(String msg);

    void hideLoading();

    void showMessage(String msg);

    // 兼容mvc中的view ,用于 mvp中view 与 p的联系
    void setPresenter(T presenter);

    Activity getActivity();// 用于获取 Activity

}
