/*
 * Declares the app's Retrofit HTTP contract, in which each method maps one server endpoint to a
 * Call. The Call's body is typed as Ret wrapping the payload, or as a raw ResponseBody for
 * downloads. GET methods place their arguments in the query string or the path. POST methods
 * marked FormUrlEncoded send their arguments as form fields, either named one by one or passed as
 * a whole map. Paged lists share a page and pageSize pair and return a Page of view objects.
 * Several endpoints are reached by two methods, one with fixed fields and one taking a map.
 */
package com.sollatro.wukong.api.app.service;

import com.sollatro.fang.entity.GpsPot;
import com.sollatro.lszs.teacher.data.table.User;
import com.sollatro.wukong.api.Ret;
import com.sollatro.wukong.api.model.BidVO;
import com.sollatro.wukong.api.model.DriverVO;
import com.sollatro.wukong.api.model.TransDiaryVO;
import com.sollatro.wukong.api.model.TransOrderVO;
import com.sollatro.wukong.api.model.UpdateInfo;
import com.sollatro.wukong.api.transport.model.TransportVO;
import com.sollatro.wukong.entity.BankCard;
import com.sollatro.wukong.entity.CompanyConfigs;
import com.sollatro.wukong.entity.Page;
import com.sollatro.wukong.entity.TradeVO;
import com.sollatro.wukong.entity.WalletVO;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Retrofit builds the implementation at runtime. Each returned Call runs once, through execute or
 * enqueue, and must be cloned to be retried.
 */
public interface AppService {

    /**
     * The payload is a plain string-to-string map, so callers must parse any typed config values
     * themselves.
     */
    @GET("util/getConfigs")
    Call<Ret<HashMap<String, String>>> getConfigs();


    /**
     * 获取图形验证码
     */
    @GET("sign/getImageCode")
    Call<Ret<String>> getImageCode();


    /**
     * Retrofit leaves a null username or password out of the form body instead of sending it as an
     * empty value.
     */
    @FormUrlEncoded
    @POST("sign/login")
    Call<Ret<User>> login(@Field("username") String username, @Field("password") String password);

    /**
     * Sends mobile, hash and code as three form fields. sendRecoverCaptcha and sendWithdrawCaptcha
     * send the same three fields to their own endpoints.
     */
    @FormUrlEncoded
    @POST("sign/sendRegisterCaptcha")
    Call<Ret<Object>> sendRegisterCaptcha(@Field("mobile") String mobile, @Field("hash") String hash, @Field("code") String code);

    @FormUrlEncoded
    @POST("sign/register")
    Call<Ret<User>> register(@Field("username") String username, @Field("password") String password, @Field("captcha") String captcha);

    @FormUrlEncoded
    @POST("sign/sendRecoverCaptcha")
    Call<Ret<Object>> sendRecoverCaptcha(@Field("mobile") String mobile, @Field("hash") String hash, @Field("code") String code);

    @FormUrlEncoded
    @POST("sign/recoverPassword")
    Call<Ret<User>> recoverPassword(@Field("username") String username, @Field("password") String password, @Field("captcha") String captcha);

    @GET("user/get")
    Call<Ret<User>> getUser();

    @FormUrlEncoded
    @POST("user/setUmengToken")
    Call<Ret<Object>> setUmengToken(@Field("umengToken") String umengToken);

    /**
     * The paging values are boxed Integers, so a null drops that query parameter. For example,
     * page=null with pageSize=20 sends only pageSize=20.
     */
    @GET("user/getTradeList")
    Call<Ret<Page<TradeVO>>> getTradeList(@Query("page") Integer page, @Query("pageSize") Integer pageSize);

    @GET("wallet/getBankCardList")
    Call<Ret<Page<BankCard>>> getBankCardList(@Query("page") Integer page, @Query("pageSize") Integer pageSize);


    @GET("user/getWallet")
    Call<Ret<WalletVO>> getWallet();

    @FormUrlEncoded
    @POST("wallet/recharge")
    Call<Ret<Object>> recharge(@Field("amount") Integer amount);

    @FormUrlEncoded
    @POST("wallet/sendWithdrawCaptcha")
    Call<Ret<Object>> sendWithdrawCaptcha(@Field("mobile") String mobile, @Field("hash") String hash, @Field("code") String code);

