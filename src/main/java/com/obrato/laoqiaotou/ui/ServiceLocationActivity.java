/*
 * Collects where and when a service order is carried out, then submits it. initView builds a list
 * with three parts: a header holding the contact and area fields, rows holding the caller's saved
 * addresses, and a footer holding the requirement text and the start and end times. It then asks
 * the presenter for that data using the intent's "msg" extra. The presenter answers through
 * onConfirmPageSuccess, onConfirmActSuccess and onDelAddressActSuccess. Picking a saved address in
 * checkChild fills the four contact values and sets isChooseHistoryAdd, which decides whether the
 * next-step click reads those values or the typed form.
 */
package com.obrato.laoqiaotou.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.adapter.ServiceLocationAdapter;
import com.obrato.laoqiaotou.base.BaseActivity;
import com.obrato.laoqiaotou.mvp.contract.ServiceLocationContract;
import com.obrato.laoqiaotou.mvp.model.ConfirmPageModel;
import com.obrato.laoqiaotou.mvp.model.EventBusModel;
import com.obrato.laoqiaotou.mvp.presenter.ServiceLocationPresenter;
import com.obrato.laoqiaotou.utils.DateTimePickDialogUtil;
import com.obrato.laoqiaotou.utils.EventBusUtils;
import com.obrato.laoqiaotou.utils.IntentUtils;
import com.obrato.laoqiaotou.widget.TitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务地点填写
 */
