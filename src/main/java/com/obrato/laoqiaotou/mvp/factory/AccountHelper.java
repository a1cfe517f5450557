/*
 * Wraps the endpoints of DianComApiService in static helpers that turn Retrofit's asynchronous
 * callbacks into the app's DataSource.Callback contract. Every method follows the same path. It
 * gets the service from DianComApi.remoteApiService(), builds a Call from the caller's parameter
 * object, enqueues it, and returns the already-enqueued Call. When a reply arrives, a non-null
 * envelope whose success() is true hands its data to onDataResponseSucceed; most String-typed
 * operations hand over its message instead. Any other envelope, including a null body, goes to
 * DianComApi.decodeRspCode together with the callback. A transport failure always reports one
 * fixed text instead.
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
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds no fields, and every member is static, so the methods need no instance and share no state
 * with each other here. Each method hands its result back later through the supplied callback. The
 * return value is only the handle of a request already in flight, never the data itself.
 */
public class AccountHelper {
    /**
     * Sends GetGoodsDetailParams to the service's getConfirmOrderList and delivers a
     * GetConfirmOrderListModel. The same parameter type also drives addCart, getGoodsStyle,
     * getGoodsCommentList and getGoodsDetail, so one populated object can be passed to any of
     * them. The callback is declared final so the anonymous Retrofit Callback created below can
     * capture it.
     */
    public static Call getConfirmOrderList(GetGoodsDetailParams model,final DataSource.Callback<GetConfirmOrderListModel> callback) {
        // The service is looked up again on every call rather than held in a field, so each
        // request uses whatever instance DianComApi.remoteApiService() returns at that moment.
        DianComApiService apiService = DianComApi.remoteApiService();
        // Building the Call sends nothing yet; the request only leaves when enqueue runs on the
        // next line.
        Call< RspModel< GetConfirmOrderListModel> > call = apiService.getConfirmOrderList(model);
        // enqueue returns at once and later invokes exactly one of onResponse or onFailure for
        // this Call. A Retrofit Call can be enqueued only once, so a retry must use call.clone();
        // enqueuing the returned handle again throws IllegalStateException.
        call.enqueue(new Callback< RspModel< GetConfirmOrderListModel>>(){
            @Override
            public void onResponse(Call< RspModel< GetConfirmOrderListModel> > call, Response< RspModel< GetConfirmOrderListModel> > response) {
                // body() is null whenever Retrofit could not produce a converted body, as it does
                // for an HTTP status outside the 2xx range. That is why the null check below has
                // to come before success() is called.
                RspModel< GetConfirmOrderListModel> rspModel = response.body();
                // Both conditions must hold for the success path. A 200 reply whose envelope
                // reports failure, and a 500 reply with a null body, both fall to the else branch.
                // A successful envelope whose data field is null still reaches
                // onDataResponseSucceed, as null.
                if (rspModel != null && rspModel.success()) {
                    callback.onDataResponseSucceed(rspModel.getData());
                } else {
                    // Passes on either the failing envelope or null, together with the callback.
                    // This branch never calls the callback directly, so what the caller sees for a
                    // server-side rejection depends entirely on decodeRspCode.
                    DianComApi.decodeRspCode(rspModel, callback);
                }
            }
            @Override
            public void onFailure(Call< RspModel< GetConfirmOrderListModel> > call, Throwable t) {
                // Reached on I/O errors, on a converter exception while the body is parsed, and
                // after Call.cancel(). The Throwable is dropped and the callback always gets the
                // fixed text 网络错误 ("network error"), so a caller cannot tell these causes apart.
                callback.onDataResponseFailed("网络错误");
            }
        });
        // The handle is returned after enqueue, so a caller may keep it to cancel the request. A
        // cancelled request still ends in onFailure above, so the callback is still told, with the
        // network-error text.
        return call;
    }


    /**
     * Posts GetGoodsDetailParams to addCart. Because the result type is String, success delivers
     * the envelope's message text rather than its data field. A caller that needs the updated cart
     * contents has to fetch them separately through getCartList.
     */
    public static Call addCart(GetGoodsDetailParams model,final DataSource.Callback<String> callback) {
        DianComApiService apiService = DianComApi.remoteApiService();
        Call< RspModel< String> > call = apiService.addCart(model);
        call.enqueue(new Callback< RspModel< String>>(){
            @Override
            public void onResponse(Call< RspModel< String> > call, Response< RspModel< String> > response) {
                RspModel< String> rspModel = response.body();
                if (rspModel != null && rspModel.success()) {
                    // getMsg is read here instead of getData. Every String-typed helper in this
                    // class makes the same choice except sendRed, which reads the data field.
                    callback.onDataResponseSucceed(rspModel.getMsg());
                } else {
                    DianComApi.decodeRspCode(rspModel, callback);
                }
            }
            @Override
            public void onFailure(Call< RspModel< String> > call, Throwable t) {
                callback.onDataResponseFailed("网络错误");
            }
        });
        return call;
    }

    /**
     * Requests getGoodsStyle with the GetGoodsDetailParams shared by the goods-detail group and
     * delivers a GetGoodsStyleModel. A rejected or missing envelope is routed through
     * decodeRspCode exactly as in getConfirmOrderList, so the failure handling of the whole group
     * stays uniform.
     */
    public static Call getGoodsStyle(GetGoodsDetailParams model,final DataSource.Callback<GetGoodsStyleModel> callback) {
        DianComApiService apiService = DianComApi.remoteApiService();
        Call< RspModel< GetGoodsStyleModel> > call = apiService.getGoodsStyle(model);
        call.enqueue(new Callback< RspModel< GetGoodsStyleModel>>(){
            @Override
            public void onResponse(Call< RspModel< GetGoodsStyleModel> > call, Response< RspModel< GetGoodsStyleModel> > response) {
                RspModel< GetGoodsStyleModel> rspModel = response.body();
                if (rspModel != null && rspModel.success()) {
                    callback.onDataResponseSucceed(rspModel.getData());
                } else {
                    DianComApi.decodeRspCode(rspModel, callback);
                }
            }
            @Override
            public void onFailure(Call< RspModel< GetGoodsStyleModel> > call, Throwable t) {
                callback.onDataResponseFailed("网络错误");
            }
        });
        return call;
    }

    /**
     * Loads a GetGoodsCommentListModel for the given GetGoodsDetailParams. Unlike the paged
     * helpers further down, the callback type is a plain
     * DataSource.Callback<GetGoodsCommentListModel>, with no PageListModel wrapper around a List.
     */
    public static Call getGoodsCommentList(GetGoodsDetailParams model,final DataSource.Callback<GetGoodsCommentListModel> callback) {
        DianComApiService apiService = DianComApi.remoteApiService();
        Call< RspModel< GetGoodsCommentListModel> > call = apiService.getGoodsCommentList(model);
        call.enqueue(new Callback< RspModel< GetGoodsCommentListModel>>(){
            @Override
            public void onResponse(Call< RspModel< GetGoodsCommentListModel> > call, Response< RspModel< GetGoodsCommentListModel> > response) {
                RspModel< GetGoodsCommentListModel> rspModel = response.body();
                if (rspModel != null && rspModel.success()) {
                    callback.onDataResponseSucceed(rspModel.getData());
                } else {
                    DianComApi.decodeRspCode(rspModel, callback);
                }
            }
            @Override
            public void onFailure(Call< RspModel< GetGoodsCommentListModel> > call, Throwable t) {
                callback.onDataResponseFailed("网络错误");
            }
        });
        return call;
    }

    /**
     * Fetches a GetGoodsDetailModel. Each invocation issues its own independent request, so two
     * quick calls create two Calls. Their replies arrive asynchronously and may reach their
     * callbacks in either order, so a caller that needs only the latest reply should cancel the
     * older handle.
     */
    public static Call getGoodsDetail(GetGoodsDetailParams model,final DataSource.Callback<GetGoodsDetailModel> callback) {
        DianComApiService apiService = DianComApi.remoteApiService();
        Call< RspModel< GetGoodsDetailModel> > call = apiService.getGoodsDetail(model);
        call.enqueue(new Callback< RspModel< GetGoodsDetailModel>>(){
            @Override
            public void onResponse(Call< RspModel< GetGoodsDetailModel> > call, Response< RspModel< GetGoodsDetailModel> > response) {
                RspModel< GetGoodsDetailModel> rspModel = response.body();
                if (rspModel != null && rspModel.success()) {
                    callback.onDataResponseSucceed(rspModel.getData());
                } else {
                    DianComApi.decodeRspCode(rspModel, callback);
                }
            }
            @Override
            public void onFailure(Call< RspModel< GetGoodsDetailModel> > call, Throwable t) {
                callback.onDataResponseFailed("网络错误");
            }
        });
        return call;
    }

    /**
     * Sends FamousParams to doFavorAct and reports the envelope message on success. FamousParams
     * is also taken by getShopDetail, getPublicNoticeList, getCompanyList, getGovernmentList,
     * getFamousTypeList and getFamousList, so one object type feeds this entire group.
     */
    public static Call doFavorAct(FamousParams model,final DataSource.Callback<String> callback) {
        DianComApiService apiService = DianComApi.remoteApiService();
        Call< RspModel< String> > call = apiService.doFavorAct(model);
        call.enqueue(new Callback< RspModel< String>>(){
            @Override
            public void onResponse(Call< RspModel< String> > call, Response< RspModel< String> > response) {
                RspModel< String> rspModel = response.body();
                if (rspModel != null && rspModel.success()) {
                    callback.onDataResponseSucceed(rspModel.getMsg());
                } else {
                    DianComApi.decodeRspCode(rspModel, callback);
                }
            }
            @Override
            public void onFailure(Call< RspModel< String> > call, Throwable t) {
                callback.onDataResponseFailed("网络错误");
            }
        });
        return call;
    }

    /**
     * Takes FamousParams rather than a shop-specific parameter type and delivers a
     * GetShopDetailModel. The argument is forwarded to the service unchanged, so any field it
     * needs must already be set by the caller before this method runs.
     */
    public static Call getShopDetail(FamousParams params,final DataSource.Callback<GetShopDetailModel> callback) {
        DianComApiService apiService = DianComApi.remoteApiService();
        Call< RspModel< GetShopDetailModel> > call = apiService.getShopDetail(params);
        call.enqueue(new Callback< RspModel< GetShopDetailModel>>(){
            @Override
            public void onResponse(Call< RspModel< GetShopDetailModel> > call, Response< RspModel< GetShopDetailModel> > response) {
                RspModel< GetShopDetailModel> rspModel = response.body();
                if (rspModel != null && rspModel.success()) {
                    callback.onDataResponseSucceed(rspModel.getData());
                } else {
                    DianComApi.decodeRspCode(rspModel, callback);
                }
            }
            @Override
            public void onFailure(Call< RspModel< GetShopDetailModel> > call, Throwable t) {
                callback.onDataResponseFailed("网络错误");
            }
        });
        return call;
    }

    /**
     * Delivers a PageListModel wrapping a List of GetShopListModel.list items. The full nested
     * generic type is spelled out at every declaration in this method: parameter, Call, Retrofit
     * Callback, both callback signatures and the local variable. Changing the element type means
     * editing every one of them consistently, or the code will not compile.
     */
    public static Call getShopList(GoodsListParams model,final DataSource.Callback<PageListModel< List< GetShopListModel.list>>> callback) {
        DianComApiService apiService = DianComApi.remoteApiService();
        Call< RspModel<  PageListModel< List< GetShopListModel.list>>> > call = apiService.getShopList(model);
        call.enqueue(new Callback< RspModel< PageListModel< List< GetShopListModel.list>>>>(){
            @Override
            public void onResponse(Call< RspModel< PageListModel< List< GetShopListModel.list>>> > call, Response< RspModel<  PageListModel< List< GetShopListModel.list>>> > response) {
                RspModel<  PageListModel< List< GetShopListModel.list>>> rspModel = response.body();
                if (rspModel != null && rspModel.success()) {
                    callback.onDataResponseSucceed(rspModel.getData());
                } else {
                    DianComApi.decodeRspCode(rspModel, callback);
                }
            }

            @Override
            public void onFailure(Call< RspModel< PageListModel< List< GetShopListModel.list>>>> call, Throwable t) {
                callback.onDataResponseFailed("网络错误");
            }
        });
        return call;
    }

