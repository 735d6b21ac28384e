package com.sollatro.lszs.teacher.ui.base;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.sollatro.im.common.utils.TbUtils;
import com.sollatro.im.common.widget.RProgressDg;
import com.sollatro.im.common.widget.dialog.ActionSheetDialog;
import com.sollatro.lszs.teacher.helper.bus.MainEvent;
import com.sollatro.lszs.teacher.util.DealUtils;
import com.sollatro.lszs.teacher.util.DgUtils;
import com.apkfuns.logutils.LogUtils;
import com.quavinex.jjrzj.R;
import com.yayandroid.theactivitymanager.TheActivityManager;

import de.greenrobot.event.EventBus;

import me.drakeet.materialdialog.MaterialDialog;

/**
 * Activity基类: content from getLayoutId(), optional toolbar on top, ButterKnife injection,
 * EventBus registration and a progress dialog.
 */
public abstract class BaseActivityV1 extends AppCompatActivity implements ITBaseActivity {

    public MaterialDialog rootMaterialDialog;
    public MaterialDialog materialDialog;
    public ActionSheetDialog mSheetDialog;
    public Handler mBaseHandler;
    public Toolbar toolbar;
    private RProgressDg progressDg;

    protected abstract int getLayoutId();

    /**
     * 初始化标题栏，子类在此调用setToolbar
     */
    protected abstract void initTb();

    protected abstract void initStage();

    public abstract void onEventMainThread(MainEvent event);

    public abstract void dealEvent(MainEvent event);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // "killall" (the login page opened on sign-out): the pages open before this one close.
        if (getIntent().getBooleanExtra("killall", false)) {
            TheActivityManager.getInstance().finishAll();
        }
        super.onCreate(savedInstanceState);
        mBaseHandler = new Handler();
        setContentView(getLayoutId());
        initTb();
        // Injection runs after initTb so that the views of the toolbar layout are found too.
        ButterKnife.inject(this);
        EventBus.getDefault().register(this);
        initStage();
    }

    /**
     * 0 means no toolbar. Otherwise the toolbar layout is laid over the top of the content, which
     * is moved down by the toolbar's height.
     */
    public void setToolbar(int tbLayoutRes) {
        if (tbLayoutRes != 0) {
            ViewGroup content = findViewById(android.R.id.content);
            View page = content.getChildAt(0);
            View tb = getLayoutInflater().inflate(tbLayoutRes, content, false);
            content.addView(tb);
            int height = tb.getLayoutParams().height;
            if (height < 0) {
                tb.measure(0, 0);
                height = tb.getMeasuredHeight();
            }
            ((FrameLayout.LayoutParams) page.getLayoutParams()).topMargin = height;
        }
        toolbar = findViewById(R.id.id_tool_bar);
    }

    public void setupTbA(int leftRes, String title, String rightText) {
        setupTbA(leftRes, title, rightText, 0);
    }

    /**
     * Fills iv_left, tv_mid, tv_right and iv_right of the page; a 0 icon hides its view.
     */
    public void setupTbA(int leftRes, String title, String rightText, int rightRes) {
        TbUtils.setupTitleBar(leftRes, title, rightText, rightRes,
                findViewById(R.id.iv_left),
                findViewById(R.id.iv_right),
                findViewById(R.id.tv_mid),
                findViewById(R.id.tv_right));
    }

    @Override
    public void showPro(boolean show) {
        DealUtils.dismissProgressDg(progressDg);
        if (show) {
            progressDg = DgUtils.showProgressDg("加载中...", this);
        }
    }

    @Override
    public void showPro(boolean show, int delay) {
        DealUtils.dismissProgressDg(progressDg);
        if (show) {
            progressDg = DgUtils.showProgressDgWithTimeout("加载中...", this, delay);
        }
    }

    @Override
    public void showPro(boolean show, int delay, Runnable r) {
        DealUtils.dismissProgressDg(progressDg);
        if (show) {
            progressDg = DgUtils.showProgressDgWithCallback("加载中...", this, delay, r);
        }
    }

    /**
     * Events are dropped once the activity is finishing.
     */
    public boolean canDeal(MainEvent event) {
        return event != null && !isFinishing();
    }

    public void dealOnEvent(MainEvent event) {
        if (canDeal(event)) {
            try {
                dealEvent(event);
            } catch (Throwable e) {
                LogUtils.e(e);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        DealUtils.unregisterActivity(this);
        mBaseHandler.removeCallbacksAndMessages(null);
        DealUtils.dismissProgressDg(progressDg);
        DealUtils.dismissMaterialDialog(rootMaterialDialog);
        DealUtils.dismissMaterialDialog(materialDialog);
        DealUtils.dismissActionSheet(mSheetDialog);
    }
}
