package com.obrato.laoqiaotou.mvp.contract;

import com.obrato.laoqiaotou.base.BaseContract;
import com.obrato.laoqiaotou.mvp.factory.PageListModel;
import com.obrato.laoqiaotou.mvp.model.DealCommentModel;
import com.obrato.laoqiaotou.mvp.model.UploadimagesModel;

import java.util.List;

/**
 * Comment handling plus image upload. uploadimage takes a string and an int type.
 */
public interface DealCommentContract {
    interface Presenter extends BaseContract.Presenter{
        //处理评论
        void getDealComment(DealCommentModel params);
        //上传图片
        void uploadimage(String imagestr, int type);
    }

    interface View extends BaseContract.View<Presenter> {
        //处理评论通过
        void onDealCommentDone(String msg);
        //上传图片通过
        void onUploadimageDone(PageListModel<List<UploadimagesModel>> mList);
    }
}
