/*
 * Shows the tracking of one logistics order whose id comes from the int extra "msg". initView
 * posts a form with the logged-in user's id and token; a successful response fills
 * mShowLogisticsModel and mData. updateViews then colours a four-step progress header from the
 * order state and calls freshView, which inflates one timeline row per entry. The request
 * dereferences BaseApplication.getLoginModel(), so a user must already be logged in.
 */
package com.obrato.laoqiaotou.ui;

import android.annotation.TargetApi;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.base.BaseActivity;
import com.obrato.laoqiaotou.base.BaseApplication;
import com.obrato.laoqiaotou.mvp.model.CallResponse;
import com.obrato.laoqiaotou.mvp.model.ShowLogisticsModel;
import com.obrato.laoqiaotou.utils.NetworkUtils;
import com.obrato.laoqiaotou.widget.TitleView;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class LogisticsInfoActivity extends BaseActivity implements View.OnClickListener{

    private TitleView mTitleView;
    private ImageView mIvOne;
    private ImageView mIvTwo;
    private ImageView mIvThree;
    private ImageView mIvFour;
    private TextView mTvOne;
    private TextView mTvTwo;
    private TextView mTvThree;
    private TextView mTvFour;
    private View mViewOne;
    private View mViewTwo;
    private View mViewThree;
    /**
     * Holds the parsed "list" object from the last successful response. updateViews reads its
     * state, and its entries are copied into mData.
     */
    private ShowLogisticsModel.list mShowLogisticsModel;
    private ScrollView svParent;

    /**
     * Timeline entries, in server order, that freshView turns into rows. Responses append to it
     * rather than replace it.
     */
    private List<ShowLogisticsModel.list.data> mData=new ArrayList<>();
    private List<String> mListHeader=new ArrayList<>();

    @Override
    public int bindLayout() {
        return R.layout.activity_logistics_info;
    }

    @Override
    public void initView(View parentView) {
        svParent = (ScrollView) findViewById(R.id.ali_sv_parent);
        mTitleView = (TitleView) findViewById(R.id.tv_title);
        mTitleView.setTitleVisible();
        mTitleView.setTitle(R.string.logistics_info);
        mIvOne = (ImageView) findViewById(R.id.ali_iv_one);
        mIvTwo = (ImageView) findViewById(R.id.ali_iv_two);
        mIvThree = (ImageView) findViewById(R.id.ali_iv_three);
        mIvFour = (ImageView) findViewById(R.id.ali_iv_four);
        mTvOne = (TextView) findViewById(R.id.ali_tv_one);
        mTvTwo = (TextView) findViewById(R.id.ali_tv_two);
        mTvThree = (TextView) findViewById(R.id.ali_tv_three);
        mTvFour = (TextView) findViewById(R.id.ali_tv_four);
        mViewOne = findViewById(R.id.ali_view_one);
        mViewTwo = findViewById(R.id.ali_view_two);
        mViewThree = findViewById(R.id.ali_view_three);

        // Without extras no request is made. With extras but no "msg" key, getInt yields 0 and
        // that id is sent.
        if (getIntent().getExtras()!=null){
            initShowLogistics(getIntent().getExtras().getInt("msg"));
        }

    }

    @Override
    public void widgetClick(View v) {

    }

    /**
     * Appends one inflated row per entry to the container without removing existing children. With
     * three entries, row 0 shows its header and hides the nail, row 1 is left as inflated, and row
     * 2 gets the bottom margin. With a single entry the i==0 branch wins, so no margin is applied.
     */
    private void freshView() {
        LinearLayout linearLayout= (LinearLayout) findViewById(R.id.aa_ll_demo_ll);
        LayoutInflater mInflater = (LayoutInflater) this.getSystemService(this.LAYOUT_INFLATER_SERVICE);
        for (int i=0;i<mData.size();i++){
            ShowLogisticsModel.list.data data= mData.get(i);
            View view =mInflater.inflate(R.layout.time_line, null);
            TextView mTvTime= (TextView) view.findViewById(R.id.time_line_tv_time);
            mTvTime.setText(data.getTime());
            TextView mTvContent= (TextView) view.findViewById(R.id.time_line_tv_content);
            mTvContent.setText(data.getContext());
            LinearLayout rl_header= (LinearLayout) view.findViewById(R.id.time_line_rl_header);
            FrameLayout rl_nail= (FrameLayout) view.findViewById(R.id.time_line_rl_nail);
            View mView=view.findViewById(R.id.time_line_view);
            if (i==0){
                rl_header.setVisibility(View.VISIBLE);
                rl_nail.setVisibility(View.GONE);
            }else if (i==mData.size()-1){
                FrameLayout.LayoutParams params= (FrameLayout.LayoutParams) mView.getLayoutParams();
                // Measures the content with no size limit before the row is attached, so the
                // height comes from the text alone rather than from the final row width.
                int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                mTvContent.measure(w, h);
                int height =mTvContent.getMeasuredHeight();
                // A bottom margin equal to the last entry's text height makes the connector view
                // end that far above the row's bottom.
                params.setMargins(0,0,0,height);
                mView.setLayoutParams(params);
            }
            linearLayout.addView(view);
        }

    }

    /**
     * @param goc_id 物流订单ID
     */
    private void initShowLogistics(int goc_id) {
        Map<String,String > paramsMap=new HashMap<>();
        // Both values come from the stored login model, which must be non-null at this point.
        paramsMap.put("user_id", BaseApplication.getLoginModel().getUser_id());
        paramsMap.put("token", BaseApplication.getLoginModel().getToken());
        paramsMap.put("goc_id", String.valueOf(goc_id));
        NetworkUtils.postForm("https://www.shopapp.example/api/user/showLogistics", paramsMap)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            CallResponse callResponse = JSON.parseObject(response, CallResponse.class);
                            // Any status other than 1 hides the scroll view. A toast with the
                            // server's reason appears only if the body parsed; an unparseable body
                            // hides the view silently.
                            if (null == callResponse || 1 != callResponse.getStatus()) {
                                if (null != callResponse) {
                                    toastUtils.show(callResponse.getStatusReson(), Toast.LENGTH_SHORT);
                                }
                                svParent.setVisibility(View.GONE);
                                return;
                            }
                            // A success with no result leaves the scroll view's visibility as it
                            // was.
                            if (callResponse.getResult() != null) {
                                svParent.setVisibility(View.VISIBLE);
                                mShowLogisticsModel = callResponse.getResult("list", ShowLogisticsModel.list.class);
                                if (mShowLogisticsModel != null) {
                                    // Any exception here, including from parsing or from the view
                                    // updates in updateViews, is caught below and leaves the
                                    // screen as it stood.
                                    mData.addAll(mShowLogisticsModel.getData());
                                    updateViews();
                                }
                            }
                        } catch (Exception e) {

                        }
                    }
                });
    }

    /**
     * setBackground needs API 16; the annotation marks this method for that level.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void updateViews() {
        // State "1" highlights only the first label and icon, with no connector coloured. "5"
        // highlights three labels, three icons and two connectors. "3" highlights all four labels
        // and icons and all three connectors. Any other value, including null, highlights two
        // labels, two icons and one connector.
        String state = mShowLogisticsModel.getState();
        //按物流状态点亮进度节点
        if ("1".equals(state)){
            mTvOne.setTextColor(getResources().getColor(R.color.color_FF9600));
            mIvOne.setBackground(ContextCompat.getDrawable(this, R.mipmap.ic_logistics_done));
            mIvTwo.setBackground(ContextCompat.getDrawable(this, R.mipmap.ic_logistics_undone));
            mIvThree.setBackground(ContextCompat.getDrawable(this, R.mipmap.ic_logistics_undone));
            mIvFour.setBackground(ContextCompat.getDrawable(this, R.mipmap.ic_logistics_undone));
        }else if ("5".equals(state)){
            // Unlike the other branches, step one is set here as the image rather than the
            // background.
            mIvOne.setImageResource(R.mipmap.ic_logistics_done);
            mTvOne.setTextColor(getResources().getColor(R.color.color_FF9600));
            mTvTwo.setTextColor(getResources().getColor(R.color.color_FF9600));
            mTvThree.setTextColor(getResources().getColor(R.color.color_FF9600));
            mIvTwo.setBackground(ContextCompat.getDrawable(this, R.mipmap.ic_logistics_done));
            mIvThree.setBackground(ContextCompat.getDrawable(this, R.mipmap.ic_logistics_done));
            mIvFour.setBackground(ContextCompat.getDrawable(this, R.mipmap.ic_logistics_undone));
            mViewOne.setBackgroundColor(ContextCompat.getColor(this,R.color.color_FF9600));
            mViewTwo.setBackgroundColor(ContextCompat.getColor(this,R.color.color_FF9600));
        }else if ("3".equals(state)){
            mIvOne.setBackground(ContextCompat.getDrawable(this, R.mipmap.ic_logistics_done));
            mTvOne.setTextColor(getResources().getColor(R.color.color_FF9600));
            mTvTwo.setTextColor(getResources().getColor(R.color.color_FF9600));
            mTvThree.setTextColor(getResources().getColor(R.color.color_FF9600));
            mTvFour.setTextColor(getResources().getColor(R.color.color_FF9600));
            mIvTwo.setBackground(ContextCompat.getDrawable(this, R.mipmap.ic_logistics_done));
            mIvThree.setBackground(ContextCompat.getDrawable(this, R.mipmap.ic_logistics_done));
            mIvFour.setBackground(ContextCompat.getDrawable(this, R.mipmap.ic_logistics_done));
            mViewOne.setBackgroundColor(ContextCompat.getColor(this,R.color.color_FF9600));
            mViewTwo.setBackgroundColor(ContextCompat.getColor(this,R.color.color_FF9600));
            mViewThree.setBackgroundColor(ContextCompat.getColor(this,R.color.color_FF9600));
        }else {
            mIvOne.setBackground(ContextCompat.getDrawable(this, R.mipmap.ic_logistics_done));
            mIvTwo.setBackground(ContextCompat.getDrawable(this, R.mipmap.ic_logistics_undone));
            mIvThree.setBackground(ContextCompat.getDrawable(this, R.mipmap.ic_logistics_undone));
            mIvFour.setBackground(ContextCompat.getDrawable(this, R.mipmap.ic_logistics_undone));
            mTvOne.setTextColor(getResources().getColor(R.color.color_FF9600));
            mTvTwo.setTextColor(getResources().getColor(R.color.color_FF9600));
            // Overrides the undone drawable set a few lines above, so step two ends up shown as
            // done.
            mIvTwo.setBackground(ContextCompat.getDrawable(this, R.mipmap.ic_logistics_done));
            mViewOne.setBackgroundColor(ContextCompat.getColor(this,R.color.color_FF9600));
        }
        // The timeline is built only after the header, and only for a response that reached
        // updateViews.
        freshView();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Applies the exit transition whenever the screen leaves the foreground. A pending toast
        // is also cancelled so it does not stay on top of the next screen.
        overridePendingTransition(R.anim.exit_enter, R.anim.exit_exit);
        if (toastUtils!=null){
            toastUtils.cancel();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the toast again on destroy, for any path that reaches here while one is still
        // pending.
        if (toastUtils!=null){
            toastUtils.cancel();
        }
    }
}
