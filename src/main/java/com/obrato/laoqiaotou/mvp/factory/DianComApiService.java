/*
 * Declares the Retrofit HTTP endpoints for the onlineshop, order, user, activity, goodsjifen,
 * platformred, famous, Bulletinboard, base, shop, comment and red path groups, and every one of
 * them is a POST. Retrofit builds a client from the interface. Each call serializes its params
 * object as the request body through the converter the Retrofit instance was built with. The
 * exception is uploadimage, which sends form fields. Every reply is read into RspModel, and paged
 * lists are further wrapped in PageListModel around a List. A returned Call sends nothing until
 * execute() or enqueue() is called, and a Call instance can run only once, so a retry needs
 * clone().
 */
package com.obrato.laoqiaotou.mvp.factory;

import com.obrato.laoqiaotou.mvp.model.ActivityDetailModel;
import com.obrato.laoqiaotou.mvp.model.ActivityTypeListModel;
import com.obrato.laoqiaotou.mvp.model.AdvertisementArrModel;
import com.obrato.laoqiaotou.mvp.model.ApplyShopModel;
import com.obrato.laoqiaotou.mvp.model.CommunityBannerlist;
import com.obrato.laoqiaotou.mvp.model.CompanyListModel;
import com.obrato.laoqiaotou.mvp.model.CouponFenqiOrderModel;
import com.obrato.laoqiaotou.mvp.model.CouponFenqiOrderParams;
import com.obrato.laoqiaotou.mvp.model.CreateGoodsOrderModel;
import com.obrato.laoqiaotou.mvp.model.DaofuarrModel;
import com.obrato.laoqiaotou.mvp.model.DealCommentModel;
import com.obrato.laoqiaotou.mvp.model.ExchangeRecords;
import com.obrato.laoqiaotou.mvp.model.ExchangeRecordsParams;
import com.obrato.laoqiaotou.mvp.model.ExchangeRuleModel;
import com.obrato.laoqiaotou.mvp.model.ExchangeRuleParams;
import com.obrato.laoqiaotou.mvp.model.FamousListModel;
import com.obrato.laoqiaotou.mvp.model.FamousTypeListModel;
import com.obrato.laoqiaotou.mvp.model.FavourableOrderModel;
import com.obrato.laoqiaotou.mvp.model.FavourableOrderModelParams;
import com.obrato.laoqiaotou.mvp.model.GetActivityListModel;
import com.obrato.laoqiaotou.mvp.model.GetCartListModel;
import com.obrato.laoqiaotou.mvp.model.GetConfirmOrderListModel;
import com.obrato.laoqiaotou.mvp.model.GetGoodsCommentListModel;
import com.obrato.laoqiaotou.mvp.model.GetGoodsDetailModel;
import com.obrato.laoqiaotou.mvp.model.GetGoodsListModel;
import com.obrato.laoqiaotou.mvp.model.GetGoodsStyleModel;
import com.obrato.laoqiaotou.mvp.model.GetGoodsTypeListModel;
import com.obrato.laoqiaotou.mvp.model.GetSearchHotListModel;
import com.obrato.laoqiaotou.mvp.model.GetShopDetailModel;
import com.obrato.laoqiaotou.mvp.model.GetShopListModel;
import com.obrato.laoqiaotou.mvp.model.GetUserAddressListModel;
import com.obrato.laoqiaotou.mvp.model.GetUserGoodsOrderInfoModel;
import com.obrato.laoqiaotou.mvp.model.GetUserGoodsOrderListBModel;
import com.obrato.laoqiaotou.mvp.model.GoodsJifenDetail;
import com.obrato.laoqiaotou.mvp.model.GoodsJifenDetailParams;
import com.obrato.laoqiaotou.mvp.model.GoodsJifenModel;
import com.obrato.laoqiaotou.mvp.model.GoodsJifenParams;
import com.obrato.laoqiaotou.mvp.model.GoodsOrderarrModel;
import com.obrato.laoqiaotou.mvp.model.GovernmentListModel;
import com.obrato.laoqiaotou.mvp.model.GroupOrderDetailModel;
import com.obrato.laoqiaotou.mvp.model.HomeShopModel;
import com.obrato.laoqiaotou.mvp.model.IconIsShow;
import com.obrato.laoqiaotou.mvp.model.IndexPlatformredArrModel;
import com.obrato.laoqiaotou.mvp.model.InitialBannerListModel;
import com.obrato.laoqiaotou.mvp.model.MyActivityListModel;
import com.obrato.laoqiaotou.mvp.model.NodeButtonModel;
import com.obrato.laoqiaotou.mvp.model.OrderResultInfoModel;
import com.obrato.laoqiaotou.mvp.model.PayFavourableOrderParams;
import com.obrato.laoqiaotou.mvp.model.PlatformRedModel;
import com.obrato.laoqiaotou.mvp.model.PublicNoticeListModel;
import com.obrato.laoqiaotou.mvp.model.RedDetailModel;
import com.obrato.laoqiaotou.mvp.model.RepayActModel;
import com.obrato.laoqiaotou.mvp.model.RepayCouponActParams;
import com.obrato.laoqiaotou.mvp.model.RepayFenqiOrderModel;
import com.obrato.laoqiaotou.mvp.model.SendRedParams;
import com.obrato.laoqiaotou.mvp.model.ShopCouponModel;
import com.obrato.laoqiaotou.mvp.model.ShopCouponModelParams;
import com.obrato.laoqiaotou.mvp.model.ShopZoneModel;
import com.obrato.laoqiaotou.mvp.model.ShopZoneModelParams;
import com.obrato.laoqiaotou.mvp.model.ShopskewmMdoel;
import com.obrato.laoqiaotou.mvp.model.ShopskewmParams;
import com.obrato.laoqiaotou.mvp.model.UploadimagesModel;
import com.obrato.laoqiaotou.mvp.model.UserCouponFenModel;
import com.obrato.laoqiaotou.mvp.model.UserCouponFenqiDetailModel;
import com.obrato.laoqiaotou.mvp.model.UserCouponFenqiDetailParams;
import com.obrato.laoqiaotou.mvp.model.UserFenqiDetailModel;
import com.obrato.laoqiaotou.mvp.model.UserGoodsOrderFenqiListModel;
import com.obrato.laoqiaotou.mvp.model.UserGoodsOrderInfoModel;
import com.obrato.laoqiaotou.mvp.model.UserGoodsOrderListAModel;
import com.obrato.laoqiaotou.mvp.model.UserGoodsOrderListModel;
import com.obrato.laoqiaotou.mvp.model.UserIntegralRecords;
import com.obrato.laoqiaotou.mvp.model.UserIntegralRecordsParams;
import com.obrato.laoqiaotou.mvp.model.UserOfflineRecordsModel;
import com.obrato.laoqiaotou.mvp.model.UserOfflineRecordsParams;
import com.obrato.laoqiaotou.mvp.model.UserPlatformRedListModel;
import com.obrato.laoqiaotou.mvp.params.ActivityListParams;
import com.obrato.laoqiaotou.mvp.params.ActivitySignUpParams;
import com.obrato.laoqiaotou.mvp.params.ActivityXindeComment;
import com.obrato.laoqiaotou.mvp.params.ApplyIdentityAuthParams;
import com.obrato.laoqiaotou.mvp.params.BalanceManageParams;
import com.obrato.laoqiaotou.mvp.params.CreateGoodsOrderParams;
import com.obrato.laoqiaotou.mvp.params.FamousParams;
import com.obrato.laoqiaotou.mvp.params.GetGoodsDetailParams;
import com.obrato.laoqiaotou.mvp.params.GoodsListParams;
import com.obrato.laoqiaotou.mvp.params.HomeParams;
import com.obrato.laoqiaotou.mvp.params.MoneyDetaiParams;
import com.obrato.laoqiaotou.mvp.params.ShopCartParams;
import com.obrato.laoqiaotou.mvp.params.UserAddressParams;
import com.obrato.laoqiaotou.mvp.params.UserGoodsOrderParams;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Every path here begins with a slash, so Retrofit resolves it against the host of the base URL
 * and drops any path segment that base URL carries. Requests go to the annotation path, not the
 * method name, so renaming a method never changes the URL.
 */
