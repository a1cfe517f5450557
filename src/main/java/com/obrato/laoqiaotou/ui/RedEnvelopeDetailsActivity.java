/*
 * Shows the result of opening an envelope. A header shows the amount received and, when
 * is_choujiang is 1, a lottery entry, and the list below shows the model's list entries. The model
 * arrives in the "data" extra at startup, and onPlatformRed replaces it; both paths render through
 * data(). Tapping tv_cj opens LotteryWebActivity with the id passed in the "type" extra.
 */
package com.obrato.laoqiaotou.ui;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.adapter.RedEnvelopeDetailsAdapter;
import com.obrato.laoqiaotou.base.BaseActivity;
import com.obrato.laoqiaotou.mvp.contract.RedDetailContract;
import com.obrato.laoqiaotou.mvp.model.PlatformRedModel;
import com.obrato.laoqiaotou.mvp.presenter.RedDetailPresenter;
import com.obrato.laoqiaotou.utils.IntentUtils;
import com.obrato.laoqiaotou.widget.TitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * 红包详情
 */
public class RedEnvelopeDetailsActivity extends BaseActivity implements RedDetailContract.View {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.titleview)
    TitleView mTitle;
    private RedDetailContract.Presenter mPresenter;
    private RedEnvelopeDetailsAdapter mAdapter;
    private View mHeaderView;
    /**
     * Backing list given to the adapter, so data() clears and refills this same instance before
     * notifying.
     */
    private List<PlatformRedModel.list> modelList = new ArrayList<>();
    PlatformRedModel platformRedModel;
    TextView tvName;
    TextView tvCj;
    TextView tvPrice;
    LinearLayout llOne;

    @Override
    public int bindLayout() {
        return R.layout.activity_search_convenient;
    }


    @Override
    public void initView(View view) {
        mPresenter = new RedDetailPresenter(this);
        mTitle.setTitle(R.string.find_my_red_detail);
        mTitle.setRightTextAndWhite(getString(R.string.hbjl), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtils.gotoActivity(RedEnvelopeDetailsActivity.this, RedEnvelopeRecordActivity.class);
            }
        });

        mTitle.setRightTvVisible();
        mAdapter = new RedEnvelopeDetailsAdapter(R.layout.item_red_envelope_details, this, modelList);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        mRecyclerView.setAdapter(mAdapter);

        // The header is inflated without a parent and attached as the adapter header; its views
        // are looked up from it below.
        mHeaderView = LayoutInflater.from(this).inflate(R.layout.item_red_envelope_details_header, null);
        mAdapter.setHeaderView(mHeaderView);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        tvName = (TextView) mHeaderView.findViewById(R.id.tv_name);
        tvCj = (TextView) mHeaderView.findViewById(R.id.tv_cj);
        tvPrice = (TextView) mHeaderView.findViewById(R.id.tv_price);
        llOne = (LinearLayout) mHeaderView.findViewById(R.id.ll_one);
        tvCj.setOnClickListener(this);
        // The caller puts the model under "data" and the pred_id under "type", so both extras must
        // be present.
        platformRedModel = (PlatformRedModel) getIntent().getExtras().getSerializable("data");
        data();
    }

    @Override
    public void setPresenter(RedDetailContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void showError(String errorMsg) {

    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cj:
                Bundle bundle = new Bundle();
                // Forwards the envelope id as "data", with msg set to 1.
                bundle.putInt("data", getIntent().getExtras().getInt("type"));
                bundle.putInt("msg", 1);
                IntentUtils.gotoActivity(RedEnvelopeDetailsActivity.this, LotteryWebActivity.class, bundle);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPlatformRed(PlatformRedModel platformRedModel) {
        this.platformRedModel = platformRedModel;
        data();
    }

    public void data() {
        if (platformRedModel != null) {
            if (platformRedModel.getPredarr() != null) {
                // The lottery panel is only ever shown here, never hidden again.
                if (platformRedModel.getPredarr().getIs_choujiang() == 1) {
                    llOne.setVisibility(View.VISIBLE);
                }
                // The amount is shown with String.valueOf.
                tvPrice.setText(String.valueOf(platformRedModel.getPredarr().getGet_money()));
            }
            if (modelList != null) {
                modelList.clear();
            }

            // getList must not be null, because addAll on null throws NullPointerException.
            modelList.addAll(platformRedModel.getList());
            mAdapter.notifyDataSetChanged();
        }
    }
}