    /**
     * Shares GoodsListParams with getShopList and returns the same paged shape, but its elements
     * are GetGoodsListModel.list. That is a different nested class from GetShopListModel.list even
     * though both are named list, so the two results cannot be mixed in one list.
     */
    public static Call getGoodsList(GoodsListParams model,final DataSource.Callback<PageListModel< List< GetGoodsListModel.list>>> callback) {
        DianComApiService apiService = DianComApi.remoteApiService();
        Call< RspModel<  PageListModel< List< GetGoodsListModel.list>>> > call = apiService.getGoodsList(model);
        call.enqueue(new Callback< RspModel< PageListModel< List< GetGoodsListModel.list>>>>(){
            @Override
            public void onResponse(Call< RspModel< PageListModel< List< GetGoodsListModel.list>>> > call, Response< RspModel<  PageListModel< List< GetGoodsListModel.list>>> > response) {
                RspModel<  PageListModel< List< GetGoodsListModel.list>>> rspModel = response.body();
                if (rspModel != null && rspModel.success()) {
                    callback.onDataResponseSucceed(rspModel.getData());
                } else {
                    DianComApi.decodeRspCode(rspModel, callback);
                }
            }

            @Override
            public void onFailure(Call< RspModel< PageListModel< List< GetGoodsListModel.list>>>> call, Throwable t) {
                callback.onDataResponseFailed("网络错误");
            }
        });
        return call;
    }

    /**
     * Takes no request parameters, so the service method is invoked with an empty argument list
     * and only the callback is needed. The result is a paged List of GetSearchHotListModel, and it
     * goes through the same success, decodeRspCode and network-error branches as every other
     * helper.
     */
    public static Call getSearchHotList(final DataSource.Callback<PageListModel< List< GetSearchHotListModel>>> callback) {
        DianComApiService apiService = DianComApi.remoteApiService();
        Call< RspModel<  PageListModel< List< GetSearchHotListModel>>> > call = apiService.getSearchHotList();
        call.enqueue(new Callback< RspModel< PageListModel< List< GetSearchHotListModel>>>>(){
            @Override
            public void onResponse(Call< RspModel< PageListModel< List< GetSearchHotListModel>>> > call, Response< RspModel<  PageListModel< List< GetSearchHotListModel>>> > response) {
                RspModel<  PageListModel< List< GetSearchHotListModel>>> rspModel = response.body();
                if (rspModel != null && rspModel.success()) {
                    callback.onDataResponseSucceed(rspModel.getData());
                } else {
                    DianComApi.decodeRspCode(rspModel, callback);
                }
            }
            @Override
            public void onFailure(Call< RspModel< PageListModel< List< GetSearchHotListModel>>>> call, Throwable t) {
                callback.onDataResponseFailed("网络错误");
            }
        });
        return call;
    }

    /**
     * Requests the cart list with ShopCartParams, the same type that editCart and delCart accept.
     * The callback receives a PageListModel wrapping a List of GetCartListModel; it is passed
     * along as-is, even when the server marks success but leaves the data empty.
     */
    public static Call getCartList(ShopCartParams model,final DataSource.Callback<PageListModel< List< GetCartListModel>>> callback) {
        DianComApiService apiService = DianComApi.remoteApiService();
        Call< RspModel<  PageListModel< List< GetCartListModel>>> > call = apiService.getCartList(model);
        call.enqueue(new Callback< RspModel< PageListModel< List< GetCartListModel>>>>(){
            @Override
            public void onResponse(Call< RspModel< PageListModel< List< GetCartListModel>>> > call, Response< RspModel<  PageListModel< List< GetCartListModel>>> > response) {
                RspModel<  PageListModel< List< GetCartListModel>>> rspModel = response.body();
                if (rspModel != null && rspModel.success()) {
                    callback.onDataResponseSucceed(rspModel.getData());
                } else {
                    DianComApi.decodeRspCode(rspModel, callback);
                }
            }

            @Override
            public void onFailure(Call< RspModel< PageListModel< List< GetCartListModel>>>> call, Throwable t) {
                callback.onDataResponseFailed("网络错误");
            }
        });
        return call;
    }

    /**
     * Sends ShopCartParams to editCart. Success reports only the envelope message, so nothing here
     * returns the edited cart. A caller that shows the cart must issue getCartList afterwards to
     * see the change.
     */
    public static Call editCart(ShopCartParams model,final DataSource.Callback<String> callback) {
        DianComApiService apiService = DianComApi.remoteApiService();
        Call< RspModel< String> > call = apiService.editCart(model);
        call.enqueue(new Callback< RspModel< String>>(){
            @Override
            public void onResponse(Call< RspModel< String> > call, Response< RspModel< String> > response) {
                RspModel< String> rspModel = response.body();
                if (rspModel != null && rspModel.success()) {
                    callback.onDataResponseSucceed(rspModel.getMsg());
                } else {
                    DianComApi.decodeRspCode(rspModel, callback);
                }
            }
            @Override
            public void onFailure(Call< RspModel< String> > call, Throwable t) {
                callback.onDataResponseFailed("网络错误");
            }
        });
        return call;
    }

    /**
     * Same flow as editCart, but against delCart. Each call is independent, so removing several
     * entries one at a time produces one request and one callback per entry. Nothing here batches
     * the calls or orders them.
     */
    public static Call delCart(ShopCartParams model,final DataSource.Callback<String> callback) {
        DianComApiService apiService = DianComApi.remoteApiService();
        Call< RspModel< String> > call = apiService.delCart(model);
        call.enqueue(new Callback< RspModel< String>>(){
            @Override
            public void onResponse(Call< RspModel< String> > call, Response< RspModel< String> > response) {
                RspModel< String> rspModel = response.body();
                if (rspModel != null && rspModel.success()) {
                    callback.onDataResponseSucceed(rspModel.getMsg());
                } else {
                    DianComApi.decodeRspCode(rspModel, callback);
                }
            }
            @Override
            public void onFailure(Call< RspModel< String> > call, Throwable t) {
                callback.onDataResponseFailed("网络错误");
            }
        });
        return call;
    }

    /**
     * Uses HomeParams, which no other helper in this class takes, and delivers a single
     * HomeShopModel rather than a paged list.
     */
    public static Call getHomeShop(HomeParams model,final DataSource.Callback<HomeShopModel> callback) {
        DianComApiService apiService = DianComApi.remoteApiService();
        Call< RspModel< HomeShopModel> > call = apiService.getHomeShop(model);
        call.enqueue(new Callback< RspModel< HomeShopModel>>(){
            @Override
            public void onResponse(Call< RspModel< HomeShopModel> > call, Response< RspModel< HomeShopModel> > response) {
                RspModel< HomeShopModel> rspModel = response.body();
                if (rspModel != null && rspModel.success()) {
                    callback.onDataResponseSucceed(rspModel.getData());
                } else {
                    DianComApi.decodeRspCode(rspModel, callback);
                }
            }
            @Override
            public void onFailure(Call< RspModel< HomeShopModel> > call, Throwable t) {
                callback.onDataResponseFailed("网络错误");
            }
        });
        return call;
    }

    /**
     * Takes ActivityListParams, the same type used by getMyActivityList, getActivityTypeList and
     * getActivityList, and delivers a paged List of GetGoodsTypeListModel. Any paging values must
     * already be set in params, because this method forwards it untouched.
     */
    public static Call getGoodsTypeList(ActivityListParams params,final DataSource.Callback<PageListModel< List< GetGoodsTypeListModel>>> callback) {
        DianComApiService apiService = DianComApi.remoteApiService();
        Call< RspModel< PageListModel< List< GetGoodsTypeListModel>>> > call = apiService.getGoodsTypeList(params);
        call.enqueue(new Callback<RspModel<PageListModel<List< GetGoodsTypeListModel>>>>(){
            @Override
            public void onResponse(Call< RspModel< PageListModel< List< GetGoodsTypeListModel>>> > call, Response< RspModel< PageListModel< List< GetGoodsTypeListModel>>> > response) {
                RspModel< PageListModel< List< GetGoodsTypeListModel>>> rspModel = response.body();
                if (rspModel != null && rspModel.success()) {
                    callback.onDataResponseSucceed(rspModel.getData());
                } else {
                    DianComApi.decodeRspCode(rspModel, callback);
                }
            }


            @Override
            public void onFailure(Call< RspModel< PageListModel< List< GetGoodsTypeListModel>>>> call, Throwable t) {
                callback.onDataResponseFailed("网络错误");
            }
        });
        return call;
    }

    /**
     * Submits CreateGoodsOrderParams and delivers a CreateGoodsOrderModel. The same result type
     * comes back from payOrder, payFavourableOrder, repayCouponAct and repayAct, so one
     * DataSource.Callback<CreateGoodsOrderModel> implementation can handle the replies of all five
     * calls.
     */
    public static Call createGoodsOrder(CreateGoodsOrderParams params,final DataSource.Callback<CreateGoodsOrderModel> callback) {
        DianComApiService apiService = DianComApi.remoteApiService();
        Call< RspModel< CreateGoodsOrderModel> > call = apiService.createGoodsOrder(params);
        call.enqueue(new Callback< RspModel< CreateGoodsOrderModel>>(){
            @Override
            public void onResponse(Call< RspModel< CreateGoodsOrderModel> > call, Response< RspModel< CreateGoodsOrderModel> > response) {
                RspModel< CreateGoodsOrderModel> rspModel = response.body();
                if (rspModel != null && rspModel.success()) {
                    callback.onDataResponseSucceed(rspModel.getData());
                } else {
                    DianComApi.decodeRspCode(rspModel, callback);
                }
            }
            @Override
            public void onFailure(Call< RspModel< CreateGoodsOrderModel> > call, Throwable t) {
                callback.onDataResponseFailed("网络错误");
            }
        });
        return call;
    }

    /**
     * Reuses CreateGoodsOrderParams but delivers a GoodsOrderarrModel. One populated parameter
     * object can therefore go to both createGoodsOrder and getPayInfo, while their callbacks must
     * be typed differently.
     */
    public static Call getPayInfo(CreateGoodsOrderParams params,final DataSource.Callback<GoodsOrderarrModel> callback) {
        DianComApiService apiService = DianComApi.remoteApiService();
        Call< RspModel< GoodsOrderarrModel> > call = apiService.getPayInfo(params);
        call.enqueue(new Callback< RspModel< GoodsOrderarrModel>>(){
            @Override
            public void onResponse(Call< RspModel< GoodsOrderarrModel> > call, Response< RspModel< GoodsOrderarrModel> > response) {
                RspModel< GoodsOrderarrModel> rspModel = response.body();
                if (rspModel != null && rspModel.success()) {
                    callback.onDataResponseSucceed(rspModel.getData());
                } else {
                    DianComApi.decodeRspCode(rspModel, callback);
                }
            }
            @Override
            public void onFailure(Call< RspModel< GoodsOrderarrModel> > call, Throwable t) {
                callback.onDataResponseFailed("网络错误");
            }
        });
        return call;
    }

    /**
     * Takes RepayCouponActParams, the same type as repayCouponAct, and delivers a
     * CreateGoodsOrderModel like createGoodsOrder. Nothing in this class ties payOrder to an
     * earlier createGoodsOrder. Any ordering between creating and paying is left to the caller,
     * and each reply is handled on its own.
     */
    public static Call payOrder(RepayCouponActParams params,final DataSource.Callback<CreateGoodsOrderModel> callback) {
        DianComApiService apiService = DianComApi.remoteApiService();
        Call< RspModel< CreateGoodsOrderModel> > call = apiService.payOrder(params);
        call.enqueue(new Callback< RspModel< CreateGoodsOrderModel>>(){
            @Override
            public void onResponse(Call< RspModel< CreateGoodsOrderModel> > call, Response< RspModel< CreateGoodsOrderModel> > response) {
                RspModel< CreateGoodsOrderModel> rspModel = response.body();
                if (rspModel != null && rspModel.success()) {
                    callback.onDataResponseSucceed(rspModel.getData());
                } else {
                    DianComApi.decodeRspCode(rspModel, callback);
                }
            }
            @Override
            public void onFailure(Call< RspModel< CreateGoodsOrderModel> > call, Throwable t) {
                callback.onDataResponseFailed("网络错误");
            }
        });
        return call;
    }

