/*
 * Gathers the server endpoints the app calls as string constants. Interface fields are implicitly
 * public, static and final, so any class can read URLConfig.URL_X or implement the interface to
 * use the bare names. Every entry but the share link is URL_BASE plus a path, so moving the app to
 * another server means editing one value. These joins are constant expressions, fixed into each
 * reading class when it is built, so a changed base needs every user rebuilt.
 */
package com.obrato.laoqiaotou.config;

public interface URLConfig {

    //线上
    String URL_BASE = "https://www.shopservice.example";

    /**
     * URL_BASE ends without a slash and each path here begins with one, so each join has exactly
     * one slash. A path without its leading slash would run straight onto the host name. For
     * example, URL_BASE plus /api/base/home gives the base followed by /api/base/home.
     */
    String URL_HOME = URL_BASE + "/api/base/home";  //首页
    String URL_ABOUT = URL_BASE + "/api/base/about";  //关于
    /**
     * The second path segment sorts the endpoints into base, user and shop, plus single feature
     * segments such as red, comment, famous and convenient. The segment, not the constant name,
     * decides which route a call reaches.
     */
    String URL_HOME_SHOP = URL_BASE + "/api/shop/home";  //商家首页
    String URL_DOLOGIN = URL_BASE + "/api/base/doLogin"; // 登陆
    String URL_DOREGISTER = URL_BASE + "/api/base/doRegister"; // 注册
    String URL_SENDCODE = URL_BASE + "/api/base/sendCode"; // 获取验证码
    String URL_RESETPWD = URL_BASE + "/api/base/resetPwd"; // 重置密码
    String URL_UPLOADIMAGE = URL_BASE + "/api/base/uploadImage"; // 上传图片
    String URL_UPLOADVIDEO = URL_BASE + "/api/base/uploadVideo"; // 上传视频
    String URL_GETREGIONLIST = URL_BASE + "/api/base/getRegionList"; // 获取城市
    String URL_GETFAVOURABLELIST = URL_BASE + "/api/favourable/getFavourableList"; // 首页优惠列表
    String URL_GETFAVORLIST = URL_BASE + "/api/user/getFavorList"; //会员优惠列表
    String URL_ACTIVITYXINDE = URL_BASE + "/api/activity/pubActivityXinde";
    String URL_GETUSERCOLLECT = URL_BASE + "/api/user/getUserCollect"; //我的收藏列表
    String URL_COLLECT = URL_BASE + "/api/user/collect";
    String URL_DOFAVORACT = URL_BASE + "/api/user/doFavorAct";
    String URL_GETRED = URL_BASE + "/api/user/getRed";
    /**
     * payRed and payRedact are separate endpoints. The same split between a page path and an act
     * path recurs below, for example carryPage with carryAct and confirmPage with confirmAct, so
     * editing one path of a pair leaves the other untouched.
     */
    String URL_PAYRED = URL_BASE + "/api/red/payRed"; //支付红包
    String URL_PAYREDACT = URL_BASE + "/api/red/payRedact";
    String URL_SENDRED = URL_BASE + "/api/red/sendRed"; //发红包
    String URL_SENDREDPAGE = URL_BASE + "/api/red/sendRedpage"; //发红包页面
    String URL_DAREN = URL_BASE + "/api/base/daren"; //达人列表
    String URL_GETFAMOUSTYPELIST = URL_BASE + "/api/famous/getFamousTypeList"; //达人分类列表
    String URL_UNITLIST = URL_BASE + "/api/shop/unitList"; //单位列表
    String URL_SHOPCOUPONLISt = URL_BASE + "/api/shop/shopCouponList"; //商家优惠券设置列表
    String URL_ADDCOUPON = URL_BASE + "/api/shop/addCoupon"; //添加商家优惠券设置
    String URL_DCJORDER = URL_BASE + "/api/shop/dcjorder"; //代金券核销列表
    /**
     * The path spells the list as shopUserCounponList, unlike the constant name. Requests carry
     * the path text, so match that text, not the name, against the server's routes.
     */
    String URL_SHOPUSERCOUPONLIST = URL_BASE + "/api/shop/shopUserCounponList"; //商户用户优惠券列表
    String URL_GETUSERBASEINFO = URL_BASE + "/api/user/getUserBaseInfo"; //获取用户信息
    String URL_SENTSERVICE = URL_BASE + "/api/shop/sentService"; //发布服务需求列表
    /**
     * This path ends in sentService1, so it is distinct from URL_SENTSERVICE even though both
     * carry the same note.
     */
    String URL_SENTSERVICE1 = URL_BASE + "/api/shop/sentService1"; //发布服务需求列表
    String URL_SENTUSERSERVICE = URL_BASE + "/api/user/sentUserService"; //发布服务列表
    String URL_COMMUNITYLIST = URL_BASE + "/api/comment/communityList"; //社区列表
    String URL_COMMENTMANAGE = URL_BASE + "/api/comment/commentManage"; //社区管理列表
    String URL_COMMENTDETAIL = URL_BASE + "/api/comment/commentDetail"; //社区详情
    String URL_PUBCOMMENT = URL_BASE + "/api/comment/pubComment"; //社区评论
    String URL_PUBCOMMUNITY = URL_BASE + "/api/comment/pubCommunity"; //社区发布
    String URL_COMMENTTYPE = URL_BASE + "/api/base/commentType"; //社区分类
    String URL_SERVICECOMMENTDETAIL = URL_BASE + "/api/base/serviceCommentDetail"; //商家点评列表
    String URL_GETSHOP = URL_BASE + "/api/base/getshop"; //商家信息
    String URL_GETSHOPEWM = URL_BASE + "/api/base/getshopewm"; //商家二维码
    String URL_GETUSERINTEGRALRECORDSLIST = URL_BASE + "/api/user/getUserIntegralRecordsList"; //积分记录
    String URL_ADDFEEDBACK = URL_BASE + "/api/user/addfeedback"; //反馈
    String URL_GETSHOPTYPE = URL_BASE + "/api/shop/getShopType"; //商家分类获取
    /**
     * URL_GETTYPE goes to the base segment while URL_GETSHOPTYPE above goes to shop, so their
     * shared note does not mean one endpoint.
     */
    String URL_GETTYPE = URL_BASE + "/api/base/getType"; //商家分类获取
    String URL_GETTYPEDETAIL = URL_BASE + "/api/shop/getTypeDetail"; //商家分类获取二级
    /**
     * Has the same final path name as URL_GETUSERBASEINFO but sits under shop instead of user, so
     * the two reach different routes.
     */
    String URL_GETSHOPUSERBASEINFO = URL_BASE + "/api/shop/getUserBaseInfo"; //商家获取信息
    String URL_SHOPSERVICE = URL_BASE + "/api/shop/shopservice"; //服务管理
    /**
     * Pay password paths come in shop and user forms. These three use shop, while URL_SETPAYPWD,
     * URL_EDITPAYPWD and URL_FINDPAYPWD further down use user.
     */
    String URL_SHOPSETPAYPWD = URL_BASE + "/api/shop/setPayPwd"; //商家设置支付密码
    String URL_SHOPFINDPAYPWD = URL_BASE + "/api/shop/findPayPwd"; //商家找回密码
    String URL_SHOPEDITPAYPWD = URL_BASE + "/api/shop/editPayPwd"; //商家修改密码
    /**
     * Despite the SHOP prefix, this path sits under user. URL_SHOPSHOPORDERCL holds the shop form
     * of shoporderCl.
     */
    String URL_SHOPORDERCL = URL_BASE + "/api/user/shoporderCl";
    String URL_REDTISHI = URL_BASE + "/api/base/redtishi";
    String URL_GEAPPINFO = URL_BASE + "/api/app/getAppInfo"; //获取APPInfo
    String URL_SERVICELIST = URL_BASE + "/api/base/servicelist";
    String URL_PUBDONGTAI = URL_BASE + "/api/user/pubDongtai"; //发布动态
    String URL_SHOPSNAPSERVICE = URL_BASE + "/api/base/shopSnapService"; //机构商家服务
    String URL_SHOPSNAPSERVICEDETAIL = URL_BASE + "/api/base/shopSnapServiceDetail"; //商家服务详情
    String URL_COUPONDETAIL = URL_BASE + "/api/base/couponDetail";
    String URL_COUPONPARAMETER = URL_BASE + "/api/base/couponParameter"; //优惠券参数
    String URL_CARRYACT = URL_BASE + "/api/user/carryAct";
    String URL_CARRYPAGE = URL_BASE + "/api/user/carryPage";
    String URL_REDDETAIL = URL_BASE + "/api/user/redDetail"; //红包详情
    String URL_SERVICEREQUIRE = URL_BASE + "/api/shop/serviceRequire";
    String URL_USERBANK = URL_BASE + "/api/user/userBank";
    String URL_USERWALLET = URL_BASE + "/api/user/userWallet";
    String URL_USER_COUPONRETURNREASON = URL_BASE + "/api/base/couponReturnReason"; //优惠券退回原因
    String URL_RETURNCOUPOU = URL_BASE + "/api/user/returnCoupou"; //退券
    String URL_USERORDERSU = URL_BASE + "/api/user/userorderSu";
    String URL_USERORDERCL1 = URL_BASE + "/api/user/userorderCl1";
    String URL_SETPAYPWD = URL_BASE + "/api/user/setPayPwd";
    String URL_EDITPAYPWD = URL_BASE + "/api/user/editPayPwd";
    String URL_SHOPWALLET = URL_BASE + "/api/shop/shopWallet";
    /**
     * Recharge, charge and carry paths are paired by owner. A SHOP or _SHOP name selects the shop
     * segment, and a plain or _USER name selects the user segment, e.g. URL_SHOPCARRYACT here
     * against URL_CARRYACT above.
     */
    String URL_SHOPCREATERECHARGEORDER = URL_BASE + "/api/shop/createRechargeOrder";
    String URL_CREATERECHARGEORDER = URL_BASE + "/api/user/createRechargeOrder";
    String URL_CHARGEPAGE_USER = URL_BASE + "/api/user/chargePage";
    String URL_CHARGEPAGE_SHOP = URL_BASE + "/api/shop/chargePage";
    String URL_CHARGECARRYPAGE = URL_BASE + "/api/user/chargecarryPage";
    String URL_SHOPCHARGECARRYPAGE = URL_BASE + "/api/shop/chargecarryPage";
    String URL_SHOPCARRYACT = URL_BASE + "/api/shop/carryAct";
    String URL_BUYCOUPON = URL_BASE + "/api/user/buyCoupon";
    String URL_GETWECHATORDER = URL_BASE + "/api/pay/getWechatOrder";
    String URL_EDITPWD_USER = URL_BASE + "/api/user/editPwd";
    String URL_EDITPWD_SHOP = URL_BASE + "/api/shop/editPwd";
    String URL_GETREDLIST = URL_BASE + "/api/user/myRedList";
    String URL_SPLITRED = URL_BASE + "/api/user/splitRed";
    String URL_LISTBANK = URL_BASE + "/api/base/listBank";
    String URL_SHOPBANK = URL_BASE + "/api/shop/shopBank";
    String URL_CHANGEBANK = URL_BASE + "/api/user/changeBank";
    String URL_SHOPCHANGEBANK = URL_BASE + "/api/shop/changeBank";
    String URL_REDLIST = URL_BASE + "/api/user/redList";
    String URL_SETORDER = URL_BASE + "/api/user/setOrder";
    /**
     * Two entries use the convenient segment. URL_AONVAGENTLIST keeps its name as spelled here,
     * while its path is convAgentList.
     */
    String URL_CONVTYPELIST = URL_BASE + "/api/convenient/convTypeList";
    String URL_AONVAGENTLIST = URL_BASE + "/api/convenient/convAgentList";
    String URL_EDITSERVICE = URL_BASE + "/api/shop/editservice";
    String URL_EDITSERVICE1 = URL_BASE + "/api/shop/editservice1";
    /**
     * The two trade record entries differ only in segment: URL_TRADSHOPRECORD calls
     * shop/tradRecord and URL_TRADRECORD calls user/tradRecord.
     */
    String URL_TRADSHOPRECORD = URL_BASE + "/api/shop/tradRecord";
    String URL_TRADRECORD = URL_BASE + "/api/user/tradRecord";
    String URL_OPERATESERIVICE = URL_BASE + "/api/shop/operateservice";
    String URL_DELETESERVICE = URL_BASE + "/api/shop/delservice";
    String URL_UPSERVICE = URL_BASE + "/api/shop/upservice";
    String URL_ADDREFERRER = URL_BASE + "/api/shop/addReferrer";
    String URL_DELREFERRERACT = URL_BASE + "/api/shop/delReferrerAct";
    String URL_ADDREFERRERACT = URL_BASE + "/api/shop/addReferrerAct";
    String URL_EDITSHOPJIANJIE = URL_BASE + "/api/shop/editShopJianjie";
    /**
     * Names with a Q after OPERATE, DELETE or EDIT select the q-prefixed service paths, which are
     * distinct from operateservice, delservice and editservice above.
     */
    String URL_OPERATEQSERIVICE = URL_BASE + "/api/shop/operateqservice";
    String URL_DELETEQSERVICE = URL_BASE + "/api/shop/delqservice";
    String URL_EDITQSERVICE = URL_BASE + "/api/shop/editqservice";
    String URL_EDITQSERVICEACT = URL_BASE + "/api/shop/editqserviceAct";
    String URL_TUIGUANGSD = URL_BASE + "/api/shop/tuiguangsd";
    String URL_TUIGUANGSDPAYPAGE = URL_BASE + "/api/shop/tuiguangsdpayPage";
    String URL_TUIGUANGSDPAYACT = URL_BASE + "/api/shop/tuiguangsdpayact";
    String URL_AUTHMOBILE = URL_BASE + "/api/user/authMobile";
    String URL_SHOPDETAIL = URL_BASE + "/api/base/shopDetail";
    String URL_SHOPLIST = URL_BASE + "/api/base/shoplist";
    String URL_SHOPDONGTAI = URL_BASE + "/api/base/shopDongtai";
    String URL_SHOPDONGTAIDETAIL = URL_BASE + "/api/base/shopDongtaiDetail";
    String URL_SHOPSEMANAGE = URL_BASE + "/api/shop/servicemanage";
    String URL_SENDDONGTAI = URL_BASE + "/api/shop/senddongtai";
    String URL_SHOPORDERDL = URL_BASE + "/api/user/shoporderDl";
    String URL_SHOPORDERCJ = URL_BASE + "/api/shop/shoporderCj";
    String URL_SHOPSERVICEDETAIL1 = URL_BASE + "/api/base/shopServiceDetail1";
    String URL_SHOPORDERPAYPAY = URL_BASE + "/api/user/shoporderpayPage";
    String URL_SHOPNOTICE = URL_BASE + "/api/shop/shopNotice";
    String URL_PUNOTICE = URL_BASE + "/api/shop/pubNotice";
    String URL_DELADDRESSACT = URL_BASE + "/api/user/delAddressAct";
    /**
     * URL_SHOPORDERLIST and URL_SHOPORDERLIST1 hold the same path, so both reach one endpoint.
     * URL_ORDERLIST and URL_ORDERLIST1 do the same under user.
     */
    String URL_SHOPORDERLIST = URL_BASE + "/api/shop/orderList";
    String URL_SHOPORDERLIST1 = URL_BASE + "/api/shop/orderList";
    String URL_SHOPORDERDETAILS = URL_BASE + "/api/shop/orderDetail";
    String URL_SHOPORDERSU = URL_BASE + "/api/user/shoporderSu";
    String URL_ORDERLIST = URL_BASE + "/api/user/orderList";
    String URL_RED = URL_BASE + "/api/user/red";
    String URL_ZHUANPAN = URL_BASE + "/api/red/zhuanpan";
    String URL_ZHUANPANACT = URL_BASE + "/api/red/zhuanpanact";
    String URL_SHOWLOGISTICS = URL_BASE + "/api/user/showLogistics";
    String URL_SHOPSERVICEDETAIL = URL_BASE + "/api/base/shopServiceDetail";
    String URL_SHOPUSERSERVICEDETAIL = URL_BASE + "/api/shop/userservicedetail";
    String URL_SHOPUSERSERVICE = URL_BASE + "/api/shop/shopuserservice";
    String URL_USERSERVICEPAYPAGE = URL_BASE + "/api/user/userServicePaypage";
    String URL_USERSERVICEPAYACT = URL_BASE + "/api/user/userServicePayact";
    String URL_AUTHPAGE = URL_BASE + "/api/user/authPage";
    String URL_CONFIRMPAGE = URL_BASE + "/api/user/confirmPage";
    String URL_CONFIRMACT = URL_BASE + "/api/user/confirmAct";
    String URL_COUPONORDERPAYPAGE = URL_BASE + "/api/user/couponorderpayPage";
    String URL_COUPONORDERPAYACT = URL_BASE + "/api/user/couponorderpayAct";
    String URL_SHOPOORDERPAYACT = URL_BASE + "/api/user/shoporderpayAct";
    String URL_FIRSTTYPESERVICE = URL_BASE + "/api/shop/getFirstTypeService";
    String URL_USERCOUPONLIST = URL_BASE + "/api/user/userCouponList";
    String URL_USER_SHOPCOUPONLIST = URL_BASE + "/api/user/userShopCouponList";
    String URL_USERCOUPONDETAIL = URL_BASE + "/api/user/userCouponDetail";
    String URL_SAVEBASEINFO = URL_BASE + "/api/user/saveBaseInfo";
    /**
     * This is the only entry not built on URL_BASE: it names its host itself, so a change to the
     * base does not reach it. Its two %s slots are filled in order through String.format, user id
     * first and order number second, e.g. String.format(URL_SHAREREDURL, userId, orderNo).
     */
    String URL_SHAREREDURL = "https://shopservice.example/home/Index/redshare?user_id=%s&orderno=%s";
    String URL_SAOYISOAUSERQRCODE = URL_BASE + "/api/shop/saoyisaoUserQrcode";
    String URL_SHOPCOUPONDETAIL = URL_BASE + "/api/shop/shopCouponDetail";
    String URL_EMPLOYED = URL_BASE + "/api/shop/employed";
    String URL_SHOPSHOPORDERCL = URL_BASE + "/api/shop/shoporderCl";
    /**
     * The path spells cunponCountArr, which differs from the constant's spelling. The path text is
     * what gets sent.
     */
    String URL_COUPONCOUNTARR = URL_BASE + "/api/base/cunponCountArr";
    /**
     * URL_SHOPSNAPSERVICE earlier uses the base segment, while this _SHOP form reaches the same
     * path name under shop.
     */
    String URL_SHOPSNAPSERVICE_SHOP = URL_BASE + "/api/shop/shopSnapService";
    String URL_COUPONPJ = URL_BASE + "/api/user/couponPj";
    String URL_ORDERPJ = URL_BASE + "/api/user/orderPj";
    /**
     * Holds the same path as URL_ORDERLIST, so editing one constant does not update the other.
     */
    String URL_ORDERLIST1 = URL_BASE + "/api/user/orderList";
    String URL_ORDERDETAILS = URL_BASE + "/api/user/orderDetail";
    /**
     * Unlike the orderList paths above, this shop entry ends in orderList1, a path no other
     * constant shares.
     */
    String URL_ORDERLIST1_SHOP = URL_BASE + "/api/shop/orderList1";
    /**
     * The user-side counterpart of URL_SHOPFINDPAYPWD.
     */
    String URL_FINDPAYPWD = URL_BASE + "/api/user/findPayPwd";
}
