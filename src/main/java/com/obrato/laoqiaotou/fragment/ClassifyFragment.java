/*
 * Shows a three-column grid of categories fetched through ClassifyPresenter, with a footer link to
 * WantMarkActivity. doBusiness requests categories for the application's current area code.
 * EventBus events trigger a new fetch when the network reconnects while the grid is empty, or when
 * another area is chosen. Tapping a category opens SecondaryClassifyActivity with that category's
 * name and type id, carried in one Bundle that the fragment reuses for every launch. The fragment
 * registers with EventBus in initView and unregisters in onDestroy.
 */
package com.obrato.laoqiaotou.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.adapter.ClassifyFragmentAdapter;
import com.obrato.laoqiaotou.base.BaseActivity;
import com.obrato.laoqiaotou.base.BaseApplication;
import com.obrato.laoqiaotou.base.BaseFragment;
import com.obrato.laoqiaotou.mvp.contract.ClassifyContract;
import com.obrato.laoqiaotou.mvp.model.CouponDetailModel;
import com.obrato.laoqiaotou.mvp.model.EventBusModel;
import com.obrato.laoqiaotou.mvp.model.GetTypeModel;
import com.obrato.laoqiaotou.mvp.model.OrdernoModel;
import com.obrato.laoqiaotou.mvp.model.ShopCouponDetailModel;
import com.obrato.laoqiaotou.mvp.model.ShopServiceDetailModel;
import com.obrato.laoqiaotou.mvp.model.ShopServiceDetailNewModel;
import com.obrato.laoqiaotou.mvp.presenter.ClassifyPresenter;
import com.obrato.laoqiaotou.ui.SecondaryClassifyActivity;
import com.obrato.laoqiaotou.ui.WantMarkActivity;
import com.obrato.laoqiaotou.utils.EventBusUtils;
import com.obrato.laoqiaotou.utils.IntentUtils;
import com.obrato.laoqiaotou.widget.TitleView;

import java.util.ArrayList;
import java.util.List;

public class ClassifyFragment extends BaseFragment implements ClassifyContract.View, BaseQuickAdapter.OnItemClickListener{

    private static final String TASK_ID = "CLASSIFY_TASK_ID";
    private TitleView mTitleView;
    private RecyclerView mRecyclerView;
    private ClassifyFragmentAdapter mAdapter;
    private List<GetTypeModel.list> mList = new ArrayList<>();
    private View footView;
    private TextView mTvWantMark;
    private ClassifyContract.Presenter mPresenter;
    /**
     * Shared by both navigation paths. Each path writes all three keys it uses, so no value from
     * an earlier tap is carried into the next launch.
     */
    private Bundle bundle = null;

    @Override
    public int bindLayout() {
        return R.layout.fragment_classify;
    }

    @Override
    public void initView(View view) {
        bundle = new Bundle();
        // Paired with the unregister in onDestroy.
        EventBusUtils.registerEventBus(this);
        mTitleView = (TitleView) view.findViewById(R.id.fc_titileview);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.fc_recyclerview);
        mTitleView.setTitle(R.string.classify);
        mTitleView.setLeftIvInVisible();
        GridLayoutManager manager = new GridLayoutManager(context,3);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        // The adapter is backed by mList, so onGetTypeSuccess only has to refill that list and
        // notify.
        mAdapter = new ClassifyFragmentAdapter(R.layout.widget_imageview, mList,context,0);
        mRecyclerView.setAdapter(mAdapter);
        mPresenter = new ClassifyPresenter(TASK_ID, this);
        // The footer is inflated once and reused, and it is attached only after a successful
        // category fetch. Inflating against the RecyclerView's parent with attach set to false
        // gives it layout params without adding it to that parent.
        footView = LayoutInflater.from(context).inflate(R.layout.footview_classify,
                (ViewGroup) mRecyclerView.getParent(),false);
        mTvWantMark = (TextView) footView.findViewById(R.id.fc_tv_want_mark);
        // The fragment itself is the listener, and widgetClick matches on fc_tv_want_mark.
        mTvWantMark.setOnClickListener(this);
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    public void doBusiness(Context mContext) {
        //获取分类
        mPresenter.doGetType(String.valueOf(0), String.valueOf(0), BaseApplication.getAdCode());
    }

    @Override
    public void onEventMainThread(String obj) {
        super.onEventMainThread(obj);
        if (TextUtils.equals("com.android.hrnet.action.INTERNET_RECONNECTIONDED",obj)) {
            // Fetches again after reconnection only if nothing was loaded, so a grid that already
            // has items is left as it is.
            if (mList.size() == 0) {
                //获取分类
                mPresenter.doGetType(String.valueOf(0), String.valueOf(0), BaseApplication.getAdCode());
            }
        }
    }

    @Override
    public void onEventMainThread(EventBusModel eventBusModel) {
        super.onEventMainThread(eventBusModel);
        if (TextUtils.equals("com.android.hrnet.action.ACTION_CHOOSE_AREA",eventBusModel.getTag())) {
            // Uses the area code carried in the event instead of BaseApplication.getAdCode().
            mPresenter.doGetType(String.valueOf(0), String.valueOf(0), eventBusModel.getData());
        }
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.fc_tv_want_mark:
                // TAG is stored as an int here but as a String in onItemClick. Each put replaces
                // whatever the previous tap stored under that key.
                bundle.putInt(BaseActivity.TAG,0);
                bundle.putString("msg","");
                bundle.putString("data","");
                IntentUtils.gotoActivity(context, WantMarkActivity.class,bundle);
                break;
        }
    }

    //获取分类
    @Override
    public void onGetTypeSuccess(GetTypeModel model) {
        // Replaces the whole grid. The footer is removed before it is added again, so repeated
        // successes after a reconnect or an area change do not stack copies of it.
        mList.clear();
        mList.addAll(model.getList());
        mAdapter.notifyDataSetChanged();
        mAdapter.removeAllFooterView();
        mAdapter.addFooterView(footView);
    }

    @Override
    public void onShopServiceDetailSuccess(ShopServiceDetailModel model) {

    }

    @Override
    public void onCollectSuccess(int is_collect) {

    }

    @Override
    public void onSetOderSuccess(String so_id) {

    }

    @Override
    public void onShopServiceDetailNewSuccess(ShopServiceDetailNewModel model) {

    }

    @Override
    public void onCouponDetailSuccess(CouponDetailModel model) {

    }

    //购买服务商券
    @Override
    public void onBuyCouponSuccess(OrdernoModel model) {

    }

    //获取商家券详情
    @Override
    public void onShopCouponDetailSuccess(ShopCouponDetailModel model) {

    }

    @Override
    public void setPresenter(ClassifyContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void showLoading(String message) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {
        toastUtils.show(message, Toast.LENGTH_SHORT);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes mList directly because the adapter is backed by that same list. The
        // name is sent as both TAG and "data", and the type id is sent as "msg".
        bundle.putString(BaseActivity.TAG,mList.get(position).getName());
        bundle.putString("msg",mList.get(position).getType_id());
        bundle.putString("data",mList.get(position).getName());
        IntentUtils.gotoActivity(context, SecondaryClassifyActivity.class,bundle);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops EventBus delivery to this fragment once it is destroyed.
        EventBusUtils.unRegisterEventBus(this);
    }
}
