package com.quavinex.jjrzj;

import android.app.Application;
import android.preference.PreferenceManager;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quavinex.jjrzj.ui.DrawApp;
import com.sollatro.wukong.api.RetrofitManager;
import com.sollatro.wukong.api.WukongCenter;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;
import java.util.concurrent.Callable;

import de.greenrobot.event.EventBus;
import stub.server.BackendServer;

/**
 * The backend stand-in for the tests: started once, on a free port, and set as the app's domain
 * (the default-shared-preference config_domain_preinstall, as the debug settings page sets it).
 * Each test starts as a fresh app process would, with no Retrofit client and no event bus
 * subscriber left from an earlier test.
 */
public final class Backend {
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
        throw new AssertionError("timed out");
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

  /** Registers a user and logs the app in as that user through WukongCenter.login. */
  public static void logIn(String mobile) throws Exception {
    use();
    register(mobile, "secret1");
    WukongCenter.login(mobile, "secret1");
    await(new Callable<Boolean>() {
      @Override public Boolean call() {
        return DrawApp.get().authed();
      }
    });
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
