/*
 * Runs the merchant's service form. initView builds the picture grid and uses the extras to choose
 * between a new service and editing one. widgetClick opens pickers whose choices return through
 * onEventMainThread, and sendData checks the form and hands one parameter map to the presenter.
 * Pictures are picked with the system content chooser and uploaded through the presenter, and the
 * returned models go into mPicList ahead of the add tile. ss_id, type_id, unit, charge_type and
 * couponIds are state shared by the event handler, the detail load and the submit, and presenter
 * callbacks close the loading dialog and, on success, end the screen through onDone.
 */
package com.obrato.laoqiaotou.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.adapter.ImagePickerNewAdapter;
import com.obrato.laoqiaotou.base.BaseActivity;
import com.obrato.laoqiaotou.base.BaseApplication;
import com.obrato.laoqiaotou.mvp.contract.StartServiceContract;
import com.obrato.laoqiaotou.mvp.factory.DataSource;
import com.obrato.laoqiaotou.mvp.factory.Network;
import com.obrato.laoqiaotou.mvp.model.AddCouponModel;
import com.obrato.laoqiaotou.mvp.model.CallResponse;
import com.obrato.laoqiaotou.mvp.model.CouponParameterModel;
import com.obrato.laoqiaotou.mvp.model.EditServiceNewModel;
import com.obrato.laoqiaotou.mvp.model.EventBusModel;
import com.obrato.laoqiaotou.mvp.model.ImagePickerModel;
import com.obrato.laoqiaotou.mvp.model.ServiceManageModel;
import com.obrato.laoqiaotou.mvp.presenter.StartServicePresenter;
import com.obrato.laoqiaotou.utils.AppUtils;
import com.obrato.laoqiaotou.utils.EventBusUtils;
import com.obrato.laoqiaotou.utils.IntentUtils;
import com.obrato.laoqiaotou.widget.TitleView;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 发布服务（商家）：无 extras 时发布新服务（sentService1）；extra "msg" 为 ss_id，或 "data" 为服务列表项的
 * JSON（ServiceManageModel.servicelist）时修改该服务（editservice1，只改填写了的项；只有 "msg" 时先由服务详情
 * shopServiceDetail1 填好表单）。成功后发出本类简名的事件
 * （ServiceManageActivity 据此刷新），以 RESULT_OK 结束（GetTypeDetailActivity 据此刷新）。
 */
public class StartServiceActivity extends BaseActivity implements StartServiceContract.View {

    /**
     * onActivityResult handles only results that come back under this request code.
     */
    private static final int REQUEST_IMAGE = 1;

    private TitleView mTitleView;
    private TextView mTvType, mTvUnit, mTvCharge, mTvCoupon, mTvSubmit;
    private EditText mEtTitle, mEtPrice, mEtChargesDetail, mEtDetail;
    private RecyclerView mRecyclerView;
    private ImagePickerNewAdapter mAdapter;
    /**
     * Uploaded pictures, followed by the add tile (url "select") that stays last.
     */
    private List<ImagePickerModel> mPicList = new ArrayList<>();
    private StartServiceContract.Presenter mPresenter;

    /**
     * Set when editing; null publishes a new service.
     */
    private String ss_id;
    /**
     * Set by the classify picker or by the detail load; left empty, it blocks publishing a new
     * service but not an edit.
     */
    private String type_id = "";
    /**
     * Sent as it stands, so it stays empty if no unit was picked or loaded.
     */
    private String unit = "";
    /**
     * 0 一次付清, 1 分阶段付款 (ShopServiceDetailNewModel.servicearr.charge_type); empty until picked.
     */
    private String charge_type = "";
    /**
     * Coupons added through EditCouponActivity, sent with the service so that they belong to it.
     */
    private List<String> couponIds = new ArrayList<>();

    @Override
    public int bindLayout() {
        return R.layout.activity_start_service;
    }

