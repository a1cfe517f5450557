/*
 * Builds and shows five AlertDialogs for one Activity: a date/time picker that writes "yyyy-MM-dd
 * HH:mm:00" into a target TextView, a shop QR-code card, an add-team confirmation, a phone-number
 * editor and an announcement viewer. One instance is the click, date-change and time-change
 * listener for all of them, so every button is routed through onClick by view id. The date/time
 * dialog is tracked in timeDialog. The other four share qrCodeDialog and several view fields, so
 * opening another of them from the same instance replaces the references kept for the earlier one.
 * onDateChanged reads the picker fields directly, so dateTimeDialog must run before any picker
 * callback.
 */
package com.obrato.laoqiaotou.utils;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.mvp.model.GetshopModel;
import com.obrato.laoqiaotou.mvp.model.ShopDetailModel;
import com.obrato.laoqiaotou.widget.LineEditText;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class DateTimePickDialogUtil implements DatePicker.OnDateChangedListener,
        TimePicker.OnTimeChangedListener, View.OnClickListener {
    private DatePicker datePicker;
    private TimePicker timePicker;
    /**
     * Set by dateTimeDialog and cleared to null in onClick once dismissed.
     */
    private AlertDialog timeDialog = null;
    /**
     * Shared by qrDialog, addTeamDialog, editPhoneDialog and showAnnoucement; only the most
     * recently shown one is held.
     */
    private AlertDialog qrCodeDialog = null;

    private Activity activity;
    /**
     * Latest formatted selection; copied into inputDate only when Sure is clicked.
     */
    private String dateTime;

    public DateTimePickDialogUtil(Activity activity) {
        this.activity = activity;
    }

    private TextView inputDate;
    private RadioButton mRbYear, mRbTime;
    private TextView mTvCancle, mTvSure;

    /**
     * Receives the shop id from the add-team dialog. While it is null, the add button does
     * nothing.
     */
    private addTeamInterface mAddTeamInterface;
    public void setmAddTeamInterface(addTeamInterface mAddTeamInterface) {
        this.mAddTeamInterface = mAddTeamInterface;
    }

    /**
     * Shows the picker with the date page visible, then seeds dateTime. Sure writes into the given
     * TextView and Cancel leaves it unchanged.
     */
    public AlertDialog dateTimeDialog(TextView inputDate) {
        this.inputDate = inputDate;
        View timeView = LayoutInflater.from(activity).inflate(R.layout.widget_time_dialog, null);

        mRbYear = (RadioButton) timeView.findViewById(R.id.wtd_rb_year);
        mRbTime = (RadioButton) timeView.findViewById(R.id.wtd_rb_time);
        mTvCancle = (TextView) timeView.findViewById(R.id.wtd_tv_cancel);
        mTvSure = (TextView) timeView.findViewById(R.id.wtd_tv_sure);
        datePicker = (DatePicker) timeView.findViewById(R.id.wtd_datepicker);
        timePicker = (TimePicker) timeView.findViewById(R.id.wtd_timepicker);

        // Sets both pickers to the current date and time and registers this as the date listener.
        // The time listener is registered on the next lines.
        init(datePicker, timePicker);
        timePicker.setIs24HourView(true);
        timePicker.setOnTimeChangedListener(this);
        
        timeDialog = new AlertDialog.Builder(activity)
                .setView(timeView)
                .show();
        // The date page is shown first, and the radio buttons are checked to match; onClick
        // switches pages the same way.
        datePicker.setVisibility(View.VISIBLE);
        timePicker.setVisibility(View.GONE);

        mRbYear.setChecked(true);
        mRbTime.setChecked(false);


        mTvCancle.setOnClickListener(this);
        mTvSure.setOnClickListener(this);
        mRbYear.setOnClickListener(this);
        mRbTime.setOnClickListener(this);
        // Seeds dateTime and the radio labels before any change. The arguments are ignored because
        // onDateChanged reads the pickers, so clicking Sure straight away writes the current
        // minute.
        onDateChanged(null, 0, 0, 0);


        return timeDialog;
    }

    private TextView mTvShopName;
    private TextView mTvShopAddress,mTvAnnoucement;
    private CircleImageView mCivShopImg;
    private ImageView mIvDelete;
    private ImageView mIvQrCode;

    /**
     * The QR image source (ewm) and shop logo are loaded by Glide. The dialog cannot be cancelled
     * by back or by touching outside, so only the delete icon closes it.
     */
    public AlertDialog qrDialog(String ewm, ShopDetailModel.shoparr shopInfo) {
        View dialog_qr = LayoutInflater.from(activity).inflate(R.layout.widget_qrcode_dialog, null);
        mIvDelete = (ImageView) dialog_qr.findViewById(R.id.wqd_iv_delete);
        mCivShopImg = (CircleImageView) dialog_qr.findViewById(R.id.wqd_circleimageview);
        mTvShopName = (TextView) dialog_qr.findViewById(R.id.wqd_tv_title);
        mTvShopAddress = (TextView) dialog_qr.findViewById(R.id.wqd_tv_address);
        mIvQrCode = (ImageView) dialog_qr.findViewById(R.id.wqd_iv_qrcode);

        qrCodeDialog = new AlertDialog.Builder(activity)
                .setView(dialog_qr)
                .show();
        qrCodeDialog.setCanceledOnTouchOutside(false);
        qrCodeDialog.setCancelable(false);
        mIvDelete.setOnClickListener(this);
        GlideUtils.loadCustomerViewHolder(activity, shopInfo.getLogo(), mCivShopImg);
        mTvShopName.setText(shopInfo.getName());
        // Region and address are joined with no separator.
        mTvShopAddress.setText(TextUtils.concat(shopInfo.getRegion_desc(), shopInfo.getAddress()));

        // square QR image: screen width minus 100dp
        ViewGroup.LayoutParams params = mIvQrCode.getLayoutParams();
        // For example, a 1080 px wide screen where 100 dp is 300 px gives a 780 x 780 px image.
        params.height = AppUtils.getScreenWidth(activity) - AppUtils.dp2px(100.0F, activity);
        params.width = AppUtils.getScreenWidth(activity) - AppUtils.dp2px(100.0F, activity);
        GlideUtils.loadViewHolder(activity, ewm, mIvQrCode);

        return qrCodeDialog;
    }

    private TextView mTvSureAdd;

    /**
     * Reuses the wqd_iv_delete id, so its close icon goes through the same onClick case as the QR
     * dialog.
     */
    public AlertDialog addTeamDialog(GetshopModel model) {
        View dialog_add = LayoutInflater.from(activity).inflate(R.layout.widget_getteam_dialog, null);
        mIvDelete = (ImageView) dialog_add.findViewById(R.id.wqd_iv_delete);
        mCivShopImg = (CircleImageView) dialog_add.findViewById(R.id.wqd_circleimageview);
        mTvShopName = (TextView) dialog_add.findViewById(R.id.wqd_tv_title);
        mTvShopAddress = (TextView) dialog_add.findViewById(R.id.wqd_tv_address);
        mTvSureAdd = (TextView) dialog_add.findViewById(R.id.wgd_tv_sure_add);

        qrCodeDialog = new AlertDialog.Builder(activity)
                .setView(dialog_add)
                .show();
        qrCodeDialog.setCanceledOnTouchOutside(false);
        qrCodeDialog.setCancelable(false);
        mIvDelete.setOnClickListener(this);
        GlideUtils.loadCustomerViewHolder(activity, model.getShoparr().getLogo(), mCivShopImg);
        mTvShopName.setText(model.getShoparr().getName());
        mTvShopAddress.setText(TextUtils.concat(model.getShoparr().getRegiondesc(), model.getShoparr().getAddress()));
        // the shop id travels on the button's tag to the click handler
        mTvSureAdd.setTag(model.getShoparr().getS_id());
        mTvSureAdd.setOnClickListener(this);
        return qrCodeDialog;
    }

    private TextView mTvEditePhone;
    private LineEditText mLetPhone;
    private ImageView mIvEditDelete;

    private TextView mTvPhone;

    /**
     * Keeps tvPhone as the target. Confirming copies the typed text into it, and an empty entry is
     * rejected in onClick.
     */
    public AlertDialog editPhoneDialog(TextView tvPhone) {
        View dialog_edit = LayoutInflater.from(activity).inflate(R.layout.widget_edite_dialog, null);
        mIvEditDelete = (ImageView) dialog_edit.findViewById(R.id.wed_iv_delete);
        mTvEditePhone = (TextView) dialog_edit.findViewById(R.id.wed_tv_sure_add);
        this.mTvPhone = tvPhone;
        mLetPhone = (LineEditText) dialog_edit.findViewById(R.id.wed_let);

        mIvEditDelete.setOnClickListener(this);
        mTvEditePhone.setOnClickListener(this);

        qrCodeDialog = new AlertDialog.Builder(activity)
                .setView(dialog_edit)
                .show();
        qrCodeDialog.setCanceledOnTouchOutside(false);
        qrCodeDialog.setCancelable(false);
        return qrCodeDialog;
    }

    /**
     * Shows the text in a non-cancellable dialog closed by the shared wqd_iv_delete icon.
     */
    public AlertDialog showAnnoucement(String str){
        View dialog_edit = LayoutInflater.from(activity).inflate(R.layout.widget_show_annoucement, null);
        mIvDelete=(ImageView)dialog_edit.findViewById(R.id.wqd_iv_delete);
        mTvAnnoucement=(TextView)dialog_edit.findViewById(R.id.wsa_tv_annoucement);

        mTvAnnoucement.setText(str);

        qrCodeDialog = new AlertDialog.Builder(activity)
                .setView(dialog_edit)
                .show();
        qrCodeDialog.setCanceledOnTouchOutside(false);
        qrCodeDialog.setCancelable(false);
        mIvDelete.setOnClickListener(this);
        return qrCodeDialog;
    }


    public void init(DatePicker datePicker, TimePicker timePicker) {
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH is zero-based, matching the month argument DatePicker.init expects, and
        // Calendar.DATE is the day of the month.
        datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DATE), this);
        timePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
        timePicker.setCurrentMinute(calendar.get(Calendar.MINUTE));
    }

    @Override
    public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
        // Time changes reuse the date handler; the zero arguments are ignored there.
        this.onDateChanged(null, 0, 0, 0);
    }

    @Override
    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

        Calendar calendar = Calendar.getInstance();
        // Combines the date picker's year, zero-based month and day with the time picker's hour
        // and minute. Seconds keep the current clock value but are dropped by the format below.
        calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(), timePicker.getCurrentHour(), timePicker.getCurrentMinute());

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // The seconds are always written as ":00"; a picker at 9:05 yields a string ending in
        // "09:05:00".
        dateTime = sdf.format(calendar.getTime()) + ":00";

        // The two radio buttons double as labels showing the chosen date and time.
        mRbYear.setText(new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime()));
        mRbTime.setText(new SimpleDateFormat("HH:mm").format(calendar.getTime()));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.wtd_rb_year:
                mRbYear.setChecked(true);
                mRbTime.setChecked(false);
                datePicker.setVisibility(View.VISIBLE);
                timePicker.setVisibility(View.GONE);
                break;
            case R.id.wtd_rb_time:
                mRbYear.setChecked(false);
                mRbTime.setChecked(true);

                datePicker.setVisibility(View.GONE);
                timePicker.setVisibility(View.VISIBLE);
                break;
            // Cancel dismisses the dialog without writing to inputDate.
            case R.id.wtd_tv_cancel:
                if (timeDialog != null && timeDialog.isShowing()) {
                    timeDialog.dismiss();
                    timeDialog = null;
                }
                break;
            case R.id.wtd_tv_sure:
                // dateTime is written before dismissal, so the target shows the last picker state.
                inputDate.setText(dateTime);
                if (timeDialog != null && timeDialog.isShowing()) {
                    timeDialog.dismiss();
                    timeDialog = null;
                }
                break;
            // With a listener set, passes the shop id stored on the button tag. Without one the
            // click does nothing.
            case R.id.wgd_tv_sure_add:
                if (mAddTeamInterface != null) {
                    if (timeDialog != null && timeDialog.isShowing()) {
                        timeDialog.dismiss();
                        timeDialog = null;
                    }
                    mAddTeamInterface.onAddTeamClickListener((String) mTvSureAdd.getTag());
                }
                break;
            // Close icon shared by the QR, add-team and announcement dialogs, all held in
            // qrCodeDialog.
            case R.id.wqd_iv_delete:
                if (qrCodeDialog != null && qrCodeDialog.isShowing()) {
                    qrCodeDialog.dismiss();
                    qrCodeDialog = null;
                }
                break;
            case R.id.wed_iv_delete:

                if (qrCodeDialog != null && qrCodeDialog.isShowing()) {
                    qrCodeDialog.dismiss();
                    qrCodeDialog = null;
                }
                break;
            case R.id.wed_tv_sure_add:

                // An empty entry shows a hint toast and returns early, leaving the dialog open and
                // the phone text unchanged.
                if (TextUtils.isEmpty(mLetPhone.getText().toString())) {
                    Toast.makeText(activity, activity.getResources().getString(R.string.change_phone_hint), Toast.LENGTH_SHORT).show();
                    return;
                }
                mTvPhone.setText(mLetPhone.getText().toString());
                if (qrCodeDialog != null && qrCodeDialog.isShowing()) {
                    qrCodeDialog.dismiss();
                    qrCodeDialog = null;
                }
                break;
        }
    }

    public interface addTeamInterface {
        void onAddTeamClickListener(String shopId);
    }
}
