/*
 * Shows the logged-in user's cart as groups, each with an os_id and a list of goods, and turns the
 * chosen goods into an order confirmation request. onResume loads the cart through the presenter
 * whenever a latitude is known, and onGetCartListDone refills mList in place. mList is the same
 * list the adapter shows. The adapter reports group and item checks, quantity taps, edit toggles
 * and deletes through the callback interfaces, and each of these changes the flags or counts in
 * mList, refreshes the rows and recalculates the total. Quantity changes stay local until a group
 * leaves edit mode, which sends them with editCart. A delete calls delCart and then reloads.
 * Checkout serialises the chosen goods to JSON, requests the confirmation data and opens
 * ConfirmOrderActivity with both.
 */
package com.obrato.laoqiaotou.activitynew;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.base.BaseActivity;
import com.obrato.laoqiaotou.base.BaseApplication;
import com.obrato.laoqiaotou.mvp.contract.GetCartListContract;
import com.obrato.laoqiaotou.mvp.factory.PageListModel;
import com.obrato.laoqiaotou.mvp.model.EditCartModel;
import com.obrato.laoqiaotou.mvp.model.GetCartListModel;
import com.obrato.laoqiaotou.mvp.model.GetConfirmOrderListModel;
import com.obrato.laoqiaotou.mvp.model.OrderChildModel;
import com.obrato.laoqiaotou.mvp.params.GetGoodsDetailParams;
import com.obrato.laoqiaotou.mvp.params.ShopCartParams;
import com.obrato.laoqiaotou.mvp.presenter.GetCartListPresenter;
import com.obrato.laoqiaotou.utils.AppUtils;
import com.obrato.laoqiaotou.utils.IntentUtils;
import com.obrato.laoqiaotou.widget.StatedButton;
import com.obrato.laoqiaotou.widget.TitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the adapter's group-edit, check and quantity callbacks and as the contract's view, so
 * every result from the adapter and the presenter comes back into this activity.
 */
