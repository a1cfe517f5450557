/*
 * Shows one service entry that arrives as a Serializable under "msg": its name, logo, phone,
 * address and a three-column grid of pictures. Tapping the phone places a call only when
 * CALL_PHONE is already granted. Tapping the address opens a navigation app at the entry's
 * coordinates, or that app's store page when it is not installed. Tapping a picture opens a pager
 * over all of the entry's pictures, starting at that index. The title-bar icon shares the entry's
 * share URL.
 */
package com.obrato.laoqiaotou.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.adapter.NewConvenientDetailAdapter;
import com.obrato.laoqiaotou.base.BaseActivity;
import com.obrato.laoqiaotou.base.BaseApplication;
import com.obrato.laoqiaotou.mvp.model.ConvTypeShopModel;
import com.obrato.laoqiaotou.utils.GlideUtils;
import com.obrato.laoqiaotou.utils.IntentUtils;
import com.obrato.laoqiaotou.utils.UmShare;
import com.obrato.laoqiaotou.widget.FullyGridLayoutManager;
import com.obrato.laoqiaotou.widget.TitleView;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

public class NewConvenientDetailActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener {
    private TitleView tvTitle;

    private TextView mTvShopName, mTvShopTel, mTvShopAddress;

    private ImageView mIvShopLogo;

    private RecyclerView mRecyclerView;

    /**
     * Picture URLs shown in the grid. setViewData fills it once from the entry.
     */
    private List<String> mList = new ArrayList<>();

    private NewConvenientDetailAdapter mAdapter;

    /**
     * The entry received from the list screen. It is null if the extras lack it, and the click
     * handlers that check it then do nothing.
     */
    private ConvTypeShopModel.telList mTelListModel;

    private SVProgressHUD mProgress;


    @Override
    public int bindLayout() {
        return R.layout.activity_new_convenient_detail;
    }

    @Override
    public void initView(View parentView) {
        mProgress = new SVProgressHUD(this);
        tvTitle = (TitleView) parentView.findViewById(R.id.titleview);
        // The right-hand icon gets its image and is made visible before its action is set.
        tvTitle.setRightIvImg(R.mipmap.zfaa);
        tvTitle.setRightIvVisible();
        tvTitle.setRightIvAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login styles 0 and 1 share with the same text and URL, and any other style does
                // nothing. mTelListModel must already be set when the icon is tapped.
                if (BaseApplication.getLoginStyle() == 0) {
                    UmShare.Share(NewConvenientDetailActivity.this,"老桥头","我发现一款很实用的App，快来下载注册吧！",mTelListModel.getShareurl());
                } else if (BaseApplication.getLoginStyle() == 1) {
                    UmShare.Share(NewConvenientDetailActivity.this,"老桥头","我发现一款很实用的App，快来下载注册吧！",mTelListModel.getShareurl());
                }
            }
        });
        mTvShopName = (TextView) parentView.findViewById(R.id.ancd_tv_shop_name);
        mIvShopLogo = (ImageView) parentView.findViewById(R.id.ancd_iv_shop_logo);
        mTvShopTel = (TextView) parentView.findViewById(R.id.ancd_tv_shop_phone);
        mTvShopAddress = (TextView) parentView.findViewById(R.id.ancd_tv_shop_address);
        mRecyclerView = (RecyclerView) parentView.findViewById(R.id.ancd_recyclerview);
        // Three pictures per row, laid out vertically.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3);
        manager.setOrientation(GridLayoutManager.VERTICAL);//设置为纵向排列
        mRecyclerView.setLayoutManager(manager);
        mAdapter = new NewConvenientDetailAdapter(R.layout.item_new_convenient_detail, mList, this);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(this);
        mTvShopTel.setOnClickListener(this);
        mTvShopAddress.setOnClickListener(this);
        // Runs after the adapter is attached, so the notify call in setViewData reaches it.
        setViewData();
    }

    private void setViewData() {
        if (getIntent().getExtras() != null) {
            // The title is read under this class's TAG key.
            tvTitle.setTitle(getIntent().getExtras().getString(TAG));
            mTelListModel = (ConvTypeShopModel.telList) getIntent().getExtras().getSerializable("msg");

            if (mTelListModel != null) {
                mTvShopName.setText(mTelListModel.getName());
                GlideUtils.loadCustomerViewHolder(this, mTelListModel.getLogo(), mIvShopLogo);
                mTvShopTel.setText(mTelListModel.getTel());
                mTvShopAddress.setText(mTelListModel.getAddress());
                // getPicsrc must not be null here, because the for-each loop iterates it directly.
                for (String url:mTelListModel.getPicsrc()) {
                    mList.add(url);
                }
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.ancd_tv_shop_phone:
                // A missing or empty number skips the call entirely.
                if (mTelListModel != null && !TextUtils.isEmpty(mTelListModel.getTel())) {
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + mTelListModel.getTel()));
                    // If CALL_PHONE has not already been granted, the tap does nothing; no
                    // permission request is made here.
                    if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                        startActivity(intent);
                    }
                }
                break;
            case R.id.ancd_tv_shop_address:
                if (mTelListModel != null) {
                    // Navigation needs the entry's address and coordinates.
                    goOtherMap();
                }
                break;
        }
    }

    private void goOtherMap() {
        // Checks for the navigation app by its package name before building the app's intent.
        if (isAvilible(this, "com.autonavi.minimap")) {
            try {
                // Intent.getIntent parses the URI string. The entry's address goes into
                // sourceApplication, and its latitude and longitude go into lat and lon. A
                // malformed URI only prints the stack trace.
                Intent intent = Intent.getIntent("androidamap://navi?sourceApplication=" + mTelListModel.getAddress() + "&poiname=我的目的地&lat=" + mTelListModel.getLatitude() + "&lon=" + mTelListModel.getLongitude() + "&dev=0");
                startActivity(intent);
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
        } else { //如果没安装跳转应用市场
            // The fallback opens the same package's store listing through a market: URI.
            Uri uri = Uri.parse("market://details?id=com.autonavi.minimap");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    }

    /**
     * 检查手机上是否安装了指定的软件
     *
     * @param packageName：应用包名
     */
    public static boolean isAvilible(Context context, String packageName) {
        //获取packagemanager
        final PackageManager packageManager = context.getPackageManager();
        //获取所有已安装程序的包信息
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        //用于存储所有已安装程序的包名
        List<String> packageNames = new ArrayList<String>();
        //将包名逐一取出，加入packageNames中
        if (packageInfos != null) {
            // Collects every installed package's name. The membership test below is then a linear
            // search of this list.
            for (int i = 0; i < packageInfos.size(); i++) {
                String packName = packageInfos.get(i).packageName;
                packageNames.add(packName);
            }
        }
        //判断packageNames中是否有目标程序的包名，有TRUE，没有FALSE
        return packageNames.contains(packageName);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // position is the index within the picture grid and is passed straight through as the
        // start index.
        imageBrower(position, mTelListModel.getPicsrc());
    }

    /**
     * Reused between taps. It is cleared and refilled each time, so it holds only the current
     * entry's pictures.
     */
    private ArrayList<String> urlString = new ArrayList<>();

    private void imageBrower(int position, String[] pic) {
        Bundle bundle = new Bundle();
        urlString.clear();
        for (String url:pic) {
            urlString.add(url);
        }
        // ArrayList is Serializable, so the whole URL list travels in the bundle along with the
        // start index.
        bundle.putSerializable("image_urls", urlString);
        bundle.putInt("image_index", position);
        IntentUtils.gotoActivity(this, ImagePagerActivity.class, bundle);
    }
}
