/*
 * Binds a favourites list whose row content depends on the type fixed at construction: 1 shows a
 * name, score, two counts and a round logo; 2 shows ids, a title, a price and an image; 3 and 4
 * each show a logo and two texts. Each row's cancel control sends the row's id out of the adapter
 * instead of changing the list: types 1 and 2 send a system broadcast with the ACTION_DELETE_DATA
 * action, types 3 and 4 post an EventBusModel tagged ACTION_COLLECTION. In both paths msg carries
 * the type and data carries the id, so one receiver can tell the kinds apart. Any other type value
 * binds nothing.
 */
package com.obrato.laoqiaotou.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.mvp.model.CollectionModel;
import com.obrato.laoqiaotou.mvp.model.EventBusModel;
import com.obrato.laoqiaotou.utils.EventBusUtils;
import com.obrato.laoqiaotou.utils.GlideUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class CollectionAdapter extends BaseQuickAdapter<CollectionModel.list, BaseViewHolder> {

    /**
     * Must match the layout passed in: each branch looks up view ids that only the matching row
     * layout is expected to contain.
     */
    private int type;
    private Context context;

    public CollectionAdapter(Context context, int layoutResId, List<CollectionModel.list> data, int type) {
        super(layoutResId, data);
        this.type = type;
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final CollectionModel.list item) {

        if (type == 1) {
            helper.setText(R.id.tv_name, item.getName());
            helper.setText(R.id.tv_pf, String.valueOf(item.getPingfen()));
            helper.setText(R.id.tv_qg, String.valueOf(item.getCount()));
            helper.setText(R.id.tv_jy, String.valueOf(item.getSales()));
            GlideUtils.loadCustomerViewHolder(context, item.getLogo(), (CircleImageView) helper.getView(R.id.profile_image));
            TextView textView = helper.getView(R.id.tv_collect);
            // setOnClickListener replaces the listener from any earlier bind of this recycled
            // view, so the closure always sends the current item's id.
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    // Type 1 sends s_id with msg "1"; type 2 sends ss_id with msg "2", so the
                    // receiver must read msg to know which id data holds.
                    intent.putExtra("data", item.getS_id());
                    intent.putExtra("msg", "1");
                    intent.setAction("com.android.hrnet.action.ACTION_DELETE_DATA");
                    context.sendBroadcast(intent);
                }
            });

            // The row layout itself is exposed through the adapter's child-click callback,
            // separate from the broadcast sent by tv_collect.
            helper.addOnClickListener(R.id.icsp_ll_provider);
        } else if (type == 2) {

            // Shows "s_id>ss_id" when both are set and s_id alone when only it is set. With an
            // empty s_id the text is cleared.
            if (!TextUtils.isEmpty(item.getS_id()) && !TextUtils.isEmpty(item.getSs_id())) {
                helper.setText(R.id.tv_name, item.getS_id() + ">" + item.getSs_id());
            } else if (!TextUtils.isEmpty(item.getS_id())) {
                helper.setText(R.id.tv_name, item.getS_id());
            } else {
                helper.setText(R.id.tv_name, "");
            }

            helper.setText(R.id.tv_title, item.getTitle());

            helper.setText(R.id.tv_price, item.getPrice_detail());

            GlideUtils.loadViewHolder(context, item.getLogo(), (ImageView) helper.getView(R.id.iv_image));

            TextView textView = helper.getView(R.id.tv_collect);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    // Unlike type 1, the id sent here is ss_id, so the receiver's handling of msg
                    // "2" must look the entry up by that id.
                    intent.putExtra("data", item.getSs_id());
                    intent.putExtra("msg", "2");
                    intent.setAction("com.android.hrnet.action.ACTION_DELETE_DATA");
                    context.sendBroadcast(intent);
                }
            });

            helper.addOnClickListener(R.id.ics_ll_service);

        } else if (type == 3) {


            GlideUtils.loadViewHolder(context, item.getGoods_logo(), (ImageView) helper.getView(R.id.iv_logo));
            helper.setText(R.id.tv_name, String.valueOf(item.getGoods_name()));
            helper.setText(R.id.tv_price, String.valueOf(item.getGoods_price()));


            TextView tvCancel = helper.getView(R.id.tv_cancel);
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Types 3 and 4 go through EventBus instead of a broadcast, so only
                    // subscribers to EventBusModel see them, not broadcast receivers.
                    EventBusModel eventBusModel = new EventBusModel();
                    // data is a string, so o_id is converted; msg "3" here and "4" below let one
                    // subscriber tell goods rows from the other kind.
                    eventBusModel.setData(String.valueOf(item.getO_id()));
                    eventBusModel.setMsg("3");
                    eventBusModel.setTag("com.android.hrnet.action.ACTION_COLLECTION");
                    EventBusUtils.sendEvent(eventBusModel);

                }
            });


        } else if (type == 4) {


            // This branch has no child-click registration, so the only tap action on a type 4 row
            // is the cancel control.
            GlideUtils.loadViewHolder(context, item.getOs_logo(), (ImageView) helper.getView(R.id.iv_logo));
            helper.setText(R.id.tv_name, String.valueOf(item.getOs_name()));
            helper.setText(R.id.tv_about, String.valueOf(item.getOs_jianjie()));

            TextView tvCancel = helper.getView(R.id.tv_cancel);
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBusModel eventBusModel = new EventBusModel();
                    eventBusModel.setData(String.valueOf(item.getO_id()));
                    eventBusModel.setMsg("4");
                    eventBusModel.setTag("com.android.hrnet.action.ACTION_COLLECTION");
                    EventBusUtils.sendEvent(eventBusModel);
                }
            });


        }

    }
}
