/*
 * Groups three requests with their callbacks: changing a password from five strings, collecting by
 * style and o_id, and fetching the daren list for an sId.
 */
package com.obrato.laoqiaotou.mvp.contract;

import com.obrato.laoqiaotou.base.BasePresenter;
import com.obrato.laoqiaotou.base.BaseView;
import com.obrato.laoqiaotou.mvp.model.DarenModel;

public interface ChangePwdContract {

    interface Presenter extends BasePresenter {
        void doChangePwd(String mobile, String verify, String newPwd, String reNewPwd, String login_style);//修改密码

        void doCollect(String style, String o_id);//收藏店铺

        void doDaren(String sId);//推荐达人列表
    }

    interface View extends BaseView<Presenter> {
        void onChangeSuccess();//修改密码 回调

        /**
         * Receives the count as an int rather than a model.
         */
        void onCollectSuccess(int collectCount);//收藏店铺 回调

        void onDarenSuccess(DarenModel model);//推荐达人列表--回调

    }
}
