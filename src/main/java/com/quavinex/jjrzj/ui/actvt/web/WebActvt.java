/*
 * Hosts a web page in an X5 WebView inside an activity, configured by a WebConfig and an optional
 * ShareContent passed as intent extras. initStage wires the chrome and page clients, reads the
 * config, binds the share button and then loads the URL, so every callback is in place before the
 * first page starts. The clients track progress, cache titles per URL, move fullscreen video into
 * a landscape container, finish with RESULT_OK when a URL carries the pay or verify success
 * marker, and hand native routes to RouteUtil. Sharing can fetch a thumbnail on a background
 * thread and resume on the main thread through a MainEvent whose tag is checked against
 * latestShareKey.
 */
package com.quavinex.jjrzj.ui.actvt.web;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.Optional;

import com.sollatro.im.common.utils.ResUtils;
import com.sollatro.im.common.utils.SLog;
import com.sollatro.lszs.teacher.helper.bind.BindHelper;
import com.sollatro.lszs.teacher.helper.bus.BusUtils;
import com.sollatro.lszs.teacher.helper.bus.MainEvent;
import com.sollatro.lszs.teacher.helper.umeng.ShareContent;
import com.sollatro.lszs.teacher.helper.umeng.ShareListener;
import com.sollatro.lszs.teacher.ui.base.BaseActivityV1;
import com.sollatro.lszs.teacher.ui.cc.ApiUtils;
import com.sollatro.lszs.teacher.ui.cc.AppUtils;
import com.sollatro.lszs.teacher.ui.cc.BitmapUtils;
import com.sollatro.lszs.teacher.ui.widget.loadmore.SwipeToLoadForMultiStateView;
import com.sollatro.lszs.teacher.util.SpUtils;
import com.sollatro.lszs.teacher.util.ThreadUtils;
import com.apkfuns.logutils.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.quavinex.jjrzj.R;
import com.quavinex.jjrzj.core.v2.log.SMsg;
import com.quavinex.jjrzj.core.v2.util.AppUtil;
import com.quavinex.jjrzj.ui.DrawApp;
import com.quavinex.jjrzj.ui.util.LinkUtil;
import com.quavinex.jjrzj.ui.util.RouteUtil;
import com.kennyc.view.MultiStateView;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.WebView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.HashMap;
import java.util.concurrent.ExecutionException;

public class WebActvt extends BaseActivityV1 implements ShareListener {

    @InjectView(R.id.wv_main)
    WebView wvMain;
    @InjectView(R.id.swipe_target)
    MultiStateView swipeTarget;
    @InjectView(R.id.pro_main)
    ProgressBar proMain;
    @InjectView(R.id.stl_main)
    SwipeToLoadForMultiStateView stlMain;
    //网页内文标题
    @InjectView(R.id.tv_mid)
    @Optional
    public TextView tvMid;
    @InjectView(R.id.iv_left)
    @Optional
    ImageView ivLeft;
    @InjectView(R.id.iv_right)
    @Optional
    public ImageView ivRight;

    @InjectView(R.id.fl_action_holder)
    @Optional
    FrameLayout flActionHolder;
    @InjectView(R.id.tv_close)
     TextView tvClose;
    //分享相关
    @InjectView(R.id.tv_right)
    @Optional
    TextView tvRight;

    /**
     * Page titles keyed by the URL the WebView reported when each title arrived; onPageFinished
     * looks the finished URL up here, and a repeat visit to the same URL overwrites the earlier
     * entry.
     */
    private HashMap<String, String> titleMap = new HashMap<>();
    private boolean enableProgress = true;

    //是否在页面内跳转过
    private boolean mChanged = false;

    public String mTitle;
    private String mUrl;

    /**
     * Share thumbnail, written by the background Glide load and read on the main thread when the
     * share panel is built; recycled after each share outcome, on in-page navigation and in
     * onDestroy. When null, the logo resource is used instead.
     */
    private Bitmap bitmap = null;

    /**
     * Read from the "web_config" extra in initStage; stays null when that extra is absent, and
     * then the page is never loaded.
     */
    protected WebConfig mWebConfig;

    /**
     * Time in milliseconds at which loading of the first URL was requested; 0 until initStage
     * reaches loadUrl. shouldOverrideUrlLoading uses it for the one-second native-route window.
     */
    private long mStart = 0;


    //是否已设置固定标题
    private boolean hasTitle = false;

