/*
 * Wraps the app's HTTP API in static methods that report every outcome as a MainEvent instead of
 * returning it. Most methods follow one pattern. If the network is down they post a no-network
 * event under their own negative code. Otherwise they enqueue a Retrofit call whose MyCallback
 * turns the Ret into a MainEvent carrying that code, the ret value and errmsg, and, where
 * relevant, the page as priority, the list, a tag or extra data. List loaders report an empty page
 * with ret "END" and report failures with priority -1. Several calls also update shared state: the
 * static totals, the DrawApp session and user, the online config and splash data. The file also
 * builds the shared OkHttp client and writes downloaded bodies to disk.
 */
package com.sollatro.wukong.api;

import android.os.Build;
import android.text.TextUtils;

import com.sollatro.fang.entity.GpsPot;
import com.sollatro.im.common.utils.FileUtils;
import com.sollatro.im.common.utils.RvHelper;
import com.sollatro.lszs.teacher.data.center.BaseCenterV2;
import com.sollatro.lszs.teacher.data.entity.AssistInfo;
import com.sollatro.lszs.teacher.data.net.pair.ParamPair;
import com.sollatro.lszs.teacher.data.sp.SpAssist;
import com.sollatro.lszs.teacher.data.table.User;
import com.sollatro.lszs.teacher.helper.bus.BusUtils;
import com.sollatro.lszs.teacher.helper.bus.MainEvent;
import com.sollatro.lszs.teacher.ui.cc.JSONUtils;
import com.sollatro.lszs.teacher.ui.cc.NetUtils;
import com.sollatro.lszs.teacher.ui.cc.Utilities;
import com.sollatro.lszs.teacher.util.InitUtils;
import com.sollatro.lszs.teacher.util.SpUtils;
import com.sollatro.lszs.teacher.util.ThreadUtils;
import com.sollatro.wukong.api.accident.model.AccidentAddVO;
import com.sollatro.wukong.api.app.model.GetTransOrderListSP;
import com.sollatro.wukong.api.app.model.GetTransportListSP;
import com.sollatro.wukong.api.app.service.AppService;
import com.sollatro.wukong.api.cert.model.CarrierCertAddVO;
import com.sollatro.wukong.api.cert.model.SupplierCertAddVO;
import com.sollatro.wukong.api.model.BidAddVO;
import com.sollatro.wukong.api.model.BidVO;
import com.sollatro.wukong.api.model.DriverVO;
import com.sollatro.wukong.api.model.TransDiaryVO;
import com.sollatro.wukong.api.model.TransOrderAddVO;
import com.sollatro.wukong.api.model.TransOrderVO;
import com.sollatro.wukong.api.model.WithdrawAddVO;
import com.sollatro.wukong.api.model.constant.TransOrderStatus;
import com.sollatro.wukong.api.service.TransOrderService;
import com.sollatro.wukong.api.service.UserService;
import com.sollatro.wukong.api.transport.model.TransportVO;
import com.sollatro.wukong.entity.BankCard;
import com.sollatro.wukong.entity.CompanyConfigs;
import com.sollatro.wukong.entity.Page;
import com.sollatro.wukong.entity.SpCompanyConfigs;
import com.sollatro.wukong.entity.SumType;
import com.sollatro.wukong.entity.TradeVO;
import com.sollatro.wukong.entity.WalletVO;
import com.sollatro.wukong.util.CheckUtil;
import com.sollatro.wukong.util.NtcUtil;
import com.apkfuns.logutils.LogUtils;
import com.google.gson.reflect.TypeToken;
import com.quavinex.jjrzj.core.v2.util.AppUtil;
import com.quavinex.jjrzj.data.sp.SpOnlineConfig;
import com.quavinex.jjrzj.ui.DrawApp;
import com.jkyeo.splashview.SplashView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds only static members, so callers never create an instance. postNoNetOnly, postNoNetFail,
 * postEventMsg, MyCallback and Ret are used without qualification, so they come from BaseCenterV2
 * or its supertypes or from this package.
 */
public class WukongCenter extends BaseCenterV2 {
    /**
     * Written from the loadTransOrders callback with the page's totalElements. The -36001 event
     * posted right after it is how readers learn that it changed, since that event carries no
     * payload.
     */
    public static int transOrderTotal = 0;
    /**
     * Same role as transOrderTotal, filled by loadTransports and followed by the same -36001
     * event.
     */
    public static int transportTotal = 0;

    /**
     * Has the same body as getService, and both build an AppService through createService, so the
     * two names can be swapped for each other in the calls below.
     */
    public static AppService getAppService() {
        return createService(AppService.class);
    }

    public static AppService getService() {
        return createService(AppService.class);
    }

    /**
     * Every service in this file is obtained here from the RetrofitManager singleton, so the base
     * URL, converters and HTTP client set up there apply to all requests.
     */
    public static <T> T createService(Class<T> clazz) {
        return RetrofitManager.getInstance().create(clazz);
    }


    /**
     * Maps an order status to the event code that loadTransOrdersByStatus both posts under and
     * switches on to pick its endpoint. For example ASSIGNED gives -31021, which selects
     * getMyAssignList. Any status not listed leaves the code at -1, which matches no case there,
     * so no request is made. As with any enum switch, a null status throws NullPointerException.
     */
    public static int statusCode(TransOrderStatus status) {
        int code = -1;
        switch (status) {
            case NORMAL:
                code = -31020;
                break;
            case ASSIGNED:
                code = -31021;
                break;
            case TRANSFER:
                code = -31010;
                break;
            case ARRIVED:
                code = -31008;
                break;
            case EDIT:
                code = -31024;
                break;
        }
        return code;
    }

    /**
     * Streams a response body into a new file whose path comes from
     * Utilities.createFilePath("pdf"). It returns that path on success and null if creating the
     * path, reading, writing or closing throws IOException. Both downloadPdf and downloadFile
     * treat a null result as a failed download.
     */
    public static String saveResponseBody(ResponseBody body) {
        String path = null;
        try {
            path = Utilities.createFilePath("pdf");
            File outputFile = new File(path);
            InputStream inputStream = null;
            OutputStream outputStream = null;
            try {
                // Copies in 4096-byte chunks. A 10000-byte body is read as 4096, 4096 and 1808
                // bytes, then read returns -1 and the loop ends.
                byte[] buffer = new byte[4096];
                // OkHttp reports -1 when the length is unknown. The value only feeds the progress
                // log and never limits the copy.
                long fileSize = body.contentLength();
                long fileSizeDownloaded = 0;
                inputStream = body.byteStream();
                outputStream = new FileOutputStream(outputFile);
                while (true) {
                    int read = inputStream.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    outputStream.write(buffer, 0, read);
                    // Running total, used only for the progress log line below.
                    fileSizeDownloaded += read;
                    LogUtils.e("test-downloadfile download: " + fileSizeDownloaded + " of " + fileSize);
                }
                outputStream.flush();
                // Runs after flush, so FileUtils.scanUri receives the complete file.
                FileUtils.scanUri(FileUtils.pathToUri(path), DrawApp.get());
            } catch (IOException e) {
                // The finally block still closes both streams before this null is returned.
                return null;
            } finally {
                // Closing can itself throw IOException. That exception is caught by the outer
                // catch, so the method returns null even when every byte was written.
                if (inputStream != null) inputStream.close();
                if (outputStream != null) outputStream.close();
            }
        } catch (IOException e) {
            return null;
        }
        return path;
    }

    /**
     * Builds paged query parameters. Each object is serialized to JSON and parsed back as a string
     * map, and later objects override earlier ones on shared keys. Then "page" and "pageSize" are
     * added. For example page 2 and limit 12 give page=2 and pageSize=12 on top of the filter
     * fields.
     */
    private static HashMap<String, String> buildPageParams(int page, int limit, Object... p) {
        HashMap<String, String> params = new HashMap<>();
        if (p != null && p.length > 0) for (Object t : p) {
            // The anonymous TypeToken subclass keeps the HashMap<String, String> generic type at
            // runtime so the JSON helper can parse into it.
            Type type = new TypeToken<HashMap<String, String>>() {
            }.getType();
            params.putAll(JSONUtils.fromJsonType(JSONUtils.toJson(t), type));
        }
        if (params == null) params = new HashMap<>();
        // Put after the merge, so these two entries replace any same-named fields that came from
        // the filter objects.
        params.put("page", String.valueOf(page));
        params.put("pageSize", String.valueOf(limit));
        return toStringValues(params);
    }

    /**
     * Returns a new map rather than changing the argument. Values are read as Object, so
     * String.valueOf covers whatever the parsed map actually holds, and a null value becomes an
     * empty string instead of the text "null".
     */
    public static HashMap<String, String> toStringValues(HashMap<String, String> params) {
        HashMap<String, String> stringValues = new HashMap<>();
        for (String k : params.keySet()) {
            Object value = params.get(k);
            LogUtils.e(value);
            if (value == null) {
                stringValues.put(k, "");
            } else {
                stringValues.put(k, String.valueOf(value));
            }
        }
        return stringValues;
    }

    /**
     * Like buildPageParams but without paging keys. Every object is flattened to a string map
     * through JSON, null values are blanked to "", and later arguments override earlier ones on
     * the same key. The submit methods below use it to turn their value objects into form fields.
     */
    private static HashMap<String, String> buildParams(Object... p) {
        HashMap<String, String> params = new HashMap<>();
        if (p != null && p.length > 0) for (Object t : p) {
            Type type = new TypeToken<HashMap<String, String>>() {
            }.getType();
            HashMap data = JSONUtils.fromJsonType(JSONUtils.toJson(t), type);
            if (data != null) {
                Set<String> keys = data.keySet();
                for (String key : keys) {
                    Object s = data.get(key);
                    // Blanking nulls here and again in toStringValues means no parameter is ever
                    // sent with a null value.
                    if (s == null) {
                        data.put(key, "");
                    } else {
                        data.put(key, data.get(key));
                    }
                }
            }
            // Merged in argument order, so on a key clash the value from the last object wins.
            params.putAll(data);
        }
        if (params == null) params = new HashMap<>();
        return toStringValues(params);
    }

