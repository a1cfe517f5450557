/*
 * Fetches one goods' details through the presenter and, once they arrive, shows one of two child
 * fragments in a frame, chosen by two radio buttons. initView creates the presenter and keeps the
 * root view. doBusiness sends the request with the goods id taken from the arguments.
 * onGetGoodsDetailDone then finds any children restored by tag, attaches the radio listeners and
 * opens the first tab. changeView and the listener both route to switchFragments, which hides
 * every existing child in one transaction and then adds or shows the chosen one. Children are
 * created lazily, each getting one string from the loaded details as its "msg" argument.
 */
package com.obrato.laoqiaotou.activitynew;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioButton;
import android.widget.Toast;

import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.base.BaseApplication;
import com.obrato.laoqiaotou.base.BaseFragment;
import com.obrato.laoqiaotou.mvp.contract.GetGoodsDetailContract;
import com.obrato.laoqiaotou.mvp.model.GetConfirmOrderListModel;
import com.obrato.laoqiaotou.mvp.model.GetGoodsCommentListModel;
import com.obrato.laoqiaotou.mvp.model.GetGoodsDetailModel;
import com.obrato.laoqiaotou.mvp.model.GetGoodsStyleModel;
import com.obrato.laoqiaotou.mvp.params.GetGoodsDetailParams;
import com.obrato.laoqiaotou.mvp.presenter.GetGoodsDetailPresenter;
import com.obrato.laoqiaotou.utils.AppUtils;

public class GoodsDetailsBFragment extends BaseFragment implements GetGoodsDetailContract.View {
    /**
     * The index in this array is the position given to switchFragments: 0 means
     * GraphicDetailsFragment and 1 means PackagingFragment.
     */
    private static final int[] mRbGroups = new int[]{R.id.am_rb_one, R.id.am_rb_two};
    private View mParentView;
    private FragmentManager mFragmentManager;
    private GraphicDetailsFragment mFragmentOne;
    private PackagingFragment mFragmentTwo;
    /**
     * Set only by onGetGoodsDetailDone; switchFragments reads strings from it when it creates a
     * child, so tabs must not switch before the details arrive.
     */
    private GetGoodsDetailModel mGetGoodsDetailModel;
    private Bundle bundle = null;
    private GetGoodsDetailContract.Presenter mPresenter = null;

    @Override
    public int bindLayout() {
        return R.layout.fragment_goods_detailb;
    }

    @Override
    public void initView(View v) {
        // A presenter is built here; setPresenter can replace it later.
        mPresenter = new GetGoodsDetailPresenter(this);
        mParentView = v;
        bundle = new Bundle();
    }

    @Override
    public void doBusiness(Context mContext) {
        GetGoodsDetailParams params = new GetGoodsDetailParams();
        // User id and token are sent only when a login model exists; otherwise the request goes
        // out without them.
        if (BaseApplication.getLoginModel() != null) {
            params.setUser_id(BaseApplication.getLoginModel().getUser_id());
            params.setToken(BaseApplication.getLoginModel().getToken());
        }
        // The goods id is the int argument "msg"; Bundle.getInt returns 0 when the key is absent.
        params.setG_id(getArguments().getInt("msg"));
        mPresenter.getGoodsDetail(params);

    }

    @Override
    public void widgetClick(View v) {
    }

    @Override
    public void showError(String errorMsg) {
        toastUtils.show(errorMsg, Toast.LENGTH_SHORT);
        // The progress HUD is closed on error too, but no tab is set up, so the page stays empty.
        AppUtils.dismissSvProgressHud(mProgress);

    }