    /**
     * Sends ActivitySignUpParams, the type shared with activitySignUp, and delivers an
     * ActivityDetailModel on success. Calling it again before the first reply arrives starts a
     * second request, and both callbacks fire.
     */
    public static Call getActivityDetail(ActivitySignUpParams model,final DataSource.Callback<ActivityDetailModel> callback) {
        DianComApiService apiService = DianComApi.remoteApiService();
        Call< RspModel< ActivityDetailModel> > call = apiService.getActivityDetail(model);
        call.enqueue(new Callback< RspModel< ActivityDetailModel>>(){
            @Override
            public void onResponse(Call< RspModel< ActivityDetailModel> > call, Response< RspModel< ActivityDetailModel> > response) {
                RspModel< ActivityDetailModel> rspModel = response.body();
                if (rspModel != null && rspModel.success()) {
                    callback.onDataResponseSucceed(rspModel.getData());
                } else {
                    DianComApi.decodeRspCode(rspModel, callback);
                }
            }
            @Override
            public void onFailure(Call< RspModel< ActivityDetailModel> > call, Throwable t) {
                callback.onDataResponseFailed("网络错误");
            }
        });
        return call;
    }

    /**
     * Posts an ActivityXindeComment object directly as the request body; no other helper here
     * takes that type. Success yields the envelope message instead of any data, so the callback is
     * typed on String.
     */
    public static Call pubActivityXindeComment(ActivityXindeComment model,final DataSource.Callback<String> callback) {
        DianComApiService apiService = DianComApi.remoteApiService();
        Call< RspModel< String> > call = apiService.pubActivityXindeComment(model);
        call.enqueue(new Callback< RspModel< String>>(){
            @Override
            public void onResponse(Call< RspModel< String> > call, Response< RspModel< String> > response) {
                RspModel< String> rspModel = response.body();
                if (rspModel != null && rspModel.success()) {
                    callback.onDataResponseSucceed(rspModel.getMsg());
                } else {
                    DianComApi.decodeRspCode(rspModel, callback);
                }
            }
            @Override
            public void onFailure(Call< RspModel< String> > call, Throwable t) {
                callback.onDataResponseFailed("网络错误");
            }
        });
        return call;
    }

    /**
     * Sends ActivitySignUpParams to activitySignUp. Repeated invocations are not suppressed here:
     * each issues a new request, and whatever the server answers for a duplicate comes back
     * through either the success branch or decodeRspCode.
     */
    public static Call activitySignUp(ActivitySignUpParams model,final DataSource.Callback<String> callback) {
        DianComApiService apiService = DianComApi.remoteApiService();
        Call< RspModel< String> > call = apiService.activitySignUp(model);
        call.enqueue(new Callback< RspModel< String>>(){
            @Override
            public void onResponse(Call< RspModel< String> > call, Response< RspModel< String> > response) {
                RspModel< String> rspModel = response.body();
                if (rspModel != null && rspModel.success()) {
                    callback.onDataResponseSucceed(rspModel.getMsg());
                } else {
                    DianComApi.decodeRspCode(rspModel, callback);
                }
            }
            @Override
            public void onFailure(Call< RspModel< String> > call, Throwable t) {
                callback.onDataResponseFailed("网络错误");
            }
        });
        return call;
    }

    /**
     * Delivers a paged List of MyActivityListModel for the given ActivityListParams. A null or
     * failing envelope goes to decodeRspCode, so an empty page is only seen when the server
     * reports success.
     */
    public static Call getMyActivityList(ActivityListParams params,final DataSource.Callback<PageListModel<List<MyActivityListModel>>> callback) {
        DianComApiService apiService = DianComApi.remoteApiService();
        Call< RspModel<PageListModel<List<MyActivityListModel>>> > call = apiService.getMyActivityList(params);
        call.enqueue(new Callback<RspModel<PageListModel<List<MyActivityListModel>>>>(){
            @Override
            public void onResponse(Call<RspModel<PageListModel<List<MyActivityListModel>>>> call, Response<RspModel<PageListModel<List<MyActivityListModel>>> > response) {
                RspModel<PageListModel<List<MyActivityListModel>>> rspModel = response.body();
                if (rspModel != null && rspModel.success()) {
                    callback.onDataResponseSucceed(rspModel.getData());
                } else {
                    DianComApi.decodeRspCode(rspModel, callback);
                }
            }
            @Override
            public void onFailure(Call<RspModel<PageListModel<List<MyActivityListModel>>>> call, Throwable t) {
                callback.onDataResponseFailed("网络错误");
            }
        });
        return call;
    }

    /**
     * Delivers a paged List of PublicNoticeListModel from FamousParams. getCompanyList,
     * getGovernmentList and getFamousList below have exactly this shape and differ only in the
     * service method and the element type.
     */
    public static Call getPublicNoticeList(FamousParams params,final DataSource.Callback<PageListModel<List<PublicNoticeListModel>>> callback) {
        DianComApiService apiService = DianComApi.remoteApiService();
        Call< RspModel<PageListModel<List<PublicNoticeListModel>>> > call = apiService.getPublicNoticeList(params);
        call.enqueue(new Callback<RspModel<PageListModel<List<PublicNoticeListModel>>>>(){
            @Override
            public void onResponse(Call<RspModel<PageListModel<List<PublicNoticeListModel>>>> call, Response<RspModel<PageListModel<List<PublicNoticeListModel>>> > response) {
                RspModel<PageListModel<List<PublicNoticeListModel>>> rspModel = response.body();
                if (rspModel != null && rspModel.success()) {
                    callback.onDataResponseSucceed(rspModel.getData());
                } else {
                    DianComApi.decodeRspCode(rspModel, callback);
                }
            }
            @Override
            public void onFailure(Call<RspModel<PageListModel<List<PublicNoticeListModel>>>> call, Throwable t) {
                callback.onDataResponseFailed("网络错误");
            }
        });
        return call;
    }

    /**
     * Paged List of CompanyListModel, requested with FamousParams. It is independent of the other
     * FamousParams calls, so several of them can be in flight at once, each with its own callback.
     */
    public static Call getCompanyList(FamousParams params,final DataSource.Callback<PageListModel<List<CompanyListModel>>> callback) {
        DianComApiService apiService = DianComApi.remoteApiService();
        Call< RspModel<PageListModel<List<CompanyListModel>>> > call = apiService.getCompanyList(params);
        call.enqueue(new Callback<RspModel<PageListModel<List<CompanyListModel>>>>(){
            @Override
            public void onResponse(Call<RspModel<PageListModel<List<CompanyListModel>>>> call, Response<RspModel<PageListModel<List<CompanyListModel>>> > response) {
                RspModel<PageListModel<List<CompanyListModel>>> rspModel = response.body();
                if (rspModel != null && rspModel.success()) {
                    callback.onDataResponseSucceed(rspModel.getData());
                } else {
                    DianComApi.decodeRspCode(rspModel, callback);
                }
            }
            @Override
            public void onFailure(Call<RspModel<PageListModel<List<CompanyListModel>>>> call, Throwable t) {
                callback.onDataResponseFailed("网络错误");
            }
        });
        return call;
    }

    /**
     * Paged List of GovernmentListModel, requested with FamousParams and following the same
     * branches as getCompanyList above.
     */
    public static Call getGovernmentList(FamousParams params,final DataSource.Callback<PageListModel<List<GovernmentListModel>>> callback) {
        DianComApiService apiService = DianComApi.remoteApiService();
        Call< RspModel<PageListModel<List<GovernmentListModel>>> > call = apiService.getGovernmentList(params);
        call.enqueue(new Callback<RspModel<PageListModel<List<GovernmentListModel>>>>(){
            @Override
            public void onResponse(Call<RspModel<PageListModel<List<GovernmentListModel>>>> call, Response<RspModel<PageListModel<List<GovernmentListModel>>> > response) {
                RspModel<PageListModel<List<GovernmentListModel>>> rspModel = response.body();
                if (rspModel != null && rspModel.success()) {
                    callback.onDataResponseSucceed(rspModel.getData());
                } else {
                    DianComApi.decodeRspCode(rspModel, callback);
                }
            }
            @Override
            public void onFailure(Call<RspModel<PageListModel<List<GovernmentListModel>>>> call, Throwable t) {
                callback.onDataResponseFailed("网络错误");
            }
        });
        return call;
    }

    /**
     * Unlike its FamousParams neighbours, this delivers a single FamousTypeListModel rather than a
     * PageListModel wrapping a List. Its callback therefore cannot be shared with the paged
     * helpers around it.
     */
    public static Call getFamousTypeList(FamousParams params,final DataSource.Callback<FamousTypeListModel> callback) {
        DianComApiService apiService = DianComApi.remoteApiService();
        Call< RspModel<FamousTypeListModel> > call = apiService.getFamousTypeList(params);
        call.enqueue(new Callback<RspModel<FamousTypeListModel>>(){
            @Override
            public void onResponse(Call<RspModel<FamousTypeListModel>> call, Response<RspModel<FamousTypeListModel> > response) {
                RspModel<FamousTypeListModel> rspModel = response.body();
                if (rspModel != null && rspModel.success()) {
                    callback.onDataResponseSucceed(rspModel.getData());
                } else {
                    DianComApi.decodeRspCode(rspModel, callback);
                }
            }
            @Override
            public void onFailure(Call<RspModel<FamousTypeListModel>> call, Throwable t) {
                callback.onDataResponseFailed("网络错误");
            }
        });
        return call;
    }

    /**
     * Paged List of FamousListModel, requested with FamousParams. The callback's type argument
     * must match this PageListModel<List<FamousListModel>> exactly, or the call will not compile.
     */
    public static Call getFamousList(FamousParams params,final DataSource.Callback<PageListModel<List<FamousListModel>>> callback) {
        DianComApiService apiService = DianComApi.remoteApiService();
        Call< RspModel<PageListModel<List<FamousListModel>>> > call = apiService.getFamousList(params);
        call.enqueue(new Callback<RspModel<PageListModel<List<FamousListModel>>>>(){
            @Override
            public void onResponse(Call<RspModel<PageListModel<List<FamousListModel>>>> call, Response<RspModel<PageListModel<List<FamousListModel>>> > response) {
                RspModel<PageListModel<List<FamousListModel>>> rspModel = response.body();
                if (rspModel != null && rspModel.success()) {
                    callback.onDataResponseSucceed(rspModel.getData());
                } else {
                    DianComApi.decodeRspCode(rspModel, callback);
                }
            }
            @Override
            public void onFailure(Call<RspModel<PageListModel<List<FamousListModel>>>> call, Throwable t) {
                callback.onDataResponseFailed("网络错误");
            }
        });
        return call;
    }

    /**
     * Paged List of ActivityTypeListModel for ActivityListParams. It is one of four helpers taking
     * that parameter type, each reaching a different service method.
     */
    public static Call getActivityTypeList(ActivityListParams params,final DataSource.Callback<PageListModel<List< ActivityTypeListModel>>> callback) {
        DianComApiService apiService = DianComApi.remoteApiService();
        Call< RspModel< PageListModel< List< ActivityTypeListModel>>> > call = apiService.getActivityTypeList(params);
        call.enqueue(new Callback<RspModel<PageListModel<List< ActivityTypeListModel>>>>(){
            @Override
            public void onResponse(Call< RspModel< PageListModel< List<  ActivityTypeListModel>>> > call, Response< RspModel< PageListModel< List<  ActivityTypeListModel>>> > response) {
                RspModel< PageListModel< List<  ActivityTypeListModel>>> rspModel = response.body();
                if (rspModel != null && rspModel.success()) {
                    callback.onDataResponseSucceed(rspModel.getData());
                } else {
                    DianComApi.decodeRspCode(rspModel, callback);
                }
            }


            @Override
            public void onFailure(Call< RspModel< PageListModel< List< ActivityTypeListModel>>>> call, Throwable t) {
                callback.onDataResponseFailed("网络错误");
            }
        });
        return call;
    }

