package com.quavinex.jjrzj;

import android.app.Application;
import android.preference.PreferenceManager;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quavinex.jjrzj.ui.DrawApp;
import com.sollatro.lszs.teacher.util.SpUtils;
import com.sollatro.wukong.api.RetrofitManager;
import com.sollatro.wukong.api.WukongCenter;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.Callable;

import de.greenrobot.event.EventBus;
import stub.server.BackendServer;

import static org.junit.Assert.assertEquals;

/**
 * The backend stand-in for the tests: started once, on a free port, and set as the app's domain
 * (the default-shared-preference config_domain_preinstall, as the debug settings page sets it).
 * Each test starts as a fresh app process would, with no Retrofit client and no event bus
 * subscriber left from an earlier test.
 */
public final class Backend {
  /** The usual order: Beijing to Shanghai, 9.6 m truck, 5000 yuan, loading 2 Jan 2030, bids until the day before. */
  private static final String ORDER = "startSpot=110105&endSpot=310101&deliveryDate=2030-01-02+08:00:00"
      + "&expireTime=2030-01-01+18:00:00&paymentType=CASH&content=NORMAL&vehicleSize=DM96&weight=10&cubic=20"
      + "&fee=500000&deliveryContacts=Li&deliveryMobile=13911112222&deliveryAddress=A+road&receiveContacts=Wang"
      + "&receiveMobile=13933334444&receiveAddress=B+road&startSpotLat=39.9&startSpotLng=116.4&endSpotLat=31.2"
      + "&endSpotLng=121.4";
  /** The statuses an order goes through; BID is NORMAL with the carrier's bid. */
  private static final List<String> CHAIN = Arrays.asList("NORMAL", "BID", "ASSIGNED", "SIGNED", "TRANSFER",
      "ARRIVED", "RECEIPT", "CONFIRMED");
  private static BackendServer server;
  private static Application app;

  public static BackendServer use() {
    if (app != RuntimeEnvironment.getApplication()) {
      // A new test: no Retrofit client built and no screen on the event bus yet.
      app = RuntimeEnvironment.getApplication();
      RetrofitManager.reset();
      ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
    }
    if (server == null) {
      server = BackendServer.start(0);
    }
    PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
        .putString("config_domain_preinstall", "127.0.0.1:" + server.port()).commit();
    return server;
  }

  /** Idles the main looper, where Retrofit delivers its replies, until the condition holds. */
  public static void await(Callable<Boolean> condition) throws Exception {
    long end = System.currentTimeMillis() + 10000;
    while (!condition.call()) {
      if (System.currentTimeMillis() > end) {
        throw new AssertionError("timed out; the latest toast: " + ShadowToast.getTextOfLatestToast());
      }
      ShadowLooper.idleMainLooper();
      Thread.sleep(10);
    }
  }

  /**
   * Registers a user as another phone would: image captcha, SMS code, then sign/register.
   * Returns the user the server answered with (id, token, ...).
   */
  public static JsonObject register(String mobile, String password) throws Exception {
    String hash = call("GET", "sign/getImageCode", "", null).get("data").getAsString();
    call("POST", "sign/sendRegisterCaptcha",
        "mobile=" + mobile + "&hash=" + hash + "&code=" + BackendServer.captchaCode(hash), null);
    return call("POST", "sign/register", "username=" + mobile + "&password="
        + URLEncoder.encode(password, "UTF-8") + "&captcha=" + BackendServer.smsCode(mobile), null)
        .getAsJsonObject("data");
  }

  /** Registers a user (password secret1) and signs the app in as that user. */
  public static void logIn(String mobile) throws Exception {
    register(mobile, "secret1");
    signIn(mobile);
  }

  /** Signs the app in, through WukongCenter.login, as a user registered with password secret1. */
  public static void signIn(String mobile) throws Exception {
    use();
    WukongCenter.login(mobile, "secret1");
    await(() -> DrawApp.get().authed() && DrawApp.get().getUid() == BackendServer.userId(mobile));
  }

  /** The user the app is signed in as, for requests of that user's other phone. */
  public static JsonObject me() {
    JsonObject me = new JsonObject();
    me.addProperty("id", DrawApp.get().getUid());
    me.addProperty("token", SpUtils.getToken());
    return me;
  }

