/*
 * Connects the deal-comment screen to AccountHelper, with one call submitting a comment and one
 * uploading an image. Each forwards the helper's failure text to showError and its result to a
 * matching done callback on the view. The view comes from BasePresenter and is cached in a field
 * at construction, so both callbacks report to the same view.
 */
package com.obrato.laoqiaotou.mvp.presenter;

import com.obrato.laoqiaotou.mvp.contract.DealCommentContract;
import com.obrato.laoqiaotou.mvp.factory.AccountHelper;
import com.obrato.laoqiaotou.mvp.factory.DataSource;
import com.obrato.laoqiaotou.mvp.factory.PageListModel;
import com.obrato.laoqiaotou.mvp.model.DealCommentModel;
import com.obrato.laoqiaotou.mvp.model.UploadimagesModel;

import java.util.List;

public class DealCommentPresenter extends BasePresenter<DealCommentContract.View> implements DealCommentContract.Presenter {

    private DealCommentContract.View mDealCommentContractView;

    public DealCommentPresenter(DealCommentContract.View view) {
        super(view);
        // Read once, after super stores the view, so the callbacks below use this cached
        // reference.
        mDealCommentContractView = getView();
    }

    @Override
    public void getDealComment(DealCommentModel params) {
        // The success value is a plain String passed to onDealCommentDone unchanged.
        AccountHelper.dealComment(params, new DataSource.Callback<String>() {
            @Override
            public void onDataResponseFailed(String strRes) {
                mDealCommentContractView.showError(strRes);
            }

            @Override
            public void onDataResponseSucceed(String s) {
                mDealCommentContractView.onDealCommentDone(s);
            }
        });
    }

    @Override
    public void uploadimage(String imagestr, int type) {
        // imagestr and type go to the helper unchanged; success yields a paged list of upload
        // entries for onUploadimageDone.
        AccountHelper.uploadimage(imagestr, type, new DataSource.Callback<PageListModel<List<UploadimagesModel>>>() {
            @Override
            public void onDataResponseFailed(String strRes) {
                mDealCommentContractView.showError(strRes);
            }

            @Override
            public void onDataResponseSucceed(PageListModel<List<UploadimagesModel>> listPageListModel) {
                mDealCommentContractView.onUploadimageDone(listPageListModel);
            }
        });
    }
}
