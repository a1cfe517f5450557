/*
 * Shows one service offer, identified by the us_id in the "data` extra, and lets the shop hire it
 * with the confirm button. `initView` finds the views and loads the details at once, and a
 * progress overlay covers that load until the response or error arrives. Every displayed field
 * comes from the nested `userservicearr` object of the response. A successful hire toasts the
 * server's message and reloads the details. The screen needs a "data" extra and a logged-in shop
 * model before `initView` runs.
 */
package com.obrato.laoqiaotou.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.bigkoo.svprogresshud.SVProgressHUD;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.base.BaseActivity;
import com.obrato.laoqiaotou.base.BaseApplication;
import com.obrato.laoqiaotou.mvp.model.CallResponse;
import com.obrato.laoqiaotou.mvp.model.ShopuserServiceDetailModel;
import com.obrato.laoqiaotou.utils.GlideUtils;
import com.obrato.laoqiaotou.utils.LogUtils;
import com.obrato.laoqiaotou.utils.NetworkUtils;
import com.obrato.laoqiaotou.widget.TitleView;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class EmployerDetailsActivity extends BaseActivity {

    private TitleView tvTitle;
    private ImageView ivLogo;
    private TextView tvName,tvDistance,tvTime,tvEmployerTitle,tvEmployerYq,tvEmployerAddress,tvEmployerTime,tvemployerprice,tvOk;
    /**
     * Progress overlay, created in `initView` before `getDate` first uses it.
     */
    private SVProgressHUD mProgress = null;

    @Override
    public int bindLayout() {
        return R.layout.activity_employer_details;
    }

    @Override
    public void initView(View view) {
        mProgress = new SVProgressHUD(this);
        tvTitle = findViewById(R.id.tv_title);
        tvTitle.setTitle(R.string.find_qgz);
        ivLogo = findViewById(R.id.iv_logo);
        tvName = findViewById(R.id.tv_name);
        tvDistance = findViewById(R.id.tv_distance);
        tvTime = findViewById(R.id.tv_time);
        tvEmployerTitle = findViewById(R.id.tv_employer_title);
        tvEmployerYq = findViewById(R.id.tv_employer_yq);
        tvEmployerAddress = findViewById(R.id.tv_employer_address);
        tvEmployerTime = findViewById(R.id.tv_employer_time);
        tvemployerprice = findViewById(R.id.tv_employer_price);
        tvOk = findViewById(R.id.tv_ok);
        // The activity itself is the click listener, and `widgetClick` handles this id.
        tvOk.setOnClickListener(this);
        getDate();
    }

    @Override
    public void widgetClick(View v) {

        switch (v.getId()){
            case R.id.tv_ok:
                // Uses the same extra as `getDate`, so the hire targets the entry being shown.
                employ(getIntent().getExtras().getString("data"));
                break;
            default:
                break;
        }

    }

    /**
     * Shows the overlay, then posts shop id, token and us_id. The overlay is dismissed on both
     * error and response.
     */
    public void getDate() {

        mProgress.showWithStatus(getString(R.string.app_loading));
        Map<String, String> paramsMap = new HashMap();
        paramsMap.put("s_id", BaseApplication.getLoginShopModel().getS_id());
        paramsMap.put("token", BaseApplication.getLoginShopModel().getToken());
        paramsMap.put("us_id", getIntent().getExtras().getString("data"));
        NetworkUtils.postForm("https://www.app-server.example/api/shop/userservicedetail", paramsMap).execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                if(mProgress.isShowing()){
                    mProgress.dismiss();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                // The overlay is closed before parsing, so it goes away even if parsing or binding
                // throws.
                if(mProgress.isShowing()){
                    mProgress.dismiss();
                }
                try {
                    CallResponse callResponse = JSON.parseObject(response, CallResponse.class);
                    if (callResponse != null && 1 == callResponse.getStatus()) {
                        ShopuserServiceDetailModel model = callResponse.getResult(ShopuserServiceDetailModel.class);
                        if (model != null){

                            // All fields below read from the same nested object, loaded as a whole
                            // by the detail request.
                            GlideUtils.loadCustomerViewHolder(EmployerDetailsActivity.this,model.getUserservicearr().getPic(),ivLogo);
                            tvName.setText(model.getUserservicearr().getContact());
                            tvTime.setText(model.getUserservicearr().getAddtime());
                            tvEmployerTitle.setText(model.getUserservicearr().getTitle());
                            tvEmployerAddress.setText(model.getUserservicearr().getAddress());
                            // The date range is built as start time, a separator character, then
                            // end time.
                            tvEmployerTime.setText(model.getUserservicearr().getStarttime() + "至" + model.getUserservicearr().getEndtime());
                            // The price is shown with a yuan sign in front.
                            tvemployerprice.setText("￥"+model.getUserservicearr().getPrice());
                            tvEmployerYq.setText(model.getUserservicearr().getDetail());
                        }else {
                            toastUtils.show(callResponse.getStatusReson(), Toast.LENGTH_SHORT);
                        }
                    }else {
                        toastUtils.show(callResponse.getStatusReson(), Toast.LENGTH_SHORT);
                    }
                }catch (Exception e){

                }
            }
        });
    }

    /**
     * 雇佣员工
     * @param us_id
     */
    public void employ(String us_id) {
        // Token and shop id are sent only if a shop is logged in.
        Map<String, String> paramsMap = new HashMap();
        paramsMap.put("us_id", us_id);
        if(BaseApplication.getLoginShopModel() != null) {
            paramsMap.put("token", BaseApplication.getLoginShopModel().getToken());
            paramsMap.put("s_id", BaseApplication.getLoginShopModel().getS_id());
        }
        LogUtils.e(TAG,"us_id=" + us_id);
        NetworkUtils.postForm("https://www.app-server.example/api/shop/employed", paramsMap).execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                // Unlike the detail load, a failed hire request tells the user.
                toastUtils.show("请求失败", Toast.LENGTH_SHORT);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    LogUtils.e(TAG,response);
                    CallResponse callResponse = JSON.parseObject(response, CallResponse.class);
                    if (callResponse != null && 1 == callResponse.getStatus()) {

                        toastUtils.show(callResponse.getStatusReson(), Toast.LENGTH_SHORT);

                        // Refetches the details after a successful hire, which shows the overlay
                        // again.
                        getDate();
                    }else {
                        toastUtils.show(callResponse.getStatusReson(), Toast.LENGTH_SHORT);
                    }
                }catch (Exception e){

                }
            }
        });
    }
}