    /**
     * Sends one GPS point. The -37001 event is posted whether or not the call succeeded, with the
     * server data as extra, so listeners must look at the ret value to tell the two apart.
     */
    public static void uploadLocation(double latitude, double longitude) {
        if (NetUtils.isNetworkDisconnected()) {
            postNoNetOnly(-37001);
        } else createService(AppService.class).addGps(latitude, longitude).enqueue(new MyCallback<Ret<Object>>() {
            @Override public void handleResult(Call<Ret<Object>> call, Response<Ret<Object>> response, Ret<Object> ret) {
                LogUtils.e(ret);
                if (ret.isSuccess()) {
                }
                MainEvent obtain = new MainEvent(-37001, ret.getRet(), ret.getErrmsg());
                obtain = obtain.withExtra(ret.getData());
                obtain.post();
            }
        });
    }

    /**
     * Same request as uploadLocation, but the caller picks the event code, both for the offline
     * event and for the result. Several screens can then upload a location and each hear only its
     * own answer.
     */
    public static void uploadLocationWithCode(double latitude, double longitude, final int code) {
        if (NetUtils.isNetworkDisconnected()) {
            postNoNetOnly(code);
        } else createService(AppService.class).addGps(latitude, longitude).enqueue(new MyCallback<Ret<Object>>() {
            @Override public void handleResult(Call<Ret<Object>> call, Response<Ret<Object>> response, Ret<Object> ret) {
                LogUtils.e(ret);
                if (ret.isSuccess()) {
                }
                MainEvent obtain = new MainEvent(code, ret.getRet(), ret.getErrmsg());
                obtain = obtain.withExtra(ret.getData());
                obtain.post();
            }
        });
    }

    /**
     * Fetches from TransOrderService with an empty filter map and the fixed arguments 1 and 2.
     * Unlike the other list loaders, the priority attached to the event is the caller's value, not
     * a page number.
     */
    public static void loadTransOrderPage(final int priority) {
        if (NetUtils.isNetworkDisconnected()) {
            postNoNetOnly(-13004);
        } else createService(TransOrderService.class).fetchTransOrders(new HashMap<String, String>(), 1, 2).enqueue(new MyCallback<Ret<Page<TransOrderVO>>>() {
            @Override public void handleResult(Call<Ret<Page<TransOrderVO>>> call, Response<Ret<Page<TransOrderVO>>> response, Ret<Page<TransOrderVO>> ret) {
                if (ret.isSuccess()) {
                    Page<TransOrderVO> pageData = ret.getData();
                    List<TransOrderVO> list = pageData.content;
                    // A non-empty page is posted with the server's Ret. An empty or missing list
                    // is posted with ret "END" and an empty errmsg instead.
                    if (RvHelper.sizeOf(list) > 0) {
                        new MainEvent(-13004, ret).withPriority(priority).withList(list).post();
                    } else {
                        new MainEvent(-13004, "END", "").withPriority(priority).withList(list).post();
                    }
                } else {
                    // Failures always carry priority -1 rather than the caller's priority.
                    new MainEvent(-13004, ret.getRet(), ret.getErrmsg()).withPriority(-1).post();
                }
            }
        });
    }

    /**
     * Searches orders with filter fields from sp plus page and a fixed page size of 12. The page
     * number goes on the event as its priority so list screens know which page arrived.
     */
    public static void loadTransOrders(final int page, GetTransOrderListSP sp) {
        if (NetUtils.isNetworkDisconnected()) {
            postNoNetOnly(-31007);
        }
        final int code = -31007;
        createService(AppService.class).searchTransOrders(buildPageParams(page, 12, sp)).enqueue(new MyCallback<Ret<Page<TransOrderVO>>>() {
            @Override public void handleResult(Call<Ret<Page<TransOrderVO>>> call, Response<Ret<Page<TransOrderVO>>> response, Ret<Page<TransOrderVO>> ret) {
                if (ret.isSuccess()) {
                    Page<TransOrderVO> pageData = ret.getData();
                    List<TransOrderVO> list = pageData.content;
                    // The total is stored before any event is posted, so a listener woken by
                    // -36001 or by the list event already sees the new count.
                    transOrderTotal = pageData.totalElements;
                    new MainEvent(-36001).post();
                    if (RvHelper.sizeOf(list) > 0) {
                        new MainEvent(code, ret).withPriority(page).withList(list).post();
                    } else {
                        new MainEvent(code, "END", "").withPriority(page).withList(list).post();
                    }
                } else {
                    new MainEvent(code, ret.getRet(), ret.getErrmsg()).withPriority(-1).post();
                }
            }
        });
    }

    /**
     * Same flow as loadTransOrders, but for transports: page size 12, result under -32003, and the
     * count stored in transportTotal before -36001 is posted.
     */
    public static void loadTransports(final int page, GetTransportListSP sp) {
        if (NetUtils.isNetworkDisconnected()) {
            postNoNetOnly(-32003);
        }
        final int code = -32003;
        createService(AppService.class).getTransportList(buildPageParams(page, 12, sp)).enqueue(new MyCallback<Ret<Page<TransportVO>>>() {
            @Override public void handleResult(Call<Ret<Page<TransportVO>>> call, Response<Ret<Page<TransportVO>>> response, Ret<Page<TransportVO>> ret) {
                if (ret.isSuccess()) {
                    Page<TransportVO> pageData = ret.getData();
                    List<TransportVO> list = pageData.content;
                    transportTotal = pageData.totalElements;
                    new MainEvent(-36001).post();
                    if (RvHelper.sizeOf(list) > 0) {
                        new MainEvent(code, ret).withPriority(page).withList(list).post();
                    } else {
                        new MainEvent(code, "END", "").withPriority(page).withList(list).post();
                    }
                } else {
                    new MainEvent(code, ret.getRet(), ret.getErrmsg()).withPriority(-1).post();
                }
            }
        });
    }

    /**
     * Lists the user's orders for one status. The code from statusCode selects the endpoint, and
     * it is also the event code. Every event is tagged with String.valueOf(status) so listeners
     * can tell the lists apart even when several statuses share a screen. Offline, postNoNetFail
     * carries the same tag.
     */
    public static void loadTransOrdersByStatus(final int page, final TransOrderStatus status) {
        final int code = statusCode(status);
        if (NetUtils.isNetworkDisconnected()) {
            postNoNetFail(code, String.valueOf(status));
        }
        Call<Ret<Page<TransOrderVO>>> call = null;
        AppService service = createService(AppService.class);
        // Each case matches one value statusCode can return. The -1 fallback matches none, so call
        // stays null.
        switch (code) {
            case -31020:
                call = service.getMyNormalList(page, 12);
                break;
            case -31021:
                call = service.getMyAssignList(page, 12);
                break;
            case -31010:
                call = service.getMyTransferList(page, 12);
                break;
            case -31008:
                call = service.getMyDoneList(page, 12);
                break;
            case -31024:
                call = service.getMyAccidentList(page, 12);
                break;
        }
        // With no matching endpoint nothing is enqueued and no result event is posted.
        if (call != null) {
            call.enqueue(new MyCallback<Ret<Page<TransOrderVO>>>() {
                @Override public void handleResult(Call<Ret<Page<TransOrderVO>>> call, Response<Ret<Page<TransOrderVO>>> response, Ret<Page<TransOrderVO>> ret) {
                    if (ret.isSuccess()) {
                        Page<TransOrderVO> pageData = ret.getData();
                        List<TransOrderVO> list = pageData.content;
                        if (RvHelper.sizeOf(list) > 0) {
                            new ArrayList<TransOrderVO>();
                            new MainEvent(code, ret).withPriority(page).withList(list).withTag(String.valueOf(status)).post();
                        } else {
                            new MainEvent(code, "END", "").withPriority(page).withList(list).withTag(String.valueOf(status)).post();
                        }
                    } else {
                        new MainEvent(code, ret.getRet(), ret.getErrmsg()).withPriority(-1).withTag(String.valueOf(status)).post();
                    }
                }
            });
        }
    }

    /**
     * Picks one of three "my" lists by sumType: supplier gives getMyOrderList, carrier gives
     * getMyDriverList and abreak gives getMyBreachList. Every result is posted under -31016 and
     * tagged with BusUtils.concat(sumType), so a single code serves all three lists.
     */
    public static void loadTransOrdersBySumType(final int page, final SumType sumType) {
        if (NetUtils.isNetworkDisconnected()) {
            postNoNetOnly(-31016);
        }
        final int code = -31016;
        Call<Ret<Page<TransOrderVO>>> call = null;
        AppService service = createService(AppService.class);
        switch (sumType) {
            case supplier:
                call = getService().getMyOrderList(page, 12);
                break;
            case carrier:
                call = getService().getMyDriverList(page, 12);
                break;
            case abreak:
                call = getService().getMyBreachList(page, 12);
                break;
        }
        call.enqueue(new MyCallback<Ret<Page<TransOrderVO>>>() {
            @Override public void handleResult(Call<Ret<Page<TransOrderVO>>> call, Response<Ret<Page<TransOrderVO>>> response, Ret<Page<TransOrderVO>> ret) {
                if (ret.isSuccess()) {
                    Page<TransOrderVO> pageData = ret.getData();
                    List<TransOrderVO> list = pageData.content;
                    if (RvHelper.sizeOf(list) > 0) {
                        new MainEvent(code, ret).withPriority(page).withList(list).withTag(BusUtils.concat(sumType)).post();
                    } else {
                        new MainEvent(code, "END", "").withPriority(page).withList(list).withTag(BusUtils.concat(sumType)).post();
                    }
                } else {
                    new MainEvent(code, ret.getRet(), ret.getErrmsg()).withPriority(-1).withTag(BusUtils.concat(sumType)).post();
                }
            }
        });
    }