  /** Submits the user's certification ("supplier" or "carrier") from another phone; its review is pending. */
  public static JsonObject apply(JsonObject user, String cert) throws Exception {
    post(cert + "Cert/add", "realname=Zhang&idCard=110101199001011234&cardFront=http://x/a.png"
        + "&cardBack=http://x/b.png", user);
    return user;
  }

  /** Submits the user's certification and has the reviewer approve it. */
  public static JsonObject certify(JsonObject user, String cert) throws Exception {
    BackendServer.approveCert(apply(user, cert).get("id").getAsLong(), cert);
    return user;
  }

  /** A new user (password secret1) whose certification ("supplier" or "carrier") is approved. */
  public static JsonObject certified(String mobile, String cert) throws Exception {
    return certify(register(mobile, "secret1"), cert);
  }

  /** Posts the usual order of the shipper from another phone, fields (a form) replacing its own; returns its id. */
  public static long postOrder(JsonObject shipper, String fields) throws Exception {
    return post("transOrder/add", fields + "&" + ORDER, shipper).getAsJsonObject("data").get("id").getAsLong();
  }

  /**
   * Posts an order (as postOrder) and takes it to status as the shipper's and the carrier's phones would:
   * NORMAL, BID (the carrier bids 4500 yuan), ASSIGNED, SIGNED (with a new driver), TRANSFER (which no
   * live screen sends), ARRIVED, RECEIPT or CONFIRMED. Returns its id.
   */
  public static long orderIn(String status, JsonObject shipper, JsonObject carrier, String fields) throws Exception {
    long id = postOrder(shipper, fields);
    String order = "transOrderId=" + id;
    for (String step : CHAIN.subList(1, CHAIN.indexOf(status) + 1)) {
      switch (step) {
        case "BID":
          post("transOrder/bid", "amount=450000&expireTime=2030-01-01+12:00:00&" + order, carrier);
          break;
        case "ASSIGNED":
          post("transOrder/assign", "bidId=" + firstId("bid/getList", order, shipper) + "&" + order, shipper);
          break;
        case "SIGNED":
          post("driver/add", "name=Sun&mobile=13955558888&plate=C11111&cert=http://x/e.png", carrier);
          post("transOrder/driverSign4New", "signImageUrl=http://x/s.png&driverId="
              + firstId("driver/getList", "", carrier) + "&" + order, carrier);
          break;
        case "TRANSFER":
          post("transOrder/transfer", order, carrier);
          break;
        case "ARRIVED":
          post("transOrder/confirm", order, carrier);
          break;
        case "RECEIPT":
          post("transOrder/returnReceipt", "receiptImages=http://x/r.png&" + order, carrier);
          break;
        default:
          post("transOrder/supplierConfirm", order, shipper);
      }
    }
    return id;
  }

  /** The data of a GET of another phone. */
  public static JsonObject get(String path, String form, JsonObject user) throws Exception {
    return call("GET", path, form, user).getAsJsonObject("data");
  }

  /** The id of the first row of a list the server pages (content). */
  public static long firstId(String path, String form, JsonObject user) throws Exception {
    return get(path, form, user).getAsJsonArray("content").get(0).getAsJsonObject().get("id").getAsLong();
  }

  /** The user's wallet balance in cents. */
  public static long balance(JsonObject user) throws Exception {
    return get("user/getWallet", "", user).get("balance").getAsLong();
  }

  /** A POST of another phone that must succeed; returns the reply. */
  public static JsonObject post(String path, String form, JsonObject user) throws Exception {
    JsonObject reply = call("POST", path, form, user);
    assertEquals(reply.toString(), "SUCCESS", reply.get("ret").getAsString());
    return reply;
  }

  /**
   * A request of another phone (form-encoded for POST), signed in as user when one is given.
   * Returns the whole reply envelope.
   */
  public static JsonObject call(String method, String path, String form, JsonObject user) throws Exception {
    HttpURLConnection c = (HttpURLConnection) new URL(use().baseUrl() + path
        + (method.equals("GET") && !form.isEmpty() ? "?" + form : "")).openConnection();
    c.setRequestMethod(method);
    if (user != null) {
      c.setRequestProperty("apitoken", user.get("token").getAsString());
      c.setRequestProperty("apiuid", user.get("id").getAsString());
    }
    if (method.equals("POST")) {
      c.setDoOutput(true);
      c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
      c.getOutputStream().write(form.getBytes("UTF-8"));
    }
    try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
      return new JsonParser().parse(s.useDelimiter("\\A").next()).getAsJsonObject();
    }
  }
}
