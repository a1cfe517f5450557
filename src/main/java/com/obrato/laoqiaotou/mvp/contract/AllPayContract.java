/*
 * Lists the payment calls for the order kinds the app pays for, with the callbacks that report
 * each step. Five order kinds come as a pair: a page call that takes an order id, and a submit
 * call that takes pay_type, orderno, amout and pay_pwd. Page results arrive as
 * UserServicePaypageModel and submit results as a tip string. The calls that take a parameter
 * object answer with their own model types.
 */
package com.obrato.laoqiaotou.mvp.contract;

import com.obrato.laoqiaotou.base.BasePresenter;
import com.obrato.laoqiaotou.base.BaseView;
import com.obrato.laoqiaotou.mvp.model.CreateGoodsOrderModel;
import com.obrato.laoqiaotou.mvp.model.DaofuarrModel;
import com.obrato.laoqiaotou.mvp.model.FavourableOrderModel;
import com.obrato.laoqiaotou.mvp.model.FavourableOrderModelParams;
import com.obrato.laoqiaotou.mvp.model.GetWechatOrderModel;
import com.obrato.laoqiaotou.mvp.model.GoodsOrderarrModel;
import com.obrato.laoqiaotou.mvp.model.GroupOrderDetailModel;
import com.obrato.laoqiaotou.mvp.model.PayFavourableOrderParams;
import com.obrato.laoqiaotou.mvp.model.RepayActModel;
import com.obrato.laoqiaotou.mvp.model.RepayCouponActParams;
import com.obrato.laoqiaotou.mvp.model.UserOfflineRecordsParams;
import com.obrato.laoqiaotou.mvp.model.UserServicePaypageModel;
import com.obrato.laoqiaotou.mvp.params.CreateGoodsOrderParams;

public interface AllPayContract {

    interface Presenter extends BasePresenter {

        void couponorderpayPage(String orderId);//优惠券订单 页面

        void couponorderpayAct(String pay_type, String orderno, String amout, String pay_pwd);//优惠券订单pay提交

        void doTuiguangsdpayPage(String orderId);//推广订单详情页面支付

        void doTuiguangsdpayact(String pay_type, String orderno, String amout, String pay_pwd);//推广订单详情支付提交支付

        void doShoporderpayPage(String orderId);//商品、手机充值、机票、酒店订单 页面

        void doShoporderpayAct(String pay_type, String orderno, String amout, String pay_pwd);//商品、手机充值、机票、酒店订单 支付提交

        void doUserServicePaypage(String orderId);//唯一泰国 页面

        void doUserServicePayact(String pay_type, String orderno, String amout, String pay_pwd);//唯一泰国订单 提交支付

        void doPayRedact(String pay_type, String orderno, String amout, String pay_pwd);//红包订单 支付提交

        /**
         * doPayRed takes only an order id, like the other page calls, and doPayRedact is its
         * submit call.
         */
        void doPayRed(String orderId);//领取红包

        void getFavourableOrder(FavourableOrderModelParams params);

        void repayAct(RepayActModel params);

        void getPayFavourableOrder(PayFavourableOrderParams params);

        void getPayInfo(CreateGoodsOrderParams params);

        void getRepayCouponAct(RepayCouponActParams params);

        /**
         * payOrder takes the same RepayCouponActParams type as getRepayCouponAct.
         */
        void payOrder(RepayCouponActParams params);

        void getWechatOrder(String orderno);

        void daofuOrder(UserOfflineRecordsParams params);

        /**
         * daofuOrderPayAct takes the same RepayActModel type as repayAct, but its answer is a
         * GroupOrderDetailModel rather than a CreateGoodsOrderModel.
         */
        void daofuOrderPayAct(RepayActModel params);
    }

    interface View extends BaseView<Presenter> {
        void onCouponorderpayPageSuccess(UserServicePaypageModel model);//优惠券订单 页面 回调

        void onCouponorderpayActSuccess(String tip);//优惠券订单pay提交 回调

        void onTuiguangsdpayPageSuccess(UserServicePaypageModel model);//推广订单详情页面支付 回调

        void onTuiguangsdpayactSuccess(String tip);//推广订单详情支付提交支付 回调

        void onShoporderpayPageSuccess(UserServicePaypageModel model);//商品、手机充值、机票、酒店订单 页面 回调

        void onShoporderpayActSuccess(String tip);//商品、手机充值、机票、酒店订单-支付提交 回调

        void onUserServicePaypageSuccess(UserServicePaypageModel model);//唯一泰国——支付页面 回调

        void onUserServicePayactSuccess(String tip);//唯一泰国订单 提交支付 回调

        void onPayRedSuccess(String tip);//红包订单 支付提交 回调

        /**
         * onPayRedSuccess is overloaded: the String form carries the submit tip and the
         * UserServicePaypageModel form carries the page data, so implementers tell them apart by
         * argument type.
         */
        void onPayRedSuccess(UserServicePaypageModel model);//领取红包 回调

        void onFavourableOrder(FavourableOrderModel model);

        void onRepayCouponAct(CreateGoodsOrderModel model);

        void onPayFavourableOrder(CreateGoodsOrderModel model);

        void onPayInfoDone(GoodsOrderarrModel model);

        void onGetPayOrder(CreateGoodsOrderModel model);

        void onRepayAct(CreateGoodsOrderModel model);

        void onGetWechatOrderDone(GetWechatOrderModel model);

        /**
         * Takes no argument, so a payment failure carries no reason to the view.
         */
        void onPayFailure();

        void onDaofuOrder(DaofuarrModel model);

        void onDaofuOrderPayAct(GroupOrderDetailModel model);
    }
}