    /**
     * Paged List of GetActivityListModel for ActivityListParams. The element type here differs
     * from getMyActivityList's MyActivityListModel even though both calls take the same parameter
     * type.
     */
    public static Call getActivityList(ActivityListParams params, final DataSource.Callback<PageListModel<List< GetActivityListModel>>> callback) {
        DianComApiService apiService = DianComApi.remoteApiService();
        Call< RspModel< PageListModel< List< GetActivityListModel>>> > call = apiService.getActivityList(params);
        call.enqueue(new Callback<RspModel<PageListModel<List< GetActivityListModel>>>>(){
            @Override
            public void onResponse(Call< RspModel< PageListModel< List< GetActivityListModel>>> > call, Response< RspModel< PageListModel< List<  GetActivityListModel>>> > response) {
                RspModel< PageListModel< List<  GetActivityListModel>>> rspModel = response.body();
                if (rspModel != null && rspModel.success()) {
                    callback.onDataResponseSucceed(rspModel.getData());
                } else {
                    DianComApi.decodeRspCode(rspModel, callback);
                }
            }


            @Override
            public void onFailure(Call< RspModel< PageListModel< List< GetActivityListModel>>>> call, Throwable t) {
                callback.onDataResponseFailed("网络错误");
            }
        });
        return call;
    }

    /**
     * Sends ApplyIdentityAuthParams and delivers an OrderResultInfoModel. The same parameter type
     * is used by refundGoods, cancelGoodsOrder and the first getUserGoodsOrderInfo overload, so
     * those four calls form one group by request type.
     */
    public static Call getOrderResultInfo(ApplyIdentityAuthParams model,final DataSource.Callback<OrderResultInfoModel> callback) {
        DianComApiService apiService = DianComApi.remoteApiService();
        Call< RspModel< OrderResultInfoModel> > call = apiService.getOrderResultInfo(model);
        call.enqueue(new Callback<RspModel<OrderResultInfoModel>>(){
            @Override
            public void onResponse(Call<RspModel<OrderResultInfoModel>> call, Response<RspModel<OrderResultInfoModel>> response) {
                RspModel<OrderResultInfoModel> rspModel = response.body();
                if (rspModel != null && rspModel.success()) {
                    callback.onDataResponseSucceed(rspModel.getData());
                } else {
                    DianComApi.decodeRspCode(rspModel, callback);
                }
            }


            @Override
            public void onFailure(Call<RspModel<OrderResultInfoModel>> call, Throwable t) {
                callback.onDataResponseFailed("网络错误");
            }
        });
        return call;
    }

    /**
     * The first of two refundGoods overloads: this one takes ApplyIdentityAuthParams, and the one
     * further down takes GetUserGoodsOrderListBModel. Java picks between them from the static type
     * of the first argument. Both report the envelope message on success.
     */
    public static Call refundGoods(ApplyIdentityAuthParams model,final DataSource.Callback<String> callback) {
        DianComApiService apiService = DianComApi.remoteApiService();
        Call< RspModel< String> > call = apiService.refundGoods(model);
        call.enqueue(new Callback<RspModel<String>>(){
            @Override
            public void onResponse(Call<RspModel<String>> call, Response<RspModel<String>> response) {
                RspModel<String> rspModel = response.body();
                if (rspModel != null && rspModel.success()) {
                    callback.onDataResponseSucceed(rspModel.getMsg());
                } else {
                    DianComApi.decodeRspCode(rspModel, callback);
                }
            }


            @Override
            public void onFailure(Call<RspModel<String>> call, Throwable t) {
                callback.onDataResponseFailed("网络错误");
            }
        });
        return call;
    }

    /**
     * Takes ApplyIdentityAuthParams and calls the service's cancelGoodsOrder. A separate
     * cancleGoodsOrder further down calls a different service method with UserGoodsOrderParams.
     * The exact spelling used therefore decides which endpoint and which parameter type take part.
     */
    public static Call cancelGoodsOrder(ApplyIdentityAuthParams model,final DataSource.Callback<String> callback) {
        DianComApiService apiService = DianComApi.remoteApiService();
        Call< RspModel< String> > call = apiService.cancelGoodsOrder(model);
        call.enqueue(new Callback<RspModel<String>>(){
            @Override
            public void onResponse(Call<RspModel<String>> call, Response<RspModel<String>> response) {
                RspModel<String> rspModel = response.body();
                if (rspModel != null && rspModel.success()) {
                    callback.onDataResponseSucceed(rspModel.getMsg());
                } else {
                    DianComApi.decodeRspCode(rspModel, callback);
                }
            }


            @Override
            public void onFailure(Call<RspModel<String>> call, Throwable t) {
                callback.onDataResponseFailed("网络错误");
            }
        });
        return call;
    }

    /**
     * The first getUserGoodsOrderInfo overload: it takes ApplyIdentityAuthParams and delivers a
     * UserGoodsOrderInfoModel. The other overload takes and returns GetUserGoodsOrderInfoModel, so
     * the callback's type argument has to match the overload the first argument selects.
     */
    public static Call getUserGoodsOrderInfo(ApplyIdentityAuthParams model,final DataSource.Callback<UserGoodsOrderInfoModel> callback) {
        DianComApiService apiService = DianComApi.remoteApiService();
        Call< RspModel< UserGoodsOrderInfoModel> > call = apiService.getUserGoodsOrderInfo(model);
        call.enqueue(new Callback< RspModel< UserGoodsOrderInfoModel>>(){
            @Override
            public void onResponse(Call< RspModel< UserGoodsOrderInfoModel> > call, Response< RspModel< UserGoodsOrderInfoModel> > response) {
                RspModel< UserGoodsOrderInfoModel> rspModel = response.body();
                if (rspModel != null && rspModel.success()) {
                    callback.onDataResponseSucceed(rspModel.getData());
                } else {
                    DianComApi.decodeRspCode(rspModel, callback);
                }
            }


            @Override
            public void onFailure(Call< RspModel< UserGoodsOrderInfoModel> > call, Throwable t) {
                callback.onDataResponseFailed("网络错误");
            }
        });
        return call;
    }

    /**
     * BalanceManageParams appears only here. The result is a paged List of
     * UserGoodsOrderListModel, a different shape from the capitalised UserGoodsOrderList helper
     * below, which delivers a single UserGoodsOrderListAModel.
     */
    public static Call getUserGoodsOrderList(BalanceManageParams params,final DataSource.Callback<PageListModel<List<UserGoodsOrderListModel>>> callback) {
        DianComApiService apiService = DianComApi.remoteApiService();
        Call<RspModel<PageListModel<List<UserGoodsOrderListModel>>>> call = apiService.getUserGoodsOrderList(params);
        call.enqueue(new Callback<RspModel<PageListModel<List<UserGoodsOrderListModel>>>>() {
            @Override
            public void onResponse(Call<RspModel<PageListModel<List<UserGoodsOrderListModel>>>> call, Response<RspModel<PageListModel<List<UserGoodsOrderListModel>>>> response) {
                RspModel<PageListModel<List<UserGoodsOrderListModel>>> rspModel = response.body();
                if (rspModel != null && rspModel.success()) {
                    callback.onDataResponseSucceed(rspModel.getData());
                } else {
                    DianComApi.decodeRspCode(rspModel, callback);
                }
            }
            @Override
            public void onFailure(Call<RspModel<PageListModel<List<UserGoodsOrderListModel>>>> call, Throwable t) {
                callback.onDataResponseFailed("网络错误");
            }
        });
        return call;
    }

    /**
     * Requests the address list with MoneyDetaiParams, a type no other helper in this class takes,
     * and delivers a paged List of GetUserAddressListModel.
     */
    public static Call getUserAddressList(MoneyDetaiParams params,final DataSource.Callback<PageListModel<List<GetUserAddressListModel>>> callback) {
        DianComApiService apiService = DianComApi.remoteApiService();
        Call< RspModel<  PageListModel< List< GetUserAddressListModel>>> > call = apiService.getUserAddressList(params);
        call.enqueue(new Callback< RspModel< PageListModel< List< GetUserAddressListModel>>>>(){
            @Override
            public void onResponse(Call< RspModel< PageListModel< List< GetUserAddressListModel>>> > call, Response< RspModel<  PageListModel< List< GetUserAddressListModel>>> > response) {
                RspModel<  PageListModel< List< GetUserAddressListModel>>> rspModel = response.body();
                if (rspModel != null && rspModel.success()) {
                    callback.onDataResponseSucceed(rspModel.getData());
                } else {
                    DianComApi.decodeRspCode(rspModel, callback);
                }
            }

            @Override
            public void onFailure(Call< RspModel< PageListModel< List< GetUserAddressListModel>>>> call, Throwable t) {
                callback.onDataResponseFailed("网络错误");
            }
        });
        return call;
    }

    /**
     * First of three address mutators that all take UserAddressParams and report only the envelope
     * message. None of them returns the resulting list, so a refreshed view needs another
     * getUserAddressList call.
     */
    public static Call addUserAddress(UserAddressParams model,final DataSource.Callback<String> callback) {
        DianComApiService apiService = DianComApi.remoteApiService();
        Call< RspModel< String> > call = apiService.addUserAddress(model);
        call.enqueue(new Callback< RspModel< String>>(){
            @Override
            public void onResponse(Call< RspModel< String> > call, Response< RspModel< String> > response) {
                RspModel< String> rspModel = response.body();
                if (rspModel != null && rspModel.success()) {
                    callback.onDataResponseSucceed(rspModel.getMsg());
                } else {
                    DianComApi.decodeRspCode(rspModel, callback);
                }
            }
            @Override
            public void onFailure(Call< RspModel< String> > call, Throwable t) {
                callback.onDataResponseFailed("网络错误");
            }
        });
        return call;
    }

    /**
     * Sends UserAddressParams to setUserDefaultAddress. The reply confirms with a message only,
     * and any earlier default is not read back here.
     */
    public static Call setUserDefaultAddress(UserAddressParams model,final DataSource.Callback<String> callback) {
        DianComApiService apiService = DianComApi.remoteApiService();
        Call< RspModel< String> > call = apiService.setUserDefaultAddress(model);
        call.enqueue(new Callback< RspModel< String>>(){
            @Override
            public void onResponse(Call< RspModel< String> > call, Response< RspModel< String> > response) {
                RspModel< String> rspModel = response.body();
                if (rspModel != null && rspModel.success()) {
                    callback.onDataResponseSucceed(rspModel.getMsg());
                } else {
                    DianComApi.decodeRspCode(rspModel, callback);
                }
            }

            @Override
            public void onFailure(Call< RspModel< String> > call, Throwable t) {
                callback.onDataResponseFailed("网络错误");
            }
        });
        return call;
    }

    /**
     * Sends UserAddressParams to deleteUserAddress. As with the other mutators, a failed deletion
     * surfaces through decodeRspCode rather than through the success callback.
     */
    public static Call deleteUserAddress(UserAddressParams model,final DataSource.Callback<String> callback) {
        DianComApiService apiService = DianComApi.remoteApiService();
        Call< RspModel< String> > call = apiService.deleteUserAddress(model);
        call.enqueue(new Callback< RspModel< String>>(){
            @Override
            public void onResponse(Call< RspModel< String> > call, Response< RspModel< String> > response) {
                RspModel< String> rspModel = response.body();
                if (rspModel != null && rspModel.success()) {
                    callback.onDataResponseSucceed(rspModel.getMsg());
                } else {
                    DianComApi.decodeRspCode(rspModel, callback);
                }
            }

            @Override
            public void onFailure(Call< RspModel< String> > call, Throwable t) {
                callback.onDataResponseFailed("网络错误");
            }
        });
        return call;
    }

