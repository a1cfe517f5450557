/*
 * Manages a user's referred shops, shown in a four-column grid under a header where a shop can be
 * found by phone number or by scanning a code. A lookup calls doGetshop with either the scanned
 * text or the phone number. A found shop opens a dialog, and confirming it calls back
 * onAddTeamClickListener, which adds the referrer. Tapping an item's child view deletes that
 * referrer. After an add or delete succeeds, the result is set to OK and the list is reloaded from
 * the presenter. Scan results arrive as EventBus events tagged with this class's simple name, so
 * the bus is registered in initView and unregistered in onDestroy.
 */
package com.obrato.laoqiaotou.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.Zxing.MipcaActivityCapture;
import com.obrato.laoqiaotou.adapter.AddTeamAdapter;
import com.obrato.laoqiaotou.base.BaseActivity;
import com.obrato.laoqiaotou.mvp.contract.AddReferrerContract;
import com.obrato.laoqiaotou.mvp.model.AddReferrerModel;
import com.obrato.laoqiaotou.mvp.model.EventBusModel;
import com.obrato.laoqiaotou.mvp.model.GetshopModel;
import com.obrato.laoqiaotou.mvp.presenter.AddReferrerPresenter;
import com.obrato.laoqiaotou.utils.AppUtils;
import com.obrato.laoqiaotou.utils.DateTimePickDialogUtil;
import com.obrato.laoqiaotou.utils.EventBusUtils;
import com.obrato.laoqiaotou.utils.IntentUtils;
import com.obrato.laoqiaotou.utils.LogUtils;
import com.obrato.laoqiaotou.widget.CenterDrawableTextView;
import com.obrato.laoqiaotou.widget.TitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：老桥头推荐商家邀请界面
 */

public class AddTeamActivity extends BaseActivity implements AddReferrerContract.View, BaseQuickAdapter.OnItemChildClickListener, DateTimePickDialogUtil.addTeamInterface {

    public static final String TASK_ID = "ADDTEAM_TASK_ID";
    private View header;
    private RecyclerView mRecyclerView;
    private AddTeamAdapter mAdapter;
    /**
     * The adapter receives this list instance, so replacing its contents and notifying refreshes
     * the grid.
     */
    private List<AddReferrerModel.shopreferrerlist> mList = new ArrayList<>();
    private AddReferrerContract.Presenter mPresenter;
    private AddReferrerModel mAddReferrerModel;
    private SVProgressHUD mProgress = null;
    private LinearLayout mLlParent;
    private TitleView mTitleView;
    private EditText mEtPhone;
    private TextView mTvSure;
    private CenterDrawableTextView mTvScanner;
    /**
     * Kept so the dialog can be closed after a successful add and when the screen is destroyed.
     */
    private AlertDialog getShopDialog;
    /**
     * Reused for each launch of the scanner; keys are overwritten, not cleared.
     */
    private Bundle bundle = null;

    @Override
    public int bindLayout() {
        return R.layout.titleview_recyclerview;
    }

