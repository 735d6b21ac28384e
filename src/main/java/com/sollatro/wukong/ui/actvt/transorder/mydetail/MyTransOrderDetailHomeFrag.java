/*
 * Hosts the detail screen of one transport order as a tab strip over child fragments. Which
 * fragments appear depends on the order's status and on whether the current user created the
 * order. initData takes the order, or only its id, from the activity intent and starts a detail
 * load. The reply is handled in handleEvent, which on success stores the order and calls
 * bindOrder. bindOrder builds the FragmentNavigator and the tabs, so selectTab and
 * onSaveInstanceState do nothing, and getCurrentTabPosition returns 0, until a load has succeeded.
 */
package com.sollatro.wukong.ui.actvt.transorder.mydetail;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.sollatro.im.common.utils.IntentUtils;
import com.sollatro.lszs.teacher.helper.bind.BindHelper;
import com.sollatro.lszs.teacher.helper.bus.BusUtils;
import com.sollatro.lszs.teacher.helper.bus.MainEvent;
import com.sollatro.lszs.teacher.ui.base.BaseFragV2;
import com.sollatro.wukong.R;
import com.sollatro.wukong.api.WukongCenter;
import com.sollatro.wukong.api.model.TransOrderVO;
import com.sollatro.wukong.api.model.constant.TransOrderStatus;
import com.sollatro.wukong.ui.actvt.transorder.my.SimpleNaviAdapter;
import com.apkfuns.logutils.LogUtils;
import com.aspsine.fragmentnavigator.FragmentNavigator;
import com.quavinex.jjrzj.core.v2.log.SMsg;
import com.quavinex.jjrzj.ui.DrawApp;
import com.quavinex.jjrzj.ui.actvt.home.TestFrag;
import com.lsjwzh.widget.materialloadingprogressbar.CircleProgressBar;

import java.util.Arrays;
import java.util.List;

/**
 * 我的运单详情主页，根据运单状态和是否为创建者切换标签页
 */

public class MyTransOrderDetailHomeFrag extends BaseFragV2 {

    /**
     * Holds the child fragments: every FragmentNavigator built in bindOrder targets this
     * container's id, and bindOrder makes it visible.
     */
    @InjectView(R.id.child_container)
    FrameLayout container;

    @InjectView(R.id.tbl_main)
    TabLayout tbMain1;


    /**
     * Shown during the detail load; hidden both in handleEvent on any matching reply and again in
     * bindOrder.
     */
    @InjectView(R.id.progress_bar)
    CircleProgressBar progressBar;

    /**
     * Error view, made visible only when the matching detail load reports failure and hidden again
     * once an order is bound.
     */
    @InjectView(R.id.fl_home_ev)
    FrameLayout flHomeEv;


    /**
     * Created in bindOrder once the order's status is known and null until then, which is why each
     * user of it checks for null first.
     */
    private FragmentNavigator fragmentNavigator;


