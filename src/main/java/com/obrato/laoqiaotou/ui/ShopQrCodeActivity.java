/*
 * Fetches and shows the logged-in shop's QR code image. initView sets the title, builds
 * ShopskewmParams with the shop id parsed to an int, and asks ShopQrCodePresenter for the code.
 * The presenter answers through onShopskewmDone, which loads the returned image address into
 * ivCode with GlideUtils. Errors arrive through showError as a short toast.
 */
package com.obrato.laoqiaotou.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.base.BaseActivity;
import com.obrato.laoqiaotou.base.BaseApplication;
import com.obrato.laoqiaotou.mvp.contract.ShopQrCodeContract;
import com.obrato.laoqiaotou.mvp.model.ShopskewmMdoel;
import com.obrato.laoqiaotou.mvp.model.ShopskewmParams;
import com.obrato.laoqiaotou.mvp.presenter.ShopQrCodePresenter;
import com.obrato.laoqiaotou.utils.GlideUtils;
import com.obrato.laoqiaotou.widget.TitleView;

/**
 * 店铺二维码
 */
public class ShopQrCodeActivity extends BaseActivity implements ShopQrCodeContract.View {

    private TitleView tvTitle;
    private ShopQrCodeContract.Presenter mPresenter;
    private ImageView ivCode;

    @Override
    public int bindLayout() {
        return R.layout.activity_shop_qr_code;
    }

    @Override
    public void initView(View parentView) {
        tvTitle = (TitleView) parentView.findViewById(R.id.tv_title);

        tvTitle.setTitle(R.string.skewm);
        // Looked up through the activity rather than parentView, unlike the title view.
        ivCode = findViewById(R.id.iv_code);

        mPresenter = new ShopQrCodePresenter(this);
        ShopskewmParams shopskewmParams = new ShopskewmParams();
        // The shop id string is parsed to an int, e.g. "42" becomes 42; non-numeric text throws
        // NumberFormatException.
        shopskewmParams.setS_id(Integer.parseInt(BaseApplication.getLoginShopModel().getS_id()));
        mPresenter.getShopskewm(shopskewmParams);

    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void showError(String msg) {
        // The toast is shown only when toastUtils has been set.
        if (null != toastUtils) {
            toastUtils.show(msg, Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void setPresenter(ShopQrCodeContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void onShopskewmDone(ShopskewmMdoel shopskewmMdoel) {
        // A null reply is ignored, so the image view keeps whatever it showed.
        if (null != shopskewmMdoel) {
            GlideUtils.loadViewHolder(ShopQrCodeActivity.this, shopskewmMdoel.getEwm(), ivCode);
        }
    }
}