    /**
     * Delivers a single GoodsJifenModel for GoodsJifenParams rather than a PageListModel, so any
     * list inside it is reached through that model's own members.
     */
    public static Call getGoodsJifenList(GoodsJifenParams model,final DataSource.Callback<GoodsJifenModel> callback) {
        DianComApiService apiService = DianComApi.remoteApiService();
        Call< RspModel< GoodsJifenModel> > call = apiService.getGoodsJifenList(model);
        call.enqueue(new Callback< RspModel< GoodsJifenModel>>(){
            @Override
            public void onResponse(Call< RspModel< GoodsJifenModel> > call, Response< RspModel< GoodsJifenModel> > response) {
                RspModel< GoodsJifenModel> rspModel = response.body();
                if (rspModel != null && rspModel.success()) {
                    callback.onDataResponseSucceed(rspModel.getData());
                } else {
                    DianComApi.decodeRspCode(rspModel, callback);
                }
            }

            @Override
            public void onFailure(Call< RspModel< GoodsJifenModel> > call, Throwable t) {
                callback.onDataResponseFailed("网络错误");
            }
        });
        return call;
    }

    /**
     * Sends GoodsJifenDetailParams and delivers a GoodsJifenDetail. exchangeGoods takes the same
     * parameter type, so one object can fetch the detail and then submit the exchange.
     */
    public static Call getGoodsJifenDetail(GoodsJifenDetailParams model,final DataSource.Callback<GoodsJifenDetail> callback) {
        DianComApiService apiService = DianComApi.remoteApiService();
        Call< RspModel< GoodsJifenDetail> > call = apiService.getGoodsJifenDetail(model);
        call.enqueue(new Callback< RspModel< GoodsJifenDetail>>(){
            @Override
            public void onResponse(Call< RspModel< GoodsJifenDetail> > call, Response< RspModel< GoodsJifenDetail> > response) {
                RspModel< GoodsJifenDetail> rspModel = response.body();
                if (rspModel != null && rspModel.success()) {
                    callback.onDataResponseSucceed(rspModel.getData());
                } else {
                    DianComApi.decodeRspCode(rspModel, callback);
                }
            }

            @Override
            public void onFailure(Call< RspModel< GoodsJifenDetail> > call, Throwable t) {
                callback.onDataResponseFailed("网络错误");
            }
        });
        return call;
    }

    /**
     * Submits GoodsJifenDetailParams to exchangeGoods and reports the envelope message. Each call
     * is a fresh request, and nothing here guards against sending the same exchange twice.
     */
    public static Call exchangeGoods(GoodsJifenDetailParams model,final DataSource.Callback<String> callback) {
        DianComApiService apiService = DianComApi.remoteApiService();
        Call< RspModel< String> > call = apiService.exchangeGoods(model);
        call.enqueue(new Callback< RspModel< String>>(){
            @Override
            public void onResponse(Call< RspModel< String> > call, Response< RspModel< String> > response) {
                RspModel< String> rspModel = response.body();
                if (rspModel != null && rspModel.success()) {
                    callback.onDataResponseSucceed(rspModel.getMsg());
                } else {
                    DianComApi.decodeRspCode(rspModel, callback);
                }
            }

            @Override
            public void onFailure(Call< RspModel< String> > call, Throwable t) {
                callback.onDataResponseFailed("网络错误");
            }
        });
        return call;
    }

    /**
     * Delivers an ExchangeRecords object for ExchangeRecordsParams. The response type is the model
     * itself, not a PageListModel, unlike many list helpers above.
     */
    public static Call getExchangeRecordsList(ExchangeRecordsParams model,final DataSource.Callback<ExchangeRecords> callback) {
        DianComApiService apiService = DianComApi.remoteApiService();
        Call< RspModel< ExchangeRecords> > call = apiService.getExchangeRecordsList(model);
        call.enqueue(new Callback< RspModel< ExchangeRecords>>(){
            @Override
            public void onResponse(Call< RspModel< ExchangeRecords> > call, Response< RspModel< ExchangeRecords> > response) {
                RspModel< ExchangeRecords> rspModel = response.body();
                if (rspModel != null && rspModel.success()) {
                    callback.onDataResponseSucceed(rspModel.getData());
                } else {
                    DianComApi.decodeRspCode(rspModel, callback);
                }
            }

            @Override
            public void onFailure(Call< RspModel< ExchangeRecords> > call, Throwable t) {
                callback.onDataResponseFailed("网络错误");
            }
        });
        return call;
    }

    /**
     * Delivers UserIntegralRecords for UserIntegralRecordsParams. Like getExchangeRecordsList, it
     * returns one model object, and a missing body goes to decodeRspCode as null.
     */
    public static Call getUserIntegralRecordsList(UserIntegralRecordsParams model,final DataSource.Callback<UserIntegralRecords> callback) {
        DianComApiService apiService = DianComApi.remoteApiService();
        Call< RspModel< UserIntegralRecords> > call = apiService.getUserIntegralRecordsList(model);
        call.enqueue(new Callback< RspModel< UserIntegralRecords>>(){
            @Override
            public void onResponse(Call< RspModel< UserIntegralRecords> > call, Response< RspModel< UserIntegralRecords> > response) {
                RspModel< UserIntegralRecords> rspModel = response.body();
                if (rspModel != null && rspModel.success()) {
                    callback.onDataResponseSucceed(rspModel.getData());
                } else {
                    DianComApi.decodeRspCode(rspModel, callback);
                }
            }

            @Override
            public void onFailure(Call< RspModel< UserIntegralRecords> > call, Throwable t) {
                callback.onDataResponseFailed("网络错误");
            }
        });
        return call;
    }

    /**
     * Sends ExchangeRuleParams and delivers an ExchangeRuleModel. The same parameter type is used
     * by getAdvertisementArr, getIndexPlatformredArr, getPlatformRed, getUserPlatformRedList,
     * redDetail and getCommunityBannerlist.
     */
    public static Call getExchangeRule(ExchangeRuleParams model,final DataSource.Callback<ExchangeRuleModel> callback) {
        DianComApiService apiService = DianComApi.remoteApiService();
        Call< RspModel< ExchangeRuleModel> > call = apiService.getExchangeRule(model);
        call.enqueue(new Callback< RspModel< ExchangeRuleModel>>(){
            @Override
            public void onResponse(Call< RspModel< ExchangeRuleModel> > call, Response< RspModel< ExchangeRuleModel> > response) {
                RspModel< ExchangeRuleModel> rspModel = response.body();
                if (rspModel != null && rspModel.success()) {
                    callback.onDataResponseSucceed(rspModel.getData());
                } else {
                    DianComApi.decodeRspCode(rspModel, callback);
                }
            }

            @Override
            public void onFailure(Call< RspModel< ExchangeRuleModel> > call, Throwable t) {
                callback.onDataResponseFailed("网络错误");
            }
        });
        return call;
    }

    /**
     * Delivers a ShopZoneModel for ShopZoneModelParams. The result is passed unchanged, so a null
     * data field on a successful envelope reaches the callback as null.
     */
    public static Call getShopZoneList(ShopZoneModelParams model,final DataSource.Callback<ShopZoneModel> callback) {
        DianComApiService apiService = DianComApi.remoteApiService();
        Call< RspModel< ShopZoneModel> > call = apiService.getShopZoneList(model);
        call.enqueue(new Callback< RspModel< ShopZoneModel>>(){
            @Override
            public void onResponse(Call< RspModel< ShopZoneModel> > call, Response< RspModel< ShopZoneModel> > response) {
                RspModel< ShopZoneModel> rspModel = response.body();
                if (rspModel != null && rspModel.success()) {
                    callback.onDataResponseSucceed(rspModel.getData());
                } else {
                    DianComApi.decodeRspCode(rspModel, callback);
                }
            }

            @Override
            public void onFailure(Call< RspModel< ShopZoneModel> > call, Throwable t) {
                callback.onDataResponseFailed("网络错误");
            }
        });
        return call;
    }

    /**
     * Sends ShopskewmParams to getShopskewm and delivers a ShopskewmMdoel. The type names are used
     * exactly as declared, and the Call, Callback and DataSource.Callback must all agree on them.
     */
    public static Call getShopskewm(ShopskewmParams model,final DataSource.Callback<ShopskewmMdoel> callback) {
        DianComApiService apiService = DianComApi.remoteApiService();
        Call< RspModel< ShopskewmMdoel> > call = apiService.getShopskewm(model);
        call.enqueue(new Callback< RspModel< ShopskewmMdoel>>(){
            @Override
            public void onResponse(Call< RspModel< ShopskewmMdoel> > call, Response< RspModel< ShopskewmMdoel> > response) {
                RspModel< ShopskewmMdoel> rspModel = response.body();
                if (rspModel != null && rspModel.success()) {
                    callback.onDataResponseSucceed(rspModel.getData());
                } else {
                    DianComApi.decodeRspCode(rspModel, callback);
                }
            }

            @Override
            public void onFailure(Call< RspModel< ShopskewmMdoel> > call, Throwable t) {
                callback.onDataResponseFailed("网络错误");
            }
        });
        return call;
    }

    /**
     * Delivers a ShopCouponModel for ShopCouponModelParams, following the standard success,
     * decodeRspCode and network-error branches.
     */
    public static Call getShopCouponList(ShopCouponModelParams model,final DataSource.Callback<ShopCouponModel> callback) {
        DianComApiService apiService = DianComApi.remoteApiService();
        Call< RspModel< ShopCouponModel> > call = apiService.getShopCouponList(model);
        call.enqueue(new Callback< RspModel< ShopCouponModel>>(){
            @Override
            public void onResponse(Call< RspModel< ShopCouponModel> > call, Response< RspModel< ShopCouponModel> > response) {
                RspModel< ShopCouponModel> rspModel = response.body();
                if (rspModel != null && rspModel.success()) {
                    callback.onDataResponseSucceed(rspModel.getData());
                } else {
                    DianComApi.decodeRspCode(rspModel, callback);
                }
            }

            @Override
            public void onFailure(Call< RspModel<ShopCouponModel> > call, Throwable t) {
                callback.onDataResponseFailed("网络错误");
            }
        });
        return call;
    }

    /**
     * Sends FavourableOrderModelParams to creatFavourableOrder and delivers a
     * FavourableOrderModel. favourableOrder below takes and returns the same types and differs
     * only in the service method invoked.
     */
    public static Call creatFavourableOrder(FavourableOrderModelParams model,final DataSource.Callback<FavourableOrderModel> callback) {
        DianComApiService apiService = DianComApi.remoteApiService();
        Call< RspModel<FavourableOrderModel> > call = apiService.creatFavourableOrder(model);
        call.enqueue(new Callback< RspModel<FavourableOrderModel>>(){
            @Override
            public void onResponse(Call< RspModel<FavourableOrderModel> > call, Response< RspModel<FavourableOrderModel> > response) {
                RspModel<FavourableOrderModel> rspModel = response.body();
                if (rspModel != null && rspModel.success()) {
                    callback.onDataResponseSucceed(rspModel.getData());
                } else {
                    DianComApi.decodeRspCode(rspModel, callback);
                }
            }

            @Override
            public void onFailure(Call< RspModel<FavourableOrderModel> > call, Throwable t) {
                callback.onDataResponseFailed("网络错误");
            }
        });
        return call;
    }

    /**
     * Same request and result types as creatFavourableOrder, but routed to the service's
     * favourableOrder. A caller chooses the endpoint only by which of the two helpers it calls.
     */
    public static Call favourableOrder(FavourableOrderModelParams model,final DataSource.Callback<FavourableOrderModel> callback) {
        DianComApiService apiService = DianComApi.remoteApiService();
        Call< RspModel<FavourableOrderModel> > call = apiService.favourableOrder(model);
        call.enqueue(new Callback< RspModel<FavourableOrderModel>>(){
            @Override
            public void onResponse(Call< RspModel<FavourableOrderModel> > call, Response< RspModel<FavourableOrderModel> > response) {
                RspModel<FavourableOrderModel> rspModel = response.body();
                if (rspModel != null && rspModel.success()) {
                    callback.onDataResponseSucceed(rspModel.getData());
                } else {
                    DianComApi.decodeRspCode(rspModel, callback);
                }
            }

            @Override
            public void onFailure(Call< RspModel<FavourableOrderModel> > call, Throwable t) {
                callback.onDataResponseFailed("网络错误");
            }
        });
        return call;
    }

