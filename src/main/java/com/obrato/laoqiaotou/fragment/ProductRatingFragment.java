/*
 * Lets the user rate a goods order on three star bars and write a comment, then submits it through
 * DealCommentPresenter. Each bar starts at five stars, and its label follows the rating. The
 * publish button checks the text, shows a progress spinner and sends the stars as whole numbers
 * together with the anonymity flag. The presenter answers through onDealCommentDone or showError;
 * both dismiss the spinner, and only the error path keeps the page open.
 */
package com.obrato.laoqiaotou.fragment;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.base.BaseApplication;
import com.obrato.laoqiaotou.base.BaseFragment;
import com.obrato.laoqiaotou.mvp.contract.DealCommentContract;
import com.obrato.laoqiaotou.mvp.factory.PageListModel;
import com.obrato.laoqiaotou.mvp.model.DealCommentModel;
import com.obrato.laoqiaotou.mvp.model.UploadimagesModel;
import com.obrato.laoqiaotou.mvp.presenter.DealCommentPresenter;
import com.obrato.laoqiaotou.utils.AppUtils;
import com.obrato.laoqiaotou.utils.EventBusUtils;
import com.obrato.laoqiaotou.widget.RatingBar;
import com.obrato.laoqiaotou.widget.StatedButton;

import java.util.List;

/**
 * 商品评价：为参数 "msg"（订单 goc_id）的商品订单打三项星级并填写评价。提交成功后发出本类简名的事件
 * （OrderDetailFragment 据此刷新订单）并关闭所在页面。
 */
public class ProductRatingFragment extends BaseFragment implements DealCommentContract.View {
    /**
     * Views below are bound by ProductRatingFragment_ViewBinding; field names must match it.
     */
    @BindView(R.id.aogc_rb_goods_comment)
    RatingBar mRbSpms;
    /**
     * Each bar is paired with the TextView after it, which initStar keeps labelled.
     */
    @BindView(R.id.aogc_tv_goods_comment)
    TextView mTvSpms;
    @BindView(R.id.aogc_rb_service_comment)
    RatingBar mRbFwtd;
    @BindView(R.id.aogc_tv_service_comment)
    TextView mTvFwtd;
    @BindView(R.id.aogc_rb_time_comment)
    RatingBar mRbFhsd;
    @BindView(R.id.aogc_tv_time_comment)
    TextView mTvFhsd;
    @BindView(R.id.aogc_et_introduce)
    TextView mEtComment;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerviewLogo;
    @BindView(R.id.fpr_ll_cb_parent)
    LinearLayout mLlCbParent;
    @BindView(R.id.aogc_cb_choose)
    CheckBox mCbChoose;
    @BindView(R.id.fpr_sb_fb)
    StatedButton mSbFb;

    /**
     * Label for each whole star count, 1 to 5.
     */
    private static final String[] STAR_TEXT = {"非常差", "差", "一般", "好", "非常好"};

    /**
     * Set in initView; setPresenter can replace it later.
     */
    private DealCommentContract.Presenter mPresenter;

    @Override
    public int bindLayout() {
        return R.layout.fragment_product_rating;
    }

    @Override
    public void initView(View view) {
        mPresenter = new DealCommentPresenter(this);
        initStar(mRbSpms, mTvSpms);
        initStar(mRbFwtd, mTvFwtd);
        initStar(mRbFhsd, mTvFhsd);
        mLlCbParent.setOnClickListener(this);
        mSbFb.setOnClickListener(this);
    }

    /**
     * Starts a bar at five stars and keeps its label in step with the rating.
     */
    private void initStar(RatingBar ratingBar, final TextView textView) {
        ratingBar.setStar(5);
        // Index 4 is the five-star label, matching the starting rating.
        textView.setText(STAR_TEXT[4]);
        ratingBar.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float star) {
                // The rating is truncated to a whole star and floored at one, so 0.5 shows
                // STAR_TEXT[0] and 3.7 shows STAR_TEXT[2].
                textView.setText(STAR_TEXT[Math.max(1, (int) star) - 1]);
            }
        });
    }

    @Override
    public void doBusiness(Context mContext) {

    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.fpr_ll_cb_parent:
                // Tapping anywhere on the row flips the checkbox, so the label area counts as
                // well.
                mCbChoose.setChecked(!mCbChoose.isChecked());
                break;
            case R.id.fpr_sb_fb:
                String content = mEtComment.getText().toString().trim();
                // Text is trimmed first, so a comment made only of spaces is refused with a hint
                // and nothing is sent.
                if (TextUtils.isEmpty(content)) {
                    toastUtils.show(getString(R.string.input_comment_hint), Toast.LENGTH_SHORT);
                    return;
                }
                // The spinner is dismissed by onDealCommentDone, showError or onUploadimageDone.
                // Stars are sent as whole numbers, so a fractional bar value such as 4.5 goes as
                // "4". The arguments must carry the int "msg".
                mProgress.showWithStatus(getString(R.string.loading));
                // gc_is_name 1 publishes the comment anonymously (CommentAdapter shows "匿名").
                mPresenter.getDealComment(new DealCommentModel(BaseApplication.getLoginModel().getUser_id(),
                        BaseApplication.getLoginModel().getToken(),
                        getArguments().getInt("msg"),
                        String.valueOf((int) mRbSpms.getStar()),
                        String.valueOf((int) mRbFwtd.getStar()),
                        String.valueOf((int) mRbFhsd.getStar()),
                        "",
                        mCbChoose.isChecked() ? 1 : 0,
                        content));
                break;
        }
    }

    @Override
    public void onDealCommentDone(String msg) {
        AppUtils.dismissSvProgressHud(mProgress);
        toastUtils.show(msg, Toast.LENGTH_SHORT);
        // The event is the plain string "ProductRatingFragment", and it is sent before the host
        // activity is finished.
        EventBusUtils.sendEvent(ProductRatingFragment.class.getSimpleName().toString());
        getActivity().finish();
    }

    /**
     * Pictures are not offered here: UploadimagesModel carries no field to read an uploaded URL
     * from, so the comment is sent with an empty gc_pic.
     */
    @Override
    public void onUploadimageDone(PageListModel<List<UploadimagesModel>> mList) {
        AppUtils.dismissSvProgressHud(mProgress);
    }

    @Override
    public void showError(String errorMessage) {
        AppUtils.dismissSvProgressHud(mProgress);
        toastUtils.show(errorMessage, Toast.LENGTH_SHORT);
    }

    @Override
    public void setPresenter(DealCommentContract.Presenter presenter) {
        mPresenter = presenter;
    }
}
