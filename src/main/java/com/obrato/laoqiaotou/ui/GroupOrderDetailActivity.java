/*
 * Shows one group-buy order: product logo, original and group prices, group size, how many people
 * are still needed, time left, and a four-column grid of participants. initView builds request
 * params from the logged-in user and the "msg" int extra and asks the presenter for the detail.
 * The presenter answers through onGroupOrderDetailDone, which fills the header and refills the
 * list backing the grid. The @BindView fields must be bound before initView runs, because it uses
 * mRecyclerView right away.
 */
package com.obrato.laoqiaotou.ui;

import android.graphics.Paint;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.adapter.GroupOrderDetailAdapter;
import com.obrato.laoqiaotou.base.BaseActivity;
import com.obrato.laoqiaotou.base.BaseApplication;
import com.obrato.laoqiaotou.mvp.contract.GroupOrderDetailContract;
import com.obrato.laoqiaotou.mvp.model.GroupOrderDetailModel;
import com.obrato.laoqiaotou.mvp.model.UserOfflineRecordsParams;
import com.obrato.laoqiaotou.mvp.presenter.GroupOrderDetailPresenter;
import com.obrato.laoqiaotou.utils.GlideUtils;
import com.obrato.laoqiaotou.utils.TimeUtils;
import com.obrato.laoqiaotou.widget.TitleView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class GroupOrderDetailActivity extends BaseActivity implements GroupOrderDetailContract.View {
    GroupOrderDetailContract.Presenter mPresenter;
    private GroupOrderDetailAdapter mAdapter;
    @BindView(R.id.tv_title)
    TitleView tvTitle;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.tv_price_one)
    TextView tvPriceOne;
    @BindView(R.id.tv_price_two)
    TextView tvPriceTwo;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    /**
     * Backs mAdapter. It is replaced as a whole on every detail callback.
     */
    private List<GroupOrderDetailModel.grouparr.userList> modelList = new ArrayList<>();

    @Override
    public int bindLayout() {
        return R.layout.activity_group_order_detail;
    }

    @Override
    public void initView(View parentView) {
        mPresenter = new GroupOrderDetailPresenter(this);

        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));

        mAdapter = new GroupOrderDetailAdapter(R.layout.item_shop_coupon_new, modelList, this);
        mRecyclerView.setAdapter(mAdapter);

        UserOfflineRecordsParams params = new UserOfflineRecordsParams();
        // The stored user id is a string and is parsed to int here. A non-numeric value would
        // throw a NumberFormatException.
        params.setUser_id(Integer.parseInt(BaseApplication.getLoginModel().getUser_id()));
        params.setToken(BaseApplication.getLoginModel().getToken());
        // The order id comes from the "msg" int extra and defaults to 0 when it is absent.
        params.setGoc_id(getIntent().getExtras().getInt("msg", 0));

        mPresenter.getGroupOrderDetail(params);
    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void showError(String str) {
        toastUtils.show(str, Toast.LENGTH_SHORT);
    }

    @Override
    public void setPresenter(GroupOrderDetailContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void onGroupOrderDetailDone(GroupOrderDetailModel model) {
        if (model != null) {
            if (model.getGrouparr() != null) {
                GlideUtils.loadViewHolder(GroupOrderDetailActivity.this, model.getGrouparr().getGoods_logo(), ivLogo);
                tvPriceOne.setText("￥" + model.getGrouparr().getGoods_price());
                // The strike-through flag is ORed in, so the paint's other flags are kept.
                tvPriceOne.getPaint().setFlags(tvPriceOne.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                tvPriceTwo.setText("￥" + model.getGrouparr().getTg_price());
                tvNum.setText(model.getGrouparr().getGoc_tg_sum() + "团");

                Date date = TimeUtils.string2Date(model.getGrouparr().getTg_endtime());

                // The countdown and the "还差N人拼成" text are only set while the end time is in the
                // future. Past that time both views keep their layout text.
                if (date.getTime() > new Date().getTime()) {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    // The difference is split into days, hours within the day, minutes and
                    // seconds. Example: a diff of 90,061,000 ms gives day=1, hour=25-24=1,
                    // mMin=1501-1440-60=1 and mSecond=90061-86400-3600-60=1.
                    Long diff = date.getTime() - new Date().getTime();
                    //计算差多少天
                    long day = diff / (1000 * 60 * 60 * 24);
                    //计算差多少小时
                    long hour = diff / (1000 * 60 * 60) - 24 * day;
                    //计算差多少分钟
                    long mMin = diff / (60 * 1000) - (24 * day * 60) - (hour * 60);
                    //计算差多少秒
                    long mSecond = diff / (1000) - (24 * day * 60 * 60) - (hour * 60 * 60)
                            - (mMin * 60);

                    int num = model.getGrouparr().getGoc_tg_sum() - model.getGrouparr().getGoc_tg_join_sum();
                    // When the group is already full or overfull, tvName is left unchanged.
                    if (num > 0) {
                        tvName.setText("还差" + num + "人拼成");
                    }
                    // Days are folded back into hours for display. The example above shows
                    // "25：1：1", and the parts are not zero-padded. The text is computed once per
                    // callback and is not ticked afterwards.
                    hour = hour + day * 24;
                    tvTime.setText(hour + "：" + mMin + "：" + mSecond);
                }
            }
        }

        // The list is cleared on every callback, so a null model or grouparr leaves an empty grid.
        if(modelList!=null){
            modelList.clear();
        }
        if (model != null && model.getGrouparr() != null) {
            // If getUserList() returns null, addAll throws a NullPointerException.
            modelList.addAll(model.getGrouparr().getUserList());
        }

        mAdapter.notifyDataSetChanged();

    }
}
