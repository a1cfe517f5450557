/*
 * Lets a logged-in shop fill in and submit a new coupon. On start it shows the shop's logo and
 * name, puts today's date in the start field and asks the presenter for preset rule parameters.
 * onCouponParameterSuccess stores that model and locks the first three rule fields to its preset
 * text. Tapping a rule icon runs setChange, which reads the per-slot gzType state to move that
 * field between the preset text, the alternative text and free input. The submit text validates
 * the form, packs the rules into a JSON-style array and hands every field to the presenter;
 * onAddCouponSuccess posts the result on the event bus and closes the screen.
 */
package com.obrato.laoqiaotou.ui;

import android.app.Activity;
import android.graphics.Paint;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.base.BaseActivity;
import com.obrato.laoqiaotou.base.BaseApplication;
import com.obrato.laoqiaotou.mvp.contract.StartServiceContract;
import com.obrato.laoqiaotou.mvp.model.AddCouponModel;
import com.obrato.laoqiaotou.mvp.model.CouponParameterModel;
import com.obrato.laoqiaotou.mvp.model.EditServiceNewModel;
import com.obrato.laoqiaotou.mvp.model.EventBusModel;
import com.obrato.laoqiaotou.mvp.model.ImagePickerModel;
import com.obrato.laoqiaotou.mvp.presenter.StartServicePresenter;
import com.obrato.laoqiaotou.utils.AppUtils;
import com.obrato.laoqiaotou.utils.EventBusUtils;
import com.obrato.laoqiaotou.utils.GlideUtils;
import com.obrato.laoqiaotou.utils.LogUtils;
import com.obrato.laoqiaotou.widget.TitleView;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class EditCouponActivity extends BaseActivity implements StartServiceContract.View {

    /**
     * Created in initView and replaceable through setPresenter; it sends both the parameter
     * request and the coupon submission.
     */
    private StartServiceContract.Presenter mPresenter;
    private TitleView mTitleView;
    /**
     * mTvNumber only displays the count, while the count sent is held in number. mEtGz1 to mEtGz3
     * can be preset from the server; mEtGz4 and mEtGz5 are never preset or locked.
     */
    private EditText mEtPriceLeft,mTvNumber,mEtPriceRight,mEtStartTime,mEtEndTime,mEtGz1,mEtGz2,mEtGz3,
    mEtGz4,mEtGz5;
    private TextView mTvPriceRmb,mTvSercieName,mTvFx;
    private CheckBox mCbSst,mCbGqt;
    private ImageView mIvGz1,mIvGz2,mIvGz3,mIvReduce,mIvAdd,mIvSerceLogo;

    /**
     * Each of these holds the current state of rule field 1, 2 or 3; setChange reads it to pick
     * the next state and setTypeValue writes the new one.
     */
    private int gzType1 = 1;//1是默认值 2是接口返回的值 3是用户主动输入
    private int gzType2 = 1;
    private int gzType3 = 1;

    /**
     * Rule presets from the server. While it is null, every rule icon just empties its field for
     * typing.
     */
    private CouponParameterModel model;
    /**
     * Number of coupons to issue. The minus button never takes it below 1, and nothing caps it
     * from above.
     */
    private int number = 1;
    /**
     * Reused on each submission: cleared, then refilled with the non-empty trimmed texts of rule
     * fields 1 to 5, in that order.
     */
    private List<String> mRulesString = new ArrayList<>();

    @Override
    public int bindLayout() {
        return R.layout.activity_edit_coupon;
    }


    @Override
    public void initView(View rootView) {
        mTitleView =findViewById(R.id.titleview);
        mTitleView.setTitle(R.string.bjyhq);
        mPresenter = new StartServicePresenter(this);
        mEtPriceLeft = findViewById(R.id.aec_et_price_left);
        mTvPriceRmb = findViewById(R.id.aec_et_price_rmb);
        mEtPriceRight = findViewById(R.id.aec_et_price_right);
        // Strike-through is added to the existing paint flags, keeping the others on these texts.
        mTvPriceRmb.getPaint().setFlags(mTvPriceRmb.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        mEtPriceRight.getPaint().setFlags(mEtPriceRight.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        mCbSst = findViewById(R.id.aec_cb_sst);
        mCbGqt = findViewById(R.id.aec_cb_gqt);
        mEtStartTime = findViewById(R.id.aec_et_start_time);
        mEtEndTime = findViewById(R.id.aec_et_end_time);
        mEtGz1 = findViewById(R.id.aec_et_gz1);
        mIvGz1 = findViewById(R.id.aec_iv_gz1);
        mEtGz2 = findViewById(R.id.aec_et_gz2);
        mIvGz2 = findViewById(R.id.aec_iv_gz2);
        mEtGz3 = findViewById(R.id.aec_et_gz3);
        mIvGz3 = findViewById(R.id.aec_iv_gz3);
        mEtGz4 = findViewById(R.id.aec_et_gz4);
        mEtGz5 = findViewById(R.id.aec_et_gz5);
        mIvSerceLogo = findViewById(R.id.aec_iv_service_logo);
        mTvSercieName = findViewById(R.id.aec_tv_serivce_name);

        // Both price fields accept digits with a decimal point; their trimmed text is sent as
        // coupon_money and coupon_price.
        mEtPriceLeft.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        AppUtils.setPricePoint(mEtPriceLeft);

        mEtPriceRight.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        AppUtils.setPricePoint(mEtPriceRight);

        // Logo and name come from the logged-in shop; with no login model they keep their layout
        // defaults.
        if (BaseApplication.getLoginShopModel() != null) {
            GlideUtils.loadViewHolder(this,BaseApplication.getLoginShopModel().getLogo(), mIvSerceLogo);
            mTvSercieName.setText(BaseApplication.getLoginShopModel().getName());
        }


        mIvReduce = findViewById(R.id.aec_iv_reduce);
        mTvNumber = findViewById(R.id.aec_tv_number);
        mIvAdd = findViewById(R.id.aec_iv_add);
        mTvFx = findViewById(R.id.aec_tv_fx);

        // The start date is prefilled with today's local date as eight digits, year then month
        // then day. The end date is left for the user to enter.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        Date date = new Date(System.currentTimeMillis());
        mEtStartTime.setText(sdf.format(date));

        // This activity is registered as the click listener for the three rule icons, the minus
        // and plus buttons and the submit text.
        mIvGz1.setOnClickListener(this);
        mIvGz2.setOnClickListener(this);
        mIvGz3.setOnClickListener(this);
        mIvReduce.setOnClickListener(this);
        mIvAdd.setOnClickListener(this);
        mTvFx.setOnClickListener(this);

        // paramsMap is shared between requests, so it is emptied first, and the parameter request
        // goes out with no fields.
        paramsMap.clear();
        mPresenter.couponParameter(paramsMap);

    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()){
            // In these three cases the slot number and the click type are the same value, so each
            // icon changes only its own field and its own state.
            case R.id.aec_iv_gz1:
                setChange(1,gzType1,mEtGz1,1);
                break;
            case R.id.aec_iv_gz2:
                setChange(2,gzType2,mEtGz2,2);
                break;

            case R.id.aec_iv_gz3:
                setChange(3,gzType3,mEtGz3,3);
                break;

            case R.id.aec_iv_reduce:
                // At 1 a tap on minus does nothing.
                if(number != 1){
                    number--;
                    mTvNumber.setText(String.valueOf(number));
                }
                break;

            case R.id.aec_iv_add:
                number++;
                mTvNumber.setText(String.valueOf(number));
                break;
            case R.id.aec_tv_fx:
                // Checks run in form order and stop at the first gap with one toast: both prices,
                // both dates, then at least one of rules 1 to 3. Rules 4 and 5 on their own do not
                // pass the rule check.
                if(TextUtils.isEmpty(mEtPriceLeft.getText().toString())){
                    toastUtils.show("请填写代金券价格",Toast.LENGTH_SHORT);
                    return;
                }
                if(TextUtils.isEmpty(mEtPriceRight.getText().toString())){
                    toastUtils.show("请填写代金券价格",Toast.LENGTH_SHORT);
                    return;
                }
                if(TextUtils.isEmpty(mEtStartTime.getText().toString())){
                    toastUtils.show("请填写有效期",Toast.LENGTH_SHORT);
                    return;
                }
                if(TextUtils.isEmpty(mEtEndTime.getText().toString())){
                    toastUtils.show("请填写有效期",Toast.LENGTH_SHORT);
                    return;
                }
                if(TextUtils.isEmpty(mEtGz1.getText().toString().trim()) && TextUtils.isEmpty(mEtGz2.getText().toString().trim())
                && TextUtils.isEmpty(mEtGz3.getText().toString().trim())){
                    toastUtils.show("请填写现金券使用规则",Toast.LENGTH_SHORT);
                    return;
                }
                // Emptied first so rules from an earlier submit do not pile up.
                mRulesString.clear();

                if(!TextUtils.isEmpty(mEtGz1.getText().toString().trim())){
                    mRulesString.add(mEtGz1.getText().toString().trim());
                }
                if(!TextUtils.isEmpty(mEtGz2.getText().toString().trim())){
                    mRulesString.add(mEtGz2.getText().toString().trim());
                }
                if(!TextUtils.isEmpty(mEtGz3.getText().toString().trim())){
                    mRulesString.add(mEtGz3.getText().toString().trim());
                }
                if(!TextUtils.isEmpty(mEtGz4.getText().toString().trim())){
                    mRulesString.add(mEtGz4.getText().toString().trim());
                }
                if(!TextUtils.isEmpty(mEtGz5.getText().toString().trim())){
                    mRulesString.add(mEtGz5.getText().toString().trim());
                }

                // Builds a JSON-style string array by hand. Backslashes are escaped before quotes,
                // so the backslashes added for quotes are not doubled. For example, the rules no
                // refunds and say "hi" become ["no refunds","say \"hi\""].
                StringBuilder ruleStr = new StringBuilder();
                ruleStr.append("[");
                for(int i=0;i<mRulesString.size();i++){
                    ruleStr.append("\"");
                    ruleStr.append(mRulesString.get(i).replace("\\", "\\\\").replace("\"", "\\\""));
                    ruleStr.append("\"");
                    if(i != mRulesString.size()-1){
                        ruleStr.append(",");
                    }
                }
                ruleStr.append("]");

                paramsMap.clear();
                paramsMap.put("s_id", BaseApplication.getLoginShopModel().getS_id());
                paramsMap.put("token", BaseApplication.getLoginShopModel().getToken());
                paramsMap.put("coupon_money", mEtPriceLeft.getText().toString().trim());
                paramsMap.put("coupon_price", mEtPriceRight.getText().toString().trim());
                paramsMap.put("coupon_sum", String.valueOf(number));
                // Each check box is sent as 1 when checked and 0 when not.
                paramsMap.put("coupon_suishi", String.valueOf(mCbSst.isChecked() ? 1:0));
                paramsMap.put("coupon_guoqi", String.valueOf(mCbGqt.isChecked() ? 1:0));
                // coupon_place and coupon_time are added only when fields 5 and 4 are filled. The
                // same texts are also part of coupon_rule.
                if(!TextUtils.isEmpty(mEtGz5.getText().toString().trim())){
                    paramsMap.put("coupon_place",mEtGz5.getText().toString().trim());
                }
                if(!TextUtils.isEmpty(mEtGz4.getText().toString().trim())){
                    paramsMap.put("coupon_time",mEtGz4.getText().toString().trim());
                }
                // Dates are sent as typed, untrimmed and with no format check.
                paramsMap.put("coupon_starttime",mEtStartTime.getText().toString());
                paramsMap.put("coupon_endtime",mEtEndTime.getText().toString());
                paramsMap.put("coupon_rule",ruleStr.toString());

                LogUtils.e(TAG,paramsMap.toString());
                mPresenter.addCoupon(paramsMap);

                break;
        }
    }


    /**
     * Moves one rule field to its next state. listSize is the 1-based slot in the preset list and
     * gzType is the slot's current state. From 1, the field becomes the locked alternative text
     * Parameter_other (state 2), or an empty editable field (state 3) if that text is empty. From
     * 2 or 3, it goes back to the locked preset Parameter (state 1). With no model, or fewer
     * presets than the slot number, the field is always emptied and made editable.
     */
    private void setChange(int listSize,int gzType,EditText etGz,int clickType){
        if(model != null){
            if(model.getCouponParameterArr().size() >= listSize){
                if(gzType == 1){
                    if(TextUtils.isEmpty(model.getCouponParameterArr().get(listSize-1).getParameter_other())){
                        setTypeValue(clickType,3);
                        // Focusable, focusable in touch mode and clickable are switched together,
                        // so the field is either fully editable or fully locked.
                        etGz.setFocusable(true);
                        etGz.setFocusableInTouchMode(true);
                        etGz.setClickable(true);
                        etGz.setText("");
                    }else{
                        setTypeValue(clickType,2);
                        etGz.setFocusable(false);
                        etGz.setFocusableInTouchMode(false);
                        etGz.setClickable(false);
                        etGz.setText(model.getCouponParameterArr().get(listSize-1).getParameter_other());
                    }
                }else if(gzType == 2){
                    setTypeValue(clickType,1);
                    etGz.setFocusable(false);
                    etGz.setFocusableInTouchMode(false);
                    etGz.setClickable(false);
                    etGz.setText(model.getCouponParameterArr().get(listSize-1).getParameter());
                }else if(gzType == 3){
                    setTypeValue(clickType,1);
                    etGz.setFocusable(false);
                    etGz.setFocusableInTouchMode(false);
                    etGz.setClickable(false);
                    etGz.setText(model.getCouponParameterArr().get(listSize-1).getParameter());
                }
            }else{
                setTypeValue(clickType,3);
                etGz.setFocusable(true);
                etGz.setFocusableInTouchMode(true);
                etGz.setClickable(true);
                etGz.setText("");
            }
        }else{
            setTypeValue(clickType,3);
            etGz.setFocusable(true);
            etGz.setFocusableInTouchMode(true);
            etGz.setClickable(true);
            etGz.setText("");
        }
    }


    /**
     * Stores type in gzType1, gzType2 or gzType3 for clickType 1, 2 or 3; any other clickType is
     * ignored.
     */
    private void setTypeValue(int clickType,int type){
        switch (clickType){
            case 1:
                gzType1 = type;
                break;
            case 2:
                gzType2 = type;
                break;
            case 3:
                gzType3 = type;
                break;
        }
    }


    @Override
    public void setPresenter(StartServiceContract.Presenter presenter) {
        mPresenter = presenter;
    }


    @Override
    public void showLoading(String message) {
        mProgress.showWithStatus(message);
    }

    @Override
    public void hideLoading() {
        AppUtils.dismissSvProgressHud(mProgress);
    }

    @Override
    public void showMessage(String message) {
        toastUtils.show(message,Toast.LENGTH_SHORT);
        // Each message also dismisses the progress indicator.
        AppUtils.dismissSvProgressHud(mProgress);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void onEditservice1Success(EditServiceNewModel result) {

    }

    @Override
    public void onSentService1Success(String result) {

    }

    @Override
    public void onUploadImageSuccess(List<ImagePickerModel> imagePathNames) {

    }

    /**
     * Only the first three presets are used. Each one fills and locks rule field 1, 2 or 3 with
     * its Parameter text and resets that slot's state to 1. Extra entries are ignored, and a
     * shorter list leaves the remaining fields editable.
     */
    @Override
    public void onCouponParameterSuccess(CouponParameterModel result) {
        AppUtils.dismissSvProgressHud(mProgress);
        this.model = result;
        if(model != null){
            List<CouponParameterModel.couponParameterArr> list = model.getCouponParameterArr();
            if(list.size() >= 1){
                gzType1 = 1;
                mEtGz1.setText(list.get(0).getParameter());
                mEtGz1.setFocusable(false);
                mEtGz1.setFocusableInTouchMode(false);
                mEtGz1.setClickable(false);
            }

            if(list.size() >= 2){
                gzType2 = 1;
                mEtGz2.setText(list.get(1).getParameter());
                mEtGz2.setFocusable(false);
                mEtGz2.setFocusableInTouchMode(false);
                mEtGz2.setClickable(false);
            }

            if(list.size() >= 3){
                gzType3 = 1;
                mEtGz3.setText(list.get(2).getParameter());
                mEtGz3.setFocusable(false);
                mEtGz3.setFocusableInTouchMode(false);
                mEtGz3.setClickable(false);
            }
        }
    }

    /**
     * A null result keeps the screen open. Otherwise the new coupon is posted on the event bus,
     * tagged with this class's simple name, and the screen closes.
     */
    @Override
    public void onAddCouponSuccess(AddCouponModel result) {
        AppUtils.dismissSvProgressHud(mProgress);
        if(result != null){
            EventBusModel eventBusModel = new EventBusModel();
            eventBusModel.setTag(EditCouponActivity.class.getSimpleName().toString());
            eventBusModel.setObject(result);
            EventBusUtils.sendEvent(eventBusModel);
            finish();
        }
    }
}