    @Override
    protected int getLayoutId() {
        return R.layout.actvt_web;
    }

    @Override
    protected void initTb() {
        setToolbar(R.layout.tb_web);
    }

    /**
     * Exposed to page script under the name "jjrzj" by addInterface; only methods annotated with
     * JavascriptInterface are callable from the page.
     */
    protected class JsObject {

        /**
         * test
         */
        @JavascriptInterface
        public void test(String algorithm, String ciphertext) {

        }

        /**
         * Replaces shareContent with a new ShareContent built from the page's arguments,
         * discarding whatever came from the intent; any throwable is swallowed so a bad call from
         * script goes no further.
         */
        @JavascriptInterface
        public void passShare(String title , String url , String img , String descripton) {
            try {
                shareContent = new ShareContent();
                shareContent.setShareTitle(title);
                shareContent.setShareDes(descripton);
                shareContent.setShareUrl(url);
                shareContent.setShareIcon(img);
            } catch (Throwable t) {

            }
        }

    }

    /**
     * Starts the page with no extras, so initStage finds no "web_config" and shows the failure
     * message instead of loading anything.
     */
    public static void openPage(Activity activity) {

        if (null != activity) {

            Intent intent = new Intent(activity, WebActvt.class);

            activity.startActivity(intent);
        }
    }

    /**
     * 携带参数打开
     *
     * @param activity
     * @param bundle
     */
    public static void openPage(Activity activity, Bundle bundle) {

        if (null != activity) {

            Intent intent = new Intent(activity, WebActvt.class);

            // The bundle becomes the intent's extras; initStage expects a serialized WebConfig
            // under "web_config" and optionally a ShareContent under "share_content".
            intent.putExtras(bundle);

            activity.startActivity(intent);
        }
    }

    /**
     * Same as openPage with a bundle, but started for a result from the fragment, so the RESULT_OK
     * set when a success-marker URL appears reaches that fragment's onActivityResult with
     * requestCode.
     */
    public static void openPageFromFrag(Fragment fragment , Bundle bundle , int requestCode) {
        if (null != fragment) {

            Intent intent = new Intent(fragment.getActivity(), WebActvt.class);

            intent.putExtras(bundle);

            fragment.startActivityForResult(intent,requestCode);
        }
    }

    /**
     * Called from onPageFinished with the cached title for the finished URL; returns immediately
     * when the activity is finishing.
     */
    private void setNewTitle(String title) {
        if (isFinishing()) {
            return;
        }
    }


    /**
     * Main-thread receiver for MainEvents; events that canDeal accepts go to dealEvent, and any
     * throwable from it is logged rather than thrown back into event delivery.
     */
    @Override
    public void onEventMainThread(MainEvent e) {
        LogUtils.e("deal in web");
        if (canDeal(e)) {
            try {
                dealEvent(e);
            } catch (Throwable t) {
                LogUtils.e(t);

            }
        }
    }


    /**
     * Handles only code -14001, which the share click posts after its thumbnail load ends.
     */
    @Override
    public void dealEvent(MainEvent e) {
        switch (e.getCode()) {
            case -14001:
            // Only an event whose tag BusUtils.matchesTag accepts for latestShareKey is shared;
            // each tap that loads a thumbnail stores its own timestamp there, so after taps at
            // 1000 and 1500 ms the key is 1500.
            if (BusUtils.matchesTag(e, latestShareKey)) {
                ShareContent content = getShareContent();
                if (content != null) {
                    UMImage image = null;
                    // bitmap can still be null if the Glide load failed; the logo then becomes the
                    // thumbnail.
                    if(bitmap != null){
                        image = new UMImage(this, bitmap);
                    } else {
                        image = new UMImage( this, R.mipmap.logo);
                    }
                    UMWeb web = new UMWeb(content.shareUrl);
                    web.setTitle(content.shareTitle);
                    web.setThumb(image); //缩略图
                    web.setDescription(content.shareDes);
                    // Opens the share panel limited to the three listed platforms; umShareListener
                    // receives the outcome.
                    new ShareAction(WebActvt.this)
                            .withMedia(web)
                            .setDisplayList(SHARE_MEDIA.WEIXIN , SHARE_MEDIA.WEIXIN_CIRCLE , SHARE_MEDIA.QQ)
                            .setCallback(umShareListener)
                            .open();
                }
            }
            break;
        }
    }
    /**
     * Disables the view before finishing so a second tap during the finish cannot trigger it
     * again.
     */
    @OnClick(R.id.iv_close)
    public void closePage(View v){
        v.setEnabled(false);
        finish();
    }


