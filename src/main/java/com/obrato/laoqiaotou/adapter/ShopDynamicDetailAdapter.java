/*
 * Binds the comments on a shop post in two layouts. Type 1 is a top-level comment with avatar,
 * nick, time and text, and its reply button is reported through addOnClickListener. Type 2 is a
 * reply, shown as a single HTML-styled line.
 */
package com.obrato.laoqiaotou.adapter;

import android.content.Context;
import android.text.Html;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.mvp.model.ShopDongtaiDetailModel;
import com.obrato.laoqiaotou.utils.GlideUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class ShopDynamicDetailAdapter extends BaseMultiItemQuickAdapter<ShopDongtaiDetailModel.list.dongtai_commentlist, BaseViewHolder> {

    private Context context;

    public ShopDynamicDetailAdapter(Context context, List<ShopDongtaiDetailModel.list.dongtai_commentlist> data) {
        super(data);
        this.context=context;
        addItemType(1, R.layout.item_comment_outter);
        addItemType(2, R.layout.item_comment_inner);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopDongtaiDetailModel.list.dongtai_commentlist model) {
        switch (helper.getItemViewType()) {
            case 1:
                helper.setText(R.id.ico_tv_user_name, model.getNick());
                helper.setText(R.id.ico_tv_time, model.getAddtime());
                helper.setText(R.id.ico_tv_content, model.getContent());

                // Only top-level comments get a reply button.
                helper.addOnClickListener(R.id.ico_tv_reply);

                GlideUtils.loadCustomerViewHolder(context,model.getHead_pic(),(CircleImageView)helper.getView(R.id.ico_circleimageview));

                break;
            case 2:
                // Builds the reply line from the reply string, the supporter name in an orange
                // font tag, " :" and the content. Example: supporter "A" and content "hi" give the
                // reply text + "<font color='#FF9600'>A</font> :hi".
                String reple=context.getResources().getString(R.string.reply)+"<font color='#FF9600'>"+model.getSurpporter()+"</font>"+" :"+model.getContent();

                helper.setText(R.id.ici_tv_user_name, model.getNick());
                helper.setText(R.id.ici_tv_time, model.getAddtime());
                // Html.fromHtml turns the font tag into a coloured span, so the supporter name
                // appears orange.
                helper.setText(R.id.ici_tv_content, Html.fromHtml(reple));
                break;
        }
    }
}