public class ServiceLocationActivity extends BaseActivity implements ServiceLocationContract.View, ServiceLocationAdapter.CheckInterface
        , BaseQuickAdapter.OnItemChildClickListener {


    private TitleView mTitleView;
    private TextView mTvNextStep, mTvTwoTitle, mTvEdite;
    private EditText mEtContactPerson, mEtDetailAddress, mEtDetailRequest;
    private TextView mTvStartTime, mTvEndTime, mTvContactPhone, mTvChooseArea;
    private RecyclerView mRecyclerView;
    /**
     * Task key passed to ServiceLocationPresenter when it is built in initView.
     */
    public static final String TASK_ID = "SERVICELOCATION_TASK_ID";
    private ServiceLocationContract.Presenter mPresenter;
    private SVProgressHUD mProgress = null;
    private ServiceLocationAdapter mAdapter;
    /**
     * Backing list handed to mAdapter; it is cleared and refilled in place rather than replaced.
     */
    private List<ConfirmPageModel.addresslist> mList = new ArrayList<>();
    private View headerOne, headerTwo, footView;
    private ConfirmPageModel mConfirmPageModel;// 返回的数据
    private Bundle bundle;
    private AlertDialog timeDialog;
    /**
     * Values sent with the order. They start empty and are filled either from a checked saved
     * address or, at submit time, from the form.
     */
    private String address = "", area = "", mobile = "", contact = "";
    /**
     * True while a saved address is checked. While it is set, the next-step click sends the four
     * values above instead of reading the header fields.
     */
    private boolean isChooseHistoryAdd = false;

    @Override
    public int bindLayout() {
        return R.layout.activity_service_location; // 填写地点
    }

    @Override
    public void setPresenter(ServiceLocationContract.Presenter presenter) {

        this.mPresenter = presenter;
    }

    @Override
    public void initView(final View view) {
        // A single bundle is kept for the hand-off in onConfirmActSuccess.
        bundle = new Bundle();
        mProgress = new SVProgressHUD(this);
        // Registered here and unregistered in onDestroy, so area choices reach onEventMainThread
        // while the page lives.
        EventBusUtils.registerEventBus(this);
        mTitleView = view.findViewById(R.id.titleview);
        mTitleView.setTitle(R.string.fill_service_address);
        mRecyclerView = view.findViewById(R.id.recyclerview);
        mTvNextStep = view.findViewById(R.id.asl_tv_next_step);
        mTvNextStep.setOnClickListener(this);
        // 设置adapter
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new ServiceLocationAdapter(R.layout.item_service_location, mList, this);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setCheckInterface(this);
        mAdapter.setOnItemChildClickListener(this);
        // header_one
        headerOne = LayoutInflater.from(this).inflate(R.layout.header_service_location, (ViewGroup) mRecyclerView.getParent(), false);
        mEtContactPerson = headerOne.findViewById(R.id.awm_et_contact_person);
        mTvContactPhone = headerOne.findViewById(R.id.awm_et_contact_phone);
        mTvEdite = headerOne.findViewById(R.id.hsl_tv_edite);
        mTvChooseArea = headerOne.findViewById(R.id.awm_tv_select_area);
        mEtDetailAddress = headerOne.findViewById(R.id.awm_et_service_point);
        mTvEdite.setOnClickListener(this);
        //header_two
        headerTwo = LayoutInflater.from(this).inflate(R.layout.widget_textview, (ViewGroup) mRecyclerView.getParent(), false);
        mTvTwoTitle = headerTwo.findViewById(R.id.ht_textview);
        mTvTwoTitle.setText(getResources().getString(R.string.history_address));
        mTvTwoTitle.setTextColor(ContextCompat.getColor(this, R.color.color_808080));
        // footView
        footView = LayoutInflater.from(this).inflate(R.layout.footview_service_location, (ViewGroup) mRecyclerView.getParent(), false);
        mEtDetailRequest = footView.findViewById(R.id.awm_et_detail_requirement);
        mTvStartTime = footView.findViewById(R.id.awm_tv_start_time);
        mTvEndTime = footView.findViewById(R.id.awm_tv_end_time);
        mTvStartTime.setOnClickListener(this);
        mTvEndTime.setOnClickListener(this);
        // headerOne takes header index 0 so that headerTwo can later be inserted below it at index
        // 1.
        mAdapter.addHeaderView(headerOne, 0);
        mAdapter.addFooterView(footView);
        // 请求网络
        mPresenter = new ServiceLocationPresenter(TASK_ID, this);
        mPresenter.doConfirmPage(getIntent().getExtras().getString("msg"));
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.asl_tv_next_step:
                // The values are read from the form only when no saved address is checked. For
                // example, area text "A" and detail text "B" give address "AB" and area "B",
                // replacing any area set by the event. The call then sends the intent's msg, data,
                // PARAMS and TAG extras with these values, the requirement and both times.
                if (!isChooseHistoryAdd) {
                    address = (String) TextUtils.concat(mTvChooseArea.getText().toString(), mEtDetailAddress.getText().toString());
                    area = mEtDetailAddress.getText().toString();
                    contact = mEtContactPerson.getText().toString();
                    mobile = mTvContactPhone.getText().toString();
                }
                // 确定订单
                mPresenter.doConfirmAct(getIntent().getExtras().getString("msg"),
                        getIntent().getExtras().getString("data"),
                        getIntent().getExtras().getString(BaseActivity.PARAMS),
                        getIntent().getExtras().getString(BaseActivity.TAG),
                        contact, mobile, area, address, mEtDetailRequest.getText().toString(),
                        mTvStartTime.getText().toString(), mTvEndTime.getText().toString()
                );
                break;
            case R.id.awm_tv_start_time:
                // Each time field opens its own picker, which is handed the text view to fill.
                // timeDialog only keeps the most recent dialog.
                DateTimePickDialogUtil startTimedialog = new DateTimePickDialogUtil(this);
                timeDialog = startTimedialog.dateTimeDialog(mTvStartTime);
                break;
            case R.id.awm_tv_end_time:
                DateTimePickDialogUtil endTimedialog = new DateTimePickDialogUtil(this);
                timeDialog = endTimedialog.dateTimeDialog(mTvEndTime);
                break;
            case R.id.hsl_tv_edite:
                DateTimePickDialogUtil editDialog = new DateTimePickDialogUtil(this);
                // The phone is changed through a dialog bound to mTvContactPhone rather than typed
                // into the header.
                timeDialog = editDialog.editPhoneDialog(mTvContactPhone);
                break;
        }
    }

    /**
     * Eventbus接受数据信息
     *
     * @param eventBusModel 接口数据
     */
    @Override
    public void onEventMainThread(EventBusModel eventBusModel) {
        super.onEventMainThread(eventBusModel);
        // Only the area-choice tag is handled; the chosen text is shown and copied into area.
        if ("com.android.hrnet.action.ACTION_CHOOSE_AREA".equals(eventBusModel.getTag())) {// 服务地址区域选择
            mTvChooseArea.setText(eventBusModel.getMsg());
            area = mTvChooseArea.getText().toString();
        }
    }

    @Override
    public void onConfirmPageSuccess(ConfirmPageModel confirmPageModel) {
        mConfirmPageModel = confirmPageModel;
        // Phone and region come from the server answer.
        mTvContactPhone.setText(mConfirmPageModel.getMobile());
        mTvChooseArea.setText(mConfirmPageModel.getRegion_desc());
        // 处理历史地址
        mAdapter.removeHeaderView(headerTwo);
        mList.clear();
        // With an empty address list the title row stays hidden and no rows show.
        if (mConfirmPageModel.getAddresslist().size() > 0) {
            mAdapter.addHeaderView(headerTwo, 1);
            mList.addAll(mConfirmPageModel.getAddresslist());
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onConfirmActSuccess(String orderNo) {
        // A null or empty order number leaves the user on this page. Otherwise the number goes to
        // AllPayActivity under "msg", with this class's simple name under TAG.
        if (!TextUtils.isEmpty(orderNo)) {
            bundle.putString(BaseActivity.TAG, ServiceLocationActivity.class.getSimpleName().toString());
            bundle.putString("msg", orderNo);
            IntentUtils.gotoActivityAndFinish(ServiceLocationActivity.this, AllPayActivity.class, bundle);
        }
    }

    @Override
    public void onDelAddressActSuccess() {
        // Requests the page data again with the same "msg" extra, so the list and headers are
        // rebuilt without the deleted address.
        mPresenter.doConfirmPage(getIntent().getExtras().getString("msg"));
    }

    @Override
    public void showLoading(String message) {
        mProgress.showWithStatus(message);
    }

    @Override
    public void hideLoading() {
        // Guarded so that hiding without a prior show does nothing.
        if (mProgress.isShowing()) {
            mProgress.dismiss();
        }
    }

    @Override
    public void showMessage(String message) {
        // Messages are dropped when toastUtils is null.
        if (toastUtils != null) {
            toastUtils.show(message, Toast.LENGTH_SHORT);
        }
    }

    @Override
    public Activity getActivity() {

        return this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtils.unRegisterEventBus(this);

    }

    @Override
    public void checkChild(int childPosition, boolean isChecked) {
        if (isChecked) {
            // childPosition is one past the index in mList, so position 1 reads mList.get(0). Both
            // area and address take the saved address string.
            area = mList.get(childPosition - 1).getAddress();
            address = mList.get(childPosition - 1).getAddress();
            mobile = mList.get(childPosition - 1).getMobile();
            contact = mList.get(childPosition - 1).getContact();
            isChooseHistoryAdd = true;
            // Each other entry whose id differs is unchecked, so at most the picked entry stays
            // chosen when ids are distinct.
            for (ConfirmPageModel.addresslist addresslist : mList) {
                if (!TextUtils.equals(addresslist.getAddress_id(), mList.get(childPosition - 1).getAddress_id())) {
                    addresslist.setIsChoose(false);
                }
            }
        } else {
            // Unchecking empties the values so the next-step click reads the form again.
            isChooseHistoryAdd = false;
            area = "";
            address = "";
            mobile = "";
            contact = "";
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.isl_iv_delelte_address:
                // Here position is used directly as the mList index. The success callback,
                // onDelAddressActSuccess, reloads the page.
                mPresenter.doDelAddressAct(mList.get(position).getAddress_id());
                break;
        }
    }
}