    /**
     * Loads the bids on one order with a page size of 1000, so a single page usually holds them
     * all. The result is posted under -28002 with the page as priority.
     */
    public static void loadBids(final int page, Long orderId) {
        if (NetUtils.isNetworkDisconnected()) {
            postNoNetOnly(-28002);
        }
        final int code = -28002;
        createService(AppService.class).getBidList(orderId, page, 1000).enqueue(new MyCallback<Ret<Page<BidVO>>>() {
            @Override public void handleResult(Call<Ret<Page<BidVO>>> call, Response<Ret<Page<BidVO>>> response, Ret<Page<BidVO>> ret) {
                if (ret.isSuccess()) {
                    Page<BidVO> pageData = ret.getData();
                    List<BidVO> list = pageData.content;
                    if (RvHelper.sizeOf(list) > 0) {
                        new MainEvent(code, ret).withPriority(page).withList(list).post();
                    } else {
                        new MainEvent(code, "END", "").withPriority(page).withList(list).post();
                    }
                } else {
                    new MainEvent(code, ret.getRet(), ret.getErrmsg()).withPriority(-1).post();
                }
            }
        });
    }

    /**
     * Sends the new expire time for an order id. -37002 is posted on success and failure alike,
     * with the server data as extra.
     */
    public static void delayExpireTime(long id, String expireTime) {
        if (NetUtils.isNetworkDisconnected()) {
            postNoNetOnly(-37002);
        } else createService(AppService.class).delayExpireTime(id, expireTime).enqueue(new MyCallback<Ret<Object>>() {
            @Override public void handleResult(Call<Ret<Object>> call, Response<Ret<Object>> response, Ret<Object> ret) {
                LogUtils.e(ret);
                if (ret.isSuccess()) {
                }
                MainEvent obtain = new MainEvent(-37002, ret.getRet(), ret.getErrmsg());
                obtain = obtain.withExtra(ret.getData());
                obtain.post();
            }
        });
    }


    /**
     * Flattens the carrier certificate object into form fields with buildParams and posts -29001
     * with the server's ret and errmsg, with no extra data.
     */
    public static void submitCarrierCert(CarrierCertAddVO addVO) {
        if (NetUtils.isNetworkDisconnected()) {
            postNoNetOnly(-29001);
        } else
            createService(AppService.class).addCarrierCert(buildParams(addVO)).enqueue(new MyCallback<Ret<Object>>() {
                @Override public void handleResult(Call<Ret<Object>> call, Response<Ret<Object>> response, Ret<Object> ret) {
                    LogUtils.e(ret);
                    if (ret.isSuccess()) {
                    }
                    MainEvent obtain = new MainEvent(-29001, ret.getRet(), ret.getErrmsg());
                    obtain.post();
                }
            });
    }

    /**
     * Same as submitCarrierCert but for a supplier certificate, reported under -29004.
     */
    public static void submitSupplierCert(SupplierCertAddVO addVO) {
        if (NetUtils.isNetworkDisconnected()) {
            postNoNetOnly(-29004);
        } else
            createService(AppService.class).addSupplierCert(buildParams(addVO)).enqueue(new MyCallback<Ret<Object>>() {
                @Override public void handleResult(Call<Ret<Object>> call, Response<Ret<Object>> response, Ret<Object> ret) {
                    LogUtils.e(ret);
                    if (ret.isSuccess()) {
                    }
                    MainEvent obtain = new MainEvent(-29004, ret.getRet(), ret.getErrmsg());
                    obtain.post();
                }
            });
    }

    /**
     * Bids on an order. transOrderId is put after buildParams, so it replaces any same-named field
     * from addVO. A null id is sent as the text "null", because String.valueOf is applied to the
     * boxed Long.
     */
    public static void submitBid(BidAddVO addVO, Long transOrderId) {
        if (NetUtils.isNetworkDisconnected()) {
            postNoNetOnly(-31003);
        } else {
            AppService service = createService(AppService.class);
            HashMap<String, String> params = buildParams(addVO);
            params.put("transOrderId", String.valueOf(transOrderId));
            service.bidTransOrder(params).enqueue(new MyCallback<Ret<Object>>() {
                @Override public void handleResult(Call<Ret<Object>> call, Response<Ret<Object>> response, Ret<Object> ret) {
                    LogUtils.e(ret);
                    if (ret.isSuccess()) {
                    }
                    MainEvent obtain = new MainEvent(-31003, ret.getRet(), ret.getErrmsg());
                    obtain = obtain.withExtra(ret.getData());
                    obtain.post();
                }
            });
        }
    }

    /**
     * Creates a transport order after a local required-field check. If the check fails, only a
     * "FAIL" event is posted and no request goes out.
     */
    public static void submitTransOrder(TransOrderAddVO addVO) {
        if (NetUtils.isNetworkDisconnected()) {
            postNoNetOnly(-31001);
        } else {
            AppService service = createService(AppService.class);
            HashMap<String, String> params = buildParams(addVO);
            // Each pair links a parameter key to the label that CheckUtil uses when it reports
            // that field. Keys are checked against the flattened map, so a field that was null in
            // addVO is present but empty.
            ArrayList<ParamPair> pairs = new ArrayList<ParamPair>() {{
                add(new ParamPair("startSpot", "起始地"));
                add(new ParamPair("endSpot", "目的地"));
                add(new ParamPair("deliveryDate", "装车时间"));
                add(new ParamPair("paymentType", "付款模式"));
                add(new ParamPair("content", "货物"));
                add(new ParamPair("vehicleSize", "车型"));
                add(new ParamPair("weight", "重量"));
                add(new ParamPair("cubic", "体积"));
            }};
            String rets = CheckUtil.validateRequiredPairs(params, pairs);
            // A non-empty string from the validator means at least one required field failed. That
            // string becomes the errmsg of the -31001 "FAIL" event.
            if (!TextUtils.isEmpty(rets)) {
                new MainEvent(-31001, "FAIL", rets).post();
            } else
                service.addTransOrder(params).enqueue(new MyCallback<Ret<Object>>() {
                    @Override public void handleResult(Call<Ret<Object>> call, Response<Ret<Object>> response, Ret<Object> ret) {
                        LogUtils.e(ret);
                        if (ret.isSuccess()) {
                        }
                        MainEvent obtain = new MainEvent(-31001, ret.getRet(), ret.getErrmsg());
                        obtain.post();
                    }
                });
        }
    }

    /**
     * Sends the flattened withdraw object to the withdraw endpoint and posts -34004 with the
     * server data as extra, whether or not the call succeeded.
     */
    public static void submitWithdraw(WithdrawAddVO addVO) {
        if (NetUtils.isNetworkDisconnected()) {
            postNoNetOnly(-34004);
        } else createService(AppService.class).withdraw(buildParams(addVO)).enqueue(new MyCallback<Ret<Object>>() {
            @Override public void handleResult(Call<Ret<Object>> call, Response<Ret<Object>> response, Ret<Object> ret) {
                LogUtils.e(ret);
                if (ret.isSuccess()) {
                }
                MainEvent obtain = new MainEvent(-34004, ret.getRet(), ret.getErrmsg());
                obtain = obtain.withExtra(ret.getData());
                obtain.post();
            }
        });
    }

    /**
     * Publishes a transport after checking the required keys in rules. startTime and startTimeEnd
     * share one label, so either one missing is reported under the same label.
     */
    public static void submitTransport(TransportVO transport) {
        if (NetUtils.isNetworkDisconnected()) {
            postNoNetOnly(-32001);
        } else {
            AppService service = createService(AppService.class);
            // Final because the map is changed after validation and then sent.
            final HashMap<String, String> params = buildParams(transport);
            HashMap<String, String> rules = new HashMap<String, String>() {{
                put("startSpot", "起始地");
                put("endSpot", "目的地");
                put("startTime", "装货时间");
                put("startTimeEnd", "装货时间");
                put("content", "货物");
                put("vehicleSize", "车型");
            }};
            String rets = CheckUtil.validateRequiredParams(params, rules);
            if (!TextUtils.isEmpty(rets)) {
                new MainEvent(-32001, "FAIL", rets).post();
            } else {
                // Validation looked at the JSON-flattened content. The value actually sent is
                // transport.content joined with commas, so a content of a and b goes out as "a,b".
                params.put("content", TextUtils.join(",", transport.content));
                service.addTransport(params).enqueue(new MyCallback<Ret<Object>>() {
                    @Override public void handleResult(Call<Ret<Object>> call, Response<Ret<Object>> response, Ret<Object> ret) {
                        LogUtils.e(ret);
                        if (ret.isSuccess()) {
                        }
                        MainEvent obtain = new MainEvent(-32001, ret.getRet(), ret.getErrmsg());
                        obtain.post();
                    }
                });
            }
        }
    }

