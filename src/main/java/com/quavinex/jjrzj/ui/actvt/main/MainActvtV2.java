/*
 * Runs the app's main screen: a toolbar, five custom tab views, a TabLayout and a
 * FragmentNavigator that swaps the content fragments. initStage sets things up in a fixed order
 * (update check, delayed Umeng start, store, location, tabs, then the navigator), and
 * setCurrentTab does nothing until the navigator exists. Two tabs are gated on the user's carrier
 * or supplier certification: a click re-logs in by token with a tag, and dealEvent matches that
 * tag on the returning MainEvent to hide the progress and then route the user or ask for
 * certification. Location runs through an AMap client, a repeating alarm and a broadcast receiver
 * that writes coordinates into AmapUtils, and a pending push is handled on every resume.
 */
package com.quavinex.jjrzj.ui.actvt.main;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.sollatro.fang.api.LocationCenter;
import com.sollatro.fang.util.AmapUtils;
import com.sollatro.fang.util.RouteUtilV1;
import com.sollatro.im.common.DensityUtils;
import com.sollatro.im.common.listener.SimpleTabLayoutListener;
import com.sollatro.im.common.utils.ArrayUtils;
import com.sollatro.im.common.utils.NumUtils;
import com.sollatro.im.common.utils.ResUtils;
import com.sollatro.im.common.utils.RvHelper;
import com.sollatro.lszs.teacher.data.center.PageCenter;
import com.sollatro.lszs.teacher.data.table.User;
import com.sollatro.lszs.teacher.helper.bind.BindHelper;
import com.sollatro.lszs.teacher.helper.bus.BusUtils;
import com.sollatro.lszs.teacher.helper.bus.MainEvent;
import com.sollatro.lszs.teacher.helper.umeng.ShareListener;
import com.sollatro.lszs.teacher.helper.umeng.UmengUtils;
import com.sollatro.lszs.teacher.ui.base.BaseActivityV1;
import com.sollatro.lszs.teacher.ui.cc.UmengUtil;
import com.sollatro.lszs.teacher.util.DealUtils;
import com.sollatro.lszs.teacher.util.ThreadUtils;
import com.sollatro.wukong.api.WukongCenter;
import com.sollatro.wukong.ci.location.Service1;
import com.sollatro.wukong.entity.CarrierCert;
import com.sollatro.wukong.entity.PushType;
import com.sollatro.wukong.entity.SupplierCert;
import com.sollatro.wukong.ui.actvt.main.TabHolder;
import com.sollatro.wukong.util.NtcUtil;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.apkfuns.logutils.LogUtils;
import com.aspsine.fragmentnavigator.FragmentNavigator;
import com.quavinex.jjrzj.R;
import com.quavinex.jjrzj.config.CustomConfig;
import com.quavinex.jjrzj.core.v2.log.SMsg;
import com.quavinex.jjrzj.data.entity.PushMsg;
import com.quavinex.jjrzj.data.entity.TabData;
import com.quavinex.jjrzj.data.sp.SpOnlineConfig;
import com.quavinex.jjrzj.ui.DrawApp;
import com.quavinex.jjrzj.ui.actvt.home.FragmentAdapterV1;
import com.quavinex.jjrzj.ui.util.StoreUtils;
import com.luseen.luseenbottomnavigation.BottomNavigation.BottomNavigationView;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.materialdialog.MaterialDialog;

import q.rorbin.badgeview.QBadgeView;

public class MainActvtV2 extends BaseActivityV1 implements ShareListener, AMapLocationListener {
    @InjectView(R.id.drawer_main)
    DrawerLayout drawerMain;
    @InjectView(R.id.tb_main)
    RelativeLayout tbMain;
    @InjectView(R.id.tbl_main)
    TabLayout tblMain;
    @InjectView(R.id.ll_tab)
    LinearLayout llTab;

    @InjectView(R.id.rl_tab_my_trans_order)
    RelativeLayout rlTabMyTransOrder;
    @InjectView(R.id.rl_tab_home)
    RelativeLayout rlTabHome;
    @InjectView(R.id.rl_tab_transport)
    RelativeLayout rlTabTransport;
    @InjectView(R.id.rl_tab_post_trans_order)
    RelativeLayout rlTabPostTransOrder;
    @InjectView(R.id.rl_tab_post_transport)
    RelativeLayout rlTabPostTransport;


