/*
 * Shows services grouped under section headers, each row with title, logo, price, a horizontal
 * strip of auth icons and a select button. Binding a row copies its authList entries into
 * ShoplistModel authlist objects so AuthHorizontalAdapter can render them. Tapping the button
 * walks the nested service lists held in modelList, clears their check flags, checks the tapped
 * service, hands it to AccountRedActivity and redraws; convert then colors each button from its
 * check flag.
 */
package com.obrato.laoqiaotou.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.mvp.model.FirstTypeServiceModel;
import com.obrato.laoqiaotou.mvp.model.FirstTypeServiceSectionModel;
import com.obrato.laoqiaotou.mvp.model.ShoplistModel;
import com.obrato.laoqiaotou.ui.AccountRedActivity;
import com.obrato.laoqiaotou.utils.AppUtils;
import com.obrato.laoqiaotou.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class FirstTypeServiceAdapter extends BaseSectionQuickAdapter<FirstTypeServiceSectionModel, BaseViewHolder> {

    private Context context;
    private List<FirstTypeServiceSectionModel> modelList;

    public FirstTypeServiceAdapter(int layoutResId, int sectionHeadResId, List<FirstTypeServiceSectionModel> data, Context context) {
        super(layoutResId, sectionHeadResId, data);
        this.context = context;
        // Same list object as the adapter's data, kept so the select button can reach the services
        // through the section models.
        modelList = data;
    }

    @Override
    protected void convertHead(BaseViewHolder helper, FirstTypeServiceSectionModel item) {
        TextView textView = helper.getView(R.id.tv_name);

        // The header layout may lack tv_name, so a null view is skipped.
        if (textView != null) {
            if (!TextUtils.isEmpty(item.header)) {
                textView.setText(item.header);
            }
            textView.setTextColor(context.getResources().getColor(R.color.color_ff6839));
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, FirstTypeServiceSectionModel item) {

        final FirstTypeServiceModel.shop_servicelist firstTypeServiceModel = item.t;

        helper.setText(R.id.is_tv_title, firstTypeServiceModel.getTitle());
        GlideUtils.loadViewHolder(context, firstTypeServiceModel.getLogo(), (ImageView) helper.getView(R.id.is_iv_image));
        helper.setText(R.id.is_tv_price, "￥" + firstTypeServiceModel.getPrice());

        RecyclerView horRecyclerView = helper.getView(R.id.horizontal_recyclerView);
        ViewGroup.LayoutParams layoutParams = horRecyclerView.getLayoutParams();
        // Fixed strip height from AppUtils.returnHeight for 55.
        layoutParams.height = AppUtils.returnHeight(55, context);
        // A new layout manager and adapter are set on each bind, so a recycled row never shows the
        // previous service's icons.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        horRecyclerView.setLayoutManager(linearLayoutManager);

        List<ShoplistModel.shoplist.authlist> data = new ArrayList<>();

        // Only at_id, orders, pic, pic1 and remark are carried over; getAuthList must not return
        // null.
        for (FirstTypeServiceModel.shop_servicelist.authList authList : firstTypeServiceModel.getAuthList()) {
            ShoplistModel.shoplist.authlist auth = new ShoplistModel.shoplist.authlist();
            auth.setAt_id(authList.getAt_id());
            auth.setOrders(authList.getOrders());
            auth.setPic(authList.getPic());
            auth.setPic1(authList.getPic1());
            auth.setRemark(authList.getRemark());
            data.add(auth);
        }

        AuthHorizontalAdapter horAdapter = new AuthHorizontalAdapter(R.layout.widget_imageview, data, context);
        horRecyclerView.setAdapter(horAdapter);
        horAdapter.notifyDataSetChanged();

        final TextView tvOk = helper.getView(R.id.is_tv_reservation);

        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Three levels: section models, their model lists, and each one's
                // shop_servicelist; every service found is unchecked before the tapped one is
                // checked, so tapping another row moves the selection.
                for (int i = 0; i < modelList.size(); i++) {
                    for (int j = 0; j < modelList.get(i).getModelList().size(); j++) { //及第二层
                        for (int m = 0; m < modelList.get(i).getModelList().get(j).getShop_servicelist().size(); m++) { //第三成
                            modelList.get(i).getModelList().get(j).getShop_servicelist().get(m).setCheck(false);
                        }
                    }
                }

                firstTypeServiceModel.setCheck(true);

                // Static setter: the choice is handed to AccountRedActivity rather than returned.
                AccountRedActivity.setFirstTypeServiceModel(firstTypeServiceModel);

                // Redraws all rows so each button is rebuilt from the updated flags below.
                notifyDataSetChanged();
            }
        });

        // Both branches set text, text color and background, since a recycled view may carry the
        // other state.
        if (firstTypeServiceModel.isCheck()) {
            tvOk.setText(R.string.red_yx);
            tvOk.setTextColor(context.getResources().getColor(R.color.white));
            tvOk.setBackgroundColor(context.getResources().getColor(R.color.color_ff6839));
        } else {
            tvOk.setText(R.string.red_xz);
            tvOk.setTextColor(context.getResources().getColor(R.color.white));
            tvOk.setBackgroundColor(context.getResources().getColor(R.color.color_b4b4b4));
        }
    }
}