    @Override
    public boolean isBackEnabled() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_my_trans_order_detail_home;
    }

    @Override
    public void initView() {

    }


    /**
     * 0 means no order is known; otherwise it is the id the load was started with and the tag a
     * reply must carry to be handled in handleEvent.
     */
    private long orderId = 0;

    @Override
    public void initData() {

        setTitleWithIcon(R.mipmap.arrow_left, "", R.mipmap.call);

        // The null check covers toolbar layouts without tv_mid; when the view exists it is hidden
        // so no middle title shows.
        View midView = ButterKnife.findById(rootView, R.id.tv_mid);
        if (midView != null) {
            midView.setVisibility(View.GONE);
        }

        // A caller may pass the whole order as the serializable "obj" extra or only its id as the
        // long "objid" extra; when an order is present its id is used and "objid" is ignored.
        order = (TransOrderVO) getActivity().getIntent().getSerializableExtra("obj");

        if (order != null) {
        }

        orderId = order != null ? order.id : getActivity().getIntent().getLongExtra("objid", 0);


        // With neither extra the id stays 0, so the screen shows the failure message and starts no
        // load, leaving only its initial views.
        if (orderId == 0) {
            SMsg.show("获取货源信息失败");
            return;
        }

        // The progress stays up until handleEvent receives a reply whose tag matches orderId.
        showProgress(true);

        // Only starts the request; the loaded order comes back later as an event, not as a return
        // value.
        WukongCenter.loadTransOrderDetail(orderId);


    }

    @Override
    public int getToolbarLayoutId() {
        return R.layout.tb_my_trans_order;
    }

    /**
     * Before bindOrder has built the navigator this returns 0, the same value as the first tab, so
     * callers cannot tell the two apart.
     */
    public int getCurrentTabPosition() {

        return fragmentNavigator != null ? fragmentNavigator.getCurrentPosition() : 0;
    }


    public void selectTab(int index) {
        selectTab(index, true);
    }

    /**
     * index is a position in the titles list chosen by bindOrder; before bindOrder runs the call
     * has no effect.
     */
    public void selectTab(int index, boolean smooth) {

        if (fragmentNavigator != null) {
            fragmentNavigator.showFragment(index, smooth);
        }
    }


    /**
     * Set in bindOrder by comparing the order's creator with the logged-in uid; read only in the
     * ARRIVED, RECEIPT and CONFIRMED cases.
     */
    private boolean isCreator = false;

    /**
     * The bound order: taken from the intent in initData, then replaced by the loaded order in
     * handleEvent before bindOrder runs.
     */
    private TransOrderVO order;

    /**
     * Swaps the progress and error views for the content container, then chooses the tab titles
     * and a navigator adapter from order.status. Each adapter maps positions to fragments and
     * falls back to TestFrag for any position it does not list. It dereferences both order and
     * order.creator, so both must be set.
     */
    private void bindOrder() {

        progressBar.setVisibility(View.GONE);
        flHomeEv.setVisibility(View.GONE);
        container.setVisibility(View.VISIBLE);

        orderId = order.id;

        isCreator = order.creator.longValue() == DrawApp.get().getUid();


        // Default single tab. Each case below reassigns titles, and the loop after the switch
        // makes one tab per entry.
        List<String> titles = Arrays.asList("详情");

        {


            LogUtils.e(order);
            // For example, a SIGNED order gives the titles 详情 and 在途, so two tabs appear. Tapping
            // the second calls selectTab(1), and the navigator then creates TrackFragV2 for
            // position 1.
            switch (order.status) {

                case NORMAL:

                    titles = Arrays.asList("详情");

                    fragmentNavigator = new FragmentNavigator(getChildFragmentManager(),
                            new SimpleNaviAdapter(titles) {
                                @Override
                                public Fragment onCreateFragment(int position) {

                                    BaseFragV2 fragment;
                                    switch (position) {
                                        case 0:
                                            fragment = MyTransOrderDetailFragV2.newInstance();
                                            break;
                                        default:
                                            fragment = TestFrag.newInstance();
                                            break;
                                    }

                                    return fragment;
                                }
                            }, R.id.child_container);

                    break;

                // ASSIGNED keeps the single 详情 title, but the fragment behind it is SignFragV2
                // rather than the detail fragment.
                case ASSIGNED:      //签到

                    titles = Arrays.asList("详情");

                    fragmentNavigator = new FragmentNavigator(getChildFragmentManager(),
                            new SimpleNaviAdapter(titles) {
                                @Override
                                public Fragment onCreateFragment(int position) {
                                    BaseFragV2 fragment;
                                    switch (position) {
                                        case 0:
                                            fragment = SignFragV2.newInstance();
                                            break;
                                        default:
                                            fragment = TestFrag.newInstance();
                                            break;
                                    }

                                    return fragment;
                                }
                            }, R.id.child_container);

                    break;
                // SIGNED and TRANSFER share one branch that adds a second tab, 在途, backed by
                // TrackFragV2.
                case SIGNED:
                case TRANSFER:

                    titles = Arrays.asList("详情", "在途");


                    fragmentNavigator = new FragmentNavigator(getChildFragmentManager(),
                            new SimpleNaviAdapter(titles) {
                                @Override
                                public Fragment onCreateFragment(int position) {
                                    BaseFragV2 fragment;
                                    switch (position) {
                                        case 0:
                                            fragment = MyTransOrderDetailFragV2.newInstance();
                                            break;
                                        case 1:
                                            fragment = TrackFragV2.newInstance();
                                            break;
                                        default:
                                            fragment = TestFrag.newInstance();
                                            break;
                                    }

                                    return fragment;
                                }
                            }, R.id.child_container);


                    break;
                case ARRIVED:
                case RECEIPT:
                    // For ARRIVED or RECEIPT, only the creator gets the second tab, backed by
                    // TrackFragForSupplierV2; everyone else sees just the detail tab.
                    if (isCreator) {

                        titles = Arrays.asList("详情", "在途");


                        fragmentNavigator = new FragmentNavigator(getChildFragmentManager(),
                                new SimpleNaviAdapter(titles) {
                                    @Override
                                    public Fragment onCreateFragment(int position) {
                                        BaseFragV2 fragment;
                                        switch (position) {
                                            case 0:
                                                fragment = MyTransOrderDetailFragV2.newInstance();
                                                break;
                                            case 1:
                                                fragment = TrackFragForSupplierV2.newInstance();
                                                break;
                                            default:
                                                fragment = TestFrag.newInstance();
                                                break;
                                        }

                                        return fragment;
                                    }
                                }, R.id.child_container);


                    } else {

                        titles = Arrays.asList("详情");

                        fragmentNavigator = new FragmentNavigator(getChildFragmentManager(),
                                new SimpleNaviAdapter(titles) {
                                    @Override
                                    public Fragment onCreateFragment(int position) {
                                        BaseFragV2 fragment;
                                        switch (position) {
                                            case 0:
                                                fragment = MyTransOrderDetailFragV2.newInstance();
                                                break;
                                            default:
                                                fragment = TestFrag.newInstance();
                                                break;
                                        }

                                        return fragment;
                                    }
                                }, R.id.child_container);


                    }
                    break;

                // For CONFIRMED the creator branch breaks early, but both branches build the same
                // single detail tab.
                case CONFIRMED:

                    if (isCreator) {

                        titles = Arrays.asList("详情");

                        fragmentNavigator = new FragmentNavigator(getChildFragmentManager(),
                                new SimpleNaviAdapter(titles) {
                                    @Override
                                    public Fragment onCreateFragment(int position) {
                                        BaseFragV2 fragment;
                                        switch (position) {
                                            case 0:
                                                fragment = MyTransOrderDetailFragV2.newInstance();
                                                break;
                                            default:
                                                fragment = TestFrag.newInstance();
                                                break;
                                        }

                                        return fragment;
                                    }
                                }, R.id.child_container);

                        break;
                    }

                    titles = Arrays.asList("详情");

                    fragmentNavigator = new FragmentNavigator(getChildFragmentManager(),
                            new SimpleNaviAdapter(titles) {
                                @Override
                                public Fragment onCreateFragment(int position) {
                                    BaseFragV2 fragment;
                                    switch (position) {
                                        case 0:
                                            fragment = MyTransOrderDetailFragV2.newInstance();
                                            break;
                                        default:
                                            fragment = TestFrag.newInstance();
                                            break;
                                    }

                                    return fragment;
                                }
                            }, R.id.child_container);


                    break;
                // Any other status falls back to a single detail tab.
                default:

                    titles = Arrays.asList("详情");

                    fragmentNavigator = new FragmentNavigator(getChildFragmentManager(),
                            new SimpleNaviAdapter(titles) {
                                @Override
                                public Fragment onCreateFragment(int position) {
                                    BaseFragV2 fragment;
                                    switch (position) {
                                        case 0:
                                            fragment = MyTransOrderDetailFragV2.newInstance();
                                            break;
                                        default:
                                            fragment = TestFrag.newInstance();
                                            break;
                                    }

                                    return fragment;
                                }
                            }, R.id.child_container);


                    break;

            }


        }


        // The default position is set before onCreate, and onCreate gets no saved state, so the
        // navigator starts at position 0.
        fragmentNavigator.setDefaultPosition(0);
        fragmentNavigator.onCreate(null);


        // Tabs are added in the same order as the adapter positions, so a tab's position equals
        // the navigator index that selectTab receives.
        for (String str : titles) {

            TabLayout.Tab tab = tbMain1.newTab();
            tab.setText(str);
            tbMain1.addTab(tab);
        }

        // Tab 0 is shown explicitly and the listener is attached only afterwards, so the automatic
        // selection of the first added tab never reaches selectTab.
        selectTab(0);

        // Tab taps drive the navigator; unselecting or reselecting a tab needs no action.
        tbMain1.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                selectTab(tab.getPosition());

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });


        // The iv_right view from the toolbar layout gets a click handler that dials a fixed number
        // through IntentUtils.callPhone.
        ImageView img = ButterKnife.findById(rootView, R.id.iv_right);

        BindHelper.bindClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //电话
                IntentUtils.callPhone("4001234567", getActivity());

            }
        }, img);


    }


    /**
     * Acts on two event codes and ignores all others.
     */
    @Override
    public void handleEvent(MainEvent event) {

        switch (event.code) {
            // Re-shows the first tab, but only while the bound order is ASSIGNED, which is the
            // case where that tab holds SignFragV2.
            case -38002:

                if (order != null) {

                    if (order.status == TransOrderStatus.ASSIGNED) {
                        selectTab(0);
                    }
                }

                break;
            case -31026:


                // Replies for other orders are skipped by matching the event's tag against
                // orderId.
                if (BusUtils.matchesTag(event, orderId)) {

                    showProgress(false);
                    progressBar.setVisibility(View.GONE);

                    // On failure the error view and the event's message are shown, and no tabs are
                    // built.
                    if (!event.isSuccess()) {

                        flHomeEv.setVisibility(View.VISIBLE);

                        SMsg.show(event.msg);
                    } else {
                        // The loaded order is written back as the intent's "obj" extra, so later
                        // reads of that extra, such as in initData, get the loaded order.
                        order = (TransOrderVO) event.data;

                        Intent intent = getActivity().getIntent();
                        intent.putExtra("obj", order);
                        getActivity().setIntent(intent);

                        bindOrder();

                    }

                }

                break;
        }

    }


    /**
     * Forwards each bus event to dispatchEvent of the base class.
     */
    @Override
    public void onEventMainThread(MainEvent event) {
        dispatchEvent(event);
    }


    /**
     * Navigator state is saved only after bindOrder has built a navigator; before that, only the
     * base state is saved.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (fragmentNavigator != null) {
            fragmentNavigator.onSaveInstanceState(outState);
        }
    }

}
