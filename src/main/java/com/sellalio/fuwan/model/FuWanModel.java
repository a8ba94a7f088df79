/*
 * Exposes the app's server calls as methods that append a fixed path to NetUtils.getBaseUrl(),
 * send it through the Apiservice of the RetrofitManager singleton with sendGet, sendPost or
 * sendObjectPost, and return the Flowable<ResponseBean> after composing
 * RxSchedulerHelper.io_main() and then handleResultErr(). Callers build the request fields as a
 * map, and it is forwarded unchanged. The class keeps no state, so calls can be made in any order
 * from any instance. The two WeChat methods build full api.weixin.qq.com URLs and compose only
 * io_main, and sendQueryUrl takes a complete URL from its caller. getAllAreas makes no network
 * call: it reads city.json, parses it with parseData and emits province, city and district lists
 * whose indexes line up.
 */
package com.sellalio.fuwan.model;

import com.google.gson.reflect.TypeToken;
import com.sellalio.common.bean.ResponseBean;
import com.sellalio.common.net.NetUtils;
import com.sellalio.common.net.RetrofitManager;
import com.sellalio.common.rx.RxSchedulerHelper;
import com.sellalio.common.uitls.GsonUtils;
import com.sellalio.fuwan.MApplication;
import com.sellalio.fuwan.entity.AddressBean;
import com.sellalio.fuwan.entity.AddressParent;
import com.sellalio.fuwan.entity.AddressProvince;
import com.sellalio.fuwan.utils.SellFileUtil;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Declares no fields and no constructor, so every instance behaves the same and each method call
 * builds a fresh request chain from the singleton's Apiservice.
 */
public class FuWanModel {
    /*
     * @ Descripe 获得轮播图
     * */
    public Flowable<ResponseBean> getBanner() {
        // GET with no parameter map: the path is appended to the base URL as-is. io_main is
        // composed first and handleResultErr second, the same order every base-URL method in this
        // class uses, so keep new methods in that order.
        return RetrofitManager.getSingleton().Apiservice().sendGet(NetUtils.getBaseUrl() + "otherindex")
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }

    /*
     * @ Descripe 获得验证码
     * */
    public Flowable<ResponseBean> getSmsCode(Map<String, String> params) {
        // POST to apploginverifyCode: the caller's map goes to sendPost untouched, so every field
        // the server needs, such as the phone number, must already be in it.
        return RetrofitManager.getSingleton().Apiservice().sendPost(NetUtils.getBaseUrl() +
                "apploginverifyCode", params)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }

    /*
     * @ Descripe 绑定手机号
     * */
    public Flowable<ResponseBean> bindMobile(Map<String, String> params) {
        // Posts to bind_mobile. bindMobilenew and bindMobiles use the separate paths
        // bind_mobilenew and bind_mobiles with the same chain, so choosing the wrong method
        // reaches a different route.
        return RetrofitManager.getSingleton().Apiservice().sendPost(NetUtils.getBaseUrl() +
                "bind_mobile", params)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }

    /*
     * @ Descripe 绑定手机号(新)
     * */
    public Flowable<ResponseBean> bindMobilenew(Map<String, String> params) {
        // Same shape as bindMobile; only the path suffix "new" differs.
        return RetrofitManager.getSingleton().Apiservice().sendPost(NetUtils.getBaseUrl() +
                "bind_mobilenew", params)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }
    /*
     * @ Descripe 登录
     * */
    public Flowable<ResponseBean> goLogin(Map<String, String> bodyParams) {
        // Login goes to apploginv by POST; the method name and the path differ, so search by the
        // path string when matching server routes.
        return RetrofitManager.getSingleton().Apiservice().sendPost(NetUtils.getBaseUrl() + "apploginv", bodyParams)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }

    /*
       * @ Descripe 公告列表
       * */
    public Flowable<ResponseBean> noticeList(Map<String, String> bodyParams) {
        // GET with a map: the map goes to the two-argument sendGet, unlike the no-argument GETs
        // such as getBanner.
        return RetrofitManager.getSingleton().Apiservice().sendGet(NetUtils.getBaseUrl() + "notice_list", bodyParams)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }

    /*
     * @ Descripe 公告详情
     * */
    public Flowable<ResponseBean> noticeDetail(Map<String, String> bodyParams) {
        // Same GET-with-map shape as noticeList; the caller selects the notice through the map.
        return RetrofitManager.getSingleton().Apiservice().sendGet(NetUtils.getBaseUrl() + "notice_detail", bodyParams)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }

    /*
     * @ Descripe 最新发布
     * */
    public Flowable<ResponseBean> newGoods() {
        // No-argument GET to newgoods, so the server decides what the list holds; nothing from the
        // caller narrows it.
        return RetrofitManager.getSingleton().Apiservice().sendGet(NetUtils.getBaseUrl() + "newgoods")
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }

    /*
     * @ Descripe 进入检查保证金
     * */
    public Flowable<ResponseBean> enterCheckMargin() {
        // No-argument GET to jianchabaozhengjin; deductMarginEntry sends the follow-up to
        // koumoney, and the two are separate calls the caller sequences itself.
        return RetrofitManager.getSingleton().Apiservice().sendGet(NetUtils.getBaseUrl() + "jianchabaozhengjin")
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }

    /*
     * @ Descripe 扣款并进入交易间
     * */
    public Flowable<ResponseBean> deductMarginEntry(Map<String, String> bodyParams) {
        // Uses sendGet rather than sendPost even though it leads to a deduction, so the map is
        // handed to the GET variant of Apiservice.
        return RetrofitManager.getSingleton().Apiservice()
                .sendGet(NetUtils.getBaseUrl() + "koumoney", bodyParams)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }


    /*
       * @ Descripe 人脸匹配
       * */
    public Flowable<ResponseBean> serarchFace(Map<String, String> bodyParams) {
        // POST to serarch_face, spelled exactly as the method name.
        return RetrofitManager.getSingleton().Apiservice().sendPost(NetUtils.getBaseUrl() + "serarch_face",
                bodyParams)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }

    /*
         * @ Descripe 拍品列表
         * */
    public Flowable<ResponseBean> goodsList(Map<String, String> bodyParams) {
        // List requests here go by POST, unlike most other list calls in this class, which use
        // GET.
        return RetrofitManager.getSingleton().Apiservice().sendPost(NetUtils.getBaseUrl() + "goods_list",
                bodyParams)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }

    /*
      * @ Descripe 拍品详情
      * */
    public Flowable<ResponseBean> goodsDetail(Map<String, String> bodyParams) {
        // Detail is also POST, matching goodsList, so both send their map through sendPost.
        return RetrofitManager.getSingleton().Apiservice().sendPost(NetUtils.getBaseUrl() + "goods_detail",
                bodyParams)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }

    /*
            * @ Descripe 我的-我的订单-我的购买
            * */
    public Flowable<ResponseBean> buyOrderList(Map<String, String> bodyParams) {
        // GET with map to buy_order_list; paging or filter fields, if any, come from the caller's
        // map.
        return RetrofitManager.getSingleton().Apiservice().sendGet(NetUtils.getBaseUrl() +
                "buy_order_list", bodyParams)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }

    /*
           * @ Descripe 我的-我的订单-商城订单列表
           * */
    public Flowable<ResponseBean> shopOrderList(Map<String, String> bodyParams) {
        // Same GET shape as buyOrderList, on the shop_order_list path.
        return RetrofitManager.getSingleton().Apiservice().sendGet(NetUtils.getBaseUrl() +
                "shop_order_list", bodyParams)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }

    /*
                 * @ Descripe 我的-我的订单-取消订单
                 * */
    public Flowable<ResponseBean> cancelOrder(Map<String, String> bodyParams) {
        // cancel_order is called with GET even though it changes an order; the map carries the
        // order fields.
        return RetrofitManager.getSingleton().Apiservice().sendGet(NetUtils.getBaseUrl() +
                "cancel_order", bodyParams)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }

    /*
     * @ Descripe 我的-我的订单-确认收货
     * */
    public Flowable<ResponseBean> returnGoods(Map<String, String> bodyParams) {
        // Path is sbumitrate, not a name like the method's, so a search for returnGoods won't find
        // the server route.
        return RetrofitManager.getSingleton().Apiservice().sendGet(NetUtils.getBaseUrl() +
                "sbumitrate", bodyParams)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }

    /*
         * @ Descripe 我的-我的订单-订单详情
         * */
    public Flowable<ResponseBean> buyOrderDetail(Map<String, String> bodyParams) {
        // GET with map to buy_order_detail; sellOrderDetail is the matching call for the other
        // order side, on sell_order_detail.
        return RetrofitManager.getSingleton().Apiservice().sendGet(NetUtils.getBaseUrl() +
                "buy_order_detail", bodyParams)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }

    /*
           * @ Descripe 我的-设置-抬头，电话，充值热线
           * */
    public Flowable<ResponseBean> systemSettings() {
        // No-argument GET to settings, so the result is the same for every caller apart from
        // whatever the shared Retrofit setup adds.
        return RetrofitManager.getSingleton().Apiservice().sendGet(NetUtils.getBaseUrl() + "settings")
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }

    /*
     * @ Descripe 委托订单
     * */
    public Flowable<ResponseBean> sellOrderList(Map<String, String> bodyParams) {
        // GET with map to sell_order_list; the paired detail call is sellOrderDetail.
        return RetrofitManager.getSingleton().Apiservice().sendGet(NetUtils.getBaseUrl() +
                "sell_order_list", bodyParams)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }

    /*
     * @ Descripe 委托订单评价
     * */
    public Flowable<ResponseBean> rateorder(Map<String, String> bodyParams) {
        // rateorder is a GET carrying the rating fields in the map.
        return RetrofitManager.getSingleton().Apiservice().sendGet(NetUtils.getBaseUrl() +
                "rateorder", bodyParams)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }

    /*
       * @ Descripe 委托详情
       * */
    public Flowable<ResponseBean> sellOrderDetail(Map<String, String> bodyParams) {
        // GET with map to sell_order_detail.
        return RetrofitManager.getSingleton().Apiservice().sendGet(NetUtils.getBaseUrl() +
                "sell_order_detail", bodyParams)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }

    /*
          * @ Descripe 收货地址列表
          * */
    public Flowable<ResponseBean> addressLists(Map<String, String> bodyParams) {
        // GET with map to address_lists; addressAdd and addressUpdate write to this list through
        // POST.
        return RetrofitManager.getSingleton().Apiservice().sendGet(NetUtils.getBaseUrl() +
                "address_lists", bodyParams)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }

    /*
  * @ Descripe 删除地址
  * */
    public Flowable<ResponseBean> addressDel(Map<String, String> bodyParams) {
        // Deletion uses GET on address_del, unlike add and update, which POST.
        return RetrofitManager.getSingleton().Apiservice().sendGet(NetUtils.getBaseUrl() +
                "address_del", bodyParams)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }

    /**
     * Builds the region tree from the local city.json instead of the server: every entry whose pid
     * is "0" becomes a province, entries whose pid equals a province id become its cities, and
     * entries whose pid equals a city id become that city's districts. Example: entries {id 1, pid
     * 0}, {id 2, pid 1}, {id 3, pid 2} give provinces [1], cities [[2]] and dis [[[3]]]. Nothing
     * runs until a subscriber arrives, because Flowable.create is lazy.
     */
    public Flowable<AddressParent> getAllAreas() {
        // Any exception thrown inside this lambda, such as a null pid or a missing file, is caught
        // by Flowable.create and delivered to the subscriber as onError.
        return Flowable.create((FlowableEmitter<AddressParent> e) -> {
            //读取city.json文件
            String json = SellFileUtil.getJson(MApplication.getAppContext(), "city.json");
            // parseData returns an empty list when Gson throws, and then the loops below run zero
            // times and an AddressParent with three empty lists is emitted.
            List<AddressBean> adds = parseData(json);

//          每一个active表示一个省份
            List<AddressProvince> activeProvinces = new ArrayList<>(); // 省份集合
            List<List<AddressProvince.AddressCity>> activeCities = new ArrayList<>(); // 城市集合
            List<List<List<AddressProvince.AddressDis>>> activeDistrists = new ArrayList<>(); // 县集合
            // 循环确定省份,城市 , 以及其各自编号,为其赋值
            for (int i = 0; i < adds.size(); i++) {
                AddressBean provinceBean = adds.get(i);
                AddressProvince addressProvince = new AddressProvince();

                // Constant first, so an entry with a null pid is skipped here instead of throwing;
                // the child checks below don't have that protection.
                if ("0".equals(provinceBean.pid)) {
                    addressProvince.pid = provinceBean.pid;
                    addressProvince.id = provinceBean.id;
                    addressProvince.name = provinceBean.name;
                    addressProvince.lng = provinceBean.lng;
                    addressProvince.lat = provinceBean.lat;
                    // Provinces and cities copy pid, id, name, lng, lat and first; districts below
                    // copy the same fields except first.
                    addressProvince.first = provinceBean.first;

//                遍历每一个省份下的所有城市，获取城市的值
                    List<AddressProvince.AddressCity> cities = new ArrayList<>();
                    // Holds one district list per city of this province, added in the same order
                    // as cities so the two stay index-aligned.
                    List<List<AddressProvince.AddressDis>> dis = new ArrayList<>();
                    // Scans every entry, not only the ones after the province, so the JSON order
                    // of parents and children doesn't matter.
                    for (int j = 0; j < adds.size(); j++) {
                        AddressBean cityBean = adds.get(j);
                        AddressProvince.AddressCity addressCity = new AddressProvince.AddressCity();
                        // A province with a null id throws here on the first comparison, and the
                        // whole stream fails through onError.
                        if (addressProvince.id.equals(cityBean.pid)) {
                            addressCity.pid = cityBean.pid;
                            addressCity.id = cityBean.id;
                            addressCity.name = cityBean.name;
                            addressCity.lng = cityBean.lng;
                            addressCity.lat = cityBean.lat;
                            addressCity.first = cityBean.first;
                            // Added before its districts are gathered, so the city keeps its place
                            // even when it has no districts.
                            cities.add(addressCity);

                            //遍历每个城市下的所有县
                            List<AddressProvince.AddressDis> district = new ArrayList<>();
                            // Third full scan, once per city, collecting entries whose pid equals
                            // this city's id.
                            for (int k = 0; k < adds.size(); k++) {
                                AddressBean disBean = adds.get(k);
                                AddressProvince.AddressDis addressDis = new AddressProvince.AddressDis();

                                // Calls equals on the entry's pid, so any entry with a null pid in
                                // the file throws here once a city exists, ending the stream with
                                // onError.
                                if (disBean.pid.equals(addressCity.id)) {
                                    addressDis.pid = disBean.pid;
                                    addressDis.id = disBean.id;
                                    addressDis.name = disBean.name;
                                    addressDis.lng = disBean.lng;
                                    addressDis.lat = disBean.lat;
                                    district.add(addressDis);
                                }
                            }

                            // An empty list is still added for a city without districts, which
                            // keeps dis.get(j) lined up with cities.get(j).
                            dis.add(district);
                        }
                    }
                    // All three adds happen together for every province, even one with no cities,
                    // so a province without children gets empty lists and index i stays the same
                    // across the three collections.
                    activeDistrists.add(dis);
                    activeCities.add(cities);
                    activeProvinces.add(addressProvince);
                }
            }

            // The three parallel lists go into one AddressParent so a picker can read level i, i/j
            // and i/j/k from the same object.
            AddressParent addressParent = new AddressParent();
            addressParent.provinces = activeProvinces;
            addressParent.cities = activeCities;
            addressParent.dis = activeDistrists;

            // Only onNext is called, so subscribers get one AddressParent and no onComplete
            // signal; BUFFER holds that one item until downstream requests it.
            e.onNext(addressParent);
        }, BackpressureStrategy.BUFFER).compose(RxSchedulerHelper.io_main());
    }

