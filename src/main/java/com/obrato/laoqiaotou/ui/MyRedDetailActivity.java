/*
 * Shows one red record fetched from the server by the id passed in the intent extras under "data".
 * initView binds every view and then calls getDate. getDate posts user_id, token and red_id. On a
 * status of 1 it keeps the parsed RedDetailModel in redDetailModel and fills the header, an
 * optional service card with a horizontal row of auth icons, and the red's time, content and
 * picture grid. widgetClick reads redDetailModel, so its navigation does nothing until a
 * successful response has arrived. Tapping a picture tile opens ImagePagerActivity at that tile's
 * index, with the full list passed in urlString.
 */
package com.obrato.laoqiaotou.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.adapter.AuthHorizontalAdapter;
import com.obrato.laoqiaotou.base.BaseActivity;
import com.obrato.laoqiaotou.base.BaseApplication;
import com.obrato.laoqiaotou.mvp.model.CallResponse;
import com.obrato.laoqiaotou.mvp.model.RedDetailModel;
import com.obrato.laoqiaotou.mvp.model.ShoplistModel;
import com.obrato.laoqiaotou.utils.AppUtils;
import com.obrato.laoqiaotou.utils.GlideUtils;
import com.obrato.laoqiaotou.utils.IntentUtils;
import com.obrato.laoqiaotou.utils.NetworkUtils;
import com.obrato.laoqiaotou.widget.FlowLayout;
import com.obrato.laoqiaotou.widget.TitleView;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class MyRedDetailActivity extends BaseActivity{

    private TitleView tvTitle;
    private ImageView ivLogo;
    private ImageView ivImage;//图片
    private TextView tvName;
    private TextView tvMoney;
    private TextView tvServiceName;//服务名称
    private TextView tvServicePrice;//服务价格
    private TextView tvServiceNum;//服务数量
    private TextView tvServiceOk;
    private TextView tvRedContent;
    private TextView tvRedTime;
    private LinearLayout llService;
    /**
     * Null until getDate's callback receives a status-1 response with a non-null result; each
     * branch of widgetClick checks it before navigating.
     */
    private RedDetailModel redDetailModel;

    private FlowLayout mFlFootView;
    /**
     * Shared list that is cleared and refilled on every thumbnail tap, so each launch of the image
     * pager carries only the current red's pictures.
     */
    private ArrayList<String> urlString = new ArrayList<>();

    @Override
    public int bindLayout() {
        return R.layout.activity_my_red_detail;
    }

    @Override
    public void initView(View parentView) {
        tvTitle = (TitleView)findViewById(R.id.tv_title);
        tvTitle.setTitle(R.string.find_my_red_detail);
        ivLogo = (ImageView)findViewById(R.id.iv_logo);
        ivImage = (ImageView)findViewById(R.id.iv_image);
        tvName = (TextView)findViewById(R.id.tv_name);
        tvName.setOnClickListener(this);
        tvMoney = (TextView)findViewById(R.id.tv_money);
        tvServiceName = (TextView)findViewById(R.id.tv_service_name);
        tvServicePrice = (TextView)findViewById(R.id.tv_service_time);
        tvServiceNum = (TextView)findViewById(R.id.tv_service_num);
        tvServiceOk = (TextView)findViewById(R.id.tv_service_ok);
        tvServiceOk.setOnClickListener(this);
        ivLogo.setOnClickListener(this);
        tvRedTime = (TextView)findViewById(R.id.tv_red_time);
        tvRedContent = (TextView)findViewById(R.id.tv_red_content);
        llService = (LinearLayout)findViewById(R.id.ll_service);
        mFlFootView = (FlowLayout) findViewById(R.id.flowlayout);

        // Called after every view lookup because the response callback writes straight into these
        // fields.
        getDate();
    }

    @Override
    public void widgetClick(View v) {
        Bundle bundle = new Bundle();
        switch (v.getId()){
            case R.id.tv_name:
                // The name and the logo (below) open the shop page only when the red's style is
                // "0", passing o_id as "msg". The name also adds "data" = "1", which the logo case
                // leaves out.
                if (redDetailModel!=null && redDetailModel.getRed().getStyle().equals("0")){
                    bundle.putString("msg",redDetailModel.getRed().getO_id());
                    bundle.putString("data","1");
                    IntentUtils.gotoActivity(this, ShopDetailNewActivity.class,bundle);
                }
                break;
            case R.id.tv_service_ok:
                if (redDetailModel!=null){
                    // Only redDetailModel is checked here, so the service button navigates with
                    // the service's ss_id even when the service card was hidden.
                    bundle.putString("msg",redDetailModel.getService().getSs_id());
                    IntentUtils.gotoActivity(this, ServiceDetailsNewActivity.class,bundle);
                }
                break;
            case R.id.iv_logo:
                if (redDetailModel!=null && redDetailModel.getRed().getStyle().equals("0")){
                    bundle.putString("msg",redDetailModel.getRed().getO_id());
                    IntentUtils.gotoActivity(this, ShopDetailNewActivity.class,bundle);
                }
                break;
        }
    }

    //获取数据
    public void getDate(){
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("user_id",BaseApplication.getLoginModel().getUser_id());
        paramsMap.put("token",BaseApplication.getLoginModel().getToken());
        // The red id is read from the same "data" extra the caller put in the intent; user_id and
        // token come from the stored login model.
        paramsMap.put("red_id",getIntent().getExtras().getString("data"));
        NetworkUtils.postForm("http://www.api-host.example/api/user/redDetail",paramsMap).execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                toastUtils.show("网络请求失败", Toast.LENGTH_SHORT);
            }
            @Override
            public void onResponse(String response, int id) {
                try {
                    CallResponse callResponse = JSON.parseObject(response, CallResponse.class);
                    // A status of 1 marks success. Any other status shows the server's
                    // statusReson, and a response that parses to null falls back to the generic
                    // message.
                    if (callResponse != null && 1 == callResponse.getStatus()) {
                        RedDetailModel model = callResponse.getResult(RedDetailModel.class);
                        if (model!=null){
                            redDetailModel = model;
                            tvMoney.setText(model.getMoney());
                            tvName.setText(model.getName());
                            GlideUtils.loadCustomerViewHolder(MyRedDetailActivity.this, model.getPic(), ivLogo);
                            // The service card becomes visible only when the service and its title
                            // are both non-null; otherwise it is hidden.
                            if (model.getService()!=null && model.getService().getTitle()!=null){
                                llService.setVisibility(View.VISIBLE);
                                GlideUtils.loadCustomerViewHolder(MyRedDetailActivity.this, model.getService().getPic(), ivImage);
                                tvServiceName.setText(model.getService().getTitle());
                                tvServicePrice.setText("￥"+model.getService().getPrice());
                                tvServiceNum.setText("交易"+model.getService().getSales()+"笔");

                                //认证图案集合
                                RecyclerView horRecyclerView = (RecyclerView) findViewById(R.id.horizontal_recyclerView);
                                ViewGroup.LayoutParams lp = horRecyclerView.getLayoutParams();
                                lp.height = AppUtils.returnHeight(55, MyRedDetailActivity.this);
                                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(MyRedDetailActivity.this);
                                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                                horRecyclerView.setLayoutManager(linearLayoutManager);
                                List<ShoplistModel.shoplist.authlist> data = new ArrayList<>();
                                // Each auth entry of the service is copied field by field into a
                                // ShoplistModel authlist, the item type AuthHorizontalAdapter
                                // takes, so the shop list's icon adapter can be reused here.
                                for (RedDetailModel.service.authList authList1 : model.getService().getAuthList()) {
                                    ShoplistModel.shoplist.authlist auth = new ShoplistModel.shoplist.authlist();
                                    auth.setAt_id(authList1.getAt_id());
                                    auth.setOrders(authList1.getOrders());
                                    auth.setPic(authList1.getPic());
                                    auth.setPic1(authList1.getPic1());
                                    auth.setRemark(authList1.getRemark());
                                    data.add(auth);
                                }
                                AuthHorizontalAdapter horAdapter = new AuthHorizontalAdapter(R.layout.widget_imageview, data, MyRedDetailActivity.this);
                                horRecyclerView.setAdapter(horAdapter);
                                horAdapter.notifyDataSetChanged();
                            }else {
                                llService.setVisibility(View.GONE);
                            }
                            tvRedTime.setText(model.getRed().getAddtime());
                            tvRedContent.setText(model.getRed().getContent());
                            // The picture grid is rebuilt only for a non-empty array. With zero
                            // pictures the FlowLayout keeps whatever it already held.
                            if (model.getRed().getPicarr().length>0){
                                updateNowTags(mFlFootView, model.getRed().getPicarr());
                            }
                        }else {
                            toastUtils.show(callResponse.getStatusReson(), Toast.LENGTH_SHORT);
                        }
                    }else {
                        toastUtils.show(callResponse != null ? callResponse.getStatusReson() : "数据加载失败", Toast.LENGTH_SHORT);
                    }
                } catch (Exception e) {
                    // Any exception thrown while parsing or while filling views ends here with one
                    // generic toast. Views filled before the failure keep their new values.
                    toastUtils.show("数据加载失败", Toast.LENGTH_SHORT);
                }
            }
        });
    }

    private void updateNowTags(ViewGroup vgTags, final String[] pic) {
        // Clearing first means a repeat call replaces the tiles instead of appending to them. Each
        // array entry then becomes exactly one tile, and its index is captured for the click
        // handler.
        vgTags.removeAllViews();
        for (int i = 0; i < pic.length; i++) {
            String tag = pic[i];
            final int position = i;
            addView(vgTags, tag, position, pic);
        }
    }
    private ImageView addView(ViewGroup vg, String tag, final int position, final String[] pic) {
        int padding = getResources().getDimensionPixelSize(R.dimen.padding_small);
        //垂直居中
        LinearLayout llPage = new LinearLayout(this){
            @Override
            public boolean onTouchEvent(MotionEvent event) {
                return true;
            }
        };
        llPage.setOrientation(LinearLayout.VERTICAL);
        llPage.setGravity(Gravity.CENTER);

        //imageview 图片
        ImageView imageView = new ImageView(this, null);

        //设置图片大小
        DisplayMetrics dm = new DisplayMetrics();//屏幕显示信息类
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Three square tiles per row: screen width minus 52dp, divided by 3. For example, on a
        // 1080 px wide screen at density 3, 52dp is 156 px, so each side is (1080 - 156) / 3 = 308
        // px, before the padding_small margin on every edge.
        int value = (dm.widthPixels - AppUtils.dp2px(52.0F, MyRedDetailActivity.this)) / 3;
        LinearLayout.LayoutParams mlp = new LinearLayout.LayoutParams(value, value);
        mlp.setMargins(padding, padding, padding, padding);
        imageView.setLayoutParams(mlp);

        // The tag keeps the tile's picture URL, the same string that is loaded into it below.
        imageView.setTag(tag);
        imageView.setScaleType(ImageView.ScaleType.CENTER);
        GlideUtils.loadViewHolder(this, tag, imageView);
        llPage.addView(imageView);
        vg.addView(llPage);

        imageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Opens the pager on the whole picture array, starting at this tile's position.
                imageBrower(position, pic);
            }
        });

        return imageView;
    }

    /**
     * Copies every URL into urlString and passes it as "image_urls", with the tapped index as
     * "image_index".
     */
    private void imageBrower(int position, String[] urls2) {
        Bundle bundle = new Bundle();
        urlString.clear();
        for (String url : urls2) {
            urlString.add(url);
        }
        bundle.putSerializable("image_urls",urlString);
        bundle.putInt("image_index", position);
        IntentUtils.gotoActivity(this, ImagePagerActivity.class,bundle);
    }
}