    /**
     * Sends PayFavourableOrderParams and delivers a CreateGoodsOrderModel, so its reply can be
     * handled by the same callback type as createGoodsOrder, payOrder, repayCouponAct and
     * repayAct.
     */
    public static Call payFavourableOrder(PayFavourableOrderParams model,final DataSource.Callback<CreateGoodsOrderModel> callback) {
        DianComApiService apiService = DianComApi.remoteApiService();
        Call<RspModel<CreateGoodsOrderModel>> call = apiService.payFavourableOrder(model);
        call.enqueue(new Callback<RspModel<CreateGoodsOrderModel>>(){
            @Override
            public void onResponse(Call< RspModel<CreateGoodsOrderModel> > call, Response< RspModel<CreateGoodsOrderModel> > response) {
                RspModel<CreateGoodsOrderModel> rspModel = response.body();
                if (rspModel != null && rspModel.success()) {
                    callback.onDataResponseSucceed(rspModel.getData());
                } else {
                    DianComApi.decodeRspCode(rspModel, callback);
                }
            }

            @Override
            public void onFailure(Call< RspModel<CreateGoodsOrderModel> > call, Throwable t) {
                callback.onDataResponseFailed("网络错误");
            }
        });
        return call;
    }

    /**
     * Delivers a UserOfflineRecordsModel. UserOfflineRecordsParams is also taken by
     * getUserCouponFenqiList, getUserGoodsOrderFenqiList, getUserFenqiDetail, repayFenqiOrder,
     * getGroupOrderDetail and daofuOrder, so seven helpers share this request type.
     */
    public static Call getUserOfflineRecordsList(UserOfflineRecordsParams model,final DataSource.Callback<UserOfflineRecordsModel> callback) {
        DianComApiService apiService = DianComApi.remoteApiService();
        Call<RspModel<UserOfflineRecordsModel>> call = apiService.getUserOfflineRecordsList(model);
        call.enqueue(new Callback< RspModel<UserOfflineRecordsModel>>(){
            @Override
            public void onResponse(Call< RspModel<UserOfflineRecordsModel> > call, Response< RspModel<UserOfflineRecordsModel> > response) {
                RspModel<UserOfflineRecordsModel> rspModel = response.body();
                if (rspModel != null && rspModel.success()) {
                    callback.onDataResponseSucceed(rspModel.getData());
                } else {
                    DianComApi.decodeRspCode(rspModel, callback);
                }
            }

            @Override
            public void onFailure(Call< RspModel<UserOfflineRecordsModel> > call, Throwable t) {
                callback.onDataResponseFailed("网络错误");
            }
        });
        return call;
    }

    /**
     * Reuses UserOfflineRecordsParams but delivers a UserCouponFenModel. The parameter object is
     * forwarded as-is, so the fields this endpoint needs must be set by the caller.
     */
    public static Call getUserCouponFenqiList(UserOfflineRecordsParams model,final DataSource.Callback<UserCouponFenModel> callback) {
        DianComApiService apiService = DianComApi.remoteApiService();
        Call<RspModel<UserCouponFenModel>> call = apiService.getUserCouponFenqiList(model);
        call.enqueue(new Callback< RspModel<UserCouponFenModel>>(){
            @Override
            public void onResponse(Call< RspModel<UserCouponFenModel> > call, Response< RspModel<UserCouponFenModel> > response) {
                RspModel<UserCouponFenModel> rspModel = response.body();
                if (rspModel != null && rspModel.success()) {
                    callback.onDataResponseSucceed(rspModel.getData());
                } else {
                    DianComApi.decodeRspCode(rspModel, callback);
                }
            }

            @Override
            public void onFailure(Call< RspModel<UserCouponFenModel> > call, Throwable t) {
                callback.onDataResponseFailed("网络错误");
            }
        });
        return call;
    }

    /**
     * Sends UserCouponFenqiDetailParams and delivers a UserCouponFenqiDetailModel. No other helper
     * here takes that parameter type.
     */
    public static Call getUserCouponFenqiDetail(UserCouponFenqiDetailParams model,final DataSource.Callback<UserCouponFenqiDetailModel> callback) {
        DianComApiService apiService = DianComApi.remoteApiService();
        Call< RspModel<UserCouponFenqiDetailModel> > call = apiService.getUserCouponFenqiDetail(model);
        call.enqueue(new Callback< RspModel<UserCouponFenqiDetailModel>>(){
            @Override
            public void onResponse(Call< RspModel<UserCouponFenqiDetailModel> > call, Response< RspModel<UserCouponFenqiDetailModel> > response) {
                RspModel<UserCouponFenqiDetailModel> rspModel = response.body();
                if (rspModel != null && rspModel.success()) {
                    callback.onDataResponseSucceed(rspModel.getData());
                } else {
                    DianComApi.decodeRspCode(rspModel, callback);
                }
            }

            @Override
            public void onFailure(Call< RspModel<UserCouponFenqiDetailModel> > call, Throwable t) {
                callback.onDataResponseFailed("网络错误");
            }
        });
        return call;
    }

    /**
     * Sends CouponFenqiOrderParams to repayCouponFenqiOrder and delivers a CouponFenqiOrderModel.
     * Unlike the other repay helpers, its result is not a CreateGoodsOrderModel, so it needs its
     * own callback type.
     */
    public static Call repayCouponFenqiOrder(CouponFenqiOrderParams model,final DataSource.Callback<CouponFenqiOrderModel> callback) {
        DianComApiService apiService = DianComApi.remoteApiService();
        Call<RspModel<CouponFenqiOrderModel>> call = apiService.repayCouponFenqiOrder(model);
        call.enqueue(new Callback< RspModel<CouponFenqiOrderModel>>(){
            @Override
            public void onResponse(Call< RspModel<CouponFenqiOrderModel> > call, Response< RspModel<CouponFenqiOrderModel> > response) {
                RspModel<CouponFenqiOrderModel> rspModel = response.body();
                if (rspModel != null && rspModel.success()) {
                    callback.onDataResponseSucceed(rspModel.getData());
                } else {
                    DianComApi.decodeRspCode(rspModel, callback);
                }
            }

            @Override
            public void onFailure(Call< RspModel<CouponFenqiOrderModel> > call, Throwable t) {
                callback.onDataResponseFailed("网络错误");
            }
        });
        return call;
    }

    /**
     * Takes RepayCouponActParams, the same type as payOrder, and delivers a CreateGoodsOrderModel.
     * The two helpers reach different service methods with identical argument and result types.
     */
    public static Call repayCouponAct(RepayCouponActParams model,final DataSource.Callback<CreateGoodsOrderModel> callback) {
        DianComApiService apiService = DianComApi.remoteApiService();
        Call< RspModel<CreateGoodsOrderModel> > call = apiService.repayCouponAct(model);
        call.enqueue(new Callback< RspModel<CreateGoodsOrderModel>>(){
            @Override
            public void onResponse(Call< RspModel<CreateGoodsOrderModel> > call, Response< RspModel<CreateGoodsOrderModel> > response) {
                RspModel<CreateGoodsOrderModel> rspModel = response.body();
                if (rspModel != null && rspModel.success()) {
                    callback.onDataResponseSucceed(rspModel.getData());
                } else {
                    DianComApi.decodeRspCode(rspModel, callback);
                }
            }

            @Override
            public void onFailure(Call< RspModel<CreateGoodsOrderModel> > call, Throwable t) {
                callback.onDataResponseFailed("网络错误");
            }
        });
        return call;
    }

    /**
     * This helper's name starts with a capital letter, and it calls the service method of the same
     * name. It takes UserGoodsOrderParams, shared with cancleGoodsOrder and confirmReceipt, and
     * delivers a single UserGoodsOrderListAModel rather than a paged list.
     */
    public static Call UserGoodsOrderList(UserGoodsOrderParams model,final DataSource.Callback<UserGoodsOrderListAModel> callback) {
        DianComApiService apiService = DianComApi.remoteApiService();
        Call< RspModel< UserGoodsOrderListAModel> > call = apiService.UserGoodsOrderList(model);
        call.enqueue(new Callback< RspModel< UserGoodsOrderListAModel>>(){
            @Override
            public void onResponse(Call< RspModel< UserGoodsOrderListAModel> > call, Response< RspModel< UserGoodsOrderListAModel> > response) {
                RspModel< UserGoodsOrderListAModel> rspModel = response.body();
                if (rspModel != null && rspModel.success()) {
                    callback.onDataResponseSucceed(rspModel.getData());
                } else {
                    DianComApi.decodeRspCode(rspModel, callback);
                }
            }

            @Override
            public void onFailure(Call< RspModel< UserGoodsOrderListAModel> > call, Throwable t) {
                callback.onDataResponseFailed("网络错误");
            }
        });
        return call;
    }

    /**
     * Sends UserGoodsOrderParams to the service's cancleGoodsOrder and reports the envelope
     * message. This is a separate endpoint and parameter type from cancelGoodsOrder above.
     */
    public static Call cancleGoodsOrder(UserGoodsOrderParams model,final DataSource.Callback<String> callback) {
        DianComApiService apiService = DianComApi.remoteApiService();
        Call< RspModel< String> > call = apiService.cancleGoodsOrder(model);
        call.enqueue(new Callback< RspModel< String>>(){
            @Override
            public void onResponse(Call< RspModel< String> > call, Response< RspModel< String> > response) {
                RspModel< String> rspModel = response.body();
                if (rspModel != null && rspModel.success()) {
                    callback.onDataResponseSucceed(rspModel.getMsg());
                } else {
                    DianComApi.decodeRspCode(rspModel, callback);
                }
            }

            @Override
            public void onFailure(Call< RspModel< String> > call, Throwable t) {
                callback.onDataResponseFailed("网络错误");
            }
        });
        return call;
    }

    /**
     * Sends UserGoodsOrderParams to confirmReceipt and reports the envelope message. A failed
     * confirmation goes through decodeRspCode, and the callback's success path is never reached
     * then.
     */
    public static Call confirmReceipt(UserGoodsOrderParams model,final DataSource.Callback<String> callback) {
        DianComApiService apiService = DianComApi.remoteApiService();
        Call< RspModel< String> > call = apiService.confirmReceipt(model);
        call.enqueue(new Callback< RspModel< String>>(){
            @Override
            public void onResponse(Call< RspModel< String> > call, Response< RspModel< String> > response) {
                RspModel< String> rspModel = response.body();
                if (rspModel != null && rspModel.success()) {
                    callback.onDataResponseSucceed(rspModel.getMsg());
                } else {
                    DianComApi.decodeRspCode(rspModel, callback);
                }
            }

            @Override
            public void onFailure(Call< RspModel< String> > call, Throwable t) {
                callback.onDataResponseFailed("网络错误");
            }
        });
        return call;
    }

    /**
     * The second getUserGoodsOrderInfo overload uses GetUserGoodsOrderInfoModel both as the
     * request and as the delivered result. One object type describes what is asked for and
     * receives the reply, but the reply is a new instance produced by the converter.
     */
    public static Call getUserGoodsOrderInfo(GetUserGoodsOrderInfoModel model,final DataSource.Callback<GetUserGoodsOrderInfoModel> callback) {
        DianComApiService apiService = DianComApi.remoteApiService();
        Call<RspModel< GetUserGoodsOrderInfoModel>> call = apiService.getUserGoodsOrderInfo(model);
        call.enqueue(new Callback< RspModel< GetUserGoodsOrderInfoModel>>(){
            @Override
            public void onResponse(Call< RspModel< GetUserGoodsOrderInfoModel> > call, Response< RspModel< GetUserGoodsOrderInfoModel> > response) {
                RspModel< GetUserGoodsOrderInfoModel> rspModel = response.body();
                if (rspModel != null && rspModel.success()) {
                    callback.onDataResponseSucceed(rspModel.getData());
                } else {
                    DianComApi.decodeRspCode(rspModel, callback);
                }
            }

            @Override
            public void onFailure(Call< RspModel< GetUserGoodsOrderInfoModel> > call, Throwable t) {
                callback.onDataResponseFailed("网络错误");
            }
        });
        return call;
    }

