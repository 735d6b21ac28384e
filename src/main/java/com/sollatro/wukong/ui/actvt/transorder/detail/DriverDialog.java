/*
 * A bottom dialog inflated from dg_driver. In bindView it injects its views, makes the right-hand
 * icon dismiss the dialog, and turns on pull-to-refresh with load-more turned off. A refresh loads
 * nothing: the listener only schedules the spinner to stop 3000 ms later through a Handler created
 * in bindView. onDestroyView releases the injected views and removes that Handler's pending work,
 * so a scheduled stop cannot run against a torn-down dialog.
 */
package com.sollatro.wukong.ui.actvt.transorder.detail;

import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.sollatro.lszs.teacher.helper.bind.BindHelper;
import com.sollatro.lszs.teacher.ui.widget.loadmore.SwipeToLoadForMultiStateView;
import com.sollatro.wukong.R;
import com.apkfuns.logutils.LogUtils;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.kennyc.view.MultiStateView;
import com.rafakob.drawme.DrawMeTextView;

import me.shaohui.bottomdialog.BaseBottomDialog;

public class DriverDialog extends BaseBottomDialog {

    @InjectView(R.id.tv_left)
    TextView tvLeft;
    @InjectView(R.id.tv_mid)
    TextView tvMid;
    @InjectView(R.id.iv_right)
    ImageView ivRight;
    @InjectView(R.id.dg_header)
    RelativeLayout dgHeader;
    @InjectView(R.id.rv_main)
    RecyclerView rvMain;
    @InjectView(R.id.swipe_target)
    MultiStateView swipeTarget;
    @InjectView(R.id.stl_main)
    SwipeToLoadForMultiStateView stlMain;
    @InjectView(R.id.btn_main)
    DrawMeTextView btnMain;

    @Override
    public int getLayoutRes() {
        return R.layout.dg_driver;
    }

    /**
     * Stays null until bindView runs, so stopRefreshDelayed does nothing before then. It is
     * created on the thread that calls bindView and posts back to that thread.
     */
    private Handler handler;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
        try {
            if (handler != null) {
                // A null token removes every pending runnable and message, including a refresh
                // stop that is still waiting.
                handler.removeCallbacksAndMessages(null);
            }
        } catch (Throwable e) {
            LogUtils.e(e);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        // Failures from the base class's onStart are logged rather than thrown.
        try {
            super.onStart();
        } catch (Throwable e) {
            LogUtils.e(e);
        }
    }

    /**
     * Example: a pull at time t leaves the spinner showing until t+3000 ms. The runnable re-checks
     * stlMain because reset may already have nulled it.
     */
    private void stopRefreshDelayed() {
        if (handler != null) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (stlMain != null) {
                        stlMain.setRefreshing(false);
                    }
                }
            }, 3000);
        }
    }

    @Override
    public void bindView(View view) {
        // Must come first, because the lines below use ivRight and stlMain.
        ButterKnife.inject(this, view);

        handler = new Handler();

        BindHelper.bindClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        }, ivRight);

        stlMain.setRefreshEnabled(true);
        stlMain.setLoadMoreEnabled(false);
        stlMain.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                stopRefreshDelayed();
            }
        });
    }

}
