/*
 * Declares the posting calls: a ready check on a type id, title and content, an image upload from
 * a string, and the final post, which adds a pic string.
 */
package com.obrato.laoqiaotou.mvp.contract;

import com.obrato.laoqiaotou.base.BasePresenter;
import com.obrato.laoqiaotou.base.BaseView;
import com.obrato.laoqiaotou.mvp.model.UploadImageModel;

public interface PubCommunityContract {
    interface View extends BaseView<Presenter> {
        void onDoPostingReadySuccsee();//准备发布

        void onUploadImageSuccess(UploadImageModel model);//上传图片

        void onPubCommunitySuccess();//发布帖子

    }

    interface Presenter extends BasePresenter {
        void doPostingReady(String cotype_id, String title, String content);

        void doPubCommunity(String cotype_id, String title, String content, String pic);

        /**
         * Takes the image as a single string rather than a file.
         */
        void doUploadImage(String imagestr);
    }
}
