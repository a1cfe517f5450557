/*
 * Binds a comment thread to a two-layout list: type 1 rows show a top-level comment with avatar
 * and a reply button, and type 2 rows show a reply with the replied-to name highlighted. Each
 * row's layout follows the item type its model reports.
 */
package com.obrato.laoqiaotou.adapter;

import android.content.Context;
import android.text.Html;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.mvp.model.CommentDetailModel;
import com.obrato.laoqiaotou.utils.GlideUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class CommentDetailAdapter extends BaseMultiItemQuickAdapter<CommentDetailModel.list, BaseViewHolder> {

    private Context context;

    public CommentDetailAdapter(Context context, List<CommentDetailModel.list> data) {
        super(data);
        this.context = context;
        // These keys must match the item types the models report, and convert switches on the same
        // two values.
        addItemType(1, R.layout.item_comment_outter);
        addItemType(2, R.layout.item_comment_inner);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentDetailModel.list
            model) {
        switch (helper.getItemViewType()) {
            case 1:
                helper.setText(R.id.ico_tv_user_name, model.getUser_nick());
                helper.setText(R.id.ico_tv_time, model.getAddtime());
                helper.setText(R.id.ico_tv_content, model.getContent());
                // Reply taps go to the adapter's child-click listener, which the owner of this
                // adapter sets.
                helper.addOnClickListener(R.id.ico_tv_reply);
                GlideUtils.loadCustomerViewHolder(context, model.getUser_pic(), (CircleImageView) helper.getView(R.id.ico_circleimageview));
                break;
            case 2:
                // Builds HTML from the localized reply text, the supporter name in orange, a colon
                // and the content; Html.fromHtml renders it below.
                String reple = context.getResources().getString(R.string.reply) + "<font color='#FF9600'>" + model.getSupporter() + "</font> :" + model.getContent();
                helper.setText(R.id.ici_tv_user_name, model.getUser_nick());
                helper.setText(R.id.ici_tv_time, model.getAddtime());
                helper.setText(R.id.ici_tv_content, Html.fromHtml(reple));
                break;
        }
    }
}