    /**
     * bankCardId is a Long, so a null card id is left out of the body rather than failing on the
     * client.
     */
    @FormUrlEncoded
    @POST("wallet/withdrawByBankCard")
    Call<Ret<Object>> withdrawByBankCard(@Field("amount") Integer amount, @Field("bankCardId") Long bankCardId, @Field("mobile") String mobile, @Field("captcha") String captcha);

    /**
     * The map's keys become the form field names. A null key or value in the map makes Retrofit
     * throw while it builds the request.
     */
    @FormUrlEncoded
    @POST("wallet/withdraw")
    Call<Ret<Object>> withdraw(@FieldMap HashMap<String, String> map);


    /*******************************供应商（调度)**********************************************/
    @FormUrlEncoded
    @POST("user/editNickname")
    Call<Ret<String>> editNickname(@Field("nickname") String nickname);

    @FormUrlEncoded
    @POST("user/editAvatar")
    Call<Ret<String>> editAvatar(@Field("avatar") String avatar);

    /**
     * 提交承运商证件信息
     */
    @FormUrlEncoded
    @POST("carrierCert/add")
    Call<Ret<Object>> addCarrierCert(@FieldMap HashMap<String, String> map);

    @GET("getUpdateInfo")
    Call<Ret<UpdateInfo>> getUpdateInfo();

    @FormUrlEncoded
    @POST("supplierCert/add")
    Call<Ret<Object>> addSupplierCert(@FieldMap HashMap<String, String> map);

    @GET("driver/getList")
    Call<Ret<Page<DriverVO>>> getDriverList(@Query("page") Integer page, @Query("pageSize") Integer pageSize);

    @FormUrlEncoded
    @POST("driver/add")
    Call<Ret<Object>> addDriver(@Field("name") String name, @Field("mobile") String mobile, @Field("plate") String plate, @Field("cert") String cert);

    @FormUrlEncoded
    @POST("driver/edit")
    Call<Ret<Object>> editDriver(@Field("driverId") Long driverId, @Field("name") String name, @Field("mobile") String mobile, @Field("plate") String plate, @Field("cert") String cert);


    @FormUrlEncoded
    @POST("driver/delete")
    Call<Ret<Object>> deleteDriver(@Field("driverId") Long driverId);


    /**
     * Values in the Object map are converted to strings by Retrofit's string conversion, and page
     * and pageSize are appended as separate parameters. If the map also holds a page key, page is
     * sent twice.
     */
    @GET("transOrder/getList")
    Call<Ret<Page<TransOrderVO>>> getTransOrderList(@QueryMap Map<String, Object> map, @Query("page") Integer page, @Query("pageSize") Integer pageSize);


    /**
     * companyId is substituted into the URL path. Unlike query and field parameters, Retrofit
     * rejects a null value here.
     */
    @GET("util/getCompanyConfigs/{companyId}")
    Call<Ret<CompanyConfigs>> getCompanyConfigs(@Path("companyId") Long companyId);

