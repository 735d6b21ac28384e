/*
 * Shows the entries of an order's receipts list as a full-screen, swipeable dialog with a dot
 * indicator. newInstance puts the order into the arguments. initData reads the order's receipts
 * and gives a CircleNavigator and a FragmentStatePagerAdapter the same count, and each page is a
 * ViewPagerFragment for one entry. Outside touches do not close the dialog; the back key and a tap
 * on a page do.
 */
package com.sollatro.wukong.ui.actvt.transorder.mydetail;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.LinearLayout;

import butterknife.InjectView;

import com.sollatro.im.common.utils.ArrayUtils;
import com.sollatro.im.common.utils.ResUtils;
import com.sollatro.im.common.utils.RvHelper;
import com.sollatro.lszs.teacher.helper.bus.MainEvent;
import com.sollatro.lszs.teacher.ui.base.BaseDFragV1;
import com.sollatro.wukong.R;
import com.sollatro.wukong.api.model.TransOrderVO;
import com.sollatro.wukong.ui.actvt.transorder.viewpager.ViewPagerFragment;
import com.apkfuns.logutils.LogUtils;
import com.quavinex.jjrzj.core.v2.log.SMsg;
import com.quavinex.jjrzj.ui.DrawApp;
import com.quavinex.jjrzj.ui.actvt.user.ItemClick;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.circlenavigator.CircleNavigator;

public class ReceiptDialog extends BaseDFragV1 {

    @InjectView(R.id.vp_main)
    ViewPager vpMain;

    @InjectView(R.id.magic_indicator)
    MagicIndicator magicIndicator;

    private TransOrderVO order;

    /**
     * Replaced by order.receipts in initData; the adapter reads it both for the page count and for
     * each page's path.
     */
    public List<String> receipts = new ArrayList<>();

    /**
     * The order travels as the serializable "obj" argument, so it is kept in the arguments Bundle
     * when the fragment is recreated.
     */
    public static ReceiptDialog newInstance(TransOrderVO order) {

        Bundle args = new Bundle();

        args.putSerializable("obj", order);
        ReceiptDialog fragment = new ReceiptDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData() {


        order = (TransOrderVO) getArguments().getSerializable("obj");

        // Without an order the dialog shows a message and leaves the pager without an adapter and
        // the indicator without a navigator.
        if (order == null) {
            SMsg.show("error");
            return;
        }

        receipts = order.receipts;

        CircleNavigator circleNavigator = new CircleNavigator(getActivity());
        // The dot count and the adapter's getCount both come from RvHelper.sizeOf(receipts), so
        // dots and pages match: with three receipts there are three dots and pages 0 to 2.
        circleNavigator.setCircleCount(RvHelper.sizeOf(receipts));
        circleNavigator.setCircleColor(ResUtils.getColor2(R.color.v2_main, DrawApp.get()));
        magicIndicator.setNavigator(circleNavigator);

        vpMain.setAdapter(new ScreenSlidePagerAdapter(getChildFragmentManager()));

        // Links the indicator to the pager so the highlighted dot follows the current page.
        ViewPagerHelper.bind(magicIndicator, vpMain);




        // Needed because setCancelable(false) in onActivityCreated stops the dialog's own back
        // handling. Here the back key dismisses the dialog and is reported as handled, while other
        // keys pass through.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                LogUtils.e(Arrays.asList(dialog, keyCode, event));
                //监控/拦截/屏蔽返回键
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // Any Throwable from dismiss is ignored, and the back key is still reported as
                    // handled.
                    try {
                        dismiss();
                    } catch (Throwable t) {
                    }
                    return true;
                } else {
                    return false;
                }
            }
        });


    }

    @Override
    public void dealEvent(MainEvent event) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.dg_receipt;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


        // Runs after super so the dialog and its window exist; a failure here is only logged, and
        // the window keeps whatever settings were already applied.
        try {
            Window window = getDialog().getWindow();
            window.setGravity(Gravity.CENTER);
            getDialog().setCanceledOnTouchOutside(false);
            getDialog().setCancelable(false);//设置点击屏幕Dialog不消失
            window.getAttributes().windowAnimations = R.style.BottomDialog;  //设置窗口弹出动画
            // MATCH_PARENT for both width and height makes the dialog window fill the screen.
            window.getAttributes().width = LinearLayout.LayoutParams.MATCH_PARENT;
            window.getAttributes().height = LinearLayout.LayoutParams.MATCH_PARENT;
        } catch (Throwable t) {
            LogUtils.e(t);
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle only has effect before the dialog is created, which is why it is called here in
        // onCreate and not later.
        setStyle(STYLE_NO_FRAME, R.style.Animation_Bottom_Dialog);
    }

    @Override
    public void onEventMainThread(MainEvent event) {
        dealOnEvent(event);
    }

    private class ScreenSlidePagerAdapter extends FragmentStatePagerAdapter {

        public ScreenSlidePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Uses the same count as the indicator's dots, so the pages and dots stay in step.
            return RvHelper.sizeOf(receipts);
        }

        @Override
        public Fragment getItem(int position) {
            // A new page fragment is created for each requested position, and tapping its item
            // closes the whole dialog.
            ViewPagerFragment fragment = new ViewPagerFragment();
            fragment.clickListener = new ItemClick<String>() {
                @Override
                public void onItemClick(String obj) {
                    dismiss();
                }
            };

            fragment.setAssetPath(
                    ArrayUtils.getItemOrFirst(receipts, position)
            );

            return fragment;
        }

    }
}