    @Override
    public void initView(View parentView) {
        bundle = new Bundle();
        // Registered before the scanner can be opened, so its result event is not missed.
        EventBusUtils.registerEventBus(this);
        mProgress = new SVProgressHUD(this);
        mTitleView = (TitleView) parentView.findViewById(R.id.titleview);
        mTitleView.setTitle(R.string.add_recomment_team);
        mLlParent = (LinearLayout) parentView.findViewById(R.id.tr_ll_parent);
        mRecyclerView = (RecyclerView) parentView.findViewById(R.id.recyclerView);
        mLlParent.setBackgroundColor(ContextCompat.getColor(this, R.color.color_eeeeee));
        mRecyclerView.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        // Four shops per row, scrolling vertically.
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mAdapter = new AddTeamAdapter(R.layout.item_add_team, mList, this);
        mRecyclerView.setAdapter(mAdapter);
        // Inflated against the RecyclerView's parent for layout params but not attached, because
        // the adapter adds it as a header.
        header = LayoutInflater.from(this).inflate(R.layout.header_add_team, (ViewGroup) mRecyclerView.getParent(), false);
        mEtPhone = (EditText) header.findViewById(R.id.hat_et_phone);
        mTvSure = (TextView) header.findViewById(R.id.hat_tv_sure);
        mTvScanner = (CenterDrawableTextView) header.findViewById(R.id.hat_tv_scanner);
        mAdapter.addHeaderView(header);
        mPresenter = new AddReferrerPresenter(TASK_ID, this);
        // Loads the current referrer list as soon as the screen is built.
        mPresenter.doAddReferrer();
        // The activity itself is the click listener; the ids are matched in widgetClick.
        mTvSure.setOnClickListener(this);
        mTvScanner.setOnClickListener(this);
        mAdapter.setOnItemChildClickListener(this);
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.hat_tv_sure://点击确定
                // The keyboard is closed before checking the input, so it is hidden even when the
                // empty-phone toast shows.
                AppUtils.closeKeyboard(this, mEtPhone);
                if (TextUtils.isEmpty(mEtPhone.getText().toString())) {
                    toastUtils.show(getResources().getString(R.string.input_phone), Toast.LENGTH_SHORT);
                } else {
                    // doGetshop takes the scanned text first and the phone second; here only the
                    // phone is filled, while the scan path at 353 fills only the first.
                    mPresenter.doGetshop("", mEtPhone.getText().toString());
                }
                break;
            case R.id.hat_tv_scanner://点击扫码
                // The scanner gets this class name under TAG; the event check below accepts only
                // events carrying the same name.
                bundle.putString(BaseActivity.TAG, AddTeamActivity.class.getSimpleName().toString());
                IntentUtils.gotoActivity(this, MipcaActivityCapture.class, bundle);
                break;
        }
    }

    @Override
    public void onEventMainThread(EventBusModel eventBusModel) {
        super.onEventMainThread(eventBusModel);
        // Events meant for other screens, and scans with an empty message, are ignored.
        if (TextUtils.equals(AddTeamActivity.class.getSimpleName().toString(), eventBusModel.getTag())) {
            if (!TextUtils.isEmpty(eventBusModel.getMsg())) {
                mPresenter.doGetshop(eventBusModel.getMsg(), "");
            }
        }
    }

    @Override
    public void onAddReferrerSuccess(AddReferrerModel mAddReferrerModel) {
        this.mAddReferrerModel = mAddReferrerModel;
        // The whole list is replaced, not appended, because each call returns the full referrer
        // set.
        mList.clear();
        mList.addAll(this.mAddReferrerModel.getShopreferrerlist());
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onGetshopSuccess(GetshopModel mGetshopModel) {
        if (mGetshopModel != null) {

            // A new dialog is built for each lookup, and getShopDialog points to the latest one.
            DateTimePickDialogUtil dialogUtil = new DateTimePickDialogUtil(this);
            getShopDialog = dialogUtil.addTeamDialog(mGetshopModel);
            dialogUtil.setmAddTeamInterface(this);
        }
    }

    @Override
    public void onAddReferrerActSuccess() {
        // Dismissed only when open, since the dialog may already be closed or may never have been
        // created.
        if (getShopDialog != null && getShopDialog.isShowing()) {
            getShopDialog.dismiss();
        }
        LogUtils.e(TAG, "onAddReferrerActSuccess");
        // RESULT_OK tells the calling screen the referrer set changed; the list is then fetched
        // again to show the addition.
        setResult(RESULT_OK);
        mPresenter.doAddReferrer();
    }

    @Override
    public void onDelReferrerActSuccess() {
        // Same reporting and reload as after an add, so the deleted shop disappears from the grid.
        setResult(RESULT_OK);
        mPresenter.doAddReferrer();
    }

    @Override
    public void setPresenter(AddReferrerContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void showLoading(String content) {
        mProgress.showWithStatus(content);
    }

    @Override
    public void hideLoading() {
        if (mProgress.isShowing()) {
            mProgress.dismiss();
        }
    }

    @Override
    public void showMessage(String message) {
        toastUtils.show(message, Toast.LENGTH_SHORT);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    /**
     * Called from the lookup dialog when the user confirms the found shop; s_id identifies that
     * shop.
     */
    @Override
    public void onAddTeamClickListener(String s_id) {
        mPresenter.doAddReferrerAct(s_id);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The dialog is closed before the screen goes away so no window outlives the activity.
        if (getShopDialog != null && getShopDialog.isShowing()) {
            getShopDialog.dismiss();
        }
        EventBusUtils.unRegisterEventBus(this);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Any child-view click on an item deletes that referrer by its s_id, with no confirmation
        // step.
        mPresenter.doDelReferrerAct(mList.get(position).getS_id());
    }
}
