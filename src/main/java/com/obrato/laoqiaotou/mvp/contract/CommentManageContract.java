/*
 * Pairs comment-management calls with their callbacks: a paged list filtered by type, the list of
 * types, and posting a reply. onCommentTypeSuccess uses CommunityListModel.typeList as its element
 * type. doPubComment has the same signature as in CommentDetailContract.
 */
package com.obrato.laoqiaotou.mvp.contract;

import android.widget.EditText;

import com.obrato.laoqiaotou.base.BasePresenter;
import com.obrato.laoqiaotou.base.BaseView;
import com.obrato.laoqiaotou.mvp.model.CommentManageModel;
import com.obrato.laoqiaotou.mvp.model.CommunityListModel;

import java.util.List;

public interface CommentManageContract {

    interface Presenter extends BasePresenter {

        void doCommentManage(String type, int page);//数据管理--评论列表

        void doCommentType();//评论列表类型

        void doPubComment(String co_id, String re_id, EditText editText);//评论评论

    }

    interface View extends BaseView<Presenter> {
        void onCommentManageSuccess(CommentManageModel model);//数据管理 回调

        void onCommentTypeSuccess(List<CommunityListModel.typeList> typeList);//评论列表类型--回调

        void onPubCommentSuccess();//发表评论--回调

    }
}
