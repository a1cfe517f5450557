package com.obrato.laoqiaotou.mvp.presenter;

/**
 * Holds the view handed to the presenter. Subclasses read it through getView(), also from their
 * field initializers, which run after this constructor.
 */
public class BasePresenter<V> {

    private V mView;

    public BasePresenter(V view) {
        this.mView = view;
    }

    public V getView() {
        return mView;
    }
}
