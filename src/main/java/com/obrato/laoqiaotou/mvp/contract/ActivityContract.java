/*
 * Pairs the activity screens' requests with their results: the Presenter asks for lists,
 * categories, details, sign-ups, the user's own activities and pubActivityXindeComment, and the
 * View gets one callback for each. List results come back as a PageListModel wrapping a List.
 * Detail comes back as a model, and sign-up and comment come back as a plain message string.
 */
package com.obrato.laoqiaotou.mvp.contract;

import com.obrato.laoqiaotou.base.BaseContract;
import com.obrato.laoqiaotou.mvp.factory.PageListModel;
import com.obrato.laoqiaotou.mvp.model.ActivityDetailModel;
import com.obrato.laoqiaotou.mvp.model.ActivityTypeListModel;
import com.obrato.laoqiaotou.mvp.model.GetActivityListModel;
import com.obrato.laoqiaotou.mvp.model.MyActivityListModel;
import com.obrato.laoqiaotou.mvp.params.ActivityListParams;
import com.obrato.laoqiaotou.mvp.params.ActivitySignUpParams;
import com.obrato.laoqiaotou.mvp.params.ActivityXindeComment;

import java.util.List;

public interface ActivityContract {
    /**
     * The list, category-list and my-list requests all take ActivityListParams, while detail and
     * sign-up both take ActivitySignUpParams.
     */
    interface Presenter extends BaseContract.Presenter{
        //获取活动列表
        void getActivityList(ActivityListParams params);
        //获取活动分类列表
        void getActivityTypeList(ActivityListParams params);
        //获取活动详情
        void getActivityDetail(ActivitySignUpParams params);
        //活动报名
        void activitySignUp(ActivitySignUpParams params);
        //我的活动列表
        void getMyActivityList(ActivityListParams params);
        //参加新得活动评论
        void pubActivityXindeComment(ActivityXindeComment params);
    }

    /**
     * Each of the six Presenter methods has exactly one matching callback here, named after it
     * with an on prefix and a Done suffix.
     */
    interface View extends BaseContract.View<Presenter> {
        //获取活动列表通过
        void onGetActivityListDone(PageListModel<List<GetActivityListModel>> mList);
        //获取活动分类列表通过
        void onGetActivityTypeListDone(PageListModel<List<ActivityTypeListModel>> mList);
        //获取活动详情通过
        void onGetActivityDetailDone(ActivityDetailModel data);
        //报名成功通过
        void onActivitySignUpDone(String msg);
        //我的活动列表通过
        void onGetMyActivityListDone(PageListModel<List<MyActivityListModel>> mList);
        //评论活动心得通过
        void onPubActivityXindeCommentDone(String msg);
    }
}