    @Override
    public void setPresenter(GetGoodsDetailContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void onGetGoodsStyleDone(GetGoodsStyleModel categoryModel) {

    }

    @Override
    public void onGetGoodsDetailDone(GetGoodsDetailModel getGoodsDetailModel) {
        // The HUD is dismissed before the null check, so it closes even when the result is null.
        AppUtils.dismissSvProgressHud(mProgress);
        mGetGoodsDetailModel = getGoodsDetailModel;
        if (null != mGetGoodsDetailModel) {
            // Children go into this fragment's child FragmentManager; restored children are reused.
            mFragmentManager = getChildFragmentManager();
            mFragmentOne = (GraphicDetailsFragment) mFragmentManager.findFragmentByTag("GraphicDetailsFragment");
            mFragmentTwo = (PackagingFragment) mFragmentManager.findFragmentByTag("PackagingFragment");
            // Listeners are attached only after the details load, so tab taps do nothing until
            // then.
            for (int i = 0; i < mRbGroups.length; i++) {
                mParentView.findViewById(mRbGroups[i]).setOnClickListener(new OnRadioClickListener());

            }
            // changeView(0) checks the first button and shows the graphic-details child.
            changeView(0);
        }
    }

    @Override
    public void onGetGoodsCommentListDone(GetGoodsCommentListModel getGoodsCommentListModel) {

    }

    @Override
    public void onDoFavorActDone(String json) {
    }


    @Override
    public void onAddCartDone(String json) {

    }

    @Override
    public void onGetConfirmOrderListDone(GetConfirmOrderListModel getConfirmOrderListModel) {

    }

    /**
     * Checks the button at index which and unchecks the rest, calling switchFragments once for the
     * chosen index; for example, which=1 checks the second button and shows PackagingFragment.
     */
    private void changeView(int which) {
        for (int i = 0; i < mRbGroups.length; i++) {
            if (i == which) {
                ((RadioButton) mParentView.findViewById(mRbGroups[i])).setChecked(true);
                switchFragments(i);
            } else {
                ((RadioButton) mParentView.findViewById(mRbGroups[i])).setChecked(false);
            }
        }
    }

    /**
     * Does the same as changeView but finds the index by matching the clicked view's id against
     * mRbGroups.
     */
    class OnRadioClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            for (int i = 0; i < mRbGroups.length; i++) {
                if (v.getId() == mRbGroups[i]) {
                    ((RadioButton) v).setChecked(true);
                    switchFragments(i);
                } else {
                    ((RadioButton) mParentView.findViewById(mRbGroups[i])).setChecked(false);
                }
            }
        }
    }

    /**
     * Everything happens in one transaction, so the hide and the add or show appear together; a
     * position other than 0 or 1 just hides both children.
     */
    private void switchFragments(int position) {
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        hideFragments(ft);
        switch (position) {
            case 0:
                // A child is created on its first selection only; its tag lets a later
                // onGetGoodsDetailDone find it again through findFragmentByTag.
                if (mFragmentOne == null) {
                    mFragmentOne = new GraphicDetailsFragment();
                    bundle = new Bundle();
                    bundle.putString("msg", mGetGoodsDetailModel.getGoodsarr().getGoods_pic_details());
                    mFragmentOne.setArguments(bundle);
                    ft.add(R.id.am_framelayout, mFragmentOne, "GraphicDetailsFragment");
                } else {
                    ft.show(mFragmentOne);
                }
                break;

            case 1:
                if (mFragmentTwo == null) {
                    mFragmentTwo = new PackagingFragment();
                    bundle = new Bundle();
                    bundle.putString("msg", mGetGoodsDetailModel.getGoodsarr().getGoods_guige_details());
                    mFragmentTwo.setArguments(bundle);
                    ft.add(R.id.am_framelayout, mFragmentTwo, "PackagingFragment");
                } else {
                    ft.show(mFragmentTwo);
                }
                break;
        }
        // commitAllowingStateLoss lets the switch commit even after the state has been saved, at
        // the cost of the change possibly not being restored.
        ft.commitAllowingStateLoss();
    }

    /**
     * Only children that already exist are hidden; a null one has not been added yet.
     */
    private void hideFragments(FragmentTransaction ft) {
        if (mFragmentOne != null) {
            ft.hide(mFragmentOne);
        }
        if (mFragmentTwo != null) {
            ft.hide(mFragmentTwo);
        }
    }
}