    /**
     * Turns the city.json text into AddressBean objects with the shared Gson from GsonUtils.
     */
    public ArrayList<AddressBean> parseData(String result) {//Gson 解析
        // Starts as an empty list so the caller still gets a list when parsing throws.
        ArrayList<AddressBean> addresses = new ArrayList<>();
        try {
            // The anonymous TypeToken subclass keeps the generic type List<AddressBean>, which
            // Java's type erasure would otherwise lose, so Gson builds AddressBean items instead
            // of maps.
            addresses = GsonUtils.getInstance().fromJson(result, new TypeToken<List<AddressBean>>() {
            }.getType());
        } catch (Exception e) {
            // The exception is only printed; the caller can't tell a parse failure from an empty
            // file, since both give an empty list.
            e.printStackTrace();
        }
        // If fromJson returns null without throwing, that null is returned as-is and getAllAreas
        // then fails at adds.size(), reaching the subscriber as onError.
        return addresses;
    }


    /*
    * @ Descripe 添加地址
    * */
    public Flowable<ResponseBean> addressAdd(Map<String, String> bodyParams) {
        // Adding an address is a POST with the caller's map as the body.
        return RetrofitManager.getSingleton().Apiservice().sendPost(NetUtils.getBaseUrl() +
                "address_add", bodyParams)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }

    /**
     * @ Descripe 编辑收货地址
     */
    public Flowable<ResponseBean> addressUpdate(Map<String, String> bodyParams) {
        // Update is a POST on address_update; the map identifies the address and carries the new
        // values.
        return RetrofitManager.getSingleton().Apiservice().sendPost(NetUtils.getBaseUrl() +
                "address_update", bodyParams)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }

    /**
     * @ Descripe 设置默认收货地址
     */
    public Flowable<ResponseBean> addressDefaults(Map<String, String> bodyParams) {
        // Setting the default goes through GET on address_defaults, while getdefaultaddress reads
        // it back with a no-argument GET.
        return RetrofitManager.getSingleton().Apiservice().sendGet(NetUtils.getBaseUrl() +
                "address_defaults", bodyParams)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }

    /**
     * @ Descripe 获取默认收货地址
     */
    public Flowable<ResponseBean> getdefaultaddress() {
        // No map, so the server picks the account's default address from whatever the shared
        // Retrofit setup sends with every request.
        return RetrofitManager.getSingleton().Apiservice().sendGet(NetUtils.getBaseUrl() +
                "getdefaultaddress")
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }

    /**
     * 我的-余额
     */
    public Flowable<ResponseBean> mybalance(Map<String, String> params) {
        // Balance is fetched with POST on mybalance, not GET, so the map is sent through sendPost.
        return RetrofitManager.getSingleton().Apiservice().sendPost(NetUtils.getBaseUrl() +
                "mybalance", params)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }

    /**
     * 用户充值
     */
    public Flowable<ResponseBean> myRecharge(Map<String, String> params) {
        // Path chongzhib differs from the method name myRecharge; search by the path when matching
        // routes.
        return RetrofitManager.getSingleton().Apiservice().sendPost(NetUtils.getBaseUrl() +
                "chongzhib", params)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }

    /**
     * 获取银行卡
     */
    public Flowable<ResponseBean> bankcode() {
        // No-argument GET to bankcode.
        return RetrofitManager.getSingleton().Apiservice().sendGet(NetUtils.getBaseUrl() +
                "bankcode")
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }


    /**
     * 个体户银行卡绑定
     */
    public Flowable<ResponseBean> addBank(Map<String, String> params) {
        // Path isbank, sent by POST with the caller's bank fields.
        return RetrofitManager.getSingleton().Apiservice().sendPost(NetUtils.getBaseUrl() +
                "isbank", params)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }

    /**
     * 绑定银行卡短信发送
     */
    public Flowable<ResponseBean> smsSend(Map<String, String> params) {
        // POST to sms_send; this is a different route from apploginverifyCode and bind_mobiles,
        // which are used elsewhere for codes.
        return RetrofitManager.getSingleton().Apiservice().sendPost(NetUtils.getBaseUrl() +
                "sms_send", params)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }

    /**
     * 完成实名认证和绑卡
     */
    public Flowable<ResponseBean> realBingidcard(Map<String, String> params) {
        // Posts to bingidcard, the same path as the bingidcard method further down, so both
        // methods reach one route with the same chain.
        return RetrofitManager.getSingleton().Apiservice().sendPost(NetUtils.getBaseUrl() +
                "bingidcard", params)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }

    /**
     * 解析人脸照片
     */
    public Flowable<ResponseBean> humanface(Map<String, String> params) {
        // POST to humanface with the caller's map; serarchFace is the separate call on
        // serarch_face.
        return RetrofitManager.getSingleton().Apiservice().sendPost(NetUtils.getBaseUrl() +
                "humanface", params)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }


    /**
     * 分享
     */
    public Flowable<ResponseBean> sharelist() {
        // No-argument GET to sharelist.
        return RetrofitManager.getSingleton().Apiservice().sendGet(NetUtils.getBaseUrl() +
                "sharelist")
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }

    /**
     * 获取佣金
     */
    public Flowable<ResponseBean> shareCommission(Map<String, String> params) {
        // The path contains a slash, share/commission, and is appended to the base URL unchanged,
        // so the base URL must end where the share segment belongs.
        return RetrofitManager.getSingleton().Apiservice().sendGet(NetUtils.getBaseUrl() +
                "share/commission", params)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }

    /**
     * 获取佣金详情
     */
    public Flowable<ResponseBean> moneydetails(Map<String, String> params) {
        // GET with map on share/moneydetails, under the same share prefix as shareCommission.
        return RetrofitManager.getSingleton().Apiservice().sendGet(NetUtils.getBaseUrl() +
                "share/moneydetails", params)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }

    /**
     * 获取好友
     */
    public Flowable<ResponseBean> shareFriends(Map<String, String> params) {
        // GET with map on share/share_friends; shareFriendsTwo calls the separate
        // share/share_friends_two route.
        return RetrofitManager.getSingleton().Apiservice().sendGet(NetUtils.getBaseUrl() +
                "share/share_friends", params)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }

    /**
     * 获取好友
     */
    public Flowable<ResponseBean> shareFriendsTwo(Map<String, String> params) {
        // Same shape as shareFriends, on the _two path.
        return RetrofitManager.getSingleton().Apiservice().sendGet(NetUtils.getBaseUrl() +
                "share/share_friends_two", params)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }


    /**
     * 获取详情
     */
    public Flowable<ResponseBean> shareDetail(Map<String, String> params) {
        // GET with map on share/share_detail.
        return RetrofitManager.getSingleton().Apiservice().sendGet(NetUtils.getBaseUrl() +
                "share/share_detail", params)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }

    /**
     * 寄存协议列表
     */
    public Flowable<ResponseBean> agreementDetailList(Map<String, String> bodyParams) {
        // Path is detaillist, not agreement-related, so a search for the method name won't find
        // the route.
        return RetrofitManager.getSingleton().Apiservice().sendGet(NetUtils.getBaseUrl() +
                "detaillist", bodyParams)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }


    /**
     * 我的接口
     */
    public Flowable<ResponseBean> getUserInfo(Map<String, String> bodyParams) {
        // GET with map to getUserInfoapp; the app suffix is part of the path string.
        return RetrofitManager.getSingleton().Apiservice().sendGet(NetUtils.getBaseUrl() +
                "getUserInfoapp", bodyParams)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }

    /**
     * 采集
     */
    public Flowable<ResponseBean> temporarys(Map<String, String> bodyParams) {
        // GET with map to temporarys.
        return RetrofitManager.getSingleton().Apiservice().sendGet(NetUtils.getBaseUrl() +
                "temporarys", bodyParams)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }

    /**
     * 查看最新红包
     */
    public Flowable<ResponseBean> myRedNum() {
        // No-argument GET to rednum.
        return RetrofitManager.getSingleton().Apiservice().sendGet(NetUtils.getBaseUrl() +
                "rednum")
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }

    /**
     * 签到领积分
     */
    public Flowable<ResponseBean> signInPoints() {
        // No-argument GET to lingqu; the request carries no caller data, so repeated calls send
        // identical requests.
        return RetrofitManager.getSingleton().Apiservice().sendGet(NetUtils.getBaseUrl() +
                "lingqu")
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }

    /**
     * 积分记录
     */
    public Flowable<ResponseBean> pointsRecorded(Map<String, String> params) {
        // Path integrallist, a GET with the caller's paging or filter map.
        return RetrofitManager.getSingleton().Apiservice().sendGet(NetUtils.getBaseUrl() +
                "integrallist", params)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }

    /**
     * 会员中心我的效益
     */
    public Flowable<ResponseBean> myTransfer(Map<String, String> params) {
        // POST to myTransfer, keeping that mixed-case spelling in the path.
        return RetrofitManager.getSingleton().Apiservice().sendPost(NetUtils.getBaseUrl() +
                "myTransfer", params)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }

    /*
    * 拍卖系统-获取权益卡
    * */
    public Flowable<ResponseBean> getQuanYiCard() {
        // No-argument GET to quanyi.
        return RetrofitManager.getSingleton().Apiservice().sendGet(NetUtils.getBaseUrl() +
         "quanyi")
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }

    /*
    * 拍卖系统-优惠券列表
    * */
    public Flowable<ResponseBean> employcard(Map<String,String > param) {
        // GET with map to employcard.
        return RetrofitManager.getSingleton().Apiservice().sendGet(NetUtils.getBaseUrl() +
                "employcard",param)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }

    /*
   * 拍卖系统-优惠券详情
   * */
    public Flowable<ResponseBean> kadetail(Map<String,String> param) {
        // GET with map to kadetail.
        return RetrofitManager.getSingleton().Apiservice().sendGet(NetUtils.getBaseUrl() +
                "kadetail",param)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }

    /*
    * 提交兑换
    * */
    public Flowable<ResponseBean> submitExchangeCard(Map<String,String> param) {
        // Path qrdh, a GET with the exchange fields in the map.
        return RetrofitManager.getSingleton().Apiservice().sendGet(NetUtils.getBaseUrl() +
                "qrdh",param)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }

    /*
     * 获取会员级别
     * */
    public Flowable<ResponseBean> membershipLevel() {
        // No-argument GET to hui_yuan.
        return RetrofitManager.getSingleton().Apiservice().sendGet(NetUtils.getBaseUrl() +
                "hui_yuan")
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }

    //积分商城 商品列表
    public Flowable<ResponseBean> integralgoods(Map<String,String > param) {
        // GET with map to integralgoods; integralgoodslist further down is a separate route.
        return RetrofitManager.getSingleton().Apiservice().sendGet(NetUtils.getBaseUrl() +
                "integralgoods",param)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }
    //积分商城 商品分类
    public Flowable<ResponseBean> integralcate() {
        // No-argument GET to integralcate.
        return RetrofitManager.getSingleton().Apiservice().sendGet(NetUtils.getBaseUrl() +
                "integralcate")
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }
    //积分商城 商品详情
    public Flowable<ResponseBean> integraldetails(Map<String,String > param) {
        // GET with map to integraldetails.
        return RetrofitManager.getSingleton().Apiservice().sendGet(NetUtils.getBaseUrl() +
                "integraldetails",param)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }
    //积分商城 购物车商品数量
    public Flowable<ResponseBean> cartcount() {
        // No-argument GET to cartcount.
        return RetrofitManager.getSingleton().Apiservice().sendGet(NetUtils.getBaseUrl() +
                "cartcount")
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }
    //积分商城 购物车商品list
    public Flowable<ResponseBean> integralcart() {
        // No-argument GET to integralcart.
        return RetrofitManager.getSingleton().Apiservice().sendGet(NetUtils.getBaseUrl() +
                "integralcart")
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }
    //积分商城 修改购物车
    public Flowable<ResponseBean> integralcateupdate(Map<String,String > param) {
        // Path integralcateupdate is spelled with cate, like the category call, yet this changes
        // the cart; the map carries the change.
        return RetrofitManager.getSingleton().Apiservice().sendGet(NetUtils.getBaseUrl() +
                "integralcateupdate",param)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }
    //积分商城 添加购物车
    public Flowable<ResponseBean> addCart(Map<String,String > param) {
        // Adding to the cart is a GET on addcart, while deleteCart below uses POST.
        return RetrofitManager.getSingleton().Apiservice().sendGet(NetUtils.getBaseUrl() +
                "addcart",param)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }
    //积分商城 删除购物车
    public Flowable<ResponseBean> deleteCart(Map<String,String > param) {
        // POST to deletecart with the caller's map.
        return RetrofitManager.getSingleton().Apiservice().sendPost(NetUtils.getBaseUrl() +
                "deletecart",param)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }
    //积分商城 立即购买
    public Flowable<ResponseBean> addbuy(Map<String,String > param) {
        // POST to addbuy.
        return RetrofitManager.getSingleton().Apiservice().sendPost(NetUtils.getBaseUrl() +
                "addbuy",param)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }
    //积分商城 订单列表
    public Flowable<ResponseBean> integralorder(Map<String,String > param) {
        // Order list is GET, while the order detail, success and payment calls below use POST.
        return RetrofitManager.getSingleton().Apiservice().sendGet(NetUtils.getBaseUrl() +
                "integralorder",param)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }
    //积分商城 订单详情
    public Flowable<ResponseBean> integralorderdetail(Map<String,String > param) {
        // POST to integralorderdetail.
        return RetrofitManager.getSingleton().Apiservice().sendPost(NetUtils.getBaseUrl() +
                "integralorderdetail",param)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }
    //积分商城 订单成功详情
    public Flowable<ResponseBean> integralOrderSuccess(Map<String,String > param) {
        // POST to integralordersuccess, all lower case, unlike the method name.
        return RetrofitManager.getSingleton().Apiservice().sendPost(NetUtils.getBaseUrl() +
                "integralordersuccess",param)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }
    //积分商城 查看物流
    public Flowable<ResponseBean> expressLook(Map<String,String > param) {
        // POST to expressLook, keeping the mixed case in the path.
        return RetrofitManager.getSingleton().Apiservice().sendPost(NetUtils.getBaseUrl() +
                "expressLook",param)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }
    //积分商城 获取地址数据
    public Flowable<ResponseBean> integralcacle(Map<String,String > param) {
        // POST to integralcacle.
        return RetrofitManager.getSingleton().Apiservice().sendPost(NetUtils.getBaseUrl() +
                "integralcacle",param)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }
    //积分商城 删除地址
    public Flowable<ResponseBean> integraldelete(Map<String,String > param) {
        // POST to integraldelete; integraldeleteaddressedit is a separate route with the same
        // chain.
        return RetrofitManager.getSingleton().Apiservice().sendPost(NetUtils.getBaseUrl() +
                "integraldelete",param)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }
    //积分商城 付款详情
    public Flowable<ResponseBean> integralorderpay(Map<String,String > param) {
        // POST to integralorderpay.
        return RetrofitManager.getSingleton().Apiservice().sendPost(NetUtils.getBaseUrl() +
                "integralorderpay",param)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }
    //积分商城 删除地址
    public Flowable<ResponseBean> integraldeleteaddressedit(Map<String,String > param) {
        // POST to integraldeleteaddressedit.
        return RetrofitManager.getSingleton().Apiservice().sendPost(NetUtils.getBaseUrl() +
                "integraldeleteaddressedit",param)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }
    //积分商城 我的支付方式
    public Flowable<ResponseBean> integralpay(Map<String,String> param) {
        // POST to integralpay.
        return RetrofitManager.getSingleton().Apiservice().sendPost(NetUtils.getBaseUrl() +
                "integralpay",param)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }

    /**
     * 提货
     */
    public Flowable<ResponseBean> tihuo(Map<String, String> params) {
        // POST to tihuo; tihuodetail below is the matching detail call.
        return RetrofitManager.getSingleton().Apiservice().sendPost(NetUtils.getBaseUrl() +
                "tihuo", params)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }

    /**
     * 提货详情
     */
    public Flowable<ResponseBean> tihuodetail(Map<String, String> params) {
        // POST to tihuodetail.
        return RetrofitManager.getSingleton().Apiservice().sendPost(NetUtils.getBaseUrl() +
                "tihuodetail", params)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }

    /**
     * Sends the caller's map by POST to zhongpai and returns the same io_main plus handleResultErr
     * chain as the other POST methods.
     */
    public Flowable<ResponseBean> zhongpai(Map<String, String> params) {
        return RetrofitManager.getSingleton().Apiservice().sendPost(NetUtils.getBaseUrl() +
                "zhongpai", params)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }
    /**
     * 短信验证码
     */
    public Flowable<ResponseBean> bindMobiles(Map<String, String> params) {
        // POST to bind_mobiles, a third route next to bind_mobile and bind_mobilenew.
        return RetrofitManager.getSingleton().Apiservice().sendPost(NetUtils.getBaseUrl() +
                "bind_mobiles", params)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }

    /**
     * 转拍立即购买
     */
    public Flowable<ResponseBean> zhuanPaipay(Map<String, String> params) {
        // POST to zhuan_paipay.
        return RetrofitManager.getSingleton().Apiservice().sendPost(NetUtils.getBaseUrl() +
                "zhuan_paipay", params)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }

    /**
     * 中拍立即购买
     */
    public Flowable<ResponseBean> zppaipay(Map<String, String> params) {
        // Path zppaipayapp carries an app suffix the method name lacks.
        return RetrofitManager.getSingleton().Apiservice().sendPost(NetUtils.getBaseUrl() +
                "zppaipayapp", params)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }

    /**
     * 确认订单
     */
    public Flowable<ResponseBean> sureOrder(Map<String, String> params) {
        // POST to sure_order.
        return RetrofitManager.getSingleton().Apiservice().sendPost(NetUtils.getBaseUrl() +
                "sure_order", params)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }
    /**
     * 全局请求支付结果
     */
    public Flowable<ResponseBean> sendQueryUrl(String url) {
        // Unlike the base-URL methods, the caller supplies the whole URL, so nothing is prefixed;
        // the result still passes through handleResultErr.
        return RetrofitManager.getSingleton().Apiservice().sendGet(url)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }

    /**
     * 委拍拍品新付款接口
     */
    public Flowable<ResponseBean> newpay(Map<String, String> params) {
        // POST to newpay; zpnewpay and fwNewpay further down are separate payment routes.
        return RetrofitManager.getSingleton().Apiservice().sendPost(NetUtils.getBaseUrl() +
                "newpay", params)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }
    /**
     * 我的-安全中心
     **/
    public Flowable<ResponseBean> safetydetail() {
        // POST with no map, using the single-argument sendPost overload.
        return RetrofitManager.getSingleton().Apiservice().sendPost(NetUtils.getBaseUrl() +
                "safetydetail")
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }
    /**
     * 身份证实名认证
     **/
    public Flowable<ResponseBean> verifyidcard(Map<String, String> params) {
        // POST to verifyidcard with the ID fields in the map.
        return RetrofitManager.getSingleton().Apiservice().sendPost(NetUtils.getBaseUrl() +
                "verifyidcard",params)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }
    /**
     * 设置支付密码
     **/
    public Flowable<ResponseBean> setpasswd(Map<String, String> params) {
        // POST to setpasswd; changepasswd and changepasswdv are separate routes.
        return RetrofitManager.getSingleton().Apiservice().sendPost(NetUtils.getBaseUrl() +
                "setpasswd",params)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }
    /**
     * 修改支付密码-发送邮箱
     **/
    public Flowable<ResponseBean> sendEmile(Map<String, String> params) {
        // Path sendEmile keeps that spelling and must match the server route exactly.
        return RetrofitManager.getSingleton().Apiservice().sendPost(NetUtils.getBaseUrl() +
                "sendEmile",params)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }

    /**
     * 修改支付密码-验证身份证
     **/
    public Flowable<ResponseBean> checkpasswd(Map<String, String> params) {
        // POST to checkpasswd.
        return RetrofitManager.getSingleton().Apiservice().sendPost(NetUtils.getBaseUrl() +
                "checkpasswd",params)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }
    /**
     * 修改支付密码
     **/
    public Flowable<ResponseBean> changepasswd(Map<String, String> params) {
        // POST to changepasswd, not changepasswdv, which is used by changepasswdv below.
        return RetrofitManager.getSingleton().Apiservice().sendPost(NetUtils.getBaseUrl() +
                "changepasswd",params)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }

    /**
     * 邮箱验证码-验证
     **/
    public Flowable<ResponseBean> checkemilecode(Map<String, String> params) {
        // POST to checkemilecode, spelled the same way as sendEmile.
        return RetrofitManager.getSingleton().Apiservice().sendPost(NetUtils.getBaseUrl() +
                "checkemilecode",params)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }

    /**
     * 修改手机号
     **/
    public Flowable<ResponseBean> changemobile(Map<String, String> params) {
        // POST to changemobile.
        return RetrofitManager.getSingleton().Apiservice().sendPost(NetUtils.getBaseUrl() +
                "changemobile",params)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }
    /**
     * 获取省市区-json
     **/
    public Flowable<ResponseBean> province() {
        // Fetches newauction/js/province.json from the server relative to the base URL;
        // getAllAreas reads the local city.json instead, and the two don't share data.
        return RetrofitManager.getSingleton().Apiservice().sendGet(NetUtils.getBaseUrl() +
                "newauction/js/province.json")
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }

    /**
     * 我的积分-我的money-铜板兑换人民币
     **/
    public Flowable<ResponseBean> purchase(Map<String, String> params) {
        // POST to purchase.
        return RetrofitManager.getSingleton().Apiservice().sendPost(NetUtils.getBaseUrl() +
                "purchase",params)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }

    /**
     * 充值专区
     **/
    public Flowable<ResponseBean> rechargeapp(Map<String, String> params) {
        // POST on the share/ prefix, share/rechargeapp.
        return RetrofitManager.getSingleton().Apiservice().sendPost(NetUtils.getBaseUrl() +
                "share/rechargeapp",params)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }
    /**
     * 充值专区详情
     **/
    public Flowable<ResponseBean> rechargeappdetail(Map<String, String> params) {
        // POST to share/rechargeappdetail.
        return RetrofitManager.getSingleton().Apiservice().sendPost(NetUtils.getBaseUrl() +
                "share/rechargeappdetail",params)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }

    /**
     * 充值比例
     **/
    public Flowable<ResponseBean> commissionapp(Map<String, String> params) {
        // Unlike rechargeapp, this share/ call uses GET with the map.
        return RetrofitManager.getSingleton().Apiservice().sendGet(NetUtils.getBaseUrl() +
                "share/commissionapp",params)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }

    /**
     * 充值比例-最新分佣
     **/
    public Flowable<ResponseBean> commissionappdetail(Map<String, String> params) {
        // GET with map to share/commissionappdetail.
        return RetrofitManager.getSingleton().Apiservice().sendGet(NetUtils.getBaseUrl() +
                "share/commissionappdetail",params)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }

    /**
     * 余额记录
     **/
    public Flowable<ResponseBean> balanceLogapp(Map<String, String> params) {
        // GET with map to balance_logapp.
        return RetrofitManager.getSingleton().Apiservice().sendGet(NetUtils.getBaseUrl() +
                "balance_logapp",params)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }

    /**
     * 提现记录：type -1 审核中，0 提现中，1 已成功
     **/
    public Flowable<ResponseBean> withdrawalLogapp(Map<String, String> params) {
        // GET with map; the caller's type entry is forwarded unchanged and not checked here.
        return RetrofitManager.getSingleton().Apiservice().sendGet(NetUtils.getBaseUrl() +
                "withdrawal_logapp",params)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }

    /**
     * 铜板记录
     **/
    public Flowable<ResponseBean> moneyapp(Map<String, String> params) {
        // GET with map to moneyapp.
        return RetrofitManager.getSingleton().Apiservice().sendGet(NetUtils.getBaseUrl() +
                "moneyapp",params)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }



    /**
     * 消息中心-个人信息
     **/
    public Flowable<ResponseBean> getMessage(Map<String, String> params) {
        // GET with map to getMessage.
        return RetrofitManager.getSingleton().Apiservice().sendGet(NetUtils.getBaseUrl() +
                "getMessage",params)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }

    /**
     * 消息中心-个人信息详情
     **/
    public Flowable<ResponseBean> getMessageDetail(Map<String, String> params) {
        // GET with map to getMessageDetail.
        return RetrofitManager.getSingleton().Apiservice().sendGet(NetUtils.getBaseUrl() +
                "getMessageDetail",params)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }
    /**
     * 七牛Token
     **/
    public Flowable<ResponseBean> getQiniutoken() {
        // No-argument GET to getQiniutoken; the response comes back through the same
        // handleResultErr chain as every other base-URL call.
        return RetrofitManager.getSingleton().Apiservice().sendGet(NetUtils.getBaseUrl() +
                "getQiniutoken")
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }

    /**
     * 反馈意见
     **/
    public Flowable<ResponseBean> feedback(Map<String, Object> params) {
        // Takes Map<String, Object> and uses sendObjectPost, so values other than strings can be
        // sent; loginwx is the other method using this overload.
        return RetrofitManager.getSingleton().Apiservice().sendObjectPost(NetUtils.getBaseUrl() +
                "feedback", params)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }

    /**
     * 微信授权码换取access_token
     **/
    public Flowable<ResponseBean> getOpenId(String code) {
        // Builds the full WeChat OAuth URL by string concatenation with the caller's code and
        // composes only io_main, so handleResultErr is not applied and the raw WeChat response
        // reaches the subscriber as a ResponseBean.
        return RetrofitManager.getSingleton().Apiservice().sendGet("https://api.weixin.qq.com/sns/oauth2/access_token?appid=YOUR_WECHAT_APP_ID&secret=YOUR_WECHAT_APP_SECRET&code="+code+"&grant_type=authorization_code")
                .compose(RxSchedulerHelper.io_main());
    }

    /**
     * 获取微信用户信息
     **/
    public Flowable<ResponseBean> getWeChatInfo(String openId, String accessToken) {
        // Also a full external URL with only io_main; openId and accessToken are concatenated in,
        // so the caller passes the values from the getOpenId response.
        return RetrofitManager.getSingleton().Apiservice().sendGet("https://api.weixin.qq.com/sns/userinfo?access_token="+accessToken+"&openid="+openId)
                .compose(RxSchedulerHelper.io_main());
    }