public interface DianComApiService {

    /**
     * Reads one page of GetGoodsListModel.list items. getShopList takes the same GoodsListParams
     * type, so a field added to that class is sent to both endpoints.
     */
    @POST("/api/onlineshop/getGoodsList")
    Call<RspModel<PageListModel<List<GetGoodsListModel.list>>>> getGoodsList(@Body GoodsListParams params);

        @POST("/api/onlineshop/getShopList")
    Call<RspModel<PageListModel<List<GetShopListModel.list>>>> getShopList(@Body GoodsListParams params);

    /**
     * ShopCartParams is also the body for editCart and delCart, so its fields must suit listing,
     * editing and deleting cart entries.
     */
    @POST("/api/order/getCartList")
    Call<RspModel<PageListModel<List<GetCartListModel>>>> getCartList(@Body ShopCartParams params);

    /**
     * GetGoodsDetailParams is the body for five endpoints: getGoodsDetail, getGoodsStyle,
     * getConfirmOrderList, getGoodsCommentList and addCart. Any change to it reaches all five
     * requests.
     */
    @POST("/api/onlineshop/getGoodsDetail")
    Call<RspModel<GetGoodsDetailModel>> getGoodsDetail(@Body GetGoodsDetailParams params);

    @POST("/api/onlineshop/getShopDetail")
    Call<RspModel<GetShopDetailModel>> getShopDetail(@Body FamousParams params);

