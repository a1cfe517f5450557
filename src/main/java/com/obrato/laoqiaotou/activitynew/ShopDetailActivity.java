/*
 * Shows one shop's details for the int id passed in the "msg" extra, and lets the user collect it,
 * chat with it or dial it. Each resume requests the details, with the user's id and token when
 * logged in and without them otherwise. onGetShopDetailDone fills the views, keeps the model for
 * the chat and dial taps, and sets action_type from the collected flag. A collect tap sends
 * action_type with style COLLECT_TYPE. On success, onDoFavorActDone flips both the label and
 * action_type, so the next tap sends the opposite action.
 */
package com.obrato.laoqiaotou.activitynew;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.base.BaseActivity;
import com.obrato.laoqiaotou.base.BaseApplication;
import com.obrato.laoqiaotou.chatui.ui.ChatActivity;
import com.obrato.laoqiaotou.mvp.contract.ShopContract;
import com.obrato.laoqiaotou.mvp.model.GetShopDetailModel;
import com.obrato.laoqiaotou.mvp.params.FamousParams;
import com.obrato.laoqiaotou.mvp.presenter.ShopPresenter;
import com.obrato.laoqiaotou.ui.LoginActivity;
import com.obrato.laoqiaotou.utils.AppUtils;
import com.obrato.laoqiaotou.utils.GlideUtils;
import com.obrato.laoqiaotou.utils.IntentUtils;
import com.obrato.laoqiaotou.widget.TitleView;

public class ShopDetailActivity extends BaseActivity implements ShopContract.View {
    @BindView(R.id.titleview)
    TitleView mTitleView;
    @BindView(R.id.fsdr_tv_region)
    TextView mTvCollect;
    @BindView(R.id.fsdr_civ_shop)
    ImageView mIvShopLogo;
    @BindView(R.id.fsdr_tv_shop_name)
    TextView mTvShopName;
    @BindView(R.id.adi_tv_trade_number)
    TextView mTvSpms;
    @BindView(R.id.adi_tv_attitude)
    TextView mTvFwtd;
    @BindView(R.id.adi_tv_quality)
    TextView mTvFhsd;
    @BindView(R.id.fsdr_tv_dpdz)
    TextView mTvDpdz;
    @BindView(R.id.fsdr_tv_ssdq)
    TextView mTvSsdq;
    @BindView(R.id.fsdr_tv_xxdz)
    TextView mTvXxdz;
    @BindView(R.id.fsdr_tv_zcsj)
    TextView mTvZcsj;
    @BindView(R.id.fsdr_tv_kfdh)
    TextView mTvKfdh;
    @BindView(R.id.fsdr_tv_dpjj)
    TextView mTvDpjj;
    @BindView(R.id.fsdr_tv_kf)
    TextView mTvKf;
    @BindView(R.id.fsdr_tv_bh)
    TextView mTvBh;
    //收藏类型
    private static final int COLLECT_TYPE=4;
    /**
     * Stays 0 until the details load. It is 1 when the shop is not collected and 2 when it is, and
     * this value is sent as is; taps are ignored while it is 0.
     */
    private int action_type;
    /**
     * Null until the first successful load, so the chat and dial taps do nothing before then.
     */
    private GetShopDetailModel model;

    private ShopContract.Presenter mPresenter = null;

    @Override
    public int bindLayout() {
        return R.layout.activity_shop_detail;
    }

