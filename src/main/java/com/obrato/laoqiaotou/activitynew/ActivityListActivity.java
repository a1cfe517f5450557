/*
 * Shows a paged list of activities that can be filtered by search text, category and start time,
 * with pull-to-refresh and load-more. Each filter change resets page to 1 and calls initData,
 * which builds a request from the current filter fields and hands it to the presenter. The
 * presenter answers through onGetActivityListDone or showError: a page-1 answer replaces mList and
 * a later page is appended to it. The fields page, model and mList are shared between the request
 * side and these callbacks, so page must be set before initData runs. Tapping a row opens that
 * activity's detail screen, but only for a logged-in user.
 */
package com.obrato.laoqiaotou.activitynew;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.adapter.ActivityListAdapter;
import com.obrato.laoqiaotou.base.BaseActivity;
import com.obrato.laoqiaotou.base.BaseApplication;
import com.obrato.laoqiaotou.mvp.contract.ActivityContract;
import com.obrato.laoqiaotou.mvp.factory.PageListModel;
import com.obrato.laoqiaotou.mvp.model.ActivityDetailModel;
import com.obrato.laoqiaotou.mvp.model.ActivityTypeListModel;
import com.obrato.laoqiaotou.mvp.model.GetActivityListModel;
import com.obrato.laoqiaotou.mvp.model.MyActivityListModel;
import com.obrato.laoqiaotou.mvp.params.ActivityListParams;
import com.obrato.laoqiaotou.mvp.presenter.ActivityPresenter;
import com.obrato.laoqiaotou.utils.IntentUtils;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.ArrayList;
import java.util.List;

