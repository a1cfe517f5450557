/*
 * Shows a titled screen with a scan entry that checks a user's coupon code, and a link to the
 * employer screen. The check runs in two steps. widgetClick starts the capture activity with this
 * class's simple name as its tag. The scan result then returns as an EventBusModel carrying that
 * tag. onEventMainThread builds the request from the logged-in shop's id and token plus the
 * scanned code, and hands it to the presenter. On success the presenter calls back, and the
 * fragment hides the loading indicator and shows the returned text as a toast.
 */
package com.obrato.laoqiaotou.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.Zxing.MipcaActivityCapture;
import com.obrato.laoqiaotou.base.BaseActivity;
import com.obrato.laoqiaotou.base.BaseApplication;
import com.obrato.laoqiaotou.base.BaseFragment;
import com.obrato.laoqiaotou.mvp.contract.ServiceRatingContract;
import com.obrato.laoqiaotou.mvp.model.EventBusModel;
import com.obrato.laoqiaotou.mvp.model.ImagePickerModel;
import com.obrato.laoqiaotou.mvp.presenter.ServiceRatingPresenter;
import com.obrato.laoqiaotou.ui.EmployerActivity;
import com.obrato.laoqiaotou.utils.AppUtils;
import com.obrato.laoqiaotou.utils.IntentUtils;
import com.obrato.laoqiaotou.widget.TitleView;

import java.util.List;

public class FindShopNewFragment extends BaseFragment implements ServiceRatingContract.View {
    private TitleView mTitleView;
    private TextView mTvSys;
    private LinearLayout mLlQgz;
    private ServiceRatingContract.Presenter mPresenter;

    @Override
    public int bindLayout() {
        return R.layout.fragment_find_shop_new;
    }

    @Override
    public void initView(View view) {
        mTitleView = view.findViewById(R.id.fc_titileview);
        mTitleView.setTitle(R.string.find);
        mTitleView.setLeftIvInVisible();
        mTvSys = view.findViewById(R.id.ffs_tv_sys);
        mLlQgz = view.findViewById(R.id.ffs_ll_qgz);
        mTvSys.setOnClickListener(this);
        mLlQgz.setOnClickListener(this);
        // The presenter is built here so it already exists when a scan result event is handled.
        // setPresenter can replace it later.
        mPresenter = new ServiceRatingPresenter(this);
    }

    @Override
    public void onEventMainThread(EventBusModel eventBusModel) {
        super.onEventMainThread(eventBusModel);
        //扫一扫：核销用户的优惠券码
        if (TextUtils.equals(FindShopNewFragment.class.getSimpleName().toString(), eventBusModel.getTag()) && !TextUtils.isEmpty(eventBusModel.getMsg())) {
            // paramsMap is shared fragment state, so it is cleared first. That drops keys left by
            // any earlier request and leaves only the three set below.
            paramsMap.clear();
            // Precondition: a logged-in shop model must exist when a scan result arrives, because
            // its id and token are read without a check.
            paramsMap.put("s_id", BaseApplication.getLoginShopModel().getS_id());
            paramsMap.put("token", BaseApplication.getLoginShopModel().getToken());
            paramsMap.put("user_coupon_code", eventBusModel.getMsg());
            mPresenter.saoyisaoUserQrcode(paramsMap);
        }
    }
    @Override
    public void doBusiness(Context mContext) {

    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()){
            case R.id.ffs_tv_sys:
                Bundle mbundle = new Bundle();
                // The tag stored here is what the scan result must carry back to pass the tag
                // check in onEventMainThread.
                mbundle.putString(BaseActivity.TAG,FindShopNewFragment.class.getSimpleName().toString());
                IntentUtils.gotoActivity(context, MipcaActivityCapture.class,mbundle);
                break;
            case R.id.ffs_ll_qgz:
                IntentUtils.gotoActivity(getActivity(), EmployerActivity.class);
                break;
            default:break;
        }
    }

    @Override
    public void onSaoyisaoUserQrcodeSuccess(String jsonStringModel) {
        // The indicator is dismissed first, then the server's reply string is shown unchanged as a
        // short toast.
        hideLoading();
        showMessage(jsonStringModel);
    }

    @Override
    public void onUploadImageSuccess(List<ImagePickerModel> models) {

    }

    @Override
    public void onCouponPjSuccess(String jsonStringModel) {

    }

    @Override
    public void setPresenter(ServiceRatingContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void showLoading(String title) {
        // showLoading and hideLoading act on the same mProgress instance, so each show is matched
        // by the dismiss in hideLoading.
        mProgress.showWithStatus(title);
    }

    @Override
    public void hideLoading() {
        AppUtils.dismissSvProgressHud(mProgress);
    }

    @Override
    public void showMessage(String message) {
        toastUtils.show(message, Toast.LENGTH_SHORT);
    }
}
