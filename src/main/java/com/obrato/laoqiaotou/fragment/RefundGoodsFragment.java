/*
 * Collects a written reason and submits it through RefundGoodsPresenter. The request carries the
 * logged-in user's id and token, the int argument "msg" and the trimmed reason text. An empty
 * reason sends nothing. When the presenter reports success, the progress HUD is dismissed, an
 * EventBus event named after this class is sent, and the host activity is finished.
 */
package com.obrato.laoqiaotou.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.base.BaseApplication;
import com.obrato.laoqiaotou.base.BaseFragment;
import com.obrato.laoqiaotou.mvp.contract.RefundGoodsContract;
import com.obrato.laoqiaotou.mvp.model.GetUserGoodsOrderListBModel;
import com.obrato.laoqiaotou.mvp.presenter.RefundGoodsPresenter;
import com.obrato.laoqiaotou.utils.AppUtils;
import com.obrato.laoqiaotou.utils.EventBusUtils;
import com.obrato.laoqiaotou.widget.StatedButton;

/**
 * 售后退转
 */
public class RefundGoodsFragment extends BaseFragment implements RefundGoodsContract.View, View.OnClickListener {

    /**
     * Filled by RefundGoodsFragment_ViewBinding from the layout ids.
     */
    @BindView(R.id.argr_et_reason)
    EditText mEtReason;
    @BindView(R.id.al_sb_wc)
    StatedButton mSbDone;

    /**
     * Shown while the request is in flight and dismissed through AppUtils.
     */
    private SVProgressHUD mProgress = null;

    RefundGoodsContract.Presenter mPresenter;

    @Override
    public int bindLayout() {
        return R.layout.fragment_return_goods_reason;
    }

    @Override
    public void initView(View view) {
        mProgress = new SVProgressHUD(getActivity());
        mSbDone.setOnClickListener(this);
        mPresenter = new RefundGoodsPresenter(this);
    }

    @Override
    public void doBusiness(Context mContext) {

    }

    @Override
    public void widgetClick(View v) {
        // Only the done button's id is handled.
        switch (v.getId()) {
            case R.id.al_sb_wc:
                // A reason that is only whitespace counts as empty, and no request is sent.
                if (TextUtils.isEmpty(mEtReason.getText().toString().trim())) {
                    showError(getActivity().getResources().getString(R.string.thyy_hint));
                } else {
                    mProgress.showWithStatus(getActivity().getResources().getString(R.string.loading));
                    // If the "msg" argument is absent, Bundle.getInt returns 0.
                    mPresenter.getRefundGoods(new GetUserGoodsOrderListBModel(BaseApplication.getLoginModel().getUser_id(),
                            BaseApplication.getLoginModel().getToken(),
                            getArguments().getInt("msg"),
                            mEtReason.getText().toString().trim()));
                }

                break;
        }
    }

    @Override
    public void showError(String message) {
        // Dismisses the progress HUD through AppUtils.
        AppUtils.dismissSvProgressHud(mProgress);
    }

    /**
     * The presenter is created in initView, and this method does not store the argument.
     */
    @Override
    public void setPresenter(RefundGoodsContract.Presenter presenter) {

    }

    @Override
    public void onRefundGoodsDone(String model) {
        AppUtils.dismissSvProgressHud(mProgress);
        showError(model);
        // The event is sent before the activity is finished.
        EventBusUtils.sendEvent(RefundGoodsFragment.class.getSimpleName().toString());
        getActivity().finish();
    }

}
