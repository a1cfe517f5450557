/*
 * Shows one post's picture URLs as square thumbnails in a horizontal strip; tapping one opens
 * ImagePagerActivity on just that picture.
 */
package com.obrato.laoqiaotou.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.ui.ImagePagerActivity;
import com.obrato.laoqiaotou.utils.AppUtils;
import com.obrato.laoqiaotou.utils.GlideUtils;
import com.obrato.laoqiaotou.utils.IntentUtils;

import java.util.ArrayList;
import java.util.List;

public class CommunityListItemHorAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private Context context;
    /**
     * The same list is cleared and refilled with the single tapped URL on every click before it
     * goes into the bundle.
     */
    private ArrayList<String> urlString = new ArrayList<>();

    public CommunityListItemHorAdapter(@LayoutRes int layoutResId, @Nullable List<String> data,
                                       Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final String item) {
        ImageView view = helper.getView(R.id.ii_iv_image);
        // Positions 0 to 5 get fresh params with a 2dp right margin, and later positions keep
        // their current params; for example, position 4 gives 4 / 3 = 1 and gets the margin, while
        // position 6 gives 2 and does not.
        if (helper.getLayoutPosition() / 3 == 0 || helper.getLayoutPosition() / 3 == 1) {
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup
                    .LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setMargins(0, 0, AppUtils.dp2px(2, context), 0);
            view.setLayoutParams(lp);
        }
        ViewGroup.LayoutParams layoutParams =  view.getLayoutParams();
        // Square side is a third of the screen width minus 4dp, for example (1080 − 12) / 3 =
        // 356px when 4dp is 12px. This matches the strip height set by the list adapters.
        layoutParams.width = (AppUtils.getScreenWidth(context) - AppUtils.dp2px(4, context)) /
                3;
        layoutParams.height = (AppUtils.getScreenWidth(context) - AppUtils.dp2px(4, context)) /
                3;
        GlideUtils.loadViewHolder(context, item, (ImageView) helper.getView(R.id.ii_iv_image));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Index 0 points at the only URL that imageBrower puts in the list.
                imageBrower(0, item);
            }
        });
    }

    private void imageBrower(int position, String pic) {
        Bundle bundle = new Bundle();
        urlString.clear();
        urlString.add(pic);
        bundle.putSerializable("image_urls", urlString);
        bundle.putInt("image_index", position);
        IntentUtils.gotoActivity(context, ImagePagerActivity.class, bundle);
    }
}