    /**
     * Paging is not a separate argument here, so it reaches the server only if the map contains
     * it.
     */
    @GET("transport/getList")
    Call<Ret<Page<TransportVO>>> getTransportList(@QueryMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("transport/add")
    Call<Ret<Object>> addTransport(@FieldMap HashMap<String, String> map);
    /**
     * Cancel and delete differ only in their endpoint path; each sends transportId as its only
     * field.
     */
    @FormUrlEncoded
    @POST("transport/cancel")
    Call<Ret<Object>> cancelTransport(@Field("transportId") Long transportId);
    @FormUrlEncoded
    @POST("transport/delete")
    Call<Ret<Object>> deleteTransport(@Field("transportId") Long transportId);



    /**
     * Uses the same endpoint and query as getTransOrder below, so the two methods build identical
     * requests.
     */
    @GET("transOrder/get")
    Call<Ret<TransOrderVO>> getTransOrderDetail(@Query("transOrderId") Long transOrderId);

    @GET("bid/getList")
    Call<Ret<Page<BidVO>>> getBidList(@Query("transOrderId") Long transOrderId, @Query("page") Integer page, @Query("pageSize") Integer pageSize);

    /**
     * 供应商确认方案
     */
    @FormUrlEncoded
    @POST("transOrder/supplierConfirm")
    Call<Ret<Object>> confirmBySupplier(@Field("transOrderId") Long transOrderId);

    /**
     * Shares transOrder/assign with assignTransOrder below, but the caller's map keys become the
     * form names. The fixed-field variant sends its coordinates as primitive doubles, so they are
     * always present, including 0.0. Its null Long ids are dropped.
     */
    @FormUrlEncoded
    @POST("transOrder/assign")
    Call<Ret<Object>> assignTransOrderByMap(@FieldMap HashMap<String,String> map);
    /**
     * 调度分配运单(个人)
     */
    @FormUrlEncoded
    @POST("transOrder/assign")
    Call<Ret<Object>> assignTransOrder(@Field("transOrderId") Long transOrderId, @Field("bidId") Long bidId, @Field("deliveryContacts") String deliveryContacts, @Field("deliveryMobile") String deliveryMobile,
                                       @Field("deliveryAddress") String deliveryAddress, @Field("receiveContacts") String receiveContacts, @Field("receiveMobile") String receiveMobile,
                                       @Field("receiveAddress") String receiveAddress,@Field("startSpotLat") double startSpotLat, @Field("startSpotLng") double startSpotLng,
                                       @Field("endSpotLat") double endSpotLat, @Field("endSpotLng") double endSpotLng);


    /**
     * Returns a single BidVO for the order, not a paged list like getBidList.
     */
    @GET("transOrder/getChosenBid")
    Call<Ret<BidVO>> getChosenBid(@Query("transOrderId") Long transOrderId);

    @GET("transOrder/getGpsList")
    Call<Ret<Page<GpsPot>>> getGpsList(@Query("transOrderId") Long transOrderId, @Query("page") Integer page, @Query("pageSize") Integer pageSize);


    /*****************************调度（个人／车辆)*****************************************/


    /**
     * 货主下单,供应商
     */
    @UnIntegration
    @POST("transOrder/add")
    @FormUrlEncoded
    Call<Ret<Object>> addTransOrder(@FieldMap HashMap<String, String> map);

    /**
     * The bid fields travel only as a map, so the field names the server expects live with the
     * caller that fills the map.
     */
    @FormUrlEncoded
    @POST("transOrder/bid")
    Call<Ret<Object>> bidTransOrder(@FieldMap HashMap<String, String> map);

    /**
     * 取消运单
     */
    @FormUrlEncoded
    @POST("transOrder/cancelTransOrder")
    Call<Ret<Object>> cancelTransOrder(@Field("transOrderId") Long transOrderId);


    @GET("transOrder/getMyDriverList")
    Call<Ret<Page<TransOrderVO>>> getMyDriverList(@Query("page") Integer page, @Query("pageSize") Integer pageSize);


    /**
     * 接单
     */
    @FormUrlEncoded
    @POST("transOrder/confirm")
    Call<Ret<Object>> confirmTransOrder(@Field("transOrderId") Long transOrderId);

    /**
     * 运转
     */
    @FormUrlEncoded
    @POST("transOrder/transfer")
    Call<Ret<Object>> transferTransOrder(@Field("transOrderId") Long transOrderId);

    @FormUrlEncoded
    @POST("transOrder/delete")
    Call<Ret<Object>> deleteTransOrder(@Field("transOrderId") Long transOrderId);


    /**
     *承运商司机签到
     */

    @FormUrlEncoded
    @POST("transOrder/driverSign4New")
    Call<Ret<Object>> signByDriver(@Field("transOrderId") Long transOrderId,@Field("signImageUrl") String signImageUrl, @Field("driverId") Long driverId);
    /**
     * 承运商司机回单
     */
    @FormUrlEncoded
    @POST("transOrder/returnReceipt")
    Call<Ret<Object>> returnReceipt(@Field("transOrderId") Long transOrderId,@Field("receiptImages") String receiptImages);


    /**
     * From here through getMyTransferList, the calls differ only in endpoint path, and each takes
     * the same nullable page and pageSize pair.
     */
    @GET("transOrder/getMyList4Accident")
    Call<Ret<Page<TransOrderVO>>> getMyAccidentList(@Query("page") Integer page, @Query("pageSize") Integer pageSize);

    @GET("transOrder/getMyNormalList")
    Call<Ret<Page<TransOrderVO>>> getMyNormalList(@Query("page") Integer page, @Query("pageSize") Integer pageSize);
    @GET("transOrder/getMyPreList")
    Call<Ret<Page<TransOrderVO>>> getMyPreList(@Query("page") Integer page, @Query("pageSize") Integer pageSize);
    @GET("transOrder/getMyDoneList")
    Call<Ret<Page<TransOrderVO>>> getMyDoneList(@Query("page") Integer page, @Query("pageSize") Integer pageSize);
    @GET("transOrder/getMyBreachList")
    Call<Ret<Page<TransOrderVO>>> getMyBreachList(@Query("page") Integer page, @Query("pageSize") Integer pageSize);
    @GET("transOrder/getMyTransferList")
    Call<Ret<Page<TransOrderVO>>> getMyTransferList(@Query("page") Integer page, @Query("pageSize") Integer pageSize);
    /**
     * Uses the same path as getTransOrderList, but takes a string-only map and has no separate
     * paging arguments.
     */
    @GET("transOrder/getList")
    Call<Ret<Page<TransOrderVO>>> searchTransOrders(@QueryMap HashMap<String, String> map);
    /**
     * The leading slash makes Retrofit resolve the path from the host root and drop any path of
     * the base URL. delayExpireTime and both pay calls work the same way. lat and lng are
     * primitives, so they are always sent.
     */
    @FormUrlEncoded
    @POST("/transOrder/addGps")
    @UnIntegration
    Call<Ret<Object>> addGps(@Field("lat") double lat, @Field("lng") double lng);
    /**
     * 获取我的调度运单
     */

    @GET("transOrder/getMyOrderList")
    Call<Ret<Page<TransOrderVO>>> getMyOrderList( @Query("page") Integer page, @Query("pageSize") Integer pageSize);

    /**
     * 获取派单列表
     */
    @GET("transOrder/getMyAssignList")
    Call<Ret<Page<TransOrderVO>>> getMyAssignList( @Query("page") Integer page, @Query("pageSize") Integer pageSize);

    @FormUrlEncoded
    @POST("diary/add")
    Call<Ret<Object>> addDiary(@Field("transOrderId") Long transOrderId, @Field("content") String content);

    /**
     * Entries are paged per transOrderId. A null id removes that filter from the query.
     */
    @GET("diary/getList")
    Call<Ret<Page<TransDiaryVO>>> getDiaryList(@Query("transOrderId") Long transOrderId, @Query("page") Integer page, @Query("pageSize") Integer pageSize);

    @GET("transOrder/get")
    Call<Ret<TransOrderVO>> getTransOrder(@Query("transOrderId") Long transOrderId);

    /**
     * The accident details are sent entirely as a map, so the field names come from whatever the
     * caller puts in it.
     */
    @FormUrlEncoded
    @POST("accident/add")
    Call<Ret<Object>> addAccident(@FieldMap HashMap<String,String> map);

    /**
     * transOrderId is a primitive long and is always sent. expireTime goes out as exactly the
     * string the caller formats.
     */
    @FormUrlEncoded
    @POST("/transOrder/delayExpireTime")
    @UnIntegration
    Call<Ret<Object>> delayExpireTime(@Field("transOrderId") long transOrderId,@Field("expireTime") String expireTime);

    /**
     * Both pay calls post one primitive long id. payDeposit names its parameter id but sends it
     * under the form name bidId.
     */
    @FormUrlEncoded
    @POST("/pay/walletPayInsurance")
    @UnIntegration
    Call<Ret<Object>> payInsurance(@Field("insuranceId")long insuranceId);
    @FormUrlEncoded
    @POST("/pay/walletPayDeposit")
    @UnIntegration
    Call<Ret<Object>> payDeposit(@Field("bidId")long id);

    /**
     * Streaming leaves the body unbuffered, so the caller must read and close the ResponseBody
     * itself. The Url argument can be absolute or is resolved against the base URL.
     */
    @Streaming
    @GET
    Call<ResponseBody> downloadFile(@Url String fileUrl);


    @GET("http://192.168.15.89/fang/aa.pdf")
    Call<ResponseBody> getAgreementPdf();
}