    /**
     * Filled from TabConfig.getTabs in initStage and passed both to initTab and to the navigator's
     * adapter, so tab index i and fragment position i refer to the same entry.
     */
    private List<TabData> tabDataList = new ArrayList<>();
    /**
     * The navigator's default position; initStage shows position 1 right after creating the
     * navigator, so the screen opens on the second fragment.
     */
    private static final int DEFAULT_POSITION = 0;
    /**
     * Null until initStage creates it after initTab. setCurrentTab and getCurrentTabIndex check
     * for null, and onSaveInstanceState uses it directly.
     */
    private FragmentNavigator mNavigator;

    private BottomNavigationView bottomNavigatorView;

    /**
     * Each badge is created the first time updateNum or updateUnread runs and is reused
     * afterwards, so each target icon gets one badge view.
     */
    private QBadgeView mQBadgeTransOrder;
    private QBadgeView mQBadgeTransport;
    private QBadgeView mQBadgeMyTransOrder;


    private TabHolder holderTabMyTransOrder;
    private TabHolder holderTabHome;
    private TabHolder holderTabTransport;
    private TabHolder holderTabPostTransOrder;
    private TabHolder holderTabPostTransport;

    /**
     * State for the title multi-tap: countClick counts taps in the current run, and lastClick
     * holds the time in ms of the last counted tap, with 0 meaning no run is in progress.
     */
    private int maxClick = 5;
    private int countClick = 0;
    private long lastClick = 0;


    public static final String AUTO_LOGIN_STATE_ACTION = "aaaaaaa";
    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = null;

    private Intent alarmIntent = null;
    private PendingIntent alarmPi = null;
    private AlarmManager alarm = null;