    @POST("/api/onlineshop/getGoodsStyle")
    Call<RspModel<GetGoodsStyleModel>> getGoodsStyle(@Body GetGoodsDetailParams params);

    @POST("/api/order/getConfirmOrderList")
    Call<RspModel<GetConfirmOrderListModel>> getConfirmOrderList(@Body GetGoodsDetailParams params);

    @POST("/api/onlineshop/getGoodsCommentList")
    Call<RspModel<GetGoodsCommentListModel>> getGoodsCommentList(@Body GetGoodsDetailParams params);

    /**
     * Action endpoints such as this one declare RspModel<String>, so only a string is expected as
     * the data part rather than a model.
     */
    @POST("/api/order/addCart")
    Call<RspModel<String>> addCart(@Body GetGoodsDetailParams params);

    @POST("/api/activity/activitySignUp")
    Call<RspModel<String>> activitySignUp(@Body ActivitySignUpParams params);

    /**
     * createGoodsOrder and getPayInfo share CreateGoodsOrderParams but read different response
     * models. CreateGoodsOrderModel is also the response of repayAct, payFavourableOrder, payOrder
     * and repayCouponAct.
     */
    @POST("/api/order/createGoodsOrder")
    Call<RspModel<CreateGoodsOrderModel>> createGoodsOrder(@Body CreateGoodsOrderParams params);

    @POST("/api/order/getPayInfo")
    Call<RspModel<GoodsOrderarrModel>> getPayInfo(@Body CreateGoodsOrderParams params);

    /**
     * Two methods post to this same path. This one sends UserGoodsOrderParams and reads
     * UserGoodsOrderListAModel whole. getUserGoodsOrderList sends BalanceManageParams and reads a
     * PageListModel of UserGoodsOrderListModel. The caller chooses the response shape by choosing
     * the method.
     */
    @POST("/api/user/getUserGoodsOrderList")
    Call<RspModel<UserGoodsOrderListAModel>> UserGoodsOrderList(@Body UserGoodsOrderParams params);

    @POST("/api/user/getUserGoodsOrderList")
    Call<RspModel<PageListModel<List<UserGoodsOrderListModel>>>> getUserGoodsOrderList(@Body BalanceManageParams params);

    /**
     * getUserGoodsOrderInfo is overloaded on one path, and Java picks the overload from the
     * argument's static type. Passing ApplyIdentityAuthParams yields UserGoodsOrderInfoModel,
     * while passing GetUserGoodsOrderInfoModel yields that same type back.
     */
    @POST("/api/user/getUserGoodsOrderInfo")
    Call<RspModel<UserGoodsOrderInfoModel>> getUserGoodsOrderInfo(@Body ApplyIdentityAuthParams params);

    /**
     * The same model is both the request body and the response type, so a field added to it is
     * sent and also parsed.
     */
    @POST("/api/user/getUserGoodsOrderInfo")
    Call<RspModel<GetUserGoodsOrderInfoModel>> getUserGoodsOrderInfo(@Body GetUserGoodsOrderInfoModel params);

    /**
     * The list uses MoneyDetaiParams, while addUserAddress, setUserDefaultAddress and
     * deleteUserAddress all share UserAddressParams.
     */
    @POST("/api/user/getUserAddressList")
    Call<RspModel<PageListModel<List<GetUserAddressListModel>>>> getUserAddressList(@Body MoneyDetaiParams params);

    @POST("/api/user/addUserAddress")
    Call<RspModel<String>> addUserAddress(@Body UserAddressParams params);

