/*
 * Pairs a generic view contract, which reports errors and receives its presenter, with an empty
 * presenter marker type.
 */
package com.obrato.laoqiaotou.base;

public interface BaseContract {

    interface View <T extends Presenter>{

        /**
         * 显示异常信息
         * @param errorMessage
         */
        public  void showError(String errorMessage);

        /**
         * 设置presenter层
         * @param presenter
         */
        public  void setPresenter(T presenter);
    }



    interface Presenter {

    }
}