    /**
     * Stores coordinates broadcast as lat/lng extras in the static AmapUtils fields. It is
     * registered in initLocation and unregistered in onDestroy.
     */
    private BroadcastReceiver locationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (!TextUtils.isEmpty(action)) {
                if ("ACTION_WUKONG_LOCATION".equalsIgnoreCase(action)) {
                    // A missing extra is stored as -1.
                    AmapUtils.latitude = intent.getDoubleExtra("lat", -1);
                    AmapUtils.longitude = intent.getDoubleExtra("lng", -1);
                } else if ("ACTION_WUKONG_REPORT".equalsIgnoreCase(action)) {
                    LogUtils.e("test-broadcast%s", "report");
                    AMapLocation aMapLocation = new AMapLocation("1");
                    aMapLocation.setLatitude(intent.getDoubleExtra("lat", 0));
                    aMapLocation.setLongitude(intent.getDoubleExtra("lng", 0));
                }
            }
        }
    };


    /**
     * Does nothing unless CustomConfig.enableLocation is set. Otherwise it starts an AMap fix with
     * this activity as listener, registers locationReceiver and schedules a repeating wakeup alarm
     * that broadcasts an intent with action "wukong.LOCATION_START1".
     */
    private void initLocation() {
        if (CustomConfig.enableLocation) {
            if (CustomConfig.enableLocation) {
                locationClient = new AMapLocationClient(this.getApplicationContext());
                locationOption = new AMapLocationClientOption();
                locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                locationClient.setLocationListener(this);
                // initOption changes locationOption, so it has to run before setLocationOption
                // hands the options to the client.
                initOption();
                locationClient.setLocationOption(locationOption);
                locationClient.startLocation();
                LogUtils.e("wukong.location.start");
                alarmIntent = new Intent();
                alarmIntent.setAction("wukong.LOCATION_START1");
                IntentFilter filter = new IntentFilter();
                filter.addAction("ACTION_WUKONG_LOCATION");
                registerReceiver(locationReceiver, filter);
                // With request code 0 and flags 0, a later call with an equal intent gets the same
                // PendingIntent back. Scheduling again therefore replaces the alarm rather than
                // adding a second one.
                alarmPi = PendingIntent.getBroadcast(this, 0, alarmIntent, 0);
                alarm = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
                IntentFilter filter2 = new IntentFilter();
                filter2.addAction("LOCATION_START2222");
                // Example: with an interval of 60000 ms, the first broadcast comes 30000 ms after
                // setup and then every 60000 ms. The elapsed-realtime clock keeps counting while
                // the device sleeps, and the alarm wakes it.
                if (alarm != null) {
                    // repeat the location broadcast, first after half an interval
                    alarm.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                            SystemClock.elapsedRealtime() + (CustomConfig.getLocationInterval() / 2),
                            CustomConfig.getLocationInterval(),
                            alarmPi);
                }
            }
        }
    }

    /**
     * Asks for a single GPS-preferred fix without an address lookup. The interval uses the same
     * CustomConfig value as the alarm period.
     */
    private void initOption() {
        locationOption.setNeedAddress(false);
        locationOption.setOnceLocation(true);
        locationOption.setGpsFirst(true);
        locationOption.setInterval(CustomConfig.getLocationInterval());
    }

    /**
     * dataList needs at least five entries, because indexes 0 to 4 are read directly and a shorter
     * list throws IndexOutOfBoundsException. Entries 0 to 4 drive the five RelativeLayout tabs,
     * and the whole list then also becomes TabLayout tabs.
     */
    private void initTab(final List<TabData> dataList) {
        final TabData tab0 = dataList.get(0);
        final TabData tab1 = dataList.get(1);
        final TabData tab2 = dataList.get(2);
        final TabData tab3 = dataList.get(3);
        final TabData tab4 = dataList.get(4);


        this.holderTabMyTransOrder = new TabHolder(rlTabMyTransOrder);
        this.holderTabHome = new TabHolder(rlTabHome);
        this.holderTabTransport = new TabHolder(rlTabTransport);
        this.holderTabPostTransOrder = new TabHolder(rlTabPostTransOrder);
        this.holderTabPostTransport = new TabHolder(rlTabPostTransport);


        // Tabs 0 to 2 get their text and normal icon set by hand, since the home and transport
        // icons are later switched between res_normal and res_active. Tabs 3 and 4 are filled by
        // TabHolder.bind.
        this.holderTabMyTransOrder.tvTab.setText(tab0.title);
        this.holderTabHome.tvTab.setText(tab1.title);
        this.holderTabTransport.tvTab.setText(tab2.title);

        holderTabMyTransOrder.ivTab.setImageResource(tab0.res_normal);
        holderTabHome.ivTab.setImageResource(tab1.res_normal);
        holderTabTransport.ivTab.setImageResource(tab2.res_normal);
        holderTabPostTransOrder.bind(tab3);
        holderTabPostTransport.bind(tab4);



        // One listener serves all five tab views and branches on the clicked view's id.
        BindHelper.bindClicks(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.rl_tab_my_trans_order:
                                // Marks notification 0 read and hides its badge straight away,
                                // then opens the order list instead of switching fragments.
                                NtcUtil.markNotificationRead(0);
                                if (mQBadgeMyTransOrder != null) {
                                    mQBadgeMyTransOrder.hide(false);
                                }
                                RouteUtilV1.openOrderList(MainActvtV2.this);
                                break;
                            case R.id.rl_tab_home:
                                // Home and transport behave as a pair: selecting one shows its
                                // fragment, gives it the active icon and resets the other icon to
                                // normal.
                                setCurrentTab(1);
                                holderTabHome.ivTab.setImageResource(tab1.res_active);
                                holderTabTransport.ivTab.setImageResource(tab2.res_normal);
                                break;
                            case R.id.rl_tab_transport:
                                setCurrentTab(2);
                                holderTabHome.ivTab.setImageResource(tab1.res_normal);
                                holderTabTransport.ivTab.setImageResource(tab2.res_active);
                                break;
                            case R.id.rl_tab_post_trans_order:
                            case R.id.rl_tab_post_transport:
                                User user = DrawApp.get().getUser_2();

                                // unverified users refresh their certification state first
                                if (R.id.rl_tab_post_transport == v.getId()) {
                                    // Only VERIFIED opens the page directly. Any other state shows
                                    // progress and logs in again with tag -29001, and dealEvent
                                    // finishes the routing when the matching MainEvent arrives.
                                    if (user.carrierCert == CarrierCert.VERIFIED) {
                                        RouteUtilV1.openMainPage(MainActvtV2.this);
                                    } else if (user.carrierCert == CarrierCert.APPLIED) {
                                        showPro(true);
                                        WukongCenter.loginByToken(BusUtils.concat(-29001));
                                    } else {
                                        showPro(true);
                                        WukongCenter.loginByToken(BusUtils.concat(-29001));
                                    }

                                } else {
                                    // Same flow for the supplier side, but with tag -29004 so
                                    // dealEvent can tell which tab started the login.
                                    if (user.supplierCert == SupplierCert.VERIFIED) {
                                        RouteUtilV1.openOrderPage(MainActvtV2.this);
                                    } else if (user.supplierCert == SupplierCert.APPLIED) {
                                        showPro(true);
                                        WukongCenter.loginByToken(BusUtils.concat(-29004));
                                    } else {
                                        showPro(true);
                                        WukongCenter.loginByToken(BusUtils.concat(-29004));
                                    }

                                }


                                break;
                        }
                    }
                },
                rlTabMyTransOrder, rlTabHome, rlTabTransport, rlTabPostTransOrder, rlTabPostTransport
        );

        // Home starts out active, matching the setCurrentTab(1) that initStage issues once the
        // navigator exists.
        holderTabHome.ivTab.setImageResource(tab1.res_active);

        bottomNavigatorView = findViewById(R.id.bnavi_main);

        // The listener is cleared before the tabs are rebuilt, so removing and adding tabs
        // (including selecting tab 1 through addTab(tab, i == 1)) does not call setCurrentTab. The
        // real listener is attached after the loop.
        this.tblMain.setOnTabSelectedListener(null);
        this.tblMain.removeAllTabs();

        // This count builds the tabs and also bounds the positions accepted by the selection
        // listener.
        final int size = RvHelper.sizeOf(dataList);
        for (int i = 0; i < size; i++) {
            final TabLayout.Tab tab = tblMain.newTab();
            tab.setCustomView(R.layout.item_tab);
            final RelativeLayout tabRoot = (RelativeLayout) tab.getCustomView();
            final TextView tv_tab = ButterKnife.findById(tabRoot, R.id.tv_tab);
            final ImageView iv_tab = ButterKnife.findById(tabRoot, R.id.iv_tab);
            final TabData data = dataList.get(i);
            tv_tab.setText(data.title);
            // Every TabLayout tab shows its active icon; only the five RelativeLayout tabs switch
            // between icons.
            iv_tab.setImageResource(data.res_active);

            try {
                this.tblMain.addTab(tab, i == 1);
                // The TabLayout's first child is cast to LinearLayout, and its child at index 2
                // (the third tab) is made non-clickable. Until three tabs exist that child is null
                // and the step is skipped, and any error here is logged and ignored.
                LinearLayout ll = (LinearLayout) tblMain.getChildAt(0);
                View v = ll.getChildAt(2);
                if (v != null) {
                    v.setClickable(false);
                }
            } catch (Throwable e) {
                LogUtils.e(e);
            }
            this.tblMain.scrollTo(0, 0);


        }


        this.tblMain.setOnTabSelectedListener(new SimpleTabLayoutListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                LogUtils.e("tab select" + tab.getPosition());

                final int index = tab.getPosition();
                // Positions at or beyond the list size are ignored, so only positions that map to
                // a data entry move the navigator.
                if (index < size) {
                    final TabData data = ArrayUtils.getItemOrFirst(dataList, index);
                    setCurrentTab(index);
                }
            }
        });
    }

    private void setUpIcons(int position) {
    }


    /**
     * Reports 0 until the navigator exists.
     */
    public int getCurrentTabIndex() {
        return (this.mNavigator != null) ? this.mNavigator.getCurrentPosition() : 0;
    }

    /**
     * Converts fontSize from dp to px, measures a line as descent minus ascent and rounds up. It
     * then converts the result back to dp, so the value returned is a line height in dp.
     */
    public int getFontHeight(float fontSize) {
        Paint paint = new Paint();
        paint.setTextSize(DensityUtils.dp2px(DrawApp.get(), fontSize));
        Paint.FontMetrics fm = paint.getFontMetrics();
        return (int) DensityUtils.toDp(DrawApp.get(), (float) Math.ceil(fm.descent - fm.ascent));
    }

    /**
     * Animates by default. Before initStage creates the navigator, the call changes nothing.
     */
    public void setCurrentTab(int position) {
        setCurrentTab(position, true);
    }

    public void setCurrentTab(int position, boolean isAnimate) {
        setUpIcons(position);
        if (this.mNavigator != null) {
            this.mNavigator.showFragment(position, isAnimate);
        }
    }

    /**
     * Creates the two count badges on the home and transport icons if needed and sets them from
     * the WukongCenter totals. It needs initTab to have created the holders first.
     */
    private void updateNum() {
        LogUtils.e("try to update");
        if (this.mQBadgeTransOrder == null) {
            this.mQBadgeTransOrder = new QBadgeView(this);
            this.mQBadgeTransOrder.setGravityOffset(0, 0, true);
            this.mQBadgeTransOrder.bindTarget(holderTabHome.ivTab);
        }
        this.mQBadgeTransOrder.setBadgeNumber(WukongCenter.transOrderTotal);


        if (this.mQBadgeTransport == null) {
            this.mQBadgeTransport = new QBadgeView(this);
            this.mQBadgeTransport.setGravityOffset(0, 0, true);
            this.mQBadgeTransport.bindTarget(holderTabTransport.ivTab);
        }
        this.mQBadgeTransport.setBadgeNumber(WukongCenter.transportTotal);
    }

    /**
     * This badge sits on the first tab's icon. It shows empty text while notification 0 is unread
     * and is hidden otherwise. Clicking that tab marks the notification read, and events -13004,
     * -13008 and -41001 run this check again.
     */
    private void updateUnread() {
        if (this.mQBadgeMyTransOrder == null) {
            this.mQBadgeMyTransOrder = new QBadgeView(this);
            this.mQBadgeMyTransOrder.setGravityOffset(11, 11, true);
            this.mQBadgeMyTransOrder.setBadgePadding(3, true);
            this.mQBadgeMyTransOrder.bindTarget(holderTabMyTransOrder.ivTab);
        }
        User user = DrawApp.get().getUser_2();

        if (NtcUtil.isUnread(0)){
            this.mQBadgeMyTransOrder.setBadgeText("");
        }
        else {
            this.mQBadgeMyTransOrder.hide(true);
        }
    }

    private void updateUserinfo() {

    }

    @Override
    protected void initTb() {
        setToolbar(0);
    }

    /**
     * Order matters here: initTab runs before the navigator is built, the navigator before
     * setCurrentTab(1), and initTab before updateUnread, because each later step uses objects the
     * earlier one creates.
     */
    @Override
    protected void initStage() {
        try {
            LogUtils.e("wukong.update.1");
            // An update-check failure is logged and swallowed so it cannot stop the screen from
            // starting.
            UmengUtils.checkUpdate(this, false);
        } catch (Throwable e) {
            LogUtils.e("wukong.error.111");
        }

        // Umeng start is deferred by 1000 ms.
        ThreadUtils.runDelayed(new Runnable() {
            @Override
            public void run() {
                UmengUtil.start(MainActvtV2.this);
            }
        }, 1000);


        StoreUtils.initStore(this);


        initLocation();

        DrawApp.get().showTab = SpOnlineConfig.isConfigEnabled();
        this.tabDataList = TabConfig.getTabs();
        initTab(this.tabDataList);

        // The adapter is built from the same tabDataList as the tabs, keeping tab and fragment
        // positions aligned. onCreate(null) starts the navigator with no saved state.
        this.mNavigator = new FragmentNavigator(getSupportFragmentManager(), new FragmentAdapterV1(this.tabDataList), R.id.container);
        this.mNavigator.setDefaultPosition(DEFAULT_POSITION);
        this.mNavigator.onCreate(null);
        setCurrentTab(1);

        if (getIntent().getBooleanExtra("need_get_user", false)) {
        }
        PageCenter.refreshWukong();


        // The drawer is disabled and locked closed, so it cannot be swiped open.
        drawerMain.setEnabled(false);
        drawerMain.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        final TbHolder tb = new TbHolder(this.tbMain);
        tb.tvMid.setText(ResUtils.getString2(R.string.app_name, DrawApp.get()));
        // tapping the title maxClick times in quick succession opens the settings page
        BindHelper.bindClickWithInterval(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trace with maxClick 5: taps at 0, 300, 600, 900 and 1200 ms bring countClick to
                // 1, 2, 3, 4 and 5, and the fifth tap opens settings and clears the state. A tap
                // 500 ms or more after the previous one only resets the state and is not counted,
                // so the next tap starts a new run.
                if (lastClick == 0) {
                    countClick++;
                    lastClick = System.currentTimeMillis();
                    LogUtils.e("wukong.click.count.start");
                } else {
                    if (System.currentTimeMillis() < (lastClick + 500)) {
                        countClick++;
                        lastClick = System.currentTimeMillis();
                        LogUtils.e("wukong.click.count" + countClick);
                        if (countClick >= maxClick) {
                            LogUtils.e("wukong.click.count.done");
                            countClick = 0;
                            lastClick = 0;
                            RouteUtilV1.openSettingsPage(MainActvtV2.this);
                        }
                    } else {
                        LogUtils.e("wukong.click.count.reset");
                        countClick = 0;
                        lastClick = 0;
                    }
                }
            }
        }, tb.tvMid, 1);

        updateUserinfo();

        // The right toolbar text and the left toolbar icon each open their own page.
        BindHelper.bindClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouteUtilV1.openDirectPage(MainActvtV2.this);
            }
        }, tb.tvRight);

        BindHelper.bindClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouteUtilV1.openOrderPage(MainActvtV2.this);
            }
        }, tb.ivLeft);


        updateUnread();
    }

    @Override
    public void onEventMainThread(MainEvent event) {
        dealOnEvent(event);
    }





    @Override
    public int getLayoutId() {
        return R.layout.actvt_mainv2;
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * mNavigator is used without a null check, so this relies on initStage having already created
     * it.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        this.mNavigator.onSaveInstanceState(outState);
    }

    /**
     * Time of the last back press that showed the exit prompt; 0 means none yet.
     */
    private long exitTime = 0;


    /**
     * Example: a press at 10000 ms shows the prompt and records that time. A press at 11500 ms is
     * within 2000 ms, so it sends the task to the background without finishing the activity. A
     * press at 12500 ms would show the prompt again instead.
     */
    @Override
    public void onBackPressed() {
        if ((System.currentTimeMillis() - this.exitTime) > 2000) {
            SMsg.show("再按一次退出程序");
            this.exitTime = System.currentTimeMillis();
        } else {
            moveTaskToBack(true);
        }
    }

    /**
     * Each resume handles any push waiting in DrawApp and starts Service1, and a failure to start
     * the service is swallowed.
     */
    @Override
    public void onResume() {
        super.onResume();
        dealPush();
        try {
            startService(new Intent(this, Service1.class));
        } catch (Throwable t) {

        }
    }

    /**
     * Only error code 0 is forwarded to LocationCenter. A null location or a nonzero code is
     * reported to Umeng as an error string built from the user id and the error details.
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (null != aMapLocation) {
            if (aMapLocation.getErrorCode() == 0) {
                LocationCenter.reportToWukong(aMapLocation);
            } else {
                LogUtils.e("AmapErrorlocation Error, ErrCode:"
                        + aMapLocation.getErrorCode() + ", errInfo:"
                        + aMapLocation.getErrorInfo());
                UmengUtils.reportError("wukong.error" + DrawApp.get().getUidStr() + "_" + aMapLocation.getErrorCode() + "_" + aMapLocation.getErrorInfo());
            }
        } else {
            UmengUtils.reportError("wukong.error" + DrawApp.get().getUidStr() + "_" + "location is null");
        }
    }

    /**
     * Events -13004 and -13008 refresh the unread badge. When they also carry tag -29001 or
     * -29004, they answer a tab's login-by-token, so the progress is hidden and the user is routed
     * by the matching certification.
     */
    @Override
    public void dealEvent(MainEvent event) {
        switch (event.code) {
            case -13004:
            case -13008:
                updateUnread();
                if (BusUtils.matchesTag(event, -29004) || BusUtils.matchesTag(event, -29001)) {
                    showPro(false);
                    // On success the user is read again. VERIFIED opens the page and APPLIED shows
                    // a wait message. Any other state shows a message plus a dialog whose positive
                    // button opens the certification page for that tag.
                    if (event.isSuccess()) {
                        final User user = DrawApp.get().getUser_2();
                        if (BusUtils.matchesTag(event, -29001)) {
                            if (user.carrierCert == CarrierCert.VERIFIED) {
                                RouteUtilV1.openMainPage(this);
                            } else if (user.carrierCert == CarrierCert.APPLIED) {
                                SMsg.show("您已提交运力认证\n请耐心等待审核结果");
                            } else {
                                SMsg.show("请先进行运力认证");
                                DealUtils.dismissMaterialDialog(this.rootMaterialDialog);
                                final MainActvtV2 activity = this;
                                this.rootMaterialDialog = new MaterialDialog(this).setTitle("提醒").setMessage("请先进行运力认证").setPositiveButton("去认证", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        DealUtils.dismissMaterialDialog(activity.rootMaterialDialog);
                                        RouteUtilV1.openPageById(MainActvtV2.this, -29001);
                                    }
                                }).setNegativeButton("取消", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        DealUtils.dismissMaterialDialog(activity.rootMaterialDialog);
                                    }
                                });
                                this.rootMaterialDialog.show();
                            }
                        } else {
                            if (user.supplierCert == SupplierCert.VERIFIED) {
                                RouteUtilV1.openOrderPage(this);
                            } else if (user.supplierCert == SupplierCert.APPLIED) {
                                SMsg.show("您已提交发货方认证\n请耐心等待审核结果");
                            } else {
                                SMsg.show("请先进行发货方认证");
                                DealUtils.dismissMaterialDialog(this.rootMaterialDialog);
                                final MainActvtV2 activity = this;
                                this.rootMaterialDialog = new MaterialDialog(this).setTitle("提醒").setMessage("请先进行发货方认证").setPositiveButton("去认证", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        DealUtils.dismissMaterialDialog(activity.rootMaterialDialog);
                                        RouteUtilV1.openPageById(MainActvtV2.this, -29004);
                                    }
                                }).setNegativeButton("取消", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        DealUtils.dismissMaterialDialog(activity.rootMaterialDialog);
                                    }
                                });
                                this.rootMaterialDialog.show();
                            }
                        }
                    } else {
                        SMsg.show("获取认证信息失败");
                    }
                }
                break;
            case -36001:
                LogUtils.e("get signal");
                break;

            case -41001:
                updateUnread();
                break;

        }
    }


    /**
     * The call sits in a try block because the receiver is registered only when location is
     * enabled, and unregistering a receiver that was never registered throws
     * IllegalArgumentException.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            unregisterReceiver(locationReceiver);
        } catch (Throwable t) {

        }
    }


    /**
     * The pending message is taken from DrawApp and cleared before it is handled, so each message
     * is acted on once even though this runs on every resume. Types are matched case-insensitively
     * against PushType names or fixed strings. Update pushes force an update check, order pushes
     * open the order whose id is parsed from objid, deposit defreeze opens the stats page, and the
     * remaining listed types do nothing here.
     */
    public void dealPush() {
        LogUtils.e("fang.push.in");
        LogUtils.e(DrawApp.get().pushMsg);

        if (DrawApp.get().pushMsg != null) {
            final PushMsg msg = DrawApp.get().pushMsg;
            DrawApp.get().pushMsg = null;
            final String type = msg.type;
            if ((PushType.UPDATE.name().equalsIgnoreCase(type))) {
                LogUtils.e("wukong.update.1");
                try {
                    // This call passes true, unlike the false used at startup, and failures are
                    // logged and swallowed.
                    UmengUtils.checkUpdate(this, true);
                } catch (Throwable t) {
                    LogUtils.e("wukong.error.111");
                }
            } else if (PushType.BID_CHOSEN.name().equalsIgnoreCase(type)) {
                RouteUtilV1.openOrderById(this, NumUtils.parseLong(msg.objid));
            } else if (PushType.BID_UNDERWAY.name().equalsIgnoreCase(type)) {
                RouteUtilV1.openOrderById(this, NumUtils.parseLong(msg.objid));
            } else if (PushType.TRANS_ORDER_SIGN_EXPIRE.name().equalsIgnoreCase(type)) {

            } else if (PushType.BID_DEFEATED.name().equalsIgnoreCase(type)) {

            } else if (PushType.TRANS_ORDER_RETURN_RECEIPT.name().equalsIgnoreCase(type)) {
                RouteUtilV1.openOrderById(this, NumUtils.parseLong(msg.objid));
            } else if (PushType.DEPOSIT_DEFREEZE.name().equalsIgnoreCase(type)) {
                RouteUtilV1.openStatsPage(this);
            } else if ("driver recharge".equalsIgnoreCase(type)) {

            } else if ("driver apply withdraw".equalsIgnoreCase(type)) {

            } else if (PushType.WITHDRAW_ACCEPT.name().equalsIgnoreCase(type)) {

            } else if (PushType.WITHDRAW_DECLINE.name().equalsIgnoreCase(type)) {

            }
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtils.e("test-push-onnewintent");
    }
}
