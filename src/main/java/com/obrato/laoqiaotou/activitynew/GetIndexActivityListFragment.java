/*
 * Requests the first page of activities for the located region, keeps them in a list shared with
 * the adapter, and opens an activity's detail when a logged-in user taps a row. initView must run
 * before doBusiness, since doBusiness uses the presenter that initView creates and the result
 * callback updates the views that initView finds. When the region is unknown, no request is made
 * and the list stays empty.
 */
package com.obrato.laoqiaotou.activitynew;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.adapter.ActivityListAdapter;
import com.obrato.laoqiaotou.base.BaseApplication;
import com.obrato.laoqiaotou.base.BaseFragment;
import com.obrato.laoqiaotou.mvp.contract.ActivityContract;
import com.obrato.laoqiaotou.mvp.factory.PageListModel;
import com.obrato.laoqiaotou.mvp.model.ActivityDetailModel;
import com.obrato.laoqiaotou.mvp.model.ActivityTypeListModel;
import com.obrato.laoqiaotou.mvp.model.GetActivityListModel;
import com.obrato.laoqiaotou.mvp.model.MyActivityListModel;
import com.obrato.laoqiaotou.mvp.params.ActivityListParams;
import com.obrato.laoqiaotou.mvp.presenter.ActivityPresenter;
import com.obrato.laoqiaotou.utils.IntentUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地商城首页的本地活动（活动列表第一页的前几条），点击进入活动详情
 */
public class GetIndexActivityListFragment extends BaseFragment implements ActivityContract.View, BaseQuickAdapter.OnItemChildClickListener {

    private TextView mTvTitle;
    /**
     * Shared with mAdapter, which draws from this same list, so positions in click callbacks index
     * it directly.
     */
    private List<GetActivityListModel> mList = new ArrayList<>();
    private ActivityListAdapter mAdapter;
    private ActivityContract.Presenter mPresenter;

    @Override
    public int bindLayout() {
        return R.layout.fragment_index_activity;
    }

    @Override
    public void initView(View rootView) {
        mTvTitle = (TextView) rootView.findViewById(R.id.fia_tv_title);
        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.fia_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new ActivityListAdapter(context, mList);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(this);
        // This screen is passed as the presenter's view; setPresenter can later replace the
        // instance.
        mPresenter = new ActivityPresenter(this);
    }

    @Override
    public void doBusiness(Context mContext) {
        // 没有定位地区时不请求
        if (!TextUtils.isEmpty(BaseApplication.getAdCode())) {
            ActivityListParams params = new ActivityListParams();
            // The ad code must be all digits, since Integer.parseInt throws on anything else.
            params.setRegion_id(Integer.parseInt(BaseApplication.getAdCode()));
            params.setActivity_title("");
            params.setActivity_starttime("");
            params.setPage(1);
            // Page 1 with size 3 asks for only the first three activities.
            params.setPage_size(3);
            mPresenter.getActivityList(params);
        }
    }

    @Override
    public void onGetActivityListDone(PageListModel<List<GetActivityListModel>> listPageListModel) {
        // Cleared first, so each response replaces the rows instead of appending to them; a null
        // result or a null list leaves the list empty.
        mList.clear();
        if (listPageListModel != null && listPageListModel.getList() != null) {
            mList.addAll(listPageListModel.getList());
        }
        // The section title is hidden whenever no activity came back; for example, zero items
        // gives GONE.
        mTvTitle.setVisibility(mList.isEmpty() ? View.GONE : View.VISIBLE);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.iai_ll_parent:
                // Without a login model, a toast is shown and no detail screen opens.
                if (BaseApplication.getLoginModel() == null) {
                    toastUtils.show(R.string.nhwdl);
                } else {
                    Bundle bundle = new Bundle();
                    // The activity id, not the row position, goes to the detail screen under key
                    // msg.
                    bundle.putInt("msg", mList.get(position).getActivity_id());
                    IntentUtils.gotoActivity(context, ActivityDetailActivity.class, bundle);
                }
                break;
        }
    }

    @Override
    public void showError(String errorMessage) {
        toastUtils.show(errorMessage, Toast.LENGTH_SHORT);
    }

    @Override
    public void setPresenter(ActivityContract.Presenter presenter) {
        mPresenter = presenter;
    }

    /**
     * This screen shows only the activity list, so the other contract callbacks do nothing.
     */
    @Override
    public void onGetActivityTypeListDone(PageListModel<List<ActivityTypeListModel>> mList) {

    }

    @Override
    public void onGetActivityDetailDone(ActivityDetailModel data) {

    }

    @Override
    public void onActivitySignUpDone(String msg) {

    }

    @Override
    public void onGetMyActivityListDone(PageListModel<List<MyActivityListModel>> mList) {

    }

    @Override
    public void onPubActivityXindeCommentDone(String msg) {

    }

    @Override
    public void widgetClick(View v) {

    }
}
