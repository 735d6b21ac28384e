/*
 * Sends account requests to the server (register, login, captcha sending and checking, password
 * reset, reset by email) and reports each outcome as an event message keyed by an integer code.
 * Each public request method follows the same path. It picks its event code. If the network is
 * down it returns whatever postNoNetOnly gives for that code. Otherwise it builds a list of
 * ParamPair form fields, queues a JPost through VolleyUtils against the path passed through
 * buildApiTag, and returns false at once. The reply arrives later in a Response.Listener that may
 * rewrite the status or data before calling postEventMsg with the same code.
 */
package com.sollatro.lszs.teacher.data.center;

import android.text.TextUtils;

import com.sollatro.lszs.teacher.data.entity.AssistInfo;
import com.sollatro.lszs.teacher.data.entity.RegisterInfo;
import com.sollatro.lszs.teacher.data.net.VolleyUtils;
import com.sollatro.lszs.teacher.data.net.pair.ParamPair;
import com.sollatro.lszs.teacher.data.net.pair.ResultPair;
import com.sollatro.lszs.teacher.data.net.request.JPost;
import com.sollatro.lszs.teacher.data.sp.SpAssist;
import com.sollatro.lszs.teacher.data.table.User;
import com.sollatro.lszs.teacher.ui.cc.JSONUtils;
import com.sollatro.lszs.teacher.ui.cc.NetUtils;
import com.android.volley.Response;
import com.quavinex.jjrzj.data.sp.SpOnlineConfig;
import com.quavinex.jjrzj.ui.DrawApp;
import com.jkyeo.splashview.SplashView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SignCenter extends BaseCenterV2 {

    public static final int DEFAULT_MAX_RETRY = 10;

    /**
     * Logs out through the DrawApp instance, then clears its canShare flag so sharing stays off
     * after the session ends.
     */
    public static void logout2() {
        DrawApp.get().logout();
        DrawApp.get().canShare = false;
    }

    public static final String REGISTER_PATH = "/register";

    /**
     * Sends the mobile and password, and sends the mobile again as the nickname. A false return
     * only means the request was queued; the outcome comes later as event 31004, or from
     * postNoNetOnly when offline.
     */
    public static boolean register(RegisterInfo info) {
        int code = 31004;
        if (NetUtils.isNetworkDisconnected()) {
            return postNoNetOnly(code);
        }
        List<ParamPair> pairList = new ArrayList<>();
        pairList.add(new ParamPair("mobile", info.getMobile()));
        pairList.add(new ParamPair("pwd", info.getPwd()));
        pairList.add(new ParamPair("nickname", info.getMobile()));
        VolleyUtils.addRequest(new JPost(buildApiTag(REGISTER_PATH), pairList, new Response.Listener<ResultPair>() {
            @Override
            public void onResponse(ResultPair result) {
                handleRegisterResult(result);
            }

            private void handleRegisterResult(ResultPair result) {
                // Unlike the other handlers here, this one passes the server status and data
                // through untouched, without turning failures into FAIL.
                postEventMsg(31004, result.getStatus(), result.getData());
            }
        }, code));
        return false;
    }

    public static final String LOGIN_PATH = "/login";
    public static final String THIRD_LOGIN_PATH = "/thirdlogin";

    /**
     * signWay 3 reports on 31008 and any other value on 31001. A platform other than -1 selects
     * the third-party endpoint with the profile fields; otherwise the mobile and password go to
     * the plain login path.
     */
    public static boolean login(final RegisterInfo info, int signWay) {
        int code = 31001;
        switch (signWay) {
            case 3:
                code = 31008;
                break;
            default:
                break;
        }
        if (NetUtils.isNetworkDisconnected()) {
            return postNoNetOnly(code);
        }
        String api;
        List<ParamPair> pairList = new ArrayList<>();
        if (info.platform != -1) {
            api = THIRD_LOGIN_PATH;
            pairList.add(new ParamPair("platform", info.platform));
            pairList.add(new ParamPair("openid", info.openid));
            pairList.add(new ParamPair("nickname", info.nickname));
            pairList.add(new ParamPair("gender", info.gender));
            pairList.add(new ParamPair("avatar", info.avatar));
        } else {
            api = LOGIN_PATH;
            pairList.add(new ParamPair("mobile", info.getMobile()));
            pairList.add(new ParamPair("pwd", info.getPwd()));
        }
        // Copied into a final local so the anonymous listener can read the code chosen by the
        // switch.
        final int resultCode = code;
        VolleyUtils.addRequest(new JPost(buildApiTag(api), pairList, new Response.Listener<ResultPair>() {
            @Override
            public void onResponse(ResultPair result) {
                handleLoginResult(result);
            }

            private void handleLoginResult(ResultPair result) {
                String status = result.getStatus();
                String json = result.getData();
                // The comparison ignores case, so "success" and "SUCCESS" both count.
                if ("SUCCESS".equalsIgnoreCase(status)) {
                    User user = JSONUtils.fromJsonWithFormat(json, User.class,
                            "yyyy-MM-dd HH:mm:ss");
                    // Installs the parsed session id, API token and user as the app session before
                    // the remaining state is saved.
                    DrawApp.get().setupSessionCookie(user.getSid(), user.getApitoken(), user, "11");
                    DrawApp.get().canShare = false;

                    AssistInfo assist = new AssistInfo();
                    // The stored mobile comes from the request info, not from the server reply.
                    assist.setMobile(info.getMobile());
                    SpAssist.save(assist);

                    // Online config is optional in the reply. When present it replaces the stored
                    // config, and the splash keys are then read back from the stored map.
                    if (user.appConfig != null) {
                        SpOnlineConfig.setConfig(user.appConfig);
                        HashMap<String, Object> config = SpOnlineConfig.getConfig();
                        // A missing splash_img stays null, which TextUtils.isEmpty treats as
                        // empty. A missing splash_url becomes the text "null" through
                        // String.valueOf.
                        String url = config.get("splash_img") == null ? null : String.valueOf(config.get("splash_img"));
                        String target = String.valueOf(config.get("splash_url"));
                        // With an image URL the splash data is replaced; otherwise any stored
                        // splash data is removed.
                        if (!TextUtils.isEmpty(url)) {
                            SplashView.updateSplashData(DrawApp.get(), url, target);
                        } else {
                            SplashView.removeSplashData(DrawApp.get());
                        }
                    }
                } else {
                    // Any other status is reported as FAIL, but the raw server data is still
                    // posted.
                    status = "FAIL";
                }
                postEventMsg(resultCode, status, json);
            }
        }, code));
        return false;
    }

    public static final String SEND_REG_CAPTCHA_PATH = "/SendMobileRegCaptcha";

    /**
     * type 3 reports on 31009; every other type reports on 31002.
     */
    public static boolean sendRegCaptchaForType(String mobile, int type) {
        int code;
        switch (type) {
            case 3:
                code = 31009;
                break;
            default:
                code = 31002;
                break;
        }
        if (NetUtils.isNetworkDisconnected()) {
            return postNoNetOnly(code);
        }
        List<ParamPair> pairList = new ArrayList<>();
        pairList.add(new ParamPair("mobile", mobile));
        // The captcha field is a fixed constant here, not user input.
        pairList.add(new ParamPair("captcha", "1973"));
        final int resultCode = code;
        VolleyUtils.addRequest(new JPost(buildApiTag(SEND_REG_CAPTCHA_PATH), pairList, new Response.Listener<ResultPair>() {
            @Override
            public void onResponse(ResultPair result) {
                handleResult(result);
            }

            private void handleResult(ResultPair result) {
                final boolean success = isSuccess(result.getStatus());
                final boolean interval = isInterval(result.getStatus());
                String status = result.getStatus();
                String data = result.getData();
                // For an interval or success status, the event data becomes the "msg" field of the
                // reply JSON. Every other status becomes FAIL with the raw data.
                if (interval || success) {
                    data = JSONUtils.getJsonString(data, "msg");
                } else {
                    status = "FAIL";
                }
                postEventMsg(resultCode, status, data);
            }
        }, code));
        return false;
    }

    /**
     * Same request as sendRegCaptchaForType, always on code 31002, but the reply is handled
     * differently.
     */
    public static boolean sendRegCaptcha(String mobile) {
        int code = 31002;
        if (NetUtils.isNetworkDisconnected()) {
            return postNoNetOnly(code);
        }
        List<ParamPair> pairList = new ArrayList<>();
        pairList.add(new ParamPair("mobile", mobile));
        pairList.add(new ParamPair("captcha", "1973"));
        VolleyUtils.addRequest(new JPost(buildApiTag(SEND_REG_CAPTCHA_PATH), pairList, new Response.Listener<ResultPair>() {
            @Override
            public void onResponse(ResultPair result) {
                handleResult(result);
            }

            private void handleResult(ResultPair result) {
                String status = result.getStatus();
                String data = result.getData();
                // The interval check runs first, so an interval status is never turned into FAIL.
                // Its data becomes the "cd" field, while a success keeps the raw data.
                if (isInterval(status)) {
                    data = JSONUtils.getJsonString(data, "cd");
                } else if (!isSuccess(status)) {
                    status = "FAIL";
                }
                postEventMsg(31002, status, data);
            }
        }, code));
        return false;
    }

    public static final String VALIDATE_REG_CAPTCHA_PATH = "/ValidateMobileRegCaptcha";

    /**
     * Checks a user-entered captcha for a mobile and reports on 31003.
     */
    public static boolean verifyRegCaptcha(String mobile, String captcha) {
        int code = 31003;
        if (NetUtils.isNetworkDisconnected()) {
            return postNoNetOnly(code);
        }
        List<ParamPair> pairList = new ArrayList<>();
        pairList.add(new ParamPair("mobile", mobile));
        pairList.add(new ParamPair("captcha", captcha));
        VolleyUtils.addRequest(new JPost(buildApiTag(VALIDATE_REG_CAPTCHA_PATH), pairList, new Response.Listener<ResultPair>() {
            @Override
            public void onResponse(ResultPair result) {
                handleVerifyRegCaptchaResult(result);
            }

            private void handleVerifyRegCaptchaResult(ResultPair result) {
                final boolean success = isSuccess(result.getStatus());
                String status = result.getStatus();
                String data = result.getData();
                if (success) {
                    // On success the posted data is the fixed string "22" instead of the server
                    // data. On failure the server data is kept with status FAIL.
                    data = "22";
                } else {
                    status = "FAIL";
                }
                postEventMsg(31003, status, data);
            }
        }, code));
        return false;
    }

    public static final String SEND_FORGET_CAPTCHA_PATH = "/SendMobileForgetCaptcha";

    /**
     * type 5 reports on 31010; every other type reports on 31005.
     */
    public static boolean sendForgetCaptchaForType(String mobile, int type) {
        int code;
        switch (type) {
            case 5:
                code = 31010;
                break;
            default:
                code = 31005;
                break;
        }
        if (NetUtils.isNetworkDisconnected()) {
            return postNoNetOnly(code);
        }
        List<ParamPair> pairList = new ArrayList<>();
        pairList.add(new ParamPair("mobile", mobile));
        pairList.add(new ParamPair("captcha", "1973"));
        final int resultCode = code;
        VolleyUtils.addRequest(new JPost(buildApiTag(SEND_FORGET_CAPTCHA_PATH), pairList, new Response.Listener<ResultPair>() {
            @Override
            public void onResponse(ResultPair result) {
                handleResult(result);
            }

            private void handleResult(ResultPair result) {
                String status = result.getStatus();
                String data = result.getData();
                // An interval status posts the "cd" field, a success posts the raw data, and
                // anything else becomes FAIL with the raw data.
                if (isInterval(status)) {
                    data = JSONUtils.getJsonString(data, "cd");
                } else if (!isSuccess(status)) {
                    status = "FAIL";
                }
                postEventMsg(resultCode, status, data);
            }
        }, code));
        return false;
    }

    public static final String VALIDATE_FORGET_CAPTCHA_PATH = "/ValidateMobileForgetCaptcha";

    /**
     * Only the status is normalised to FAIL on failure; the server data is always posted as
     * received.
     */
    public static boolean verifyForgetCaptcha(String mobile, String captcha) {
        int code = 31006;
        if (NetUtils.isNetworkDisconnected()) {
            return postNoNetOnly(code);
        }
        List<ParamPair> pairList = new ArrayList<>();
        pairList.add(new ParamPair("mobile", mobile));
        pairList.add(new ParamPair("captcha", captcha));
        VolleyUtils.addRequest(new JPost(buildApiTag(VALIDATE_FORGET_CAPTCHA_PATH), pairList, new Response.Listener<ResultPair>() {
            @Override
            public void onResponse(ResultPair result) {
                handleVerifyForgetCaptchaResult(result);
            }

            private void handleVerifyForgetCaptchaResult(ResultPair result) {
                final boolean success = isSuccess(result.getStatus());
                String status = result.getStatus();
                String data = result.getData();
                if (!success) {
                    status = "FAIL";
                }
                postEventMsg(31006, status, data);
            }
        }, code));
        return false;
    }

    public static final String EDIT_FORGET_PASSWORD_PATH = "/EditForgetPassword";

    /**
     * The same password value from info fills both the pwd and newpwd fields, alongside the mobile
     * and the code. The outcome is reported on 31007.
     */
    public static boolean resetPassword(RegisterInfo info) {
        int code = 31007;
        if (NetUtils.isNetworkDisconnected()) {
            return postNoNetOnly(code);
        }
        List<ParamPair> pairList = new ArrayList<>();
        pairList.add(new ParamPair("mobile", info.getMobile()));
        pairList.add(new ParamPair("pwd", info.getPwd()));
        pairList.add(new ParamPair("code", info.getCode()));
        pairList.add(new ParamPair("newpwd", info.getPwd()));
        VolleyUtils.addRequest(
            new JPost(buildApiTag(EDIT_FORGET_PASSWORD_PATH), pairList, new Response.Listener<ResultPair>() {
                @Override
                public void onResponse(ResultPair result) {
                    handleResult(result);
                }

                private void handleResult(ResultPair result) {
                    final boolean success = isSuccess(result.getStatus());
                    String status = result.getStatus();
                    String data = result.getData();
                    if (!success) {
                        status = "FAIL";
                    }
                    postEventMsg(31007, status, data);
                }
            }, code));
        return false;
    }

    public static final String SEND_FORGET_EMAIL_PATH = "/SendForgetEmail";

    /**
     * Sends only the email address. Any non-success status is reported as FAIL on 31012, with the
     * server data kept.
     */
    public static boolean sendForgetEmail(String email) {
        int code = 31012;
        if (NetUtils.isNetworkDisconnected()) {
            return postNoNetOnly(code);
        }
        List<ParamPair> pairList = new ArrayList<>();
        pairList.add(new ParamPair("email", email));
        VolleyUtils.addRequest(
            new JPost(buildApiTag(SEND_FORGET_EMAIL_PATH), pairList, new Response.Listener<ResultPair>() {
                @Override
                public void onResponse(ResultPair result) {
                    handleResult(result);
                }

                private void handleResult(ResultPair result) {
                    final boolean success = isSuccess(result.getStatus());
                    String status = result.getStatus();
                    String data = result.getData();
                    if (!success) {
                        status = "FAIL";
                    }
                    postEventMsg(31012, status, data);
                }
            }, code));
        return false;
    }


}