    /**
     * Finishes the activity rather than stepping back through WebView history.
     */
    @OnClick(R.id.iv_left)
    public void goBack(View v){
        v.setEnabled(false);
        finish();
        v.setEnabled(true);
    }




    /**
     * Reapplies setHideVirtualKey after a configuration change such as the landscape switch made
     * for fullscreen video.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LogUtils.e("test-video" + "onConfigurationChanged");
        setHideVirtualKey(getWindow());
    }

    /**
     * The WebView is looked up by id again rather than through wvMain; children are removed before
     * destroy, then the share bitmap is recycled, and any exception is logged, not thrown.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            ((WebView) ButterKnife.findById(this, R.id.wv_main)).removeAllViews();
            ((WebView) ButterKnife.findById(this, R.id.wv_main)).destroy();
            BitmapUtils.recycleBitmap(bitmap);
        } catch (Exception e) {
            LogUtils.e(e);
        }
    }

    /**
     * Timestamp key of the latest share tap that needed a thumbnail load; dealEvent shares only
     * for the event carrying this key.
     */
    private long latestShareKey = 0;

    /**
     * Consulted by both the share click and dealEvent; a null result makes the share click fall
     * back to the page URL and title, and makes dealEvent skip sharing.
     */
    public ShareContent getShareContent() {
        return null;
    }

    /**
     * Set from the "share_content" extra in initStage and replaced by page script through
     * passShare.
     */
    public ShareContent shareContent;

    /**
     * Called at setup, after configuration changes and on every system UI visibility change; it
     * takes no action here.
     */
    public void setHideVirtualKey(Window window){}

