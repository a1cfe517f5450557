/*
 * Shows home recommendations in a two-column list. Item type 1 is a goods card and type 2 a shop
 * card, and both read from the same nested recommentlist object. Each bind gives the card root new
 * layout params whose side margins alternate with layout position, and sets the image height to
 * half the screen width by editing its params in place. Goods cards skip everything when
 * recommentlist is null. Shop cards still get margins, image size and click registration, and only
 * their content is skipped.
 */
package com.obrato.laoqiaotou.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.mvp.model.GetIndexRecommentListGoodsModel;
import com.obrato.laoqiaotou.mvp.model.HomeShopModel;
import com.obrato.laoqiaotou.utils.AppUtils;
import com.obrato.laoqiaotou.utils.GlideUtils;

import java.util.List;

public class RecommentAdapter extends BaseMultiItemQuickAdapter<GetIndexRecommentListGoodsModel, BaseViewHolder> {
    private Context context;

    public RecommentAdapter(Context context, List<GetIndexRecommentListGoodsModel> data) {
        super(data);
        this.context = context;
        addItemType(1, R.layout.item_recommentlist_goods);
        addItemType(2, R.layout.item_recommentlist_shop);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetIndexRecommentListGoodsModel item) {

        HomeShopModel.recommentlist recommentlist = item.getRecommentlist();

        switch (helper.getItemViewType()) {
            case 1:
                if (recommentlist != null) {
                    LinearLayout viewParent = helper.getView(R.id.irg_ll_parent);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                    );
                    // Odd positions get a 4 px right margin and even positions a 4 px left margin,
                    // each with an 8 px bottom margin. So position 0 gets left 4 and position 1
                    // gets right 4.
                    if (helper.getLayoutPosition() % 2 == 1) {
                        params.setMargins(0, 0, 4, 8);
                    } else {
                        params.setMargins(4, 0, 0, 8);
                    }
                    viewParent.setLayoutParams(params);

                    ImageView mIvImage = helper.getView(R.id.irg_iv_image);
                    ViewGroup.LayoutParams layoutParams = mIvImage.getLayoutParams();
                    // This uses the library's inherited mContext, not the context field passed to
                    // the constructor.
                    layoutParams.height = AppUtils.getScreenWidth(mContext) / 2;
                    GlideUtils.loadViewHolder(mContext, recommentlist.getGoods_logo(), mIvImage);
                    helper.setText(R.id.irg_tv_goods_name, recommentlist.getGoods_name());
                    // The price text starts with "¥ ". The first character is drawn at 30 px and
                    // the rest, space included, at 40 px. For a price of 25.5 the text "¥ 25.5"
                    // has index 0 at 30 px and indices 1 to 5 at 40 px.
                    SpannableString spanString = new SpannableString(TextUtils.concat("¥ " ,String.valueOf(recommentlist.getGoods_price())));
                    spanString.setSpan(new AbsoluteSizeSpan(30), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spanString.setSpan(new AbsoluteSizeSpan(40), 1, spanString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    TextView tvRight =helper.getView(R.id.irg_tv_goods_price);
                    tvRight.setText(spanString, TextView.BufferType.SPANNABLE);
                    helper.addOnClickListener(R.id.irg_ll_parent);
                }

                break;
            case 2:
                LinearLayout viewParent = helper.getView(R.id.igc_right_ll_parent);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );
                if (helper.getLayoutPosition() % 2 == 1) {
                    params.setMargins(0, 0, 4, 8);
                } else {
                    params.setMargins(4, 0, 0, 8);
                }
                viewParent.setLayoutParams(params);

                ImageView mIvLogo = helper.getView(R.id.irg_iv_image);
                ViewGroup.LayoutParams layoutParamsLogo = mIvLogo.getLayoutParams();
                layoutParamsLogo.height = AppUtils.getScreenWidth(mContext) / 2;
                if (recommentlist != null) {
                    GlideUtils.loadViewHolder(mContext, recommentlist.getOs_logo(), mIvLogo);
                    helper.setText(R.id.ics_tv_shop_name, recommentlist.getOs_name());
                    helper.setText(R.id.ics_tv_shop_jianjie, recommentlist.getOs_jianjie());
                    helper.setText(R.id.ig_tv_pinfen, recommentlist.getOs_pingfen());
                    helper.setText(R.id.ig_tv_xiaoliang, TextUtils.concat("总销量 ",String.valueOf(recommentlist.getOs_sales())));
                }
                // This is registered outside the null check, so a shop card with no content is
                // still clickable, unlike a goods card.
                helper.addOnClickListener(R.id.igc_right_ll_parent);
                break;
        }
    }
}