    /**
     * Calls recharge with amount and posts -34003 with the returned data as extra.
     */
    public static void recharge(Integer amount) {
        if (NetUtils.isNetworkDisconnected()) {
            postNoNetOnly(-34003);
        } else createService(AppService.class).recharge(amount).enqueue(new MyCallback<Ret<Object>>() {
            @Override public void handleResult(Call<Ret<Object>> call, Response<Ret<Object>> response, Ret<Object> ret) {
                LogUtils.e(ret);
                if (ret.isSuccess()) {
                }
                MainEvent obtain = new MainEvent(-34003, ret.getRet(), ret.getErrmsg());
                obtain = obtain.withExtra(ret.getData());
                obtain.post();
            }
        });
    }

    /**
     * Loads settings for one company. A non-null result is saved in SpCompanyConfigs under
     * companyId before -18003 is posted, so listeners can read the stored copy. A successful call
     * with null data posts the event without saving anything.
     */
    public static void loadCompanyConfigs(final Long companyId) {
        if (NetUtils.isNetworkDisconnected()) {
            postNoNetOnly(-18003);
        } else getAppService().getCompanyConfigs(companyId).enqueue(new MyCallback<Ret<CompanyConfigs>>() {
            @Override public void handleResult(Call<Ret<CompanyConfigs>> call, Response<Ret<CompanyConfigs>> response, Ret<CompanyConfigs> ret) {
                if (ret.isSuccess()) {
                    CompanyConfigs configs = ret.getData();
                    if (configs != null) {
                        SpCompanyConfigs.save(configs, companyId);
                    }
                    new MainEvent(-18003, ret).post();
                } else {
                    new MainEvent(-18003, ret.getRet(), ret.getErrmsg()).post();
                }
            }
        });
    }

    /**
     * The code argument is used only as the event code. The request is always
     * cancelTransOrder(id), and code is never sent to the server.
     */
    public static void cancelTransOrder(Long id, final int code) {
        if (NetUtils.isNetworkDisconnected()) {
            postNoNetOnly(code);
        } else getService().cancelTransOrder(id).enqueue(new MyCallback<Ret<Object>>() {
            @Override public void handleResult(Call<Ret<Object>> call, Response<Ret<Object>> response, Ret<Object> ret) {
                LogUtils.e(ret);
                if (ret.isSuccess()) {
                }
                MainEvent obtain = new MainEvent(code, ret.getRet(), ret.getErrmsg());
                obtain.post();
            }
        });
    }


    /**
     * Reports an accident for an order. transOrderId overrides any same-named field from the VO,
     * and the result is posted under -27001.
     */
    public static void submitAccident(Long transOrderId, AccidentAddVO vo) {
        if (NetUtils.isNetworkDisconnected()) {
            postNoNetOnly(-27001);
        } else {
            AppService service = createService(AppService.class);
            HashMap<String, String> params = buildParams(vo);
            params.put("transOrderId", String.valueOf(transOrderId));
            service.addAccident(params).enqueue(new MyCallback<Ret<Object>>() {
                @Override public void handleResult(Call<Ret<Object>> call, Response<Ret<Object>> response, Ret<Object> ret) {
                    LogUtils.e(ret);
                    if (ret.isSuccess()) {
                    }
                    MainEvent obtain = new MainEvent(-27001, ret.getRet(), ret.getErrmsg());
                    obtain.post();
                }
            });
        }
    }

    /**
     * Assigns an order to a chosen bid, passing both contact blocks and both coordinate pairs
     * straight to the service. Nothing is checked locally. The result is posted under -31002.
     */
    public static void assignTransOrder(Long transOrderId, Long bidId, String deliveryContacts, String deliveryMobile, String deliveryAddress, String receiveContacts, String receiveMobile, String receiveAddress, double startLat, double startLng, double endLat, double endLng) {
        if (NetUtils.isNetworkDisconnected()) {
            postNoNetOnly(-31002);
        } else createService(AppService.class).assignTransOrder(transOrderId, bidId, deliveryContacts, deliveryMobile, deliveryAddress, receiveContacts, receiveMobile, receiveAddress, startLat, startLng, endLat, endLng).enqueue(new MyCallback<Ret<Object>>() {
            @Override public void handleResult(Call<Ret<Object>> call, Response<Ret<Object>> response, Ret<Object> ret) {
                LogUtils.e(ret);
                if (ret.isSuccess()) {
                }
                MainEvent obtain = new MainEvent(-31002, ret.getRet(), ret.getErrmsg());
                obtain.post();
            }
        });
    }

    /**
     * Adds a diary note to an order through addDiary and posts -33001 with the server's ret and
     * errmsg.
     */
    public static void submitTransOrderNote(Long id, String notes) {
        if (NetUtils.isNetworkDisconnected()) {
            postNoNetOnly(-33001);
        } else createService(AppService.class).addDiary(id, notes).enqueue(new MyCallback<Ret<Object>>() {
            @Override public void handleResult(Call<Ret<Object>> call, Response<Ret<Object>> response, Ret<Object> ret) {
                LogUtils.e(ret);
                if (ret.isSuccess()) {
                }
                MainEvent obtain = new MainEvent(-33001, ret.getRet(), ret.getErrmsg());
                obtain.post();
            }
        });
    }


    /**
     * Submits the driver's signature image URL for an order and posts -31006 with the server data
     * as extra.
     */
    public static void signByDriver(Long id, String signImageUrl, Long driverId) {
        if (NetUtils.isNetworkDisconnected()) {
            postNoNetOnly(-31006);
        } else {
            getService().signByDriver(id, signImageUrl, driverId).enqueue(new MyCallback<Ret<Object>>() {
                @Override public void handleResult(Call<Ret<Object>> call, Response<Ret<Object>> response, Ret<Object> ret) {
                    LogUtils.e(ret);
                    if (ret.isSuccess()) {
                    }
                    MainEvent obtain = new MainEvent(-31006, ret.getRet(), ret.getErrmsg());
                    obtain = obtain.withExtra(ret.getData());
                    obtain.post();
                }
            });
        }
    }


    /**
     * Updates a driver's name, mobile, plate and certificate by driverId and posts -39003 with the
     * server data as extra.
     */
    public static void editDriver(Long driverId, String name, String mobile, String plate, String cert) {
        if (NetUtils.isNetworkDisconnected()) {
            postNoNetOnly(-39003);
        } else {
            AppService service = createService(AppService.class);
            service.editDriver(driverId, name, mobile, plate, cert).enqueue(new MyCallback<Ret<Object>>() {
                @Override public void handleResult(Call<Ret<Object>> call, Response<Ret<Object>> response, Ret<Object> ret) {
                    LogUtils.e(ret);
                    if (ret.isSuccess()) {
                    }
                    MainEvent obtain = new MainEvent(-39003, ret.getRet(), ret.getErrmsg());
                    obtain = obtain.withExtra(ret.getData());
                    obtain.post();
                }
            });
        }
    }

    /**
     * Logs in with a username and password. On success it stores the session, saves the username
     * as the mobile in SpAssist and, when the user carries an appConfig, saves that config and
     * refreshes or removes the splash data. Success and failure both end with postEventMsg under
     * -26001.
     */
    public static void login(String username, String password) {
        if (NetUtils.isNetworkDisconnected()) {
            postNoNetOnly(-26001);
        } else createService(UserService.class).login(username, password).enqueue(new MyCallback<Ret<User>>() {
            @Override public void handleResult(Call<Ret<User>> call, Response<Ret<User>> response, Ret<User> ret) {
                LogUtils.e(Arrays.asList("test-headers", response));
                if (ret.isSuccess()) {
                    User user = ret.getData();
                    DrawApp.get().setupSessionCookie(user.getSid(), user.getApitoken(), user, "11");
                    DrawApp.get().canShare = false;
                    AssistInfo info = new AssistInfo();
                    info.setMobile(user.username);
                    SpAssist.save(info);
                    if (user.appConfig != null) {
                        SpOnlineConfig.setConfig(user.appConfig);
                        HashMap<String, Object> configs = SpOnlineConfig.getConfig();
                        // A missing splash_img gives a null url, which removes the splash data. A
                        // missing splash_url becomes the text "null", because String.valueOf is
                        // applied to the null value.
                        Object img = configs.get("splash_img");
                        String url = img == null ? null : String.valueOf(img);
                        String skip = String.valueOf(configs.get("splash_url"));
                        if (!TextUtils.isEmpty(url)) {
                            SplashView.updateSplashData(DrawApp.get(), url, skip);
                        } else
                            SplashView.removeSplashData(DrawApp.get());
                    }
                }
                postEventMsg(-26001, ret.getRet(), ret.getErrmsg());
            }
        });
    }

    /**
     * Asks for a registration SMS code using the image-code hash and answer. On success the event
     * message is String.valueOf of the returned data, not errmsg, so a null data arrives as
     * "null".
     */
    public static void sendRegisterCaptcha(String mobile, String hash, String imageCode) {
        if (NetUtils.isNetworkDisconnected()) {
            postNoNetOnly(-26003);
        } else {
            final int code = -26003;
            createService(AppService.class).sendRegisterCaptcha(mobile, hash, imageCode).enqueue(new MyCallback<Ret<Object>>() {
                @Override public void handleResult(Call<Ret<Object>> call, Response<Ret<Object>> response, Ret<Object> ret) {
                    LogUtils.e(ret);
                    if (ret.isSuccess()) {
                        new MainEvent(code, ret.getRet(), String.valueOf(ret.getData())).post();
                    } else {
                        new MainEvent(code, ret.getRet(), ret.getErrmsg()).post();
                    }
                }
            });
        }
    }