public class ShopCarActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener,GetCartListAdapter.GroupEdtorListener
        ,GetCartListAdapter.CheckInterface,
        GetCartListAdapter.ModifyCountInterface,GetCartListContract.View{

    @BindView(R.id.titleview)
    TitleView mTitleView;
    @BindView(R.id.lsce_rl_parent_empty)
    RelativeLayout mRlEmptyParent;
    @BindView(R.id.al_sb_qgg)
    StatedButton mSbQgg;
    @BindView(R.id.lscf_ll_parent_full)
    LinearLayout mLlFullParent;
    @BindView(R.id.al_sb_qjs)
    StatedButton mSbQjs;
    @BindView(R.id.iscf_cb_all)
    CheckBox mCbAllCheck;
    @BindView(R.id.lscf_tv_total_price)
    TextView mTvTotalPrice;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * Rebuilt from zero on every calculate call, so it only ever holds the last computed total.
     */
    private double totalPrice = 0.00;// 购买的商品总价
    /**
     * The adapter receives this same instance, which is why updates clear and refill it in place
     * and then call notifyDataSetChanged; assigning a new list here would leave the adapter
     * showing the old one.
     */
    private List<GetCartListModel> mList = new ArrayList<>();
    /**
     * Reused buffer for the edit request, cleared each time a group leaves edit mode.
     */
    private List<EditCartModel> mEditCartList = new ArrayList<>();
    private GetCartListAdapter mAdapter;
    private Bundle bundle;
    /**
     * Keeps the exact JSON sent with the confirmation request, so the same string can be passed on
     * to ConfirmOrderActivity under "data".
     */
    private String order_child;
    private GetCartListContract.Presenter mPresenter=null;

    @Override
    public int bindLayout() {
        return R.layout.activity_shop_car;
    }

    @Override
    public void initView(View parentView) {
        mTitleView.setTitle(R.string.gwc);
        // The presenter must exist before onResume calls initCartList.
        mPresenter = new GetCartListPresenter(this);
        bundle = new Bundle();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mAdapter = new GetCartListAdapter(R.layout.item_cart_fragment, mList, this);
        mRecyclerView.setAdapter(mAdapter);
        //添加item点击事件的监听
        mAdapter.setOnItemChildClickListener(this);
        mAdapter.setmListener(this);
        mAdapter.setCheckInterface(this);
        mAdapter.setModifyCountInterface(this);
        // The activity itself is the click listener for these three views, and widgetClick handles
        // each of them by id.
        mSbQjs.setOnClickListener(this);
        mCbAllCheck.setOnClickListener(this);
        mSbQgg.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The cart is requested again on every resume, so the list always reflects the server
        // after returning from another screen.
        if (BaseApplication.getLatitude() == null) {
            //没有位置时显示空购物车
            mRlEmptyParent.setVisibility(View.VISIBLE);
            mLlFullParent.setVisibility(View.GONE);
        } else {
            initCartList();
        }
    }

    /**
     * Reads the user id and token from BaseApplication.getLoginModel() without a null check, so a
     * login model must already be present.
     */
    private void initCartList() {
        ShopCartParams params = new ShopCartParams();
        params.setUser_id(BaseApplication.getLoginModel().getUser_id());
        params.setUser_token(BaseApplication.getLoginModel().getToken());
        mPresenter.getCartList(params);
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.al_sb_qjs:
                // Checkout needs at least one chosen item in any group; otherwise the prompt goes
                // through showError, which also dismisses the progress indicator.
                if (initChooseData().size() > 0) {
                    Log.e("tag",new Gson().toJson(getOrderChildData()));
                    //确认订单
                   mProgress.showWithStatus(this.getResources().getString(R.string.loading));
                    GetGoodsDetailParams params1 = new GetGoodsDetailParams();
                    params1.setUser_id(BaseApplication.getLoginModel().getUser_id());
                    params1.setToken(BaseApplication.getLoginModel().getToken());
                    // Holds one entry per group that has chosen items; see getOrderChildData for
                    // the shape.
                    order_child = new Gson().toJson(getOrderChildData());
                    params1.setOrder_child(order_child);
                    mPresenter.getConfirmOrderList(params1);
                } else {
                    showError(getResources().getString(R.string.qxzygmdsp));
                }
                break;
            case R.id.al_sb_qgg:
                finish();
                break;
            case R.id.iscf_cb_all:
                // docheckAll reads the checkbox after the click has already toggled it, so it
                // applies the new state.
                docheckAll();//全选按钮
                break;
            default:
                break;
        }
    }

    //编辑状态点击的方法
    @Override
    public void groupEdit(View v, int groupPosition, TextView edtor, GetCartListModel group) {
        // Example: tapping the edit label while the group is in edit mode sets isEdtor to false
        // and sends cart_id and cart_sum for every item in that group, chosen or not, through
        // editCart. Tapping it while the group is not in edit mode only enters edit mode and sends
        // nothing.
        if (AppUtils.isNetworkAvailable(this)) {
            if (v.getId() == edtor.getId()) {
                if (group.isEdtor()) {//完成状态
                    group.setEdtor(false);
                    List<GetCartListModel.goodsList> list = group.getGoodsList();
                    // Cleared first so that the request carries only this group's items.
                    mEditCartList.clear();
                    for (GetCartListModel.goodsList goodsModel : list) {
                        EditCartModel editCartModel = new EditCartModel();
                        editCartModel.setCart_id(goodsModel.getCart_id());
                        editCartModel.setCart_sum(goodsModel.getCart_sum());
                        mEditCartList.add(editCartModel);
                    }
                    //接口编辑数量
                    if (AppUtils.isNetworkAvailable(this)) {
                        if (!TextUtils.isEmpty(new Gson().toJson(mEditCartList))) {
                            ShopCartParams params=new ShopCartParams();
                            params.setUser_id(BaseApplication.getLoginModel().getUser_id());
                            params.setUser_token(BaseApplication.getLoginModel().getToken());
                            params.setCart_str(new Gson().toJson(mEditCartList));
                            mPresenter.editCart(params);
                        }
                    } else {
                        showError(getResources().getString(R.string.data_network_error));
                    }
                } else {
                    group.setEdtor(true);
                }

                // Redraws the rows so the adapter shows the changed edit state for the group.
                mAdapter.notifyDataSetChanged();
            }
        } else {
            showError(getResources().getString(R.string.data_network_error));
        }
    }


    //选择
    @Override
    public void checkGroup(int groupPosition, boolean isChecked) {
        // Copies isChecked to every child of the group, then syncs the select-all box and the
        // total.
        GetCartListModel group = mList.get(groupPosition);
        //获取对应子项数据
        List<GetCartListModel.goodsList> childs = group.getGoodsList();
        for (int i = 0; i < childs.size(); i++) {
            childs.get(i).setChoosed(isChecked);
        }

        if (isAllCheck())
            mCbAllCheck.setChecked(true);
        else
            mCbAllCheck.setChecked(false);

        mAdapter.notifyDataSetChanged();
        calculate();
    }

    //计算总价方法
    private void calculate() {
        // Example: chosen items priced "12.5" x 2 and "3" x 1 give 28.0, which
        // AppUtils.formatDouble then formats. Unchosen items and items with an empty price add
        // nothing, and a price that is not numeric makes Float.valueOf throw.
        totalPrice = 0.00;
        for (GetCartListModel getCartListModel : mList) {
            for (GetCartListModel.goodsList goodsList1 : getCartListModel.getGoodsList()) {
                if (goodsList1.isChoosed())
                    if (!TextUtils.isEmpty(goodsList1.getGs_price()))
                        totalPrice += Float.valueOf(goodsList1.getGs_price()) * goodsList1.getCart_sum();
            }
        }
        mTvTotalPrice.setText(String.valueOf(AppUtils.formatDouble(totalPrice)));
    }

    @Override
    public void checkChild(int groupPosition, int childPosition, boolean isChecked) {
        // The loop includes the tapped child, so it only reports agreement when that child's flag
        // already equals isChecked. The group flag ends up isChecked only when every child
        // matches; if any child differs, the group is cleared.
        boolean allChildSameState = true;
        GetCartListModel group = mList.get(groupPosition);
        //获取对应子项数据
        List<GetCartListModel.goodsList> childs = group.getGoodsList();
        for (int i = 0; i < childs.size(); i++) {
            if (childs.get(i).isChoosed() != isChecked) {
                allChildSameState = false;
                break;
            }
        }

        if (allChildSameState) {
            group.setChoosed(isChecked);
        } else {
            group.setChoosed(false);
        }

        if (isAllCheck())
            mCbAllCheck.setChecked(true);
        else
            mCbAllCheck.setChecked(false);

        mAdapter.notifyDataSetChanged();

        calculate();
    }

    //判断复选框是否全选
    private boolean isAllCheck() {
        // Checks only the group flags, and returns true for an empty mList.
        for (GetCartListModel group : mList) {
            if (!group.isChoosed())
                return false;
        }

        return true;
    }

    //增加
    @Override
    public void doIncrease(int groupPosition, int childPosition, View showCountView, boolean isChecked) {
        // There is no upper limit, and the new count stays local until the group's edit mode is
        // finished. The total label changes only on the next calculate, for example from
        // onEditCartDone or a check change.
        GetCartListModel.goodsList product = mList.get(groupPosition).getGoodsList().get(childPosition);
        int currentCount = product.getCart_sum();
        currentCount++;
        product.setCart_sum(currentCount);
        ((TextView) showCountView).setText(currentCount + "");

    }

    //减少
    @Override
    public void doDecrease(int groupPosition, int childPosition, View showCountView, boolean isChecked) {
        GetCartListModel.goodsList product = mList.get(groupPosition).getGoodsList().get(childPosition);
        int currentCount = product.getCart_sum();
        // The count never goes below 1; a decrease at 1 is ignored without any message.
        if (currentCount == 1) {
            return;
        }
        currentCount--;
        product.setCart_sum(currentCount);
        ((TextView) showCountView).setText(String.valueOf(currentCount));
    }

    //删除购物车
    @Override
    public void childDelete(int groupPosition, int childPosition) {
        // The local list is left unchanged here; onDelCartDone reloads the whole cart, which
        // removes the row.
        int cart_id = mList.get(groupPosition).getGoodsList().get(childPosition).getCart_id();
        //调取删除接口
        if (AppUtils.isNetworkAvailable(this)) {
            ShopCartParams params=new ShopCartParams();
            params.setUser_id(BaseApplication.getLoginModel().getUser_id());
            params.setUser_token(BaseApplication.getLoginModel().getToken());
            params.setCart_id(cart_id);
            mPresenter.delCart(params);
        } else {
            showError(getResources().getString(R.string.data_network_error));
        }
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    /**
     * Sets every group flag and every item flag to the select-all box's current state, then
     * refreshes the rows and the total.
     */
    private void docheckAll() {
        for (GetCartListModel getCartListModel : mList) {
            getCartListModel.setChoosed(mCbAllCheck.isChecked());
            for (GetCartListModel.goodsList goodsList1 : getCartListModel.getGoodsList()) {
                goodsList1.setChoosed(mCbAllCheck.isChecked());
            }
        }
        mAdapter.notifyDataSetChanged();
        calculate();
    }

    /**
     * Example: a group with os_id 7 holding item A (chosen, quantity 2) and item B (not chosen)
     * yields {os_id "7", goodsList [A with cart_sum "2"]}. A group with nothing chosen is left
     * out. All ids and counts are converted to strings.
     */
    private List<OrderChildModel> getOrderChildData() {
        List<OrderChildModel> mChooseList = new ArrayList<>();
        for (GetCartListModel getCartListModel : mList) {
            OrderChildModel orderChildModel = new OrderChildModel();
            List<OrderChildModel.goodsList> newGoodsList = new ArrayList<>();
            for (GetCartListModel.goodsList goodsList1 : getCartListModel.getGoodsList()) {
                OrderChildModel.goodsList orderGoodsModel = new OrderChildModel.goodsList();
                if (goodsList1.isChoosed()) {
                    orderChildModel.setOs_id(String.valueOf(getCartListModel.getOs_id()));
                    orderGoodsModel.setG_id(String.valueOf(goodsList1.getG_id()));
                    orderGoodsModel.setSv_id(goodsList1.getSv_id());
                    orderGoodsModel.setCart_sum(String.valueOf(goodsList1.getCart_sum()));
                    newGoodsList.add(orderGoodsModel);
                }
            }

            if(newGoodsList.size()>0)
            orderChildModel.setGoodsList(newGoodsList);

            if (orderChildModel != null && orderChildModel.getGoodsList().size() > 0) {
                mChooseList.add(orderChildModel);
            }
        }

        return mChooseList;
    }
    /**
     * Flat list of the chosen items, used at checkout only to test that something is chosen.
     */
    private List<GetCartListModel.goodsList> initChooseData(){
        List<GetCartListModel.goodsList> mChooseList = new ArrayList<>();
        for (GetCartListModel getCartListModel : mList) {
            for (GetCartListModel.goodsList goodsList1 : getCartListModel.getGoodsList()) {
                    if (goodsList1.isChoosed()) {
                        mChooseList.add(goodsList1);
                    }
            }
        }
        return mChooseList;
    }

    /**
     * Also used for success messages such as the delete response; it always dismisses the progress
     * indicator.
     */
    @Override
    public void showError(String str) {
        toastUtils.show(str, Toast.LENGTH_SHORT);
        mProgress.dismiss();
    }

    @Override
    public void setPresenter(GetCartListContract.Presenter presenter) {
        mPresenter=presenter;
    }

    @Override
    public void onGetCartListDone(PageListModel<List<GetCartListModel>> model) {
        // For a null model or an empty list, only the empty layout is shown, and mList and the
        // adapter keep their previous content.
        if (model != null && model.getList().size() > 0) {
            mLlFullParent.setVisibility(View.VISIBLE);
            mRlEmptyParent.setVisibility(View.GONE);
            mList.clear();
            mCbAllCheck.setChecked(false);
            for (GetCartListModel getCartListModel:mList){
                getCartListModel.setChoosed(mCbAllCheck.isChecked());
                for (GetCartListModel.goodsList goodsListModel:getCartListModel.getGoodsList()){
                    goodsListModel.setChoosed(mCbAllCheck.isChecked());
                }
            }
            // Replaces the contents of the list the adapter is bound to, after the select-all box
            // has been reset.
            mList.addAll(model.getList());
            mAdapter.notifyDataSetChanged();
        } else {
            mRlEmptyParent.setVisibility(View.VISIBLE);
            mLlFullParent.setVisibility(View.GONE);
        }
    }

    @Override
    public void onEditCartDone(String response) {
        // Recalculates the total once the server accepts the quantities edited in the group.
        calculate();
    }

    @Override
    public void onDelCartDone(String response) {
        // Shows the server's response text as a toast, then reloads the cart from the server.
        showError(response);
        initCartList();
    }

    @Override
    public void onGetConfirmOrderListDone(GetConfirmOrderListModel getConfirmOrderListModel) {
        // Dismissed before the null check, so a null result only clears the indicator.
        AppUtils.dismissSvProgressHud(mProgress);
        if(getConfirmOrderListModel!=null){
            // A new local bundle is built here. "msg" carries the model, "data" carries the JSON
            // that was sent, and "tag" carries this class's simple name so the target can tell
            // which screen opened it.
            Bundle bundle=new Bundle();
            bundle.putSerializable("msg",getConfirmOrderListModel);
            bundle.putString("data",order_child);
            bundle.putString("tag",ShopCarActivity.class.getSimpleName().toString());
            IntentUtils.gotoActivity(this,ConfirmOrderActivity.class,bundle);
        }
    }
}
