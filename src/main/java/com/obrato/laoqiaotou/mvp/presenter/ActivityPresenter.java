/*
 * Bridges the activity screens and the AccountHelper data layer. Each public method passes its
 * params object to one AccountHelper call, together with an anonymous DataSource.Callback that
 * reports the outcome back to the view. A failure from any of these requests goes to the view's
 * shared showError. Each success goes to its own on...Done method, so the view can tell which
 * request finished. The presenter keeps no state besides the view reference taken at construction,
 * and it neither checks requests nor changes results.
 */
package com.obrato.laoqiaotou.mvp.presenter;

import com.obrato.laoqiaotou.mvp.contract.ActivityContract;
import com.obrato.laoqiaotou.mvp.factory.AccountHelper;
import com.obrato.laoqiaotou.mvp.factory.DataSource;
import com.obrato.laoqiaotou.mvp.factory.PageListModel;
import com.obrato.laoqiaotou.mvp.model.ActivityDetailModel;
import com.obrato.laoqiaotou.mvp.model.ActivityTypeListModel;
import com.obrato.laoqiaotou.mvp.model.GetActivityListModel;
import com.obrato.laoqiaotou.mvp.model.MyActivityListModel;
import com.obrato.laoqiaotou.mvp.params.ActivityListParams;
import com.obrato.laoqiaotou.mvp.params.ActivitySignUpParams;
import com.obrato.laoqiaotou.mvp.params.ActivityXindeComment;

import java.util.List;

public class ActivityPresenter extends BasePresenter<ActivityContract.View> implements ActivityContract.Presenter {

    /**
     * Set by an instance initializer, which Java runs right after the super(view) call returns. It
     * therefore holds whatever getView() yields once BasePresenter is built, and every callback
     * below reads this field instead of asking again.
     */
    private ActivityContract.View mActivityContractView = getView();

    public ActivityPresenter(ActivityContract.View view) {
        super(view);
    }

    @Override
    public void getActivityTypeList(ActivityListParams model) {
        // This call and the two list calls below take ActivityListParams and get back a
        // PageListModel wrapping a List. That page object reaches the view exactly as delivered.
        AccountHelper.getActivityTypeList(model, new DataSource.Callback<PageListModel<List<ActivityTypeListModel>>>() {
            @Override
            public void onDataResponseFailed(String strRes) {
                mActivityContractView.showError(strRes);
            }

            @Override
            public void onDataResponseSucceed(PageListModel<List<ActivityTypeListModel>> listPageListModel) {
                mActivityContractView.onGetActivityTypeListDone(listPageListModel);
            }
        });
    }

    @Override
    public void getActivityList(ActivityListParams model) {
        AccountHelper.getActivityList(model, new DataSource.Callback<PageListModel<List<GetActivityListModel>>>() {
            @Override
            public void onDataResponseFailed(String strRes) {
                mActivityContractView.showError(strRes);
            }

            @Override
            public void onDataResponseSucceed(PageListModel<List<GetActivityListModel>> listPageListModel) {
                mActivityContractView.onGetActivityListDone(listPageListModel);
            }
        });
    }

    @Override
    public void getMyActivityList(ActivityListParams model) {
        AccountHelper.getMyActivityList(model, new DataSource.Callback<PageListModel<List<MyActivityListModel>>>() {
            @Override
            public void onDataResponseFailed(String strRes) {
                mActivityContractView.showError(strRes);
            }

            @Override
            public void onDataResponseSucceed(PageListModel<List<MyActivityListModel>> listPageListModel) {
                mActivityContractView.onGetMyActivityListDone(listPageListModel);
            }
        });
    }

    @Override
    public void activitySignUp(ActivitySignUpParams model) {
        // Sign-up success arrives as a bare String, which is forwarded without being inspected or
        // parsed.
        AccountHelper.activitySignUp(model, new DataSource.Callback<String>() {
            @Override
            public void onDataResponseFailed(String strRes) {
                mActivityContractView.showError(strRes);
            }

            @Override
            public void onDataResponseSucceed(String response) {
                mActivityContractView.onActivitySignUpDone(response);
            }
        });
    }

    @Override
    public void getActivityDetail(ActivitySignUpParams model) {
        // Detail lookup sends the same ActivitySignUpParams type that sign-up uses, but gets back
        // a parsed ActivityDetailModel.
        AccountHelper.getActivityDetail(model, new DataSource.Callback<ActivityDetailModel>() {
            @Override
            public void onDataResponseFailed(String strRes) {
                mActivityContractView.showError(strRes);
            }

            @Override
            public void onDataResponseSucceed(ActivityDetailModel model) {
                mActivityContractView.onGetActivityDetailDone(model);
            }
        });
    }

    @Override
    public void pubActivityXindeComment(ActivityXindeComment model) {
        // Publishing a comment reports success with the raw response String, in the same way as
        // sign-up.
        AccountHelper.pubActivityXindeComment(model, new DataSource.Callback<String>() {
            @Override
            public void onDataResponseFailed(String strRes) {
                mActivityContractView.showError(strRes);
            }

            @Override
            public void onDataResponseSucceed(String model) {
                mActivityContractView.onPubActivityXindeCommentDone(model);
            }
        });
    }

}