    /**
     * Calls addDriver with name, mobile, plate and the certificate urls.
     */
    public static void addDriver(String name, String mobile, String plate, String cert) {
        if (NetUtils.isNetworkDisconnected()) {
            postNoNetOnly(-39002);
        } else createService(AppService.class).addDriver(name, mobile, plate, cert).enqueue(new MyCallback<Ret<Object>>() {
            @Override public void handleResult(Call<Ret<Object>> call, Response<Ret<Object>> response, Ret<Object> ret) {
                LogUtils.e(ret);
                if (ret.isSuccess()) {
                }
                MainEvent obtain = new MainEvent(-39002, ret.getRet(), ret.getErrmsg());
                obtain = obtain.withExtra(ret.getData());
                obtain.post();
            }
        });
    }

    /**
     * Loads one order. The result is delivered with send(id) rather than post, so it goes out
     * keyed by that order id. A failure still carries explicit null data.
     */
    public static void loadTransOrderDetail(final Long id) {
        if (NetUtils.isNetworkDisconnected()) {
            postNoNetOnly(-31026);
        }
        createService(AppService.class).getTransOrder(id).enqueue(new MyCallback<Ret<TransOrderVO>>() {
            @Override public void handleResult(Call<Ret<TransOrderVO>> call, Response<Ret<TransOrderVO>> response, Ret<TransOrderVO> ret) {
                if (ret.isSuccess()) {
                    new MainEvent(-31026, ret).withData(ret.getData()).send(id);
                } else {
                    new MainEvent(-31026, ret.getRet(), ret.getErrmsg()).withData(null).send(id);
                }
            }
        });
    }

    /**
     * Calls returnReceipt with id and the receipt images, and posts -31011.
     */
    public static void returnReceipt(Long id, String receiptImages) {
        if (NetUtils.isNetworkDisconnected()) {
            postNoNetOnly(-31011);
        } else
            createService(AppService.class).returnReceipt(id, receiptImages).enqueue(new MyCallback<Ret<Object>>() {
                @Override public void handleResult(Call<Ret<Object>> call, Response<Ret<Object>> response, Ret<Object> ret) {
                    LogUtils.e(ret);
                    if (ret.isSuccess()) {
                    }
                    MainEvent obtain = new MainEvent(-31011, ret.getRet(), ret.getErrmsg());
                    obtain.post();
                }
            });
    }

    /**
     * Changes the nickname. On success the cached user object from DrawApp is patched and stored
     * again with setUser, so the local profile matches without a reload. The caller's tag is
     * attached to every result event.
     */
    public static void editNickname(String nickname, final String tag) {
        if (NetUtils.isNetworkDisconnected()) {
            postNoNetOnly(-29007);
        } else {
            createService(AppService.class)
                    .editNickname(nickname).enqueue(new MyCallback<Ret<String>>() {
                @Override public void handleResult(Call<Ret<String>> call, Response<Ret<String>> response, Ret<String> ret) {
                    if (ret.isSuccess()) {
                        User user = DrawApp.get().getUser_2();
                        user.nickname = nickname;
                        DrawApp.get().setUser(user);
                    }
                    new MainEvent(-29007, ret.getRet(), ret.getErrmsg()).withTag(tag).post();
                }
            });
        }
    }

    /**
     * Registers with a mobile, password and SMS code. On success it sets up the session and
     * SpAssist the same way login does, but it never applies appConfig or splash data. Both
     * outcomes are posted under -26004.
     */
    public static void register(String mobile, String password, String captcha) {
        if (NetUtils.isNetworkDisconnected()) {
            postNoNetOnly(-26004);
        } else getAppService().register(mobile, password, captcha).enqueue(new MyCallback<Ret<User>>() {
            @Override public void handleResult(Call<Ret<User>> call, Response<Ret<User>> response, Ret<User> ret) {
                LogUtils.e(response);
                if (ret.isSuccess()) {
                    User user = ret.getData();
                    DrawApp.get().setupSessionCookie(user.getSid(), user.getApitoken(), user, "11");
                    DrawApp.get().canShare = false;
                    AssistInfo info = new AssistInfo();
                    info.setMobile(user.username);
                    SpAssist.save(info);
                }
                postEventMsg(-26004, ret.getRet(), ret.getErrmsg());
            }
        });
    }


    /**
     * Withdraws to a bank card. The request takes amount, banCardId, mobile and captcha straight
     * from addVO, so those four fields are all the server receives. The result is posted under
     * -34006 with the server data as extra.
     */
    public static void submitWithdrawal(WithdrawAddVO addVO) {
        if (NetUtils.isNetworkDisconnected()) {
            postNoNetOnly(-34006);
        } else {
            AppService service = createService(AppService.class);
            buildParams(addVO);
            service.withdrawByBankCard(addVO.amount, addVO.banCardId, addVO.mobile, addVO.captcha).enqueue(new MyCallback<Ret<Object>>() {
                @Override public void handleResult(Call<Ret<Object>> call, Response<Ret<Object>> response, Ret<Object> ret) {
                    LogUtils.e(ret);
                    if (ret.isSuccess()) {
                    }
                    new MainEvent(-34006, ret.getRet(), ret.getErrmsg()).withExtra(ret.getData()).post();
                }
            });
        }
    }

    /**
     * Loads one page of trades with a page size of 12. Page 1 also fetches the wallet and posts a
     * single event carrying both the list and the wallet data. Later pages post only the list. On
     * page 1 nothing is posted unless the wallet call succeeds, even when the trade call failed.
     */
    public static void loadTrades(final int page) {
        if (NetUtils.isNetworkDisconnected()) {
            postNoNetOnly(-34001);
        }
        final int code = -34001;
        getService().getTradeList(page, 12).enqueue(new MyCallback<Ret<Page<TradeVO>>>() {
            @Override public void handleResult(Call<Ret<Page<TradeVO>>> call, Response<Ret<Page<TradeVO>>> response, Ret<Page<TradeVO>> ret) {
                if (ret.isSuccess()) {
                    if (page == 1) {
                        final List<TradeVO> results = ret.getData().content;
                        getService().getWallet().enqueue(new MyCallback<Ret<WalletVO>>() {
                            // Here ret is the wallet response, and it hides the outer trade ret.
                            // The success event therefore carries the wallet's ret while its list
                            // comes from the captured results.
                            @Override public void handleResult(Call<Ret<WalletVO>> call, Response<Ret<WalletVO>> response, Ret<WalletVO> ret) {
                                if (ret.isSuccess()) {
                                    WalletVO data = ret.getData();
                                    if (RvHelper.sizeOf(results) > 0) {
                                        new MainEvent(code, ret).withPriority(page).withList(results).withData(data).post();
                                    } else {
                                        new MainEvent(code, "END", "").withPriority(page).withList(results).withData(data).post();
                                    }
                                }
                            }
                        });
                    } else {
                        List<TradeVO> list = ret.getData().content;
                        if (RvHelper.sizeOf(list) > 0) {
                            new MainEvent(code, ret).withPriority(page).withList(list).post();
                        } else {
                            new MainEvent(code, "END", "").withPriority(page).withList(list).post();
                        }
                    }
                } else {
                    if (page == 1) {
                        // Kept in a final local because the inner callback's own parameter is also
                        // named ret. The failure event must report the trade call's code and
                        // errmsg, with the wallet attached as data.
                        final Ret<Page<TradeVO>> tradeRet = ret;
                        getService().getWallet().enqueue(new MyCallback<Ret<WalletVO>>() {
                            @Override public void handleResult(Call<Ret<WalletVO>> call, Response<Ret<WalletVO>> response, Ret<WalletVO> ret) {
                                if (ret.isSuccess()) {
                                    new MainEvent(code, tradeRet.getRet(), tradeRet.getErrmsg()).withPriority(-1).withData(ret.getData()).post();
                                }
                            }
                        });
                    } else {
                        new MainEvent(code, ret.getRet(), ret.getErrmsg()).withPriority(-1).post();
                    }
                }
            }
        });
    }

    /**
     * Sends exactly the same getBidList request as loadBids with the same page size of 1000. Only
     * the event code differs, -28001, so two screens can load bids without receiving each other's
     * results.
     */
    public static void loadBidHistory(final int page, Long orderId) {
        if (NetUtils.isNetworkDisconnected()) {
            postNoNetOnly(-28001);
        }
        final int code = -28001;
        createService(AppService.class).getBidList(orderId, page, 1000).enqueue(new MyCallback<Ret<Page<BidVO>>>() {
            @Override public void handleResult(Call<Ret<Page<BidVO>>> call, Response<Ret<Page<BidVO>>> response, Ret<Page<BidVO>> ret) {
                if (ret.isSuccess()) {
                    Page<BidVO> pageData = ret.getData();
                    List<BidVO> list = pageData.content;
                    if (RvHelper.sizeOf(list) > 0) {
                        new MainEvent(code, ret).withPriority(page).withList(list).post();
                    } else {
                        new MainEvent(code, "END", "").withPriority(page).withList(list).post();
                    }
                } else {
                    new MainEvent(code, ret.getRet(), ret.getErrmsg()).withPriority(-1).post();
                }
            }
        });
    }

    /**
     * Loads the chosen bid by id. On success the bid is the event data under -31022.
     */
    public static void loadBid(final Long bidId) {
        if (NetUtils.isNetworkDisconnected()) {
            postNoNetOnly(-31022);
        } else getAppService().getChosenBid(bidId).enqueue(new MyCallback<Ret<BidVO>>() {
            @Override public void handleResult(Call<Ret<BidVO>> call, Response<Ret<BidVO>> response, Ret<BidVO> ret) {
                if (ret.isSuccess()) {
                    new MainEvent(-31022, ret).withData(ret.getData()).post();
                } else {
                    new MainEvent(-31022, ret.getRet(), ret.getErrmsg()).post();
                }
            }
        });
    }