public class ActivityListActivity extends BaseActivity implements ActivityContract.View, TextWatcher,
        SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter
        .RequestLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R.id.aal_iv_back)
    ImageView mIvBack;
    @BindView(R.id.aal_tv_wdhd)
    TextView mTvWdhd;
    @BindView(R.id.aal_tv_hdfl)
    TextView mTvHdfl;
    @BindView(R.id.aal_tv_xzsj)
    TextView mTvXzsj;
    @BindView(R.id.aal_et_ssnr)
    EditText mEtSsnr;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    /**
     * onActivityResult uses these request codes to tell a category pick from a start-time pick.
     */
    private static final int TYPE_REQUEST_CODE = 51;
    private static final int TIME_REQUEST_CODE = 52;
    /**
     * These filter values are copied into every request by initData. The two strings start empty
     * rather than null.
     */
    private int atype_id;
    private String activity_title = "";
    private String activity_starttime = "";
    /**
     * This is the 1-based number of the page last requested. showError steps it back when a later
     * page fails.
     */
    private int page = 1;
    private ActivityContract.Presenter mPresenter;
    private List<GetActivityListModel> mList = new ArrayList<>();
    private ActivityListAdapter mAdapter;
    /**
     * This holds the last page response, which onLoadMoreRequested reads to decide whether another
     * page exists. It stays null until the first response, so load-more does nothing before then.
     */
    private PageListModel<List<GetActivityListModel>> model;
    private ActivityTypeListModel activityTypeListModel;

    @Override
    public int bindLayout() {
        return R.layout.activity_activity_list;
    }

    @Override
    public void initView(View parentView) {
        mIvBack.setOnClickListener(this);
        mTvWdhd.setOnClickListener(this);
        mTvHdfl.setOnClickListener(this);
        mTvXzsj.setOnClickListener(this);
        mPresenter = new ActivityPresenter(this);
        // The progress dialog started here is dismissed by onGetActivityListDone or showError,
        // whichever answers first.
        mProgress.showWithStatus(getResources().getString(R.string.loading));
        mEtSsnr.addTextChangedListener(this);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ActivityListAdapter(this, mList);
        mRecyclerView.setAdapter(mAdapter);
        // Passing the RecyclerView lets the adapter call onLoadMoreRequested when the list is
        // scrolled near its end.
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);
        mAdapter.setOnItemChildClickListener(this);
        // The extras are optional. When the caller passes them, "tag" preselects the category id
        // and "msg" becomes its label; otherwise atype_id keeps its default of 0.
        if (getIntent().getExtras() != null) {
            atype_id = getIntent().getExtras().getInt("tag");
            mTvHdfl.setText(getIntent().getExtras().getString("msg"));
        }
        // The first request is sent last, after the presenter and adapter it depends on have been
        // created.
        initData();
    }

    private void initData() {
        ActivityListParams params = new ActivityListParams();
        // The area code is parsed as an int, so a non-numeric code throws NumberFormatException
        // here before any request is sent.
        params.setRegion_id(Integer.parseInt(BaseApplication.getAdCode()));
        params.setActivity_title(activity_title);
        params.setActivity_starttime(activity_starttime);
        params.setAtype_id(atype_id);
        params.setPage(page);
        // Every request asks for pages of 10 items.
        params.setPage_size(10);
        mPresenter.getActivityList(params);
    }

    @Override
    public void onRefresh() {
        // Load-more is switched off until the refreshed page comes back, so scrolling to the bottom
        // cannot ask for another page while page is being reset to 1.
        mAdapter.setEnableLoadMore(false);
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // This only starts the request. The spinner stops now; load-more is re-enabled
                // once the response or an error comes back.
                page = 1;
                initData();
                mRefreshLayout.setRefreshing(false);
                mAdapter.notifyDataSetChanged();

            }
        }, 1500);
    }

    @Override
    public void onLoadMoreRequested() {
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // A null model means no response has arrived yet, so a load-more triggered before
                // then is ignored.
                if (model != null) {
                    if (!model.is_last()) {
                        // page is advanced before initData, so the request asks for the next page.
                        // For example, after page 2 it asks for page 3, and if that fails
                        // showError steps page back to 2.
                        page++;
                        initData();
                        mAdapter.notifyDataSetChanged();
                    } else {
                        // When the server reported the last page, the adapter is told there is
                        // nothing more to load.
                        mAdapter.loadMoreEnd();
                    }
                }
            }
        }, 100);
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.aal_iv_back:
                finish();
                break;
            case R.id.aal_tv_wdhd:
                // Only a logged-in user can open their own activity list; anyone else just gets a
                // toast.
                if (BaseApplication.getLoginModel() == null) {
                    toastUtils.show(R.string.nhwdl);
                } else
                    IntentUtils.gotoActivity(this, MyActivityListActivity.class);
                break;
            case R.id.aal_tv_hdfl:
                IntentUtils.gotoActivityForResult(this, ActivityTypeActivity.class, TYPE_REQUEST_CODE);
                break;
            case R.id.aal_tv_xzsj:
                IntentUtils.gotoActivityForResult(this, ChooseTimeActivity.class, TIME_REQUEST_CODE);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as the user backing out of the picker, leaves the filters
        // unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == TYPE_REQUEST_CODE) {
                if (data != null) {
                    // The category screen returns the chosen ActivityTypeListModel under "data"
                    // (see ActivityTypeActivity.onItemChildClick). Its name becomes the label and
                    // its id becomes the filter.
                    activityTypeListModel = (ActivityTypeListModel) data.getSerializableExtra("data");
                    mTvHdfl.setText(activityTypeListModel.getAtype_name());
                    atype_id = activityTypeListModel.getAtype_id();
                    page = 1;
                    initData();
                }
            } else if (requestCode == TIME_REQUEST_CODE) {
                if (data != null) {
                    String time = data.getStringExtra("msg");
                    mTvXzsj.setText(time);
                    // The returned time string is shown as-is and sent unchanged as the start-time
                    // filter.
                    activity_starttime = time;
                    page = 1;
                    initData();
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Let a fullscreen video player consume the back press first
        if (!JCVideoPlayerStandard.backPress()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Any video playing in the list is stopped when the screen leaves the foreground.
        JCVideoPlayerStandard.releaseAllVideos();
    }

    @Override
    public void showError(String message) {
        toastUtils.show(message, Toast.LENGTH_SHORT);
        mProgress.dismiss();
        // When a later page fails, page is rolled back so the next load-more asks for the same
        // page again. For example, if page 3 fails, page drops to 2 and the next load-more raises
        // it back to 3. A failed page-1 request keeps page at 1.
        if (page > 1) {
            page--;
            mAdapter.loadMoreFail();
        }
        // This re-enables the load-more that onRefresh switched off.
        mAdapter.setEnableLoadMore(true);
    }

    @Override
    public void setPresenter(ActivityContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void onGetActivityTypeListDone(PageListModel<List<ActivityTypeListModel>> listPageListModel) {

    }

    @Override
    public void onGetActivityListDone(PageListModel<List<GetActivityListModel>> listPageListModel) {
        mProgress.dismiss();
        // Load-more is turned back on here because onRefresh may have disabled it.
        mAdapter.setEnableLoadMore(true);
        mAdapter.loadMoreComplete();
        model = listPageListModel;
        // page still holds the number that was requested, so a page-1 answer (first load, refresh
        // or new filter) clears the old rows before the new ones are added.
        if (1 == page) {
            mList.clear();
            mAdapter.notifyDataSetChanged();
        }
        // A null response or an empty list adds no rows. On page 1 the list has already been
        // emptied above.
        if (listPageListModel != null) {
            if (listPageListModel.getList().size() > 0) {
                mList.addAll(listPageListModel.getList());
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onGetMyActivityListDone(PageListModel<List<MyActivityListModel>> listPageListModel) {

    }

    @Override
    public void onActivitySignUpDone(String response) {

    }

    @Override
    public void onGetActivityDetailDone(ActivityDetailModel model) {

    }

    @Override
    public void onPubActivityXindeCommentDone(String response) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Every edit of the search box starts a new page-1 query using the full current text.
        activity_title = s.toString();
        page = 1;
        initData();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.iai_ll_parent:
                if (BaseApplication.getLoginModel() == null) {
                    toastUtils.show(R.string.nhwdl);
                } else {
                    Bundle bundle = new Bundle();
                    // The position indexes mList directly because the adapter shows that same
                    // list. The detail screen receives the activity id under "msg".
                    bundle.putInt("msg", mList.get(position).getActivity_id());
                    IntentUtils.gotoActivity(this, ActivityDetailActivity.class, bundle);
                }
                break;
        }
    }
}