    @POST("/api/user/setUserDefaultAddress")
    Call<RspModel<String>> setUserDefaultAddress(@Body UserAddressParams params);

    @POST("/api/user/deleteUserAddress")
    Call<RspModel<String>> deleteUserAddress(@Body UserAddressParams params);

    /**
     * This posts to cancelGoodsOrder with ApplyIdentityAuthParams. cancleGoodsOrder further down
     * posts to a different path with UserGoodsOrderParams, so the two methods are not
     * interchangeable.
     */
    @POST("/api/user/cancelGoodsOrder")
    Call<RspModel<String>> cancelGoodsOrder(@Body ApplyIdentityAuthParams params);

    @POST("/api/user/confirmReceipt")
    Call<RspModel<String>> confirmReceipt(@Body UserGoodsOrderParams params);

    /**
     * refundGoods is overloaded on one path. This version sends ApplyIdentityAuthParams, and the
     * later one sends GetUserGoodsOrderListBModel; both read RspModel<String>.
     */
    @POST("/api/user/refundGoods")
    Call<RspModel<String>> refundGoods(@Body ApplyIdentityAuthParams params);

    @POST("/api/user/dealComment")
    Call<RspModel<String>> dealComment(@Body DealCommentModel params);

    @POST("/api/user/cancleGoodsOrder")
    Call<RspModel<String>> cancleGoodsOrder(@Body UserGoodsOrderParams params);

    @POST("/api/user/refundGoods")
    Call<RspModel<String>> refundGoods(@Body GetUserGoodsOrderListBModel params);

    @POST("/api/order/editCart")
    Call<RspModel<String>> editCart(@Body ShopCartParams params);

    @POST("/api/order/delCart")
    Call<RspModel<String>> delCart(@Body ShopCartParams params);

    /**
     * GoodsJifenParams drives the list. GoodsJifenDetailParams is shared by getGoodsJifenDetail
     * and exchangeGoods.
     */
    @POST("/api/goodsjifen/getGoodsJifenList")
    Call<RspModel<GoodsJifenModel>> getGoodsJifenList(@Body GoodsJifenParams params);

    /**
     * Takes no parameters, so the POST carries no body fields.
     */
    @POST("/api/onlineshop/getSearchHotList")
    Call<RspModel<PageListModel<List<GetSearchHotListModel>>>> getSearchHotList();

    @POST("/api/goodsjifen/getGoodsJifenDetail")
    Call<RspModel<GoodsJifenDetail>> getGoodsJifenDetail(@Body GoodsJifenDetailParams params);

    @POST("/api/user/exchangeGoods")
    Call<RspModel<String>> exchangeGoods(@Body GoodsJifenDetailParams params);

    /**
     * UserOfflineRecordsParams is the body for seven endpoints: this one, daofuOrder,
     * getUserGoodsOrderFenqiList, getUserFenqiDetail, repayFenqiOrder, getGroupOrderDetail and
     * getUserCouponFenqiList. A field added to it is sent to all of them.
     */
    @POST("/api/user/getUserOfflineRecordsList")
    Call<RspModel<UserOfflineRecordsModel>> getUserOfflineRecordsList(@Body UserOfflineRecordsParams params);

    @POST("/api/order/daofuOrder")
    Call<RspModel<DaofuarrModel>> daofuOrder(@Body UserOfflineRecordsParams params);

    @POST("/api/order/getUserGoodsOrderFenqiList")
    Call<RspModel<UserGoodsOrderFenqiListModel>> getUserGoodsOrderFenqiList(@Body UserOfflineRecordsParams params);

    @POST("/api/order/getUserFenqiDetail")
    Call<RspModel<UserFenqiDetailModel>> getUserFenqiDetail(@Body UserOfflineRecordsParams params);

    @POST("/api/order/repayFenqiOrder")
    Call<RspModel<RepayFenqiOrderModel>> repayFenqiOrder(@Body UserOfflineRecordsParams params);

    @POST("/api/order/getGroupOrderDetail")
    Call<RspModel<GroupOrderDetailModel>> getGroupOrderDetail(@Body UserOfflineRecordsParams params);

    /**
     * daofuOrderPayAct and repayAct share RepayActModel as their body. This one reads
     * GroupOrderDetailModel, the same response type as getGroupOrderDetail.
     */
    @POST("/api/order/daofuOrderPayAct")
    Call<RspModel<GroupOrderDetailModel>> daofuOrderPayAct(@Body RepayActModel params);