    /**
     * Changes the avatar. Unlike editNickname it does not patch the cached user, so the local
     * profile keeps the old avatar until the user is reloaded. The caller's tag goes on the -29006
     * event.
     */
    public static void editAvatar(String avatar, final String tag) {
        if (NetUtils.isNetworkDisconnected()) {
            postNoNetOnly(-29006);
        } else {
            createService(AppService.class)
                    .editAvatar(avatar).enqueue(new MyCallback<Ret<String>>() {
                @Override public void handleResult(Call<Ret<String>> call, Response<Ret<String>> response, Ret<String> ret) {
                    if (ret.isSuccess()) {
                    }
                    new MainEvent(-29006, ret.getRet(), ret.getErrmsg()).withTag(tag).post();
                }
            });
        }
    }

    /**
     * Calls sendRecoverCaptcha. The success message is String.valueOf of the data, as in
     * sendRegisterCaptcha.
     */
    public static void sendRecoverCaptcha(String mobile, String hash, String imageCode) {
        if (NetUtils.isNetworkDisconnected()) {
            postNoNetOnly(-26005);
        } else {
            final int code = -26005;
            createService(AppService.class).sendRecoverCaptcha(mobile, hash, imageCode).enqueue(new MyCallback<Ret<Object>>() {
                @Override public void handleResult(Call<Ret<Object>> call, Response<Ret<Object>> response, Ret<Object> ret) {
                    LogUtils.e(ret);
                    if (ret.isSuccess()) {
                        new MainEvent(code, ret.getRet(), String.valueOf(ret.getData())).post();
                    } else {
                        new MainEvent(code, ret.getRet(), ret.getErrmsg()).post();
                    }
                }
            });
        }
    }

    /**
     * Loads drivers with a page size of 1000. On success the total is stored through
     * NtcUtil.setDriverNum and also broadcast as -39005 using withCode. The list itself is
     * delivered with send(tag), so only the requesting screen's key gets it.
     */
    public static void loadDrivers(final String tag, final int page) {
        if (NetUtils.isNetworkDisconnected()) {
            postNoNetOnly(-39001);
        }
        final int code = -39001;
        createService(AppService.class).getDriverList(page, 1000).enqueue(new MyCallback<Ret<Page<DriverVO>>>() {
            @Override public void handleResult(Call<Ret<Page<DriverVO>>> call, Response<Ret<Page<DriverVO>>> response, Ret<Page<DriverVO>> ret) {
                if (ret.isSuccess()) {
                    Page<DriverVO> pageData = ret.getData();
                    List<DriverVO> list = pageData.content;
                    NtcUtil.setDriverNum(pageData.totalElements);
                    new MainEvent(-39005).withCode(pageData.totalElements).post();
                    if (RvHelper.sizeOf(list) > 0) {
                        new MainEvent(code, ret).withPriority(page).withList(list).send(tag);
                    } else {
                        new MainEvent(code, "END", "").withPriority(page).withList(list).send(tag);
                    }
                } else {
                    new MainEvent(code, ret.getRet(), ret.getErrmsg()).withPriority(-1).send(tag);
                }
            }
        });
    }

    /**
     * Picks one bank card to show. It is the last card whose mobile equals the current user's
     * mobile, ignoring case, or else the first card. For example, with cards A(m1), B(m2) and
     * C(m2) and a user mobile of m2, card C is chosen. An empty page posts "END" with the server
     * errmsg and Integer -1 as data.
     */
    public static void loadBankCards(final int page) {
        if (NetUtils.isNetworkDisconnected()) {
            postNoNetOnly(-34005);
        }
        final int code = -34005;
        getService().getBankCardList(page, 12).enqueue(new MyCallback<Ret<Page<BankCard>>>() {
            @Override public void handleResult(Call<Ret<Page<BankCard>>> call, Response<Ret<Page<BankCard>>> response, Ret<Page<BankCard>> ret) {
                if (ret.isSuccess()) {
                    Page<BankCard> pageData = ret.getData();
                    List<BankCard> list = pageData.content;
                    if (RvHelper.sizeOf(list) > 0) {
                        BankCard bankcard = null;
                        for (BankCard b : list) {
                            // An empty or missing user mobile matches no card, so the fallback to
                            // the first card applies.
                            if (!TextUtils.isEmpty(DrawApp.get().getUser_2().mobile) && DrawApp.get().getUser_2().mobile.equalsIgnoreCase(b.mobile)) {
                                bankcard = b;
                            }
                        }
                        if (bankcard == null) bankcard = list.get(0);
                        new MainEvent(code, ret).withPriority(page).withData(bankcard).post();
                    } else {
                        new MainEvent(code, "END", ret.getErrmsg()).withPriority(page).withData(Integer.valueOf(-1)).post();
                    }
                } else {
                    new MainEvent(code, ret.getRet(), ret.getErrmsg()).withPriority(-1).post();
                }
            }
        });
    }

    /**
     * Loads an order's diary notes 12 at a time and posts them under -33002 with the page as
     * priority.
     */
    public static void loadTransDiaries(final int page, Long orderId) {
        if (NetUtils.isNetworkDisconnected()) {
            postNoNetOnly(-33002);
        }
        final int code = -33002;
        createService(AppService.class).getDiaryList(orderId, page, 12).enqueue(new MyCallback<Ret<Page<TransDiaryVO>>>() {
            @Override public void handleResult(Call<Ret<Page<TransDiaryVO>>> call, Response<Ret<Page<TransDiaryVO>>> response, Ret<Page<TransDiaryVO>> ret) {
                if (ret.isSuccess()) {
                    Page<TransDiaryVO> pageData = ret.getData();
                    List<TransDiaryVO> list = pageData.content;
                    if (RvHelper.sizeOf(list) > 0) {
                        new MainEvent(code, ret).withPriority(page).withList(list).post();
                    } else {
                        new MainEvent(code, "END", "").withPriority(page).withList(list).post();
                    }
                } else {
                    new MainEvent(code, ret.getRet(), ret.getErrmsg()).withPriority(-1).post();
                }
            }
        });
    }

    /**
     * Creates the client on first use and keeps it on the DrawApp singleton, so every later call
     * shares one connection pool and cache.
     */
    public static OkHttpClient getHttpClient() {
        if (DrawApp.get().httpClient == null)
            DrawApp.get().httpClient = createHttpClient();
        return DrawApp.get().httpClient;
    }

