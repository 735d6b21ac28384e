/*
 * Shows a full-screen, frameless dialog that pages through two bundled sample images with a circle
 * indicator. initView fills sampleImages with the images' resource ids as strings, sizes both the
 * CircleNavigator and the pager adapter from that same list, and binds indicator to pager so the
 * dots follow swipes. onCreate sets the dialog style and onActivityCreated sizes and locks the
 * window. After that, only the back key or a tap on a page closes the dialog.
 */
package com.sollatro.wukong.ui.actvt.transorder.mydetail;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.InjectView;

import com.sollatro.im.common.utils.ArrayUtils;
import com.sollatro.im.common.utils.ResUtils;
import com.sollatro.im.common.utils.RvHelper;
import com.sollatro.lszs.teacher.helper.bus.MainEvent;
import com.sollatro.lszs.teacher.ui.base.BaseDFragV1;
import com.sollatro.wukong.R;
import com.sollatro.wukong.ui.actvt.transorder.viewpager.ViewPagerFragment;
import com.sollatro.wukong.util.MyHelper;
import com.apkfuns.logutils.LogUtils;
import com.quavinex.jjrzj.ui.DrawApp;
import com.quavinex.jjrzj.ui.actvt.user.ItemClick;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.circlenavigator.CircleNavigator;

/**
 * 示例照片
 */
public class DgSample extends BaseDFragV1 {
    /**
     * Both views are filled by DgSample$$ViewInjector.
     */
    @InjectView(R.id.vp_main)
    ViewPager vpMain;
    @InjectView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    /**
     * Holds resource ids turned into strings, not paths. The adapter's page count and the
     * indicator's dot count both read this list, so they change together.
     */
    public List<String> sampleImages = new ArrayList<>();

    /**
     * The arguments bundle is empty; the fragment takes no parameters.
     */
    public static DgSample newInstance() {
        Bundle args = new Bundle();

        DgSample fragment = new DgSample();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView() {
        MyHelper.setTitleBar(rootView, R.mipmap.arrow_left, "示例照片");
        MyHelper.bindBackButton(getActivity(), (ViewGroup) rootView);
        // The list is rebuilt on each initView, so a repeated call does not append duplicates.
        // With sample_0 and sample_1 its size is 2, which gives two dots and pages 0 and 1.
        sampleImages = new ArrayList<>();
        sampleImages.add(String.valueOf(R.mipmap.sample_0));
        sampleImages.add(String.valueOf(R.mipmap.sample_1));
        CircleNavigator circleNavigator = new CircleNavigator(getActivity());
        circleNavigator.setCircleCount(RvHelper.sizeOf(sampleImages));
        circleNavigator.setCircleColor(ResUtils.getColor2(R.color.v2_main, DrawApp.get()));

        magicIndicator.setNavigator(circleNavigator);
        // The child fragment manager keeps the page fragments owned by this dialog rather than by
        // the host activity.
        vpMain.setAdapter(new ScreenSlidePagerAdapter(getChildFragmentManager()));
        ViewPagerHelper.bind(magicIndicator, vpMain);

        // Because setCancelable(false) stops back from closing the dialog by itself, this listener
        // handles KEYCODE_BACK by dismissing explicitly. It returns true to consume the key and
        // false to let other keys through.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                LogUtils.e(Arrays.asList(dialog, keyCode, event));
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // Any Throwable from dismiss is discarded so the key handler cannot crash on
                    // it.
                    try {
                        dismiss();
                    } catch (Throwable t) {
                    }
                    return true;
                }
                return false;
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
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try {
            // This is wrapped in try because getDialog() returns null when the fragment is not
            // shown as a dialog; any failure is only logged. The window is centered and stretched
            // to MATCH_PARENT both ways, and outside taps and cancel are turned off.
            Window window = getDialog().getWindow();
            window.setGravity(Gravity.CENTER);
            getDialog().setCanceledOnTouchOutside(false);//点击空白不消失
            getDialog().setCancelable(false);//去掉取消模式,设置返回按钮不关闭
            window.getAttributes().windowAnimations = R.style.BottomDialog;
            window.getAttributes().width = WindowManager.LayoutParams.MATCH_PARENT;
            window.getAttributes().height = WindowManager.LayoutParams.MATCH_PARENT;
        } catch (Throwable e) {
            LogUtils.e(e);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // DialogFragment reads the style when it builds its dialog, so setStyle has to run here in
        // onCreate, before that happens.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.Animation_Bottom_Dialog);
    }

    /**
     * Forwards to dealOnEvent in the base class; dealEvent above is left empty.
     */
    @Override
    public void onEventMainThread(MainEvent event) {
        //to super
        dealOnEvent(event);
    }

    /**
     * FragmentStatePagerAdapter may destroy off-screen page fragments and later call getItem
     * again, so getItem builds a new fragment each time.
     */
    private class ScreenSlidePagerAdapter extends FragmentStatePagerAdapter {

        public ScreenSlidePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return RvHelper.sizeOf(sampleImages);
        }

        @Override
        public Fragment getItem(int position) {
            ViewPagerFragment viewPagerFragment = new ViewPagerFragment();
            // Tapping the image on any page closes the whole dialog.
            viewPagerFragment.clickListener = new ItemClick<String>() {
                @Override
                public void onItemClick(String t) {
                    dismiss();
                }
            };
            // For example, position 1 passes the string form of sample_1.
            viewPagerFragment.setAssetPath(ArrayUtils.getItemOrFirst(sampleImages, position));
            return viewPagerFragment;
        }
    }
}