    @Override
    public void initView(View parentView) {
        mTitleView.setTitle(R.string.dpxq);
        mPresenter=new ShopPresenter(this);
        // These taps are handled by id in widgetClick.
        mTvKf.setOnClickListener(this);
        mTvBh.setOnClickListener(this);
        mTvCollect.setOnClickListener(this);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Only the anonymous branch shows the progress indicator. Without extras no request is
        // made and the views stay empty.
        if (BaseApplication.getLoginModel() != null) {
            if (getIntent().getExtras() != null) {
                //服务商详情接口
                FamousParams params = new FamousParams();
                params.setUser_id(BaseApplication.getLoginModel().getUser_id());
                params.setToken(BaseApplication.getLoginModel().getToken());
                // A missing "msg" extra requests id 0.
                params.setOs_id(getIntent().getExtras().getInt("msg", 0));
                mPresenter.getShopDetail(params);
            }
        } else {
            if (getIntent().getExtras() != null) {
                //服务商详情接口
                mProgress.showWithStatus(getResources().getString(R.string.loading));
                FamousParams params = new FamousParams();
                params.setOs_id(getIntent().getExtras().getInt("msg", 0));
                mPresenter.getShopDetail(params);
            }
        }
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.fsdr_tv_region:
                // A user who is not logged in goes to LoginActivity instead of sending a collect
                // request.
                if (BaseApplication.getLoginModel() != null) {
                    //收藏店铺
                    if (getIntent().getExtras() != null && action_type != 0) {
                        mProgress.showWithStatus(getResources().getString(R.string.loading));
                        FamousParams params=new FamousParams();
                        params.setUser_id(BaseApplication.getLoginModel().getUser_id());
                        params.setToken(BaseApplication.getLoginModel().getToken());
                        // The same "msg" id is sent as o_id for the favour request.
                        params.setO_id(getIntent().getExtras().getInt("msg", 0));
                        params.setAction_type(action_type);
                        params.setStyle(COLLECT_TYPE);
                        mPresenter.doFavorAct(params);
                    }
                } else {
                    IntentUtils.gotoActivity(this, LoginActivity.class);
                }
                break;
            case R.id.fsdr_tv_kf:
                if (model != null) {
                    //客服
                    Intent intent = new Intent(this, ChatActivity.class);
                    // The shop's hx value becomes the chat screen's "userId" extra.
                    intent.putExtra("userId", model.getShoparr().getHx());
                    startActivity(intent);
                }
                break;
            case R.id.fsdr_tv_bh:
                if (model != null) {
                    //拨号
                    call(model.getShoparr().getOs_kefu());
                }
                break;
        }
    }


    /**
     * ACTION_DIAL only opens the dialer with the number filled in; the user still has to place the
     * call.
     */
    private void call(String phone) {
        //用intent启动拨打电话
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public void showError(String str) {
        toastUtils.show(str, Toast.LENGTH_SHORT);
        mProgress.dismiss();
    }

    @Override
    public void setPresenter(ShopContract.Presenter presenter) {
        mPresenter=presenter;
    }

    @Override
    public void onGetShopDetailDone(GetShopDetailModel model) {
        // Dismissed first, so a null model still clears the indicator while leaving the views
        // unchanged.
        AppUtils.dismissSvProgressHud(mProgress);
        if(model!=null){
            this.model=model;
            //店铺信息
            GetShopDetailModel.shoparr shopArr=model.getShoparr();
            //服务商头像
            GlideUtils.loadViewHolder(ShopDetailActivity.this, shopArr.getOs_logo(), mIvShopLogo);
            //店铺名称
            mTvShopName.setText(shopArr.getOs_name());
            // The three star averages from shoparr are shown through String.valueOf, as they
            // arrive.
            mTvSpms.setText(String.valueOf(shopArr.getGc_g_star_avg()));
            mTvFwtd.setText(String.valueOf(shopArr.getGc_s_star_avg()));
            mTvFhsd.setText(String.valueOf(shopArr.getGc_t_star_avg()));
            //店铺店长
            mTvDpdz.setText(shopArr.getOs_shoper_name());
            //所属地区
            mTvSsdq.setText(shopArr.getRegion_desc());
            //详细地址
            mTvXxdz.setText(shopArr.getOs_address());
            //注册时间
            mTvZcsj.setText(shopArr.getOs_audittime());
            //客服电话
            mTvKfdh.setText(shopArr.getOs_kefu());
            //店铺简介
            mTvDpjj.setText(shopArr.getOs_jianjie());
            //收藏or未收藏
            if(shopArr.getOs_is_collected()==0){
                //未收藏
                action_type=1;
                // A collected flag of 0 means not collected, so the next tap sends action 1 and
                // the label reads scgd.
                mTvCollect.setText(getResources().getString(R.string.scgd));
            }else{
                // Any nonzero collected flag lands here and sets action 2 with the ysc label.
                action_type=2;
                mTvCollect.setText(getResources().getString(R.string.ysc));
            }
        }
    }

    @Override
    public void onDoFavorActDone(String response) {
        // Shows the response as a toast and dismisses the indicator shown at the collect tap.
        showError(response);
        // Uses the action that was just sent: after action 1 the label reads ysc, and after action
        // 2 it reads scgd.
        if(action_type==1){
            //成功点击以后需要切换文字 action_type 需要赋值为2
            mTvCollect.setText(getResources().getString(R.string.ysc));
        }else{
            mTvCollect.setText(getResources().getString(R.string.scgd));
        }
        // Example: 1 becomes 2 and 2 becomes 1, so the stored action always matches the new label.
        action_type=action_type==1?2:1;
    }
}