    /**
     * Builds the shared client. Application interceptors run in the order they are added: logging,
     * the user agent, the header and cache rules, then ErrorHandlerInterceptor. Timeouts are 8
     * seconds for connect, read and write, and failed connections are not retried.
     */
    public static OkHttpClient createHttpClient() {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                LogUtils.e("RetrofitLogretrofitBack = " + message);
            }
        });
        // The cache lives in a HttpCache folder under the app cache directory. 1024 * 1024 * 10 =
        // 10485760 bytes, that is 10 MiB.
        File cacheFile = new File(DrawApp.get().getCacheDir().getAbsolutePath(), "HttpCache");
        Cache cache = new Cache(cacheFile, 1024 * 1024 * 10);
        // BASIC logs only the request and response lines, not headers or bodies.
        logging.setLevel(HttpLoggingInterceptor.Level.BASIC);
        return new OkHttpClient.Builder().addInterceptor(logging)
                .addInterceptor(new UserAgentInterceptor("WKAndroid/" + AppUtil.getVersionName(DrawApp.get())))
                .addInterceptor(new Interceptor() {
                    @Override public okhttp3.Response intercept(Interceptor.Chain chain) throws IOException {
                        // header() replaces any existing Cookie, so each request's Cookie is
                        // exactly "Wukong/" plus the version name and a semicolon.
                        Request.Builder builder = chain.request().newBuilder().header("Cookie", "Wukong/" +
                                AppUtil.getVersionName(DrawApp.get()) + ";");
                        // HONEYCOMB_MR2 is API level 13, so this adds Connection: close on API 14
                        // and above.
                        if (Build.VERSION.SDK != null
                                && Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB_MR2) {
                            builder.header("Connection", "close");
                        }
                        // Token and uid are read again on each request, so a new login takes
                        // effect without rebuilding the client.
                        builder.header("apitoken", SpUtils.getToken());
                        builder.header("apiuid", DrawApp.get().getUidStr());
                        LogUtils.e(Arrays.asList("test-header-put", DrawApp.get().getUidStr()));
                        // cacheControl also sets the header on the builder, so the request built
                        // below carries it. Online, FORCE_NETWORK skips the cache. Offline,
                        // FORCE_CACHE serves only stored responses, and OkHttp answers with a 504
                        // response when nothing is stored.
                        if (!NetUtils.isNetworkDisconnected()) {
                            builder.cacheControl(CacheControl.FORCE_NETWORK).build();
                        } else {
                            builder.cacheControl(CacheControl.FORCE_CACHE).build();
                        }
                        Request request = builder.build();
                        okhttp3.Response originalResponse = chain.proceed(request);
                        okhttp3.Response response;
                        // Connectivity is checked again after the response arrives, so the
                        // Cache-Control rewrite follows the state at that moment. Because this is
                        // an application interceptor, the rewritten headers reach the caller after
                        // the cache layer has already run.
                        if (NetUtils.isNetworkDisconnected()) {
                            // 60 * 60 * 24 * 28 = 2419200 seconds, that is 28 days.
                            int maxStale = 60 * 60 * 24 * 28; // tolerate 4-weeks stale
                            response = originalResponse.newBuilder()
                                    .removeHeader("Pragma")
                                    .header("Cache-Control", "public, only-if-cached, max-stale=" + maxStale)
                                    .build();
                        } else {
                            // Six seconds of freshness for responses received while online.
                            int maxAge = 6; //6 seconds
                            response = originalResponse.newBuilder()
                                    .removeHeader("Pragma")
                                    .header("Cache-Control", "public, max-age=" + maxAge)
                                    .build();
                        }
                        return response;
                    }
                }).addInterceptor(new ErrorHandlerInterceptor())
                .connectTimeout(8, TimeUnit.SECONDS).readTimeout(8, TimeUnit.SECONDS).writeTimeout(8, TimeUnit.SECONDS)
                .retryOnConnectionFailure(false).cache(cache).build();
    }


    /**
     * Loads up to 1000 GPS points of one order in a single request, always page 1. The result is
     * delivered with send(transOrderId) and a fixed priority of 1, so it is keyed by the order and
     * never treated as a later page.
     */
    public static void loadGpsPots(final Long transOrderId) {
        if (NetUtils.isNetworkDisconnected()) {
            postNoNetOnly(-31025);
        }
        final int code = -31025;
        createService(AppService.class).getGpsList(transOrderId, 1, 1000).enqueue(new MyCallback<Ret<Page<GpsPot>>>() {
            @Override public void handleResult(Call<Ret<Page<GpsPot>>> call, Response<Ret<Page<GpsPot>>> response, Ret<Page<GpsPot>> ret) {
                if (ret.isSuccess()) {
                    Page<GpsPot> pageData = ret.getData();
                    List<GpsPot> list = pageData.content;
                    if (RvHelper.sizeOf(list) > 0) {
                        new MainEvent(code, ret).withPriority(1).withList(list).send(transOrderId);
                    } else {
                        new MainEvent(code, "END", "").withPriority(1).withList(list).send(transOrderId);
                    }
                } else {
                    new MainEvent(code, ret.getRet(), ret.getErrmsg()).withPriority(-1).send(transOrderId);
                }
            }
        });
    }


    /**
     * Calls recoverPassword. On success it sets up the session the same way as register.
     */
    public static void recoverPassword(String mobile, String password, String captcha) {
        if (NetUtils.isNetworkDisconnected()) {
            postNoNetOnly(-26006);
        } else
            getAppService().recoverPassword(mobile, password, captcha).enqueue(new MyCallback<Ret<User>>() {
                @Override public void handleResult(Call<Ret<User>> call, Response<Ret<User>> response, Ret<User> ret) {
                    LogUtils.e(response);
                    if (ret.isSuccess()) {
                        User user = ret.getData();
                        DrawApp.get().setupSessionCookie(user.getSid(), user.getApitoken(), user, "11");
                        DrawApp.get().canShare = false;
                        AssistInfo info = new AssistInfo();
                        info.setMobile(user.username);
                        SpAssist.save(info);
                    }
                    postEventMsg(-26006, ret.getRet(), ret.getErrmsg());
                }
            });
    }

    /**
     * The id is unboxed before the call, so a null bidId throws NullPointerException here. The
     * result is posted under -37005 with the server data as extra.
     */
    public static void payDepositByWallet(Long bidId) {
        if (NetUtils.isNetworkDisconnected()) {
            postNoNetOnly(-37005);
        } else
            createService(AppService.class).payDeposit(bidId.longValue()).enqueue(new MyCallback<Ret<Object>>() {
                @Override public void handleResult(Call<Ret<Object>> call, Response<Ret<Object>> response, Ret<Object> ret) {
                    LogUtils.e(ret);
                    if (ret.isSuccess()) {
                    }
                    MainEvent obtain = new MainEvent(-37005, ret.getRet(), ret.getErrmsg());
                    obtain = obtain.withExtra(ret.getData());
                    obtain.post();
                }
            });
    }

    /**
     * Calls sendWithdrawCaptcha. The success message is String.valueOf of the data, as in
     * sendRegisterCaptcha.
     */
    public static void sendWithdrawCaptcha(String mobile, String hash, String imageCode) {
        if (NetUtils.isNetworkDisconnected()) {
            postNoNetOnly(-34007);
        } else {
            final int code = -34007;
            createService(AppService.class).sendWithdrawCaptcha(mobile, hash, imageCode).enqueue(new MyCallback<Ret<Object>>() {
                @Override public void handleResult(Call<Ret<Object>> call, Response<Ret<Object>> response, Ret<Object> ret) {
                    LogUtils.e(ret);
                    if (ret.isSuccess()) {
                        new MainEvent(code, ret.getRet(), String.valueOf(ret.getData())).post();
                    } else {
                        new MainEvent(code, ret.getRet(), ret.getErrmsg()).post();
                    }
                }
            });
        }
    }

    /**
     * Loads the online config. A non-null result is stored through SpOnlineConfig.setConfig before
     * -18001 is posted. loginByToken calls this first on every response, so the config is
     * refreshed on each token login.
     */
    public static void loadAppConfig() {
        if (NetUtils.isNetworkDisconnected()) {
            postNoNetOnly(-18001);
        } else getAppService().getConfigs().enqueue(new MyCallback<Ret<HashMap<String, String>>>() {
            @Override public void handleResult(Call<Ret<HashMap<String, String>>> call, Response<Ret<HashMap<String, String>>> response, Ret<HashMap<String, String>> ret) {
                if (ret.isSuccess()) {
                    HashMap<String, String> configs = ret.getData();
                    if (configs != null) {
                        SpOnlineConfig.setConfig(configs);
                        HashMap<String, Object> cs = SpOnlineConfig.getConfig();
                        String.valueOf(cs.get("splash_img"));
                        String.valueOf(cs.get("splash_url"));
                    }
                    new MainEvent(-18001, ret).post();
                } else {
                    new MainEvent(-18001, ret.getRet(), ret.getErrmsg()).post();
                }
            }
        });
    }

    /**
     * Pays an insurance item from the wallet. As with payDepositByWallet, a null id fails while
     * unboxing. The result is posted under -37006 with the server data as extra.
     */
    public static void payInsuranceByWallet(Long insuranceId) {
        if (NetUtils.isNetworkDisconnected()) {
            postNoNetOnly(-37006);
        } else
            createService(AppService.class).payInsurance(insuranceId.longValue()).enqueue(new MyCallback<Ret<Object>>() {
                @Override public void handleResult(Call<Ret<Object>> call, Response<Ret<Object>> response, Ret<Object> ret) {
                    LogUtils.e(ret);
                    if (ret.isSuccess()) {
                    }
                    MainEvent obtain = new MainEvent(-37006, ret.getRet(), ret.getErrmsg());
                    obtain = obtain.withExtra(ret.getData());
                    obtain.post();
                }
            });
    }

    /**
     * Reloads the current user through loginByToken, tagged with BusUtils.concat(-13004) so
     * listeners can spot a reload.
     */
    public static void reloadUser() {
        loginByToken(BusUtils.concat(Integer.valueOf(-13004)));
    }

    /**
     * Confirms an order by id and posts -31004 with the server's ret and errmsg.
     */
    public static void confirmTransOrder(Long id) {
        if (NetUtils.isNetworkDisconnected()) {
            postNoNetOnly(-31004);
        } else getService().confirmTransOrder(id).enqueue(new MyCallback<Ret<Object>>() {
            @Override public void handleResult(Call<Ret<Object>> call, Response<Ret<Object>> response, Ret<Object> ret) {
                LogUtils.e(ret);
                if (ret.isSuccess()) {
                }
                MainEvent obtain = new MainEvent(-31004, ret.getRet(), ret.getErrmsg());
                obtain.post();
            }
        });
    }

    /**
     * Fetches a new image code as a string and posts it under -26002 with the caller's tag. Its
     * hash and answer are later passed to the captcha senders.
     */
    public static void loadImageCode(final String tag) {
        if (NetUtils.isNetworkDisconnected()) {
            postNoNetOnly(-26002);
        }
        final int code = -26002;
        getAppService().getImageCode().enqueue(new MyCallback<Ret<String>>() {
            @Override public void handleResult(Call<Ret<String>> call, Response<Ret<String>> response, Ret<String> ret) {
                if (ret.isSuccess()) {
                    new MainEvent(code, ret).withData(ret.getData()).withTag(tag).post();
                } else {
                    new MainEvent(code, ret.getRet(), ret.getErrmsg()).withTag(tag).post();
                }
            }
        });
    }

    /**
     * Loads the wallet under -29008. A failed call still posts the Ret, with null data instead of
     * an errmsg-only event.
     */
    public static void loadWallet() {
        if (NetUtils.isNetworkDisconnected()) {
            postNoNetOnly(-29008);
        }
        final int code = -29008;
        getService().getWallet().enqueue(new MyCallback<Ret<WalletVO>>() {
            @Override public void handleResult(Call<Ret<WalletVO>> call, Response<Ret<WalletVO>> response, Ret<WalletVO> ret) {
                if (ret.isSuccess()) {
                    new MainEvent(code, ret).withData(ret.getData()).post();
                } else {
                    new MainEvent(code, ret).withData(null).post();
                }
            }
        });
    }

    /**
     * Confirms an order from the supplier's side and posts -31023.
     */
    public static void confirmBySupplier(Long transOrderId) {
        if (NetUtils.isNetworkDisconnected()) {
            postNoNetOnly(-31023);
        } else getService().confirmBySupplier(transOrderId).enqueue(new MyCallback<Ret<Object>>() {
            @Override public void handleResult(Call<Ret<Object>> call, Response<Ret<Object>> response, Ret<Object> ret) {
                LogUtils.e(ret);
                if (ret.isSuccess()) {
                }
                MainEvent obtain = new MainEvent(-31023, ret.getRet(), ret.getErrmsg());
                obtain.post();
            }
        });
    }

    /**
     * Checks the stored token by fetching the current user. The session is rebuilt only when the
     * returned id equals the stored uid, and it keeps the locally stored token rather than one
     * from the server. loadAppConfig is triggered first, whatever the result, and -13004 is always
     * posted with the tag.
     */
    public static void loginByToken(final String tag) {
        if (NetUtils.isNetworkDisconnected()) {
            postNoNetOnly(-13004);
        }
        createService(AppService.class).getUser().enqueue(new MyCallback<Ret<User>>() {
            @Override public void handleResult(Call<Ret<User>> call, Response<Ret<User>> response, Ret<User> ret) {
                loadAppConfig();
                if (ret.isSuccess()) {
                    User user = ret.getData();
                    if (user.id == DrawApp.get().getUid()) {
                        // The local token overwrites the user's apitoken field before
                        // setupSessionCookie receives it.
                        user.apitoken = SpUtils.getToken();
                        DrawApp.get().setupSessionCookie(user.getSid(), user.getApitoken(), user, "11");
                        DrawApp.get().canShare = false;
                        AssistInfo info = new AssistInfo();
                        info.setMobile(user.username);
                        SpAssist.save(info);
                        if (user.appConfig != null) {
                            SpOnlineConfig.setConfig(user.appConfig);
                            HashMap<String, Object> configs = SpOnlineConfig.getConfig();
                            // Casts where login uses String.valueOf. A missing splash_img is null
                            // and removes the splash data, and a missing splash_url is passed on
                            // as null.
                            String url = (String) configs.get("splash_img");
                            String skip = (String) configs.get("splash_url");
                            if (!TextUtils.isEmpty(url)) {
                                SplashView.updateSplashData(DrawApp.get(), url, skip);
                            } else
                                SplashView.removeSplashData(DrawApp.get());
                        }
                    }
                }
                new MainEvent(-13004, ret.getRet(), ret.getErrmsg()).withTag(tag).post();
            }
        });
    }

    public static void reset() {
    }


    /**
     * Transfers an order by id and posts -31012 with the server's ret and errmsg.
     */
    public static void transferTransOrder(Long transOrderId) {
        if (NetUtils.isNetworkDisconnected()) {
            postNoNetOnly(-31012);
        } else getService().transferTransOrder(transOrderId).enqueue(new MyCallback<Ret<Object>>() {
            @Override public void handleResult(Call<Ret<Object>> call, Response<Ret<Object>> response, Ret<Object> ret) {
                LogUtils.e(ret);
                if (ret.isSuccess()) {
                }
                MainEvent obtain = new MainEvent(-31012, ret.getRet(), ret.getErrmsg());
                obtain.post();
            }
        });
    }


    /**
     * Sends the given token. Success sets InitUtils.pushRegistrationPending to false. No event is
     * posted for the response.
     */
    public static void setUmengToken(String umengToken) {
        if (NetUtils.isNetworkDisconnected()) {
            postNoNetOnly(-31002);
        } else getAppService().setUmengToken(umengToken).enqueue(new MyCallback<Ret<Object>>() {
            @Override public void handleResult(Call<Ret<Object>> call, Response<Ret<Object>> response, Ret<Object> ret) {
                LogUtils.e(ret);
                if (ret.isSuccess()) {
                    InitUtils.pushRegistrationPending = false;
                }
            }
        });
    }


    /**
     * Calls deleteTransOrder. It posts under -31005, the same code cancelTransOrder uses.
     */
    public static void deleteTransOrder(Long id) {
        if (NetUtils.isNetworkDisconnected()) {
            postNoNetOnly(-31005);
        } else getService().deleteTransOrder(id).enqueue(new MyCallback<Ret<Object>>() {
            @Override public void handleResult(Call<Ret<Object>> call, Response<Ret<Object>> response, Ret<Object> ret) {
                LogUtils.e(ret);
                if (ret.isSuccess()) {
                }
                MainEvent obtain = new MainEvent(-31005, ret.getRet(), ret.getErrmsg());
                obtain.post();
            }
        });
    }


    /**
     * Downloads a file from url and saves it through saveResponseBody. The outcome is sent keyed
     * by that url under -37007: "SUCCESS" with the saved path, or "FAIL" with a message. The
     * message ending in (2) marks a transport failure, and the one ending in (1) marks a non-2xx
     * reply or a failed save.
     */
    public static void downloadPdf(final String url) {
        ThreadUtils.runInBackground(new Runnable() {
            @Override public void run() {
                getService().downloadFile(url)
                        .enqueue(new Callback<ResponseBody>() {
                            @Override public void onFailure(Call<ResponseBody> call, Throwable t) {
                                LogUtils.e("下载失败（2）");
                                new MainEvent(-37007, "FAIL", "下载失败（2）").send(url);
                            }

                            @Override public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                if (response.isSuccessful()) {
                                    String path = saveResponseBody(response.body());
                                    LogUtils.e(path);
                                    // A null path means saveResponseBody hit an IOException, which
                                    // is reported the same way as a non-2xx reply.
                                    if (path == null) {
                                        new MainEvent(-37007, "FAIL", "下载失败（1）").send(url);
                                        return;
                                    }
                                    LogUtils.e("下载完成");
                                    new MainEvent(-37007, "SUCCESS", path).send(url);
                                } else {
                                    LogUtils.e("下载失败（1）");
                                    new MainEvent(-37007, "FAIL", "下载失败（1）").send(url);
                                }
                            }
                        });
            }
        });
    }

    /**
     * Downloads the agreement PDF and saves it through saveResponseBody. It uses the MainEvent
     * constructor that takes the status text first and the code -35001 second. On success the
     * saved path is the event data. Unlike the other methods it checks no connectivity first, so
     * an offline attempt ends in onFailure.
     */
    public static void downloadFile() {
        createService(AppService.class).getAgreementPdf()
                .enqueue(new Callback<ResponseBody>() {
                    @Override public void onFailure(Call<ResponseBody> call, Throwable t) {
                        LogUtils.e("test-downloaderror");
                        new MainEvent("FAIL", -35001).post();
                    }

                    @Override public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if (response.isSuccessful()) {
                            LogUtils.e("test-downloadserver contacted and has file");

                            String filePath = saveResponseBody(response.body());

                            LogUtils.e("test-downloadfile download was a success? " + filePath);
                            if (filePath == null) {
                                new MainEvent("FAIL", -35001).post();
                            } else {
                                new MainEvent("SUCCESS", -35001).withData(filePath).post();
                            }
                        } else {
                            LogUtils.e("test-downloadserver contact failed");
                            new MainEvent("FAIL", -35001).post();
                        }
                    }
                });
    }

    /**
     * Calls cancelTransOrder and posts under -31005, the same code deleteTransOrder uses.
     */
    public static void cancelTransOrder(Long id) {
        if (NetUtils.isNetworkDisconnected()) {
            postNoNetOnly(-31005);
        } else getService().cancelTransOrder(id).enqueue(new MyCallback<Ret<Object>>() {
            @Override public void handleResult(Call<Ret<Object>> call, Response<Ret<Object>> response, Ret<Object> ret) {
                LogUtils.e(ret);
                if (ret.isSuccess()) {
                }
                MainEvent obtain = new MainEvent(-31005, ret.getRet(), ret.getErrmsg());
                obtain.post();
            }
        });
    }


    /**
     * Deletes a transport by id and posts -32002 with the server's ret and errmsg.
     */
    public static void deleteTransport(Long id) {
        if (NetUtils.isNetworkDisconnected()) {
            postNoNetOnly(-32002);
        } else getService().deleteTransport(id).enqueue(new MyCallback<Ret<Object>>() {
            @Override public void handleResult(Call<Ret<Object>> call, Response<Ret<Object>> response, Ret<Object> ret) {
                LogUtils.e(ret);
                if (ret.isSuccess()) {
                }
                MainEvent obtain = new MainEvent(-32002, ret.getRet(), ret.getErrmsg());
                obtain.post();
            }
        });
    }


    /**
     * Cancels a transport by id and posts -32005.
     */
    public static void cancelTransport(Long id) {
        if (NetUtils.isNetworkDisconnected()) {
            postNoNetOnly(-32005);
        } else getService().cancelTransport(id).enqueue(new MyCallback<Ret<Object>>() {
            @Override public void handleResult(Call<Ret<Object>> call, Response<Ret<Object>> response, Ret<Object> ret) {
                LogUtils.e(ret);
                if (ret.isSuccess()) {
                }
                MainEvent obtain = new MainEvent(-32005, ret.getRet(), ret.getErrmsg());
                obtain.post();
            }
        });
    }


    /**
     * Deletes a driver by id and posts -39004 with the server data as extra.
     */
    public static void deleteDriver(Long id) {
        if (NetUtils.isNetworkDisconnected()) {
            postNoNetOnly(-39004);
        } else {
            createService(AppService.class).deleteDriver(id).enqueue(new MyCallback<Ret<Object>>() {
                @Override public void handleResult(Call<Ret<Object>> call, Response<Ret<Object>> response, Ret<Object> ret) {
                    LogUtils.e(ret);
                    if (ret.isSuccess()) {
                    }
                    MainEvent obtain = new MainEvent(-39004, ret.getRet(), ret.getErrmsg());
                    obtain = obtain.withExtra(ret.getData());
                    obtain.post();
                }
            });
        }
    }
}