    /**
     * The second refundGoods overload takes GetUserGoodsOrderListBModel and calls the service's
     * refundGoods with it. It follows the same message-only success path as the first overload.
     */
    public static Call refundGoods(GetUserGoodsOrderListBModel model,final DataSource.Callback<String> callback) {
        DianComApiService service = DianComApi.remoteApiService();
        Call<RspModel<String>> call = service.refundGoods(model);
        call.enqueue(new Callback<RspModel<String>>(){
            @Override
            public void onResponse(Call<RspModel<String>> call, Response<RspModel<String>> response) {
                RspModel<String> rspModel = response.body();
                if (rspModel != null && rspModel.success()) {
                    callback.onDataResponseSucceed(rspModel.getMsg());
                } else {
                    DianComApi.decodeRspCode(rspModel, callback);
                }
            }

            @Override
            public void onFailure(Call<RspModel<String>> call, Throwable t) {
                callback.onDataResponseFailed("网络错误");
            }
        });
        return call;
    }

    /**
     * Posts a DealCommentModel to dealComment and reports the envelope message. The model is
     * passed through untouched, so it must be filled in before the call.
     */
    public static Call dealComment(DealCommentModel model,final DataSource.Callback<String> callback) {
        DianComApiService service = DianComApi.remoteApiService();
        Call<RspModel<String>> call = service.dealComment(model);
        call.enqueue(new Callback<RspModel<String>>(){
            @Override
            public void onResponse(Call<RspModel<String>> call, Response<RspModel<String>> response) {
                RspModel<String> rspModel = response.body();
                if (rspModel != null && rspModel.success()) {
                    callback.onDataResponseSucceed(rspModel.getMsg());
                } else {
                    DianComApi.decodeRspCode(rspModel, callback);
                }
            }

            @Override
            public void onFailure(Call<RspModel<String>> call, Throwable t) {
                callback.onDataResponseFailed("网络错误");
            }
        });
        return call;
    }

    /**
     * Uploads imagestr along with a numeric type and delivers a paged List of UploadimagesModel.
     * It takes its inputs as plain values rather than a parameter object, and the service method
     * receives both as strings.
     */
    public static Call uploadimage(String imagestr,int type, final DataSource.Callback<PageListModel<List<UploadimagesModel> >> callback) {
        DianComApiService service = DianComApi.remoteApiService();
        // type is converted with String.valueOf, so 3 becomes "3" and -1 is sent as "-1"; imagestr
        // is forwarded untouched.
        Call<RspModel<PageListModel<List<UploadimagesModel> >>> call = service.uploadimage(imagestr,String.valueOf(type));
        call.enqueue(new Callback<RspModel<PageListModel<List<UploadimagesModel> >>>(){
            @Override
            public void onResponse(Call<RspModel<PageListModel<List<UploadimagesModel> >>> call, Response<RspModel<PageListModel<List<UploadimagesModel> >>> response) {
                RspModel<PageListModel<List<UploadimagesModel> >> rspModel = response.body();
                if (rspModel != null && rspModel.success()) {
                    callback.onDataResponseSucceed(rspModel.getData());
                } else {
                    DianComApi.decodeRspCode(rspModel, callback);
                }
            }

            @Override
            public void onFailure(Call<RspModel<PageListModel<List<UploadimagesModel> >>> call, Throwable t) {
                callback.onDataResponseFailed("网络错误");
            }
        });
        return call;
    }


    /**
     * Posts an ApplyShopModel to applyShop and reports the envelope message. getShopBase below
     * uses the same model type for both its request and its result.
     */
    public static Call applyShop(ApplyShopModel model,final DataSource.Callback<String> callback) {
        DianComApiService service = DianComApi.remoteApiService();
        Call<RspModel<String>> call = service.applyShop(model);
        call.enqueue(new Callback<RspModel<String>>(){
            @Override
            public void onResponse(Call<RspModel<String>> call, Response<RspModel<String>> response) {
                RspModel<String> rspModel = response.body();
                if (rspModel != null && rspModel.success()) {
                    callback.onDataResponseSucceed(rspModel.getMsg());
                } else {
                    DianComApi.decodeRspCode(rspModel, callback);
                }
            }

            @Override
            public void onFailure(Call<RspModel<String>> call, Throwable t) {
                callback.onDataResponseFailed("网络错误");
            }
        });
        return call;
    }

    /**
     * Sends an ApplyShopModel and delivers a freshly converted ApplyShopModel, so the object
     * passed in is not updated; the caller must read the result from the callback.
     */
    public static Call getShopBase(ApplyShopModel model,final DataSource.Callback<ApplyShopModel> callback) {
        DianComApiService service = DianComApi.remoteApiService();
        Call<RspModel<ApplyShopModel>> call = service.getShopBase(model);
        call.enqueue(new Callback<RspModel<ApplyShopModel>>(){
            @Override
            public void onResponse(Call<RspModel<ApplyShopModel>> call, Response<RspModel<ApplyShopModel>> response) {
                RspModel<ApplyShopModel> rspModel = response.body();
                if (rspModel != null && rspModel.success()) {
                    callback.onDataResponseSucceed(rspModel.getData());
                } else {
                    DianComApi.decodeRspCode(rspModel, callback);
                }
            }

            @Override
            public void onFailure(Call<RspModel<ApplyShopModel>> call, Throwable t) {
                callback.onDataResponseFailed("网络错误");
            }
        });
        return call;
    }

    /**
     * Reuses UserOfflineRecordsParams and delivers a UserGoodsOrderFenqiListModel as a single
     * object rather than a PageListModel.
     */
    public static Call getUserGoodsOrderFenqiList(UserOfflineRecordsParams model,final DataSource.Callback<UserGoodsOrderFenqiListModel> callback) {
        DianComApiService service = DianComApi.remoteApiService();
        Call<RspModel<UserGoodsOrderFenqiListModel>> call = service.getUserGoodsOrderFenqiList(model);
        call.enqueue(new Callback<RspModel<UserGoodsOrderFenqiListModel>>(){
            @Override
            public void onResponse(Call<RspModel<UserGoodsOrderFenqiListModel>> call, Response<RspModel<UserGoodsOrderFenqiListModel>> response) {
                RspModel<UserGoodsOrderFenqiListModel> rspModel = response.body();
                if (rspModel != null && rspModel.success()) {
                    callback.onDataResponseSucceed(rspModel.getData());
                } else {
                    DianComApi.decodeRspCode(rspModel, callback);
                }
            }

            @Override
            public void onFailure(Call<RspModel<UserGoodsOrderFenqiListModel>> call, Throwable t) {
                callback.onDataResponseFailed("网络错误");
            }
        });
        return call;
    }

    /**
     * Delivers a UserFenqiDetailModel for UserOfflineRecordsParams. A null body, or a body marked
     * unsuccessful, is handed to decodeRspCode with the callback.
     */
    public static Call getUserFenqiDetail(UserOfflineRecordsParams model,final DataSource.Callback<UserFenqiDetailModel> callback) {
        DianComApiService service = DianComApi.remoteApiService();
        Call<RspModel<UserFenqiDetailModel>> call = service.getUserFenqiDetail(model);
        call.enqueue(new Callback<RspModel<UserFenqiDetailModel>>(){
            @Override
            public void onResponse(Call<RspModel<UserFenqiDetailModel>> call, Response<RspModel<UserFenqiDetailModel>> response) {
                RspModel<UserFenqiDetailModel> rspModel = response.body();
                if (rspModel != null && rspModel.success()) {
                    callback.onDataResponseSucceed(rspModel.getData());
                } else {
                    DianComApi.decodeRspCode(rspModel, callback);
                }
            }

            @Override
            public void onFailure(Call<RspModel<UserFenqiDetailModel>> call, Throwable t) {
                callback.onDataResponseFailed("网络错误");
            }
        });
        return call;
    }

    /**
     * Sends UserOfflineRecordsParams to repayFenqiOrder and delivers a RepayFenqiOrderModel, a
     * result type no other helper here returns.
     */
    public static Call repayFenqiOrder(UserOfflineRecordsParams model,final DataSource.Callback<RepayFenqiOrderModel> callback) {
        DianComApiService service = DianComApi.remoteApiService();
        Call<RspModel<RepayFenqiOrderModel>> call = service.repayFenqiOrder(model);
        call.enqueue(new Callback<RspModel<RepayFenqiOrderModel>>(){
            @Override
            public void onResponse(Call<RspModel<RepayFenqiOrderModel>> call, Response<RspModel<RepayFenqiOrderModel>> response) {
                RspModel<RepayFenqiOrderModel> rspModel = response.body();
                if (rspModel != null && rspModel.success()) {
                    callback.onDataResponseSucceed(rspModel.getData());
                } else {
                    DianComApi.decodeRspCode(rspModel, callback);
                }
            }

            @Override
            public void onFailure(Call<RspModel<RepayFenqiOrderModel>> call, Throwable t) {
                callback.onDataResponseFailed("网络错误");
            }
        });
        return call;
    }

    /**
     * Sends RepayActModel and delivers a CreateGoodsOrderModel. daofuOrderPayAct takes the same
     * request type but returns a GroupOrderDetailModel, so the two need different callbacks.
     */
    public static Call repayAct(RepayActModel model,final DataSource.Callback<CreateGoodsOrderModel> callback) {
        DianComApiService service = DianComApi.remoteApiService();
        Call<RspModel<CreateGoodsOrderModel>> call = service.repayAct(model);
        call.enqueue(new Callback<RspModel<CreateGoodsOrderModel>>(){
            @Override
            public void onResponse(Call<RspModel<CreateGoodsOrderModel>> call, Response<RspModel<CreateGoodsOrderModel>> response) {
                RspModel<CreateGoodsOrderModel> rspModel = response.body();
                if (rspModel != null && rspModel.success()) {
                    callback.onDataResponseSucceed(rspModel.getData());
                } else {
                    DianComApi.decodeRspCode(rspModel, callback);
                }
            }

            @Override
            public void onFailure(Call<RspModel<CreateGoodsOrderModel>> call, Throwable t) {
                callback.onDataResponseFailed("网络错误");
            }
        });
        return call;
    }

    /**
     * Uses NodeButtonModel as both request and result. The delivered object is a new instance from
     * the response, separate from the one passed in.
     */
    public static Call getNodeButtonList(NodeButtonModel model,final DataSource.Callback<NodeButtonModel> callback) {
        DianComApiService service = DianComApi.remoteApiService();
        Call<RspModel<NodeButtonModel>> call = service.getNodeButtonList(model);
        call.enqueue(new Callback<RspModel<NodeButtonModel>>(){
            @Override
            public void onResponse(Call<RspModel<NodeButtonModel>> call, Response<RspModel<NodeButtonModel>> response) {
                RspModel<NodeButtonModel> rspModel = response.body();
                if (rspModel != null && rspModel.success()) {
                    callback.onDataResponseSucceed(rspModel.getData());
                } else {
                    DianComApi.decodeRspCode(rspModel, callback);
                }
            }

            @Override
            public void onFailure(Call<RspModel<NodeButtonModel>> call, Throwable t) {
                callback.onDataResponseFailed("网络错误");
            }
        });
        return call;
    }

    /**
     * Delivers a GroupOrderDetailModel for UserOfflineRecordsParams. daofuOrderPayAct also
     * delivers this type, so a single callback implementation can serve both.
     */
    public static Call getGroupOrderDetail(UserOfflineRecordsParams model,final DataSource.Callback<GroupOrderDetailModel> callback) {
        DianComApiService service = DianComApi.remoteApiService();
        Call<RspModel<GroupOrderDetailModel>> call = service.getGroupOrderDetail(model);
        call.enqueue(new Callback<RspModel<GroupOrderDetailModel>>(){
            @Override
            public void onResponse(Call<RspModel<GroupOrderDetailModel>> call, Response<RspModel<GroupOrderDetailModel>> response) {
                RspModel<GroupOrderDetailModel> rspModel = response.body();
                if (rspModel != null && rspModel.success()) {
                    callback.onDataResponseSucceed(rspModel.getData());
                } else {
                    DianComApi.decodeRspCode(rspModel, callback);
                }
            }

            @Override
            public void onFailure(Call<RspModel<GroupOrderDetailModel>> call, Throwable t) {
                callback.onDataResponseFailed("网络错误");
            }
        });
        return call;
    }