    @Override
    public void initView(View parentView) {
        mTitleView = (TitleView) findViewById(R.id.titleview);
        mTvType = (TextView) findViewById(R.id.ass_tv_type);
        mTvUnit = (TextView) findViewById(R.id.ass_tv_unit);
        mTvCharge = (TextView) findViewById(R.id.ass_tv_charge);
        mTvCoupon = (TextView) findViewById(R.id.ass_tv_coupon);
        mTvSubmit = (TextView) findViewById(R.id.ass_tv_submit);
        mEtTitle = (EditText) findViewById(R.id.ass_et_title);
        mEtPrice = (EditText) findViewById(R.id.ass_et_price);
        mEtChargesDetail = (EditText) findViewById(R.id.ass_et_charges_detail);
        mEtDetail = (EditText) findViewById(R.id.ass_et_detail);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // Restricts the price field to money input while the user types.
        AppUtils.setPricePoint(mEtPrice);
        mTvType.setOnClickListener(this);
        mTvUnit.setOnClickListener(this);
        mTvCharge.setOnClickListener(this);
        mTvCoupon.setOnClickListener(this);
        mTvSubmit.setOnClickListener(this);

        // The add tile is the first entry, and every later insert goes to index 0 or size - 1,
        // which keeps it last.
        ImagePickerModel select = new ImagePickerModel();
        select.setUrl("select");
        mPicList.add(select);

        Bundle extras = getIntent().getExtras();
        // "data" wins when both extras are present. That path fills only the title and the logo
        // without any request; with neither extra, ss_id stays null and the form publishes a new
        // service.
        if (extras != null && !TextUtils.isEmpty(extras.getString("data"))) {
            ServiceManageModel.servicelist item = JSON.parseObject(extras.getString("data"), ServiceManageModel.servicelist.class);
            ss_id = item.getSs_id();
            mEtTitle.setText(item.getTitle());
            if (!TextUtils.isEmpty(item.getLogo())) {
                ImagePickerModel logo = new ImagePickerModel();
                logo.setUrl(item.getLogo());
                logo.setPic_path(item.getLogo());
                // Placed at index 0, ahead of the add tile.
                mPicList.add(0, logo);
            }
        } else if (extras != null && !TextUtils.isEmpty(extras.getString("msg"))) {
            ss_id = extras.getString("msg");
            loadService();
        }
        // ss_id alone decides the title and, in sendData, which presenter call runs.
        mTitleView.setTitle(ss_id == null ? "发布服务" : "修改服务");

        // Pictures are laid out three to a row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mAdapter = new ImagePickerNewAdapter(R.layout.item_image_start_service, mPicList, this);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the add tile opens the chooser; tapping a picture does nothing.
                if ("select".equals(mPicList.get(position).getUrl())) {
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("image/*");
                    startActivityForResult(intent, REQUEST_IMAGE);
                }
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Removing the entry here also leaves its path out of the next submit, because
                // sendData builds pic from mPicList.
                mPicList.remove(position);
                mAdapter.notifyDataSetChanged();
            }
        });
        mRecyclerView.setAdapter(mAdapter);

        // setPresenter can replace this instance later.
        mPresenter = new StartServicePresenter(this);
    }

    @Override
    public void widgetClick(View v) {
        // Each click gets a fresh bundle. Only the two list cases fill it, and they differ by the
        // "data" title and the number under TAG, 2 or 3.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.ass_tv_type:
                IntentUtils.gotoActivity(this, ChooseShopClassifyActivity.class);
                break;
            case R.id.ass_tv_unit:
                bundle.putString("data", "价格单位");
                bundle.putInt(TAG, 2);
                IntentUtils.gotoActivity(this, GetUnitListActivity.class, bundle);
                break;
            case R.id.ass_tv_charge:
                bundle.putString("data", "付款方式");
                bundle.putInt(TAG, 3);
                IntentUtils.gotoActivity(this, GetUnitListActivity.class, bundle);
                break;
            case R.id.ass_tv_coupon:
                IntentUtils.gotoActivity(this, EditCouponActivity.class);
                break;
            case R.id.ass_tv_submit:
                sendData();
                break;
        }
    }

    /**
     * Results of the pickers: ChooseShopClassifyActivity (ACTION_CHOOSE_CLASSIFY), the unit list
     * (ACTION_DATA), the payment type ("msg") and the coupon EditCouponActivity added.
     */
    @Override
    public void onEventMainThread(EventBusModel eventBusModel) {
        super.onEventMainThread(eventBusModel);
        // Tags are matched exactly, and any other event goes only to super.
        if ("com.android.hrnet.action.ACTION_CHOOSE_CLASSIFY".equals(eventBusModel.getTag())) {
            type_id = eventBusModel.getData();
            mTvType.setText(eventBusModel.getMsg());
        } else if ("com.android.hrnet.action.ACTION_DATA".equals(eventBusModel.getTag())) {
            unit = eventBusModel.getMsg();
            mTvUnit.setText(unit);
        } else if ("msg".equals(eventBusModel.getTag())) {
            // A choice of "定金" gives charge_type "1"; any other choice gives "0".
            charge_type = "定金".equals(eventBusModel.getMsg()) ? "1" : "0";
            mTvCharge.setText(eventBusModel.getMsg());
        } else if (EditCouponActivity.class.getSimpleName().equals(eventBusModel.getTag())) {
            // Each added coupon is appended without a duplicate check, and the label shows the
            // list size; for example, the third coupon shows 3.
            couponIds.add(((AddCouponModel) eventBusModel.getObject()).getCoupon_id());
            mTvCoupon.setText("已添加" + couponIds.size() + "张代金券");
        }
    }

    /**
     * The service's detail, as its page loads it: title, price, unit, category (type_name), pictures
     * and its coupons fill the form.
     */
    private void loadService() {
        Map<String, String> map = new HashMap<>();
        map.put("ss_id", ss_id);
        // The only parameter is ss_id. On success, title, price, unit, type_id and category text
        // are overwritten from servicearr, and its pictures and the couponList ids are appended.
        Network.getInstance().getRequestCall("http://www.shop.example/api/base/shopServiceDetail1", map, new DataSource.Callback<CallResponse>() {
            @Override
            public void onDataResponseSucceed(CallResponse response) {
                JSONObject service = response.getResult("servicearr", JSONObject.class);
                mEtTitle.setText(service.getString("title"));
                mEtPrice.setText(service.getString("price"));
                unit = service.getString("unit");
                mTvUnit.setText(unit);
                type_id = service.getString("type_id");
                mTvType.setText(service.getString("type_name"));
                for (Object url : service.getJSONArray("picarr")) {
                    ImagePickerModel pic = new ImagePickerModel();
                    pic.setUrl(url.toString());
                    pic.setPic_path(url.toString());
                    // Inserting at size - 1 keeps the add tile last: with only the tile present
                    // (size 1) the first picture goes to 0, and the next one to 1.
                    mPicList.add(mPicList.size() - 1, pic);
                }
                mAdapter.notifyDataSetChanged();
                // Coupons are appended, so any the user added before the response arrived stay in
                // couponIds.
                for (JSONObject coupon : response.getResultList("couponList", JSONObject.class)) {
                    couponIds.add(coupon.getString("coupon_id"));
                    mTvCoupon.setText("已添加" + couponIds.size() + "张代金券");
                }
            }

            @Override
            public void onDataResponseFailed(String strRes) {
                showMessage(strRes);
            }
        });
    }

    private void sendData() {
        String title = mEtTitle.getText().toString().trim();
        String price = mEtPrice.getText().toString().trim();
        // A category is required only when publishing; an edit may leave type_id empty.
        if (ss_id == null && TextUtils.isEmpty(type_id)) {
            showMessage(getString(R.string.service_classify_hint));
            return;
        }
        if (TextUtils.isEmpty(title)) {
            showMessage(getString(R.string.title_hint));
            return;
        }
        if (TextUtils.isEmpty(price)) {
            showMessage(getString(R.string.service_price_hint));
            return;
        }
        // The tile is skipped wherever it sits, and paths are comma-joined: pictures a and b plus
        // the tile give "a,b", and no pictures give an empty string.
        StringBuilder pic = new StringBuilder();
        for (ImagePickerModel model : mPicList) {
            if (!"select".equals(model.getUrl())) {
                pic.append(pic.length() > 0 ? "," : "").append(model.getPic_path());
            }
        }
        Map<String, String> map = new HashMap<>();
        // s_id and token are read from the logged-in shop at submit time.
        map.put("s_id", BaseApplication.getLoginShopModel().getS_id());
        map.put("token", BaseApplication.getLoginShopModel().getToken());
        map.put("type_id", type_id);
        map.put("title", title);
        map.put("price", price);
        map.put("unit", unit);
        map.put("charge_type", charge_type);
        map.put("charges_detail", mEtChargesDetail.getText().toString().trim());
        map.put("detail", mEtDetail.getText().toString().trim());
        map.put("pic", pic.toString());
        // With no coupons this sends an empty string.
        map.put("coupon_id", TextUtils.join(",", couponIds));
        if (ss_id == null) {
            mPresenter.sentService1(map);
        } else {
            // An edit sends the same map plus ss_id.
            map.put("ss_id", ss_id);
            mPresenter.editservice1(map);
        }
    }

    /**
     * The picked picture is sent as JPEG in Base64, in the imagestr form the upload takes
     * ([{"pic": ...}]).
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled chooser or a result without a uri is ignored.
        if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            try {
                Bitmap bitmap;
                // The stream is closed by try-with-resources before the bitmap is encoded.
                try (InputStream in = getContentResolver().openInputStream(data.getData())) {
                    bitmap = BitmapFactory.decodeStream(in);
                }
                JSONObject jsonObject = new JSONObject();
                // The picture is compressed at JPEG quality 80 and sent as a one-element array.
                jsonObject.put("pic", AppUtils.jpegBase64(bitmap, 80));
                JSONArray array = new JSONArray();
                array.add(jsonObject);
                Map<String, String> map = new HashMap<>();
                map.put("imagestr", array.toString());
                map.put("type", "1");
                mPresenter.uploadImage(map);
            } catch (Exception e) {
                showMessage("图片读取失败");
            }
        }
    }

    /**
     * Publishing and editing end the same way.
     */
    private void onDone() {
        hideLoading();
        // The event is sent and the result set before finish, so both listeners learn of the
        // change.
        EventBusUtils.sendEvent(StartServiceActivity.class.getSimpleName().toString());
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onSentService1Success(String softModel) {
        // A publish shows the returned text; an edit shows nothing.
        showMessage(softModel);
        onDone();
    }

    @Override
    public void onEditservice1Success(EditServiceNewModel editServiceInfoModel) {
        onDone();
    }

    @Override
    public void onUploadImageSuccess(List<ImagePickerModel> models) {
        hideLoading();
        if (models != null) {
            // Inserted before the add tile, which stays last.
            mPicList.addAll(mPicList.size() - 1, models);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCouponParameterSuccess(CouponParameterModel couponParameterModel) {
        hideLoading();
    }

    @Override
    public void onAddCouponSuccess(AddCouponModel addCouponModel) {
        hideLoading();
    }

    @Override
    public void setPresenter(StartServiceContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void showLoading(String msg) {
        mProgress.showWithStatus(msg);
    }

    @Override
    public void hideLoading() {
        // Dismissing only when showing lets several callbacks call this in turn.
        if (mProgress.isShowing()) {
            mProgress.dismiss();
        }
    }

    @Override
    public void showMessage(String msg) {
        toastUtils.show(msg, Toast.LENGTH_SHORT);
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
