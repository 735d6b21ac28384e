package com.sollatro.wukong.ui.actvt.transorder.my;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.sollatro.im.common.utils.ArrayUtils;
import com.sollatro.im.common.utils.IntentUtils;
import com.sollatro.lszs.teacher.helper.bind.BindHelper;
import com.sollatro.lszs.teacher.helper.bus.MainEvent;
import com.sollatro.lszs.teacher.ui.base.BaseFragV2;
import com.sollatro.wukong.R;
import com.sollatro.wukong.util.NtcUtil;
import com.apkfuns.logutils.LogUtils;
import com.aspsine.fragmentnavigator.FragmentNavigator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import q.rorbin.badgeview.QBadgeView;

public class MyTransOrderFragment extends BaseFragV2 {

    private FragmentNavigator navigator;
    @InjectView(R.id.container)
    FrameLayout container;

    @InjectView(R.id.tb_main1a)
    TabLayout tbMain1;

    public List<QBadgeView> badges = new ArrayList<>();
    @InjectView(R.id.ll_con)
    LinearLayout llCon;
    @InjectView(R.id.fl_0)
    FrameLayout fl0;

    /**
     * The navigator is created before the tabs, and the listener is attached after the tabs are
     * added. That way the automatic selection of the first added tab does not trigger badge
     * clearing or navigation.
     */
    private void setupViews() {
        /** init fragment navigator **/
        navigator = new FragmentNavigator(getChildFragmentManager(), new MyTransOrderTabAdapter(), R.id.container);
        navigator.setDefaultPosition(0);
        navigator.onCreate(null);

        // only add title.
        for (String title : Arrays.asList("议价中", "待签约", "运输中", "结算")) {
            TabLayout.Tab tab = tbMain1.newTab();
            tab.setText(title);
            tbMain1.addTab(tab);
        }

        // One badge per tab. llCon needs at least four children. Badge list index equals tab
        // index, and the notification id is index + 1.
        for (int i = 0; i < 4; i++) {

            QBadgeView badge0 = null;
            View view = llCon.getChildAt(i);
            if (true) {
                badge0 = new QBadgeView(getActivity());
                badge0.setGravityOffset(8f, 8f, true);
                badge0.setBadgePadding(3f, true);
                badge0.bindTarget(view);
            }
            // Tab 0 starts selected, so it never shows a badge at setup.
            if (NtcUtil.isUnread(i + 1) && i != 0) {
                badge0.setBadgeText("");
            } else {
                badge0.hide(true);
            }
            badges.add(badge0);
        }

        // Keeps the shown page in step with the initially selected first tab.
        selectPage(0);
        tbMain1.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                {
                    QBadgeView badge0 = ArrayUtils.getItemOrFirst(badges, tab.getPosition());
                    if (badge0 != null) {
                        badge0.hide(false);
                    }
                    NtcUtil.markNotificationRead(tab.getPosition() + 1);
                }

                selectPage(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            // Reselecting a tab clears its badge and marks it read, but does not navigate again.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                QBadgeView badge0 = ArrayUtils.getItemOrFirst(badges, tab.getPosition());
                if (badge0 != null) {
                    badge0.hide(false);
                }
                NtcUtil.markNotificationRead(tab.getPosition() + 1);
            }
        });

        ImageView ivRight = ButterKnife.findById(rootView, R.id.iv_right);
        BindHelper.bindClick(v -> {
            String callPhone = "4000000000";
            IntentUtils.callPhone(callPhone, getActivity());
        }, ivRight);
    }

    /**
     * Unlike setup, tab 0 can show a badge here. indexOf is reliable only because each badge
     * object was added once.
     */
    private void refreshBadges() {
        if (badges != null) {
            for (QBadgeView badge0 : badges) {
                if (NtcUtil.isUnread(badges.indexOf(badge0) + 1)) {
                    badge0.setBadgeText("");
                } else {
                    badge0.hide(false);
                }
            }
        }
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        setTitleWithIcon(R.mipmap.arrow_left, "单据", R.mipmap.call);
        setupViews();
    }


    /**
     * 选择 tab
     */
    public void selectTab(int i) {
        // Waits 1000 ms, then switches to the UI thread. Any failure to select the tab is only
        // logged.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                LogUtils.e("wukong.tab.sync");
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            TabLayout.Tab tabAt = tbMain1.getTabAt(i);
                            tabAt.select();
                        } catch (Throwable e) {
                            LogUtils.e(e);
                        }
                    }
                });
            }
        }, 1000);
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_my_trans_order;
    }

    @Override
    public boolean isBackEnabled() {
        return true;
    }

    @Override
    public int getToolbarLayoutId() {
        return R.layout.tb_normal;
    }

    @Override
    public void handleEvent(MainEvent event) {
        // -31002 and -36007 switch tabs only on success. -36003 switches regardless.
        switch (event.code) {

            case -31002: {
                if (event.isSuccess()) {
                    selectTab(1);
                }
                break;
            }

            case -36003: {
                selectTab(2);
                break;
            }

            case -13004:
            case -41001:
                refreshBadges();
                break;

            case -36007:
                if (event.isSuccess()) {
                    selectTab(3);
                }
                break;
        }
    }


    @Override
    public void onEventMainThread(MainEvent event) {
        dispatchEvent(event);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the navigator state along with the fragment state.
        navigator.onSaveInstanceState(outState);
    }

    public void selectPage(int position) {
        navigateTo(position, true);
    }

    public void navigateTo(int position, boolean reset) {
        // Does nothing until setupViews has created the navigator.
        if (navigator != null) {
            navigator.showFragment(position, reset);
        }
    }

    public int getCurrentTabPosition() {
        // Returns 0 before the navigator exists.
        return navigator != null ? navigator.getCurrentPosition() : 0;
    }
}