    @POST("/api/order/repayAct")
    Call<RspModel<CreateGoodsOrderModel>> repayAct(@Body RepayActModel params);

    /**
     * ActivitySignUpParams is also the body of activitySignUp.
     */
    @POST("/api/activity/getActivityDetail")
    Call<RspModel<ActivityDetailModel>> getActivityDetail(@Body ActivitySignUpParams params);

    /**
     * ActivityListParams is shared by getActivityList, getActivityTypeList, getGoodsTypeList and
     * getMyActivityList, and each of them returns a paged list.
     */
    @POST("/api/activity/getActivityList")
    Call<RspModel<PageListModel<List<GetActivityListModel>>>> getActivityList(@Body ActivityListParams params);

    @POST("/api/activity/getActivityTypeList")
    Call<RspModel<PageListModel<List<ActivityTypeListModel>>>> getActivityTypeList(@Body ActivityListParams params);

    /**
     * ExchangeRuleParams is the body for seven endpoints: this one, redDetail, getExchangeRule,
     * getPlatformRed, getIndexPlatformredArr, getAdvertisementArr and getCommunityBannerlist.
     */
    @POST("/api/user/getUserPlatformRedList")
    Call<RspModel<UserPlatformRedListModel>> getUserPlatformRedList(@Body ExchangeRuleParams params);

    @POST("/api/user/redDetail")
    Call<RspModel<RedDetailModel>> redDetail(@Body ExchangeRuleParams params);

    @POST("/api/user/getExchangeRecordsList")
    Call<RspModel<ExchangeRecords>> getExchangeRecordsList(@Body ExchangeRecordsParams params);

    /**
     * applyShop sends ApplyShopModel. getShopBase sends the same type and reads it back, so one
     * class carries both the request and the response fields.
     */
    @POST("/api/user/applyShop")
    Call<RspModel<String>> applyShop(@Body ApplyShopModel params);

    @POST("/api/onlineshop/getShopBase")
    Call<RspModel<ApplyShopModel>> getShopBase(@Body ApplyShopModel params);

    /**
     * IconIsShow is both the request body and the response type.
     */
    @POST("/api/base/iconisshow")
    Call<RspModel<IconIsShow>> iconisshow(@Body IconIsShow params);

    @POST("/api/user/getUserIntegralRecordsList")
    Call<RspModel<UserIntegralRecords>> getUserIntegralRecordsList(@Body UserIntegralRecordsParams params);

    @POST("/api/goodsjifen/getExchangeRule")
    Call<RspModel<ExchangeRuleModel>> getExchangeRule(@Body ExchangeRuleParams params);

    @POST("/api/user/getPlatformRed")
    Call<RspModel<PlatformRedModel>> getPlatformRed(@Body ExchangeRuleParams params);

    @POST("/api/platformred/getIndexPlatformredArr")
    Call<RspModel<IndexPlatformredArrModel>> getIndexPlatformredArr(@Body ExchangeRuleParams params);

    @POST("/api/platformred/getAdvertisementArr")
    Call<RspModel<AdvertisementArrModel>> getAdvertisementArr(@Body ExchangeRuleParams params);

    /**
     * The method is named getHomeShop but posts to the home path, and HomeParams is used by no
     * other endpoint here.
     */
    @POST("/api/onlineshop/home")
    Call<RspModel<HomeShopModel>> getHomeShop(@Body HomeParams params);

    /**
     * Like getSearchHotList, this takes no parameters and sends no body fields.
     */
    @POST("/api/base/getInitialBannerList")
    Call<RspModel<InitialBannerListModel>> getInitialBannerList();

    @POST("/api/onlineshop/getGoodsTypeList")
    Call<RspModel<PageListModel<List<GetGoodsTypeListModel>>>> getGoodsTypeList(@Body ActivityListParams params);

    /**
     * FamousParams is the body for seven endpoints: getShopDetail, getFamousList,
     * getFamousTypeList, doFavorAct, getPublicNoticeList, getGovernmentList and getCompanyList.
     */
    @POST("/api/famous/getFamousList")
    Call<RspModel<PageListModel<List<FamousListModel>>>> getFamousList(@Body FamousParams params);

    @POST("/api/famous/getFamousTypeList")
    Call<RspModel<FamousTypeListModel>> getFamousTypeList(@Body FamousParams params);

    @POST("/api/user/doFavorAct")
    Call<RspModel<String>> doFavorAct(@Body FamousParams params);

