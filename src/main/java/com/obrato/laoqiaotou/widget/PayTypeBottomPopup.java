/*
 * A bottom sheet built on BasePopupWindow that offers two payment choices for one order id.
 * Tapping a choice posts an event-bus model tagged ACTION_ORDER_PAY. The model carries the order
 * id as a string in data and "1" or "2" in msg, then the sheet slides away.
 */
package com.obrato.laoqiaotou.widget;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;

import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.mvp.model.EventBusModel;
import com.obrato.laoqiaotou.utils.EventBusUtils;

import razerdp.basepopup.BasePopupWindow;

public class PayTypeBottomPopup extends BasePopupWindow implements View.OnClickListener {

    private View popupView;
    private int osId;

    /**
     * osId is unboxed into an int field, so passing a null Integer throws NullPointerException.
     */
    public PayTypeBottomPopup(Context context, Integer osId) {
        super(context);
        this.osId = osId;
        // tx_1 and tx_2 must be findable from the content view, so listeners are bound only after
        // the superclass constructor has run.
        bindEvent();
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // Slides in from a full height below its place (1) up to its place (0) over 500 ms. The
        // dismiss animation runs the reverse.
        return getTranslateVerticalAnimation(1, 0, 500);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return getTranslateVerticalAnimation(0, 1, 500);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_pay_type);
    }

    private void bindEvent() {
        findViewById(R.id.tx_1).setOnClickListener(this);
        findViewById(R.id.tx_2).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tx_1:
                EventBusModel eventBusModel = new EventBusModel();
                // For example, osId 42 yields data "42" and msg "1".
                eventBusModel.setData(String.valueOf(osId));
                eventBusModel.setMsg("1");
                eventBusModel.setTag("com.android.hrnet.action.ACTION_ORDER_PAY");
                EventBusUtils.sendEvent(eventBusModel);
                dismiss();

                break;
            case R.id.tx_2:
                EventBusModel eventBusModel1 = new EventBusModel();
                eventBusModel1.setData(String.valueOf(osId));
                eventBusModel1.setMsg("2");
                eventBusModel1.setTag("com.android.hrnet.action.ACTION_ORDER_PAY");
                EventBusUtils.sendEvent(eventBusModel1);
                dismiss();

                break;
            default:
                break;
        }
    }
}