    /**
     * Order matters: window modes, then WebView clients, then config and share binding, with
     * loadUrl last.
     */
    @Override
    protected void initStage() {
        // Resizes the layout for the soft keyboard and keeps the keyboard hidden when the activity
        // opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        setHideVirtualKey(getWindow());
        // Each time the system bars change visibility, setHideVirtualKey is applied again.
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                SLog.log("test-video" ,visibility , getWindow().getDecorView().getSystemUiVisibility());
                LogUtils.e(getWindow().getDecorView().getSystemUiVisibility());
                setHideVirtualKey(getWindow());
            }
        });
        Bundle bundle = new Bundle();
        bundle.putBoolean("standardFullScreen", false);//true表示标准全屏，false表示X5全屏
        bundle.putBoolean("supportLiteWnd", false);//false：关闭小窗；true：开启小窗
        bundle.putInt("DefaultVideoScreen", 2);//1：以页面内开始全屏播放；2：以全屏开始全屏播放
        // The extension is null when the X5 core is not in use, so the video parameters are sent
        // only to an X5 core.
        if(wvMain.getX5WebViewExtension() != null)
            wvMain.getX5WebViewExtension().invokeMiscMethod("setVideoParams", bundle);
        // Chrome client that tracks load progress and titles and moves fullscreen video into
        // fl_container.
        wvMain.setWebChromeClient(new SimpleChromeClient(proMain) {

            // The fullscreen view now showing and the callback that came with it; a non-null
            // customView means video is fullscreen.
            View customView = null;
            IX5WebChromeClient.CustomViewCallback customViewCallback = null;
            private void setFullScreen(){
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }

            // Clears FLAG_FULLSCREEN through the window attributes and clears
            // FLAG_LAYOUT_NO_LIMITS, then sets the toolbar to screen width by 600 pixels with
            // FrameLayout params.
            private void exitFullScreen(){
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().setAttributes(params);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                Toolbar toolbar = ButterKnife.findById(WebActvt.this, R.id.id_tool_bar);
                LogUtils.e(toolbar.getLayoutParams().width);
                toolbar.setLayoutParams(new FrameLayout.LayoutParams(AppUtils.getScreenWidth() , 600));
                LogUtils.e(toolbar.getLayoutParams().width);
            }

            // Stops the refreshing indicator once progress reaches 100.
            @Override
            public void onPageLoaded() {
                LogUtils.e("page loaded");
                stlMain.setRefreshing(false);
            }

            @Override
            public void onProgressChanged(WebView webView, int i) {
                if (proMain != null && proMain instanceof ProgressBar) {
                    try {
                        LogUtils.e(i + String.valueOf(swipeTarget.getViewState() == MultiStateView.VIEW_STATE_CONTENT));
                        // At 100 the bar is hidden and onPageLoaded runs; any lower value makes
                        // the bar visible again if it was gone and sets it, so a new load after a
                        // finished one brings the bar back.
                        if (i == 100) {
                            proMain.setVisibility(View.GONE);
                            onPageLoaded();
                        } else {
                            if (proMain.getVisibility() == View.GONE) {
                                proMain.setVisibility(View.VISIBLE);
                            }
                            proMain.setProgress(i);
                        }
                    } catch (NullPointerException e) {}
                }
                super.onProgressChanged(webView, i);
            }

            @Override
            public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback cb) {
                LogUtils.e("test-video" + "showCustomView");
                FrameLayout fl =  findViewById(R.id.fl_container);
                fl.setBackgroundColor(ResUtils.getColor2(R.color.v2_black , WebActvt.this));
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                setFullScreen();
                wvMain.setVisibility(View.INVISIBLE);
                if(customView != null){
                    cb.onCustomViewHidden();
                    return;
                }

                // The view and callback are kept so onHideCustomView can remove the view later.
                fl.addView(view);
                customView = view;
                customViewCallback = cb;
                fl.setVisibility(View.VISIBLE);
            }

            // The variant with a requested orientation defers to the superclass and only logs.
            @Override
            public void onShowCustomView(View view, int requestedOrientation, IX5WebChromeClient.CustomViewCallback callback) {
                super.onShowCustomView(view, requestedOrientation, callback);
                LogUtils.e("test-video" + "showCustomViewnew");
            }

            // Does nothing unless a custom view is showing; otherwise undoes onShowCustomView:
            // portrait, fullscreen flags cleared, view removed, container hidden, and the WebView
            // shown with built-in zoom controls enabled.
            @Override
            public void onHideCustomView() {
                LogUtils.e("test-video" + "hideCustomView");
                if(customView!= null){
                    FrameLayout fl =  findViewById(R.id.fl_container);
                    fl.setBackgroundColor(ResUtils.getColor2(R.color.v2_black , WebActvt.this));
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    exitFullScreen();
                    customView.setVisibility(View.GONE);
                    fl.removeView(customView);
                    // Clearing customView lets the next onShowCustomView add its view instead of
                    // refusing it.
                    customView = null;
                    fl.setVisibility(View.GONE);
                    wvMain.setVisibility(View.VISIBLE);
                    wvMain.getSettings().setBuiltInZoomControls(true);
                    return;
                }
            }

            // Records the title under the WebView's current URL and shows it in tvMid unless a
            // configured title is fixed.
            @Override
            public void onReceivedTitle(WebView webView, String title) {
                LogUtils.e("onreceive title");
                super.onReceivedTitle(webView, title);
                try {
                    titleMap.put(webView.getUrl(), title);
                    if (null != title && !hasTitle) {
                        tvMid.setText(title);
                    }
                } catch (Throwable t) {
                    LogUtils.e(t);
                }
            }
        });

        // Page client that decides which URLs the WebView loads itself and which close or leave
        // the page.
        wvMain.setWebViewClient(new SimpleWebClient() {


            @Override
            public void onPageFinished(WebView view, String url) {
                LogUtils.e("onpagefined");
                super.onPageFinished(view, url);
                // Any finished page switches the state view to content.
                swipeTarget.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                enableProgress = true;
                try {
                    // Uses the title cached by onReceivedTitle for the URL now showing.
                    if (titleMap.containsKey(view.getUrl())) {
                        setNewTitle(titleMap.get(view.getUrl()));
                    }
                    LogUtils.e(url);
                } catch (Throwable t) {

                }

                try {
                    // UI updates run through runOnUiThread and return early when the views are
                    // already gone.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if(wvMain == null  || tvClose == null) {
                                return;
                            }
                            if(stlMain != null){
                                stlMain.setRefreshing(false);
                            }
                            tvClose.setVisibility(View.GONE);
                        }
                    });
                } catch (NullPointerException e ) {
                    LogUtils.e(e);
                }
            }

            @Override
            public void onPageStarted(final WebView webView, String url, Bitmap bitmap) {
                LogUtils.e("on page start");
                super.onPageStarted(webView, url, bitmap);
                try {
                    // A verify-success marker in a starting URL closes the page with RESULT_OK
                    // before it renders.
                    if (!TextUtils.isEmpty(url) && url.contains(LinkUtil.markWebForVerifySuccess)) {
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if(wvMain == null  || tvClose == null) {
                                    return;
                                }
                                // tvClose ends hidden in both branches; tvMid is made visible only
                                // while there is no history to go back to.
                                if (wvMain.canGoBack()) {
                                    tvClose.setVisibility(View.GONE);
                                } else {
                                    tvClose.setVisibility(View.GONE);

                                    if (tvMid != null && webView != null && !webView.canGoBack() ) {
                                        tvMid.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        });
                    }

                } catch (NullPointerException e) {
                    LogUtils.e(e);
                }
            }


            @Override
            public void onReceivedError(WebView webView, int i, String s, String s1) {
                super.onReceivedError(webView, i, s, s1);
                LogUtils.e("nigeee");
                SLog.log(webView, i, s, s1);
            }

            // Cancels every SSL error, so a page with a certificate problem does not load.
            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {

                LogUtils.e(webView, sslErrorHandler, sslError);
                sslErrorHandler.cancel();
            }

            // Returning true tells the WebView the URL was handled here; false lets it load the
            // URL itself.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Native routes open through RouteUtil; the web page closes if this happens before
                // mStart is set or within 1000 ms of it, e.g. with mStart at 10000 a route at
                // 10500 closes it, one at 11200 leaves it open.
                if (RouteUtil.parse(url).isNative) {
                    RouteUtil.open(WebActvt.this, url , "");
                    //页面打开后1秒内跳转原生页面,则关闭本页面
                    if (mStart == 0 || System.currentTimeMillis() < mStart + 1000) {
                        finish();
                    }
                } else if (!TextUtils.isEmpty(url) && (url.contains(LinkUtil.markWebForPaySuccess) || url.contains(LinkUtil.markWebForVerifySuccess))) {
                    setResult(RESULT_OK);
                    finish();
                } else {
                    // Ordinary links count as in-page navigation: the flag is set, the old
                    // thumbnail recycled and the share controls hidden.
                    mChanged = true;

                    BitmapUtils.recycleBitmap(bitmap);
                    flActionHolder.setVisibility(View.GONE);
                    ivRight.setVisibility(View.GONE);
                    return false;
                }
                return true;
            }
        });


        // Without a WebConfig the method returns after the message, so the title, share button and
        // URL are never set and nothing loads.
        mWebConfig = (WebConfig) getIntent().getSerializableExtra("web_config");
        if (mWebConfig == null) {
            SMsg.show("获取页面信息失败");
            return;
        }
        ivLeft.setImageResource(R.mipmap.arrow_left);
        mTitle = mWebConfig.title;
        mUrl = mWebConfig.url;
        // The URL is normalized by LinkUtil before use; an empty result is kept as "" below.
        mUrl = LinkUtil.normalizeUrl(mUrl);
        boolean showShare = mWebConfig.showShare;

        tvRight.setVisibility(View.GONE);


        if (TextUtils.isEmpty(mTitle)) {
            mTitle = ResUtils.getString2(R.string.app_name,this);
            mTitle = "";
        }
        if (TextUtils.isEmpty(mUrl)) {
            mUrl = "";
        }
        ivRight.setImageResource(R.mipmap.share);
        ivLeft.setVisibility(View.VISIBLE);
        // Only a non-empty title here is fixed; with none, titles from pages fill tvMid.
        if (!TextUtils.isEmpty(mTitle)) {
            tvMid.setText(mTitle);
            hasTitle = true;
        }
        tvMid.setVisibility(View.VISIBLE);
        // The share icon is shown only when the config asks for it.
        ivRight.setVisibility(showShare ? View.VISIBLE : View.GONE);
        /*
        * 从intent 中获取分享内容
        * */
        try {
            // A missing extra leaves shareContent null; a value of another type throws and is
            // logged.
            shareContent = (ShareContent) getIntent().getSerializableExtra("share_content");
        } catch (Throwable t) {
            LogUtils.e(t);
        }
        //分享点击
        BindHelper.bindClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final ShareContent content = getShareContent();
                if (content != null) {
                    if (!TextUtils.isEmpty(content.shareIcon)) {
                        // The tap time becomes the key that ties the later MainEvent to this tap.
                        final long key = System.currentTimeMillis();
                        latestShareKey = key;
                        ThreadUtils.runInBackground(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // Glide's get() blocks until the 96x96 bitmap is ready, which
                                    // is why this runs off the main thread; on any failure bitmap
                                    // keeps its earlier value.
                                    bitmap = Glide.with(WebActvt.this).load(content.shareIcon).asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL).into(96, 96).get();
                                } catch (InterruptedException e) {
                                    LogUtils.e(e);
                                } catch (ExecutionException e) {
                                    LogUtils.e(e);
                                } catch (Throwable t) {
                                    LogUtils.e(t);
                                }
                                // The event is posted even after a failed load, so the share still
                                // opens, with the logo if bitmap is null.
                                new MainEvent(-14001)
                                        .withTag(BusUtils.concat(key)).post();
                            }
                        });
                    } else {
                        UMImage image = null;
                        if(bitmap != null){
                            image = new UMImage(WebActvt.this, bitmap);
                        } else {
                            image = new UMImage( WebActvt.this, R.mipmap.logo);
                        }
                        UMWeb web = new UMWeb(content.shareUrl);
                        web.setTitle(content.shareTitle);
                        web.setThumb(image); //缩略图
                        web.setDescription(content.shareDes);
                        new ShareAction(WebActvt.this)
                                .withMedia(web)
                                .setDisplayList(SHARE_MEDIA.WEIXIN , SHARE_MEDIA.WEIXIN_CIRCLE , SHARE_MEDIA.QQ)
                                .setCallback(WebActvt.this.umShareListener)
                                .open();
                    }
                } else {
                    // Falls back to sharing mUrl, with mTitle as both title and description.
                    UMImage image = new UMImage( WebActvt.this, R.mipmap.logo);
                    UMWeb web = new UMWeb(mUrl);
                    web.setTitle(mTitle);
                    web.setThumb(image); //缩略图
                    web.setDescription(mTitle);
                    new ShareAction(WebActvt.this)
                            .withMedia(web)
                            .setDisplayList(SHARE_MEDIA.WEIXIN , SHARE_MEDIA.WEIXIN_CIRCLE , SHARE_MEDIA.QQ)
                            .setCallback(WebActvt.this.umShareListener)
                            .open();
                }
            }
        }, ivRight);

        // Pull-to-refresh and load-more are both switched off; stlMain only shows the refreshing
        // state that the page callbacks clear.
        stlMain.setRefreshEnabled(false);
        stlMain.setLoadMoreEnabled(false);
        // Applies shared WebView setup with a white background, a string made from a fixed prefix
        // plus the app's version name and code (version 2.3, code 23 gives "
        // wukong/android/2.3/23"), the auth cookie and domain, the saved token and the user id.
        WebviewUtils.initWebView(wvMain, this, R.color.v2_white, " wukong/android/" + AppUtil.getVersionName(DrawApp.get()) + "/" + AppUtil.getVersionCode(DrawApp.get()), ApiUtils.getAuthCookie(), ApiUtils.getDomain(), SpUtils.getToken(), DrawApp.get().getUidStr());
        proMain.setProgress(0);
        // The script interface is added before loadUrl so the first page can already call it.
        addInterface(wvMain);
        // Set right before loading so the one-second native-route window counts from here.
        mStart = System.currentTimeMillis();
        SLog.log("test-webactvt" , QbSdk.canLoadVideo(this) , QbSdk.canLoadX5(this));
        wvMain.loadUrl(mUrl);

    }

    /**
     * Registers a new JsObject under the name "jjrzj".
     */
    private void addInterface(WebView wv) {
        wv.addJavascriptInterface(new JsObject() , "jjrzj");
    }


   /**
    * Receives the share outcome; the result, error and cancel callbacks each recycle the
    * thumbnail.
    */
   public UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            LogUtils.e("platplatform" + platform);
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            LogUtils.e("platplatform" + platform);
            BitmapUtils.recycleBitmap(bitmap);
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // The throwable may be null, so its message is logged only when present.
            if(t != null) {
                LogUtils.e("throwthrow:" + t.getMessage());
            }
            BitmapUtils.recycleBitmap(bitmap);
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            LogUtils.e("platplatform" + platform);
            BitmapUtils.recycleBitmap(bitmap);
        }
    };
    public boolean onShareClick(){
        LogUtils.e("none");
        return false;
    }

}