    @FormUrlEncoded
    @POST("/api/base/uploadimage")
    Call<RspModel<PageListModel<List<UploadimagesModel>>>> uploadimage(@Field("imagestr") String imagestr, @Field("type") String type);

    @POST("/api/activity/pubActivityXindeComment")
    Call<RspModel<String>> pubActivityXindeComment(@Body ActivityXindeComment params);

    @POST("/api/user/getMyActivityList")
    Call<RspModel<PageListModel<List<MyActivityListModel>>>> getMyActivityList(@Body ActivityListParams params);

    @POST("/api/Bulletinboard/getPublicNoticeList")
    Call<RspModel<PageListModel<List<PublicNoticeListModel>>>> getPublicNoticeList(@Body FamousParams params);

    @POST("/api/Bulletinboard/getGovernmentList")
    Call<RspModel<PageListModel<List<GovernmentListModel>>>> getGovernmentList(@Body FamousParams params);

    @POST("/api/Bulletinboard/getCompanyList")
    Call<RspModel<PageListModel<List<CompanyListModel>>>> getCompanyList(@Body FamousParams params);

    /**
     * NodeButtonModel is both the request body and the response type.
     */
    @POST("/api/base/getNodeButtonList")
    Call<RspModel<NodeButtonModel>> getNodeButtonList(@Body NodeButtonModel params);

    /**
     * getShopZoneList and getShopCouponList each have their own params class.
     */
    @POST("/api/shop/getShopZoneList")
    Call<RspModel<ShopZoneModel>> getShopZoneList(@Body ShopZoneModelParams params);

    @POST("/api/shop/getShopCouponList")
    Call<RspModel<ShopCouponModel>> getShopCouponList(@Body ShopCouponModelParams params);

    /**
     * creatFavourableOrder and favourableOrder share FavourableOrderModelParams and both read
     * FavourableOrderModel, but they post to different paths. payFavourableOrder takes
     * PayFavourableOrderParams.
     */
    @POST("/api/shop/creatFavourableOrder")
    Call<RspModel<FavourableOrderModel>> creatFavourableOrder(@Body FavourableOrderModelParams params);

    @POST("/api/shop/favourableOrder")
    Call<RspModel<FavourableOrderModel>> favourableOrder(@Body FavourableOrderModelParams params);

    @POST("/api/shop/payFavourableOrder")
    Call<RspModel<CreateGoodsOrderModel>> payFavourableOrder(@Body PayFavourableOrderParams params);

    @POST("/api/shop/getShopskewm")
    Call<RspModel<ShopskewmMdoel>> getShopskewm(@Body ShopskewmParams params);

    @POST("/api/comment/communityList")
    Call<RspModel<CommunityBannerlist>> getCommunityBannerlist(@Body ExchangeRuleParams params);

    /**
     * payOrder, under the order group, and repayCouponAct, under the shop group, share
     * RepayCouponActParams and both read CreateGoodsOrderModel.
     */
    @POST("/api/order/payOrder")
    Call<RspModel<CreateGoodsOrderModel>> payOrder(@Body RepayCouponActParams params);

    @POST("/api/shop/repayCouponAct")
    Call<RspModel<CreateGoodsOrderModel>> repayCouponAct(@Body RepayCouponActParams params);

    /**
     * ApplyIdentityAuthParams is the body here and also for getUserGoodsOrderInfo,
     * cancelGoodsOrder and refundGoods.
     */
    @POST("/api/user/getOrderResultInfo")
    Call<RspModel<OrderResultInfoModel>> getOrderResultInfo(@Body ApplyIdentityAuthParams params);

    @POST("/api/red/sendRed")
    Call<RspModel<String>> sendRed(@Body SendRedParams params);

    /**
     * The coupon installment list reuses UserOfflineRecordsParams, while the detail and repay
     * calls each take their own params class.
     */
    @POST("/api/shop/getUserCouponFenqiList")
    Call<RspModel<UserCouponFenModel>> getUserCouponFenqiList(@Body UserOfflineRecordsParams params);

    @POST("/api/shop/getUserCouponFenqiDetail")
    Call<RspModel<UserCouponFenqiDetailModel>> getUserCouponFenqiDetail(@Body UserCouponFenqiDetailParams params);

    @POST("/api/shop/repayCouponFenqiOrder")
    Call<RspModel<CouponFenqiOrderModel>> repayCouponFenqiOrder(@Body CouponFenqiOrderParams params);

}