    /**
     * 微信登录
     **/
    public Flowable<ResponseBean> loginwx(Map<String, Object> params) {
        // Object-map POST to wxlogin; unlike the WeChat URL calls above, this one goes to the base
        // URL and does pass through handleResultErr.
        return RetrofitManager.getSingleton().Apiservice().sendObjectPost(NetUtils.getBaseUrl() + "wxlogin", params)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }




    /**
     * 微信绑定已有手机号码
     **/
    public Flowable<ResponseBean> wxloginBindmobile(Map<String, String> params) {
        // POST to wxloginBindmobile with a String map.
        return RetrofitManager.getSingleton().Apiservice().sendPost(NetUtils.getBaseUrl() +
                "wxloginBindmobile", params)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }

    /**
     * 支付宝公钥
     **/
    public Flowable<ResponseBean> appalipay() {
        // POST with no map to appalipay.
        return RetrofitManager.getSingleton().Apiservice().sendPost(NetUtils.getBaseUrl() +
                "appalipay")
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }

    /**
     * 绑定支付宝账号
     **/
    public Flowable<ResponseBean> bindaccount(Map<String, String> params) {
        // POST to bindaccount.
        return RetrofitManager.getSingleton().Apiservice().sendPost(NetUtils.getBaseUrl() +
                "bindaccount",params)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }

    /**
     * APP版本更新
     **/
    public Flowable<ResponseBean> versionupdate() {
        // POST with no map, so the version check sends nothing from the caller.
        return RetrofitManager.getSingleton().Apiservice().sendPost(NetUtils.getBaseUrl() +
                "versionupdate")
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }

    /**
     * 获取协议内容
     **/
    public Flowable<ResponseBean> noticeDetailXieyi(Map<String, String> bodyParams) {
        // GET with map to xieyi; noticeDetail uses notice_detail with the same shape.
        return RetrofitManager.getSingleton().Apiservice().sendGet(NetUtils.getBaseUrl() + "xieyi", bodyParams)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }

    /**
     * 获取注销内容
     **/
    public Flowable<ResponseBean> logoutcancel(Map<String, String> bodyParams) {
        // GET with map to logoutcancel.
        return RetrofitManager.getSingleton().Apiservice().sendGet(NetUtils.getBaseUrl() + "logoutcancel", bodyParams)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }
    /**
     * y优惠卷领取
     **/
    public Flowable<ResponseBean> yinvitenew() {
        // POST with no map to yinvitenew.
        return RetrofitManager.getSingleton().Apiservice().sendPost(NetUtils.getBaseUrl() + "yinvitenew")
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }
    /**
     * 修改登录密码
     **/
    public Flowable<ResponseBean> changepasswdv(Map<String, String> bodyParams) {
        // POST to changepasswdv, distinct from changepasswd above.
        return RetrofitManager.getSingleton().Apiservice().sendPost(NetUtils.getBaseUrl() + "changepasswdv",bodyParams)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }
    /**
     * 修改个人信息
     **/
    public Flowable<ResponseBean> edituserdata(Map<String, String> bodyParams) {
        // POST to edituserdata.
        return RetrofitManager.getSingleton().Apiservice().sendPost(NetUtils.getBaseUrl() + "edituserdata",bodyParams)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }
    /**
     * 采集内容说明图片
     **/
    public Flowable<ResponseBean> getcontentimg() {
        // POST with no map to getcontentimg; getcontentimgnew below takes a map.
        return RetrofitManager.getSingleton().Apiservice().sendPost(NetUtils.getBaseUrl() + "getcontentimg")
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }

    /**
     * 微信授权登录未注册账号进行验证码注册登录
     **/
    public Flowable<ResponseBean> wxloginregister(Map<String, String> bodyParams) {
        // POST to wxloginregister.
        return RetrofitManager.getSingleton().Apiservice().sendPost(NetUtils.getBaseUrl() + "wxloginregister",bodyParams)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }
    /**
     * 获取当前时间
     **/
    public Flowable<ResponseBean> getDatetime() {
        // GET to datetime; the result goes through handleResultErr like the data calls.
        return RetrofitManager.getSingleton().Apiservice().sendGet(NetUtils.getBaseUrl() + "datetime")
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }
    /**
     * 购买列表
     **/
    public Flowable<ResponseBean> timecard() {
        // No-argument GET to timecard.
        return RetrofitManager.getSingleton().Apiservice().sendGet(NetUtils.getBaseUrl() + "timecard")
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }
    /**
     * 使用
     **/
    public Flowable<ResponseBean> timecardshiyong(Map<String, String> bodyParams) {
        // POST to timecardshiyong.
        return RetrofitManager.getSingleton().Apiservice().sendPost(NetUtils.getBaseUrl() + "timecardshiyong",bodyParams)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }
    /**
     * 委托说明图
     **/
    public Flowable<ResponseBean> getcontentimgnew(Map<String, String> bodyParams) {
        // POST with map to getcontentimgnew.
        return RetrofitManager.getSingleton().Apiservice().sendPost(NetUtils.getBaseUrl() + "getcontentimgnew",bodyParams)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }
    /**
     * 获取优惠卷
     **/
    public Flowable<ResponseBean> newpromotion(Map<String, String> bodyParams) {
        // POST to newpromotion.
        return RetrofitManager.getSingleton().Apiservice().sendPost(NetUtils.getBaseUrl() + "newpromotion",bodyParams)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }

    /**
     * Sends the caller's map by POST to otherbind through the standard io_main then
     * handleResultErr chain.
     */
    public Flowable<ResponseBean> otherbind(Map<String, String> bodyParams) {
        return RetrofitManager.getSingleton().Apiservice().sendPost(NetUtils.getBaseUrl() + "otherbind",bodyParams)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }

    /**
     * Same path as realBingidcard, bingidcard, with the same chain, so either method produces the
     * same request for the same map.
     */
    public Flowable<ResponseBean> bingidcard(Map<String, String> bodyParams) {
        return RetrofitManager.getSingleton().Apiservice().sendPost(NetUtils.getBaseUrl() + "bingidcard",bodyParams)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }

    /**
     * 登出
     **/
    public Flowable<ResponseBean> logout(Map<String, String> bodyParams) {
        // POST to logout with the caller's map.
        return RetrofitManager.getSingleton().Apiservice().sendPost(NetUtils.getBaseUrl() + "logout",bodyParams)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }
    /**
     * 登出
     **/
    public Flowable<ResponseBean> logoutbank(Map<String, String> bodyParams) {
        // POST to logoutbank, a separate route from logout.
        return RetrofitManager.getSingleton().Apiservice().sendPost(NetUtils.getBaseUrl() + "logoutbank",bodyParams)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }

    /**
     * 积分接口
     **/
    public Flowable<ResponseBean> integralnum(Map<String, String> bodyParams) {
        // POST to integralnum.
        return RetrofitManager.getSingleton().Apiservice().sendPost(NetUtils.getBaseUrl() + "integralnum",bodyParams)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }

    /**
     * 中拍支付
     **/
    public Flowable<ResponseBean> zpnewpay(Map<String, String> bodyParams) {
        // POST to zpnewpay.
        return RetrofitManager.getSingleton().Apiservice().sendPost(NetUtils.getBaseUrl() + "zpnewpay",bodyParams)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }
    /**
     * Sends the caller's map by POST to shoppay; shoppaynotify and getPaymentData are further
     * separate routes.
     */
    public Flowable<ResponseBean> shoppay(Map<String, String> params) {
        return RetrofitManager.getSingleton().Apiservice().sendPost(NetUtils.getBaseUrl() + "shoppay",params)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());

    }
    /**
     * Sends the map by POST to shoppaynotify, with the standard chain.
     */
    public Flowable<ResponseBean> shoppaynotify(Map<String, String> params) {
        return RetrofitManager.getSingleton().Apiservice().sendPost(NetUtils.getBaseUrl() + "shoppaynotify",params)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }

    /**
     * Sends the map by POST to getPaymentData, with the standard chain.
     */
    public Flowable<ResponseBean> getPaymentData(Map<String, String> params) {
        return RetrofitManager.getSingleton().Apiservice().sendPost(NetUtils.getBaseUrl() + "getPaymentData",params)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }
    /**
     * 开户选购付款
     **/
    public Flowable<ResponseBean> fwNewpay(Map<String, String> bodyParams) {
        // POST to fwNewpay, in that mixed case.
        return RetrofitManager.getSingleton().Apiservice().sendPost(NetUtils.getBaseUrl() + "fwNewpay",bodyParams)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }
    /**
     * Sends the map by POST to setUserCodeData, with the standard chain.
     */
    public Flowable<ResponseBean> setUserCodeData(Map<String, String> params) {
        return RetrofitManager.getSingleton().Apiservice().sendPost(NetUtils.getBaseUrl() + "setUserCodeData",params)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }
    /**
     * Takes no arguments but still uses the two-argument sendPost with a new empty HashMap, so a
     * POST body map is always passed.
     */
    public Flowable<ResponseBean> getCouponList() {
        return RetrofitManager.getSingleton().Apiservice().sendPost(NetUtils.getBaseUrl() + "getCouponList",new HashMap<>())
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }

    /**
     * Sends the map by POST to buytickapp; the method name and the path differ.
     */
    public Flowable<ResponseBean> sendBuytick(Map<String, String> params) {
        return RetrofitManager.getSingleton().Apiservice().sendPost(NetUtils.getBaseUrl() + "buytickapp",params)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }

    /**
     * Sends the map by POST to submintOrder; submintOrderShopapp and submintOrderIntegral are
     * separate routes.
     */
    public Flowable<ResponseBean> submintOrder(Map<String, String> params) {
        return RetrofitManager.getSingleton().Apiservice().sendPost(NetUtils.getBaseUrl() + "submintOrder",params)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }
    /**
     * Sends the map by POST to buytickorder.
     */
    public Flowable<ResponseBean> buytickorder(Map<String, String> params) {
        return RetrofitManager.getSingleton().Apiservice().sendPost(NetUtils.getBaseUrl() + "buytickorder",params)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }
    /**
     * Sends the map by POST to discharge, with the standard chain.
     */
    public Flowable<ResponseBean> discharge(Map<String, String> params) {
        return RetrofitManager.getSingleton().Apiservice().sendPost(NetUtils.getBaseUrl() + "discharge",params)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }

    //获取电压等级
    public Flowable<ResponseBean> getVoltList(Map<String,String> map){
        // GET with map on share/getVoltList, under the share prefix.
        return RetrofitManager.getSingleton().Apiservice().sendGet(NetUtils.getBaseUrl() +
                "share/getVoltList",map)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }

    //提交电商订单
    public Flowable<ResponseBean> submintOrderShopapp(Map<String,String> map){
        // POST to submintOrderShopapp.
        return RetrofitManager.getSingleton().Apiservice().sendPost(NetUtils.getBaseUrl() +
                "submintOrderShopapp",map)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }

    //电商支付
    public Flowable<ResponseBean> shopOrderPayapp(Map<String,String> map){
        // POST to shopOrderPayapp.
        return RetrofitManager.getSingleton().Apiservice().sendPost(NetUtils.getBaseUrl() +
                "shopOrderPayapp",map)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }

    //电商取消
    public Flowable<ResponseBean> shopOrderCancel(Map<String,String> map){
        // Cancelling a shop order is a POST here, while the older cancelOrder uses GET on
        // cancel_order.
        return RetrofitManager.getSingleton().Apiservice().sendPost(NetUtils.getBaseUrl() +
                "shopOrderCancel",map)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }

    //电商确认
    public Flowable<ResponseBean> shopOrderConfirm(Map<String,String> map){
        // POST to shopOrderConfirm.
        return RetrofitManager.getSingleton().Apiservice().sendPost(NetUtils.getBaseUrl() +
                "shopOrderConfirm",map)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }

    //电商详情
    public Flowable<ResponseBean> shopOrderDetail(Map<String,String> map){
        // Unlike the other shop order actions in this group, the detail is a GET on
        // shop_order_detail, with snake case.
        return RetrofitManager.getSingleton().Apiservice().sendGet(NetUtils.getBaseUrl() +
                "shop_order_detail",map)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }

    //积分商城商品列表
    public Flowable<ResponseBean> integralgoodslist(Map<String,String> map){
        // GET with map to integralgoodslist, separate from integralgoods.
        return RetrofitManager.getSingleton().Apiservice().sendGet(NetUtils.getBaseUrl() +
                "integralgoodslist",map)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }

    //积分兑换
    public Flowable<ResponseBean> decompose(Map<String,String> map){
        // POST to decompose.
        return RetrofitManager.getSingleton().Apiservice().sendPost(NetUtils.getBaseUrl() +
                "decompose",map)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }

    //积分提交订单
    public Flowable<ResponseBean> submintOrderIntegral(Map<String,String> map){
        // POST to submintOrderIntegral.
        return RetrofitManager.getSingleton().Apiservice().sendPost(NetUtils.getBaseUrl() +
                "submintOrderIntegral",map)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }
    /**
     * 读出卡内电压
     */
    public Flowable<ResponseBean> voltpass(Map<String, String> params) {
        // POST to voltpass with the caller's map.
        return RetrofitManager.getSingleton().Apiservice().sendPost(NetUtils.getBaseUrl() + "voltpass",params)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }

    //分享订单列表
    public Flowable<ResponseBean> shareOrderList(Map<String,String> map){
        // GET with map on share/share_order_list.
        return RetrofitManager.getSingleton().Apiservice().sendGet(NetUtils.getBaseUrl() +
                "share/share_order_list",map)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }
    //积分南网验证先验证
    public Flowable<ResponseBean> validuser(){
        // No-argument GET to validuser, returned through the standard io_main then handleResultErr
        // chain.
        return RetrofitManager.getSingleton().Apiservice().sendGet(NetUtils.getBaseUrl() +
                "validuser")
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }

}
