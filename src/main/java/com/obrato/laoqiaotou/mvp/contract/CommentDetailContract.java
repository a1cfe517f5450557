/*
 * Backs a comment-detail screen: it loads a page of detail for cId, posts a reply through co_id
 * and re_id, and lays out header images into a FlowLayout. doPubComment and doInitHeaderImage
 * receive Android widgets directly rather than plain values, and only the first two calls have a
 * callback.
 */
package com.obrato.laoqiaotou.mvp.contract;

import android.widget.EditText;

import com.obrato.laoqiaotou.base.BasePresenter;
import com.obrato.laoqiaotou.base.BaseView;
import com.obrato.laoqiaotou.mvp.model.CommentDetailModel;
import com.obrato.laoqiaotou.widget.FlowLayout;

public interface CommentDetailContract {

    interface Presenter extends BasePresenter {

        void doCommentDetail(String cId, int page);//社区--评论详情

        void doPubComment(String co_id, String re_id, EditText editText);//评论评论

        void doInitHeaderImage(FlowLayout mHeaderImageFl, String[] data);

    }

    interface View extends BaseView<Presenter> {
        void onCommentDetailSuccess(CommentDetailModel model);//社区--评论详情

        void onPubCommentSuccess();//发表评论--回调
    }
}