    /**
     * Sends UserOfflineRecordsParams to daofuOrder and delivers a DaofuarrModel. The result is
     * passed on exactly as converted, with no checks on its contents here.
     */
    public static Call daofuOrder(UserOfflineRecordsParams model,final DataSource.Callback<DaofuarrModel> callback) {
        DianComApiService service = DianComApi.remoteApiService();
        Call<RspModel<DaofuarrModel>> call = service.daofuOrder(model);
        call.enqueue(new Callback<RspModel<DaofuarrModel>>(){
            @Override
            public void onResponse(Call<RspModel<DaofuarrModel>> call, Response<RspModel<DaofuarrModel>> response) {
                RspModel<DaofuarrModel> rspModel = response.body();
                if (rspModel != null && rspModel.success()) {
                    callback.onDataResponseSucceed(rspModel.getData());
                } else {
                    DianComApi.decodeRspCode(rspModel, callback);
                }
            }

            @Override
            public void onFailure(Call<RspModel<DaofuarrModel>> call, Throwable t) {
                callback.onDataResponseFailed("网络错误");
            }
        });
        return call;
    }

    /**
     * Sends RepayActModel to daofuOrderPayAct and delivers a GroupOrderDetailModel. Its request
     * type matches repayAct, and its result type matches getGroupOrderDetail.
     */
    public static Call daofuOrderPayAct(RepayActModel model,final DataSource.Callback<GroupOrderDetailModel> callback) {
        DianComApiService service = DianComApi.remoteApiService();
        Call<RspModel<GroupOrderDetailModel>> call = service.daofuOrderPayAct(model);
        call.enqueue(new Callback<RspModel<GroupOrderDetailModel>>(){
            @Override
            public void onResponse(Call<RspModel<GroupOrderDetailModel>> call, Response<RspModel<GroupOrderDetailModel>> response) {
                RspModel<GroupOrderDetailModel> rspModel = response.body();
                if (rspModel != null && rspModel.success()) {
                    callback.onDataResponseSucceed(rspModel.getData());
                } else {
                    DianComApi.decodeRspCode(rspModel, callback);
                }
            }

            @Override
            public void onFailure(Call<RspModel<GroupOrderDetailModel>> call, Throwable t) {
                callback.onDataResponseFailed("网络错误");
            }
        });
        return call;
    }

    /**
     * Sends ExchangeRuleParams to getAdvertisementArr and delivers an AdvertisementArrModel as a
     * single object.
     */
    public static Call getAdvertisementArr(ExchangeRuleParams model,final DataSource.Callback< AdvertisementArrModel> callback) {
        DianComApiService service = DianComApi.remoteApiService();
        Call<RspModel< AdvertisementArrModel>> call = service.getAdvertisementArr(model);
        call.enqueue(new Callback<RspModel< AdvertisementArrModel>>(){
            @Override
            public void onResponse(Call<RspModel< AdvertisementArrModel>> call, Response<RspModel< AdvertisementArrModel>> response) {
                RspModel< AdvertisementArrModel> rspModel = response.body();
                if (rspModel != null && rspModel.success()) {
                    callback.onDataResponseSucceed(rspModel.getData());
                } else {
                    DianComApi.decodeRspCode(rspModel, callback);
                }
            }

            @Override
            public void onFailure(Call<RspModel< AdvertisementArrModel>> call, Throwable t) {
                callback.onDataResponseFailed("网络错误");
            }
        });
        return call;
    }

    /**
     * Sends ExchangeRuleParams to getIndexPlatformredArr and delivers an IndexPlatformredArrModel,
     * following the standard three-way outcome.
     */
    public static Call getIndexPlatformredArr(ExchangeRuleParams model,final DataSource.Callback< IndexPlatformredArrModel> callback) {
        DianComApiService service = DianComApi.remoteApiService();
        Call<RspModel< IndexPlatformredArrModel>> call = service.getIndexPlatformredArr(model);
        call.enqueue(new Callback<RspModel< IndexPlatformredArrModel>>(){
            @Override
            public void onResponse(Call<RspModel< IndexPlatformredArrModel>> call, Response<RspModel< IndexPlatformredArrModel>> response) {
                RspModel< IndexPlatformredArrModel> rspModel = response.body();
                if (rspModel != null && rspModel.success()) {
                    callback.onDataResponseSucceed(rspModel.getData());
                } else {
                    DianComApi.decodeRspCode(rspModel, callback);
                }
            }

            @Override
            public void onFailure(Call<RspModel< IndexPlatformredArrModel>> call, Throwable t) {
                callback.onDataResponseFailed("网络错误");
            }
        });
        return call;
    }

    /**
     * Like getSearchHotList, it takes no request parameters, and the service method is called with
     * no arguments. The result is a single InitialBannerListModel.
     */
    public static Call getInitialBannerList(final DataSource.Callback< InitialBannerListModel> callback) {
        DianComApiService service = DianComApi.remoteApiService();
        Call<RspModel< InitialBannerListModel>> call = service.getInitialBannerList();
        call.enqueue(new Callback<RspModel< InitialBannerListModel>>(){
            @Override
            public void onResponse(Call<RspModel< InitialBannerListModel>> call, Response<RspModel< InitialBannerListModel>> response) {
                RspModel< InitialBannerListModel> rspModel = response.body();
                if (rspModel != null && rspModel.success()) {
                    callback.onDataResponseSucceed(rspModel.getData());
                } else {
                    DianComApi.decodeRspCode(rspModel, callback);
                }
            }

            @Override
            public void onFailure(Call<RspModel< InitialBannerListModel>> call, Throwable t) {
                callback.onDataResponseFailed("网络错误");
            }
        });
        return call;
    }

    /**
     * Fetches platform red data with ExchangeRuleParams.
     */
    public static Call getPlatformRed(ExchangeRuleParams model,final DataSource.Callback< PlatformRedModel> callback) {
        // Delivers a PlatformRedModel on success. A rejected envelope goes to decodeRspCode, and a
        // transport failure yields the fixed network-error text.
        DianComApiService service = DianComApi.remoteApiService();
        Call<RspModel< PlatformRedModel>> call = service.getPlatformRed(model);
        call.enqueue(new Callback<RspModel< PlatformRedModel>>(){
            @Override
            public void onResponse(Call<RspModel< PlatformRedModel>> call, Response<RspModel< PlatformRedModel>> response) {
                RspModel< PlatformRedModel> rspModel = response.body();
                if (rspModel != null && rspModel.success()) {
                    callback.onDataResponseSucceed(rspModel.getData());
                } else {
                    DianComApi.decodeRspCode(rspModel, callback);
                }
            }

            @Override
            public void onFailure(Call<RspModel< PlatformRedModel>> call, Throwable t) {
                callback.onDataResponseFailed("网络错误");
            }
        });
        return call;
    }

    /**
     * Sends ExchangeRuleParams and delivers a UserPlatformRedListModel as one object rather than a
     * paged List.
     */
    public static Call getUserPlatformRedList(ExchangeRuleParams model,final DataSource.Callback< UserPlatformRedListModel> callback) {
        DianComApiService service = DianComApi.remoteApiService();
        Call<RspModel< UserPlatformRedListModel>> call = service.getUserPlatformRedList(model);
        call.enqueue(new Callback<RspModel< UserPlatformRedListModel>>(){
            @Override
            public void onResponse(Call<RspModel< UserPlatformRedListModel>> call, Response<RspModel< UserPlatformRedListModel>> response) {
                RspModel< UserPlatformRedListModel> rspModel = response.body();
                if (rspModel != null && rspModel.success()) {
                    callback.onDataResponseSucceed(rspModel.getData());
                } else {
                    DianComApi.decodeRspCode(rspModel, callback);
                }
            }

            @Override
            public void onFailure(Call<RspModel< UserPlatformRedListModel>> call, Throwable t) {
                callback.onDataResponseFailed("网络错误");
            }
        });
        return call;
    }

    /**
     * Sends ExchangeRuleParams to redDetail and delivers a RedDetailModel. Like every helper here,
     * it returns the enqueued Call, which can be cancelled.
     */
    public static Call redDetail(ExchangeRuleParams model,final DataSource.Callback< RedDetailModel> callback) {
        DianComApiService service = DianComApi.remoteApiService();
        Call<RspModel< RedDetailModel>> call = service.redDetail(model);
        call.enqueue(new Callback<RspModel< RedDetailModel>>(){
            @Override
            public void onResponse(Call<RspModel< RedDetailModel>> call, Response<RspModel< RedDetailModel>> response) {
                RspModel< RedDetailModel> rspModel = response.body();
                if (rspModel != null && rspModel.success()) {
                    callback.onDataResponseSucceed(rspModel.getData());
                } else {
                    DianComApi.decodeRspCode(rspModel, callback);
                }
            }

            @Override
            public void onFailure(Call<RspModel< RedDetailModel>> call, Throwable t) {
                callback.onDataResponseFailed("网络错误");
            }
        });
        return call;
    }


    /**
     * Posts SendRedParams to sendRed. Its result type is String, like the message-only helpers,
     * but success handles the envelope differently, as noted on the success branch.
     */
    public static Call sendRed(SendRedParams model,final DataSource.Callback< String> callback) {
        DianComApiService service = DianComApi.remoteApiService();
        Call<RspModel< String>> call = service.sendRed(model);
        call.enqueue(new Callback<RspModel< String>>(){
            @Override
            public void onResponse(Call<RspModel< String>> call, Response<RspModel< String>> response) {
                RspModel< String> rspModel = response.body();
                if (rspModel != null && rspModel.success()) {
                    // Unlike every other String-typed helper in this class, this passes getData(),
                    // the envelope's data field, not getMsg(). The callback receives whatever the
                    // data field holds, not the message text.
                    callback.onDataResponseSucceed(rspModel.getData());
                } else {
                    DianComApi.decodeRspCode(rspModel, callback);
                }
            }

            @Override
            public void onFailure(Call<RspModel< String>> call, Throwable t) {
                callback.onDataResponseFailed("网络错误");
            }
        });
        return call;
    }
    /**
     * Uses IconIsShow as both the request and the delivered result. The callback gets the instance
     * converted from the response, and the argument passed in stays unchanged.
     */
    public static Call iconisshow(IconIsShow model,final DataSource.Callback<IconIsShow> callback) {
        DianComApiService service = DianComApi.remoteApiService();
        Call<RspModel<IconIsShow>> call = service.iconisshow(model);
        call.enqueue(new Callback<RspModel<IconIsShow>>(){
            @Override
            public void onResponse(Call<RspModel<IconIsShow>> call, Response<RspModel<IconIsShow>> response) {
                RspModel<IconIsShow> rspModel = response.body();
                if (rspModel != null && rspModel.success()) {
                    callback.onDataResponseSucceed(rspModel.getData());
                } else {
                    DianComApi.decodeRspCode(rspModel, callback);
                }
            }

            @Override
            public void onFailure(Call<RspModel<IconIsShow>> call, Throwable t) {
                callback.onDataResponseFailed("网络错误");
            }
        });
        return call;
    }

    /**
     * Sends ExchangeRuleParams to getCommunityBannerlist and delivers a CommunityBannerlist. It is
     * the last of the helpers sharing that parameter type, and it uses the same success,
     * decodeRspCode and network-error branches.
     */
    public static Call getCommunityBannerlist(ExchangeRuleParams model,final DataSource.Callback<CommunityBannerlist> callback) {
        DianComApiService service = DianComApi.remoteApiService();
        Call<RspModel<CommunityBannerlist>> call = service.getCommunityBannerlist(model);
        call.enqueue(new Callback<RspModel<CommunityBannerlist>>(){
            @Override
            public void onResponse(Call<RspModel<CommunityBannerlist>> call, Response<RspModel<CommunityBannerlist>> response) {
                RspModel<CommunityBannerlist> rspModel = response.body();
                if (rspModel != null && rspModel.success()) {
                    callback.onDataResponseSucceed(rspModel.getData());
                } else {
                    DianComApi.decodeRspCode(rspModel, callback);
                }
            }

            @Override
            public void onFailure(Call<RspModel<CommunityBannerlist>> call, Throwable t) {
                callback.onDataResponseFailed("网络错误");
            }
        });
        return call;
    }
}
