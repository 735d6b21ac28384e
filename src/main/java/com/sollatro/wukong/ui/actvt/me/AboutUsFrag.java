/*
 * Shows an about page whose toolbar has back and call buttons and whose text shows the app's
 * version name. Bus events go through dispatchEvent to handleEvent, which does nothing.
 */
package com.sollatro.wukong.ui.actvt.me;

import android.widget.TextView;

import butterknife.InjectView;

import com.sollatro.lszs.teacher.helper.bus.MainEvent;
import com.sollatro.lszs.teacher.ui.base.BaseFragV2;
import com.sollatro.wukong.R;
import com.quavinex.jjrzj.core.v2.util.AppUtil;
import com.quavinex.jjrzj.ui.DrawApp;

/**
 * 关于我们
 */

public class AboutUsFrag extends BaseFragV2 {

    @InjectView(R.id.tv_version)
    TextView tvVersion;

    @Override
    public int getLayoutId() {
        return R.layout.frag_about_us;
    }

    @Override
    public void initData() {
        setTitleWithIcon(R.mipmap.arrow_left, "关于我们", R.mipmap.call);
        bindBackButton();
        bindCallButton();
        // A version name x.y shows as Vx.y; the name is read with the application-wide context
        // from DrawApp.get().
        tvVersion.setText(String.format("V%s", AppUtil.getVersionName(DrawApp.get())));
    }

    @Override
    public void initView() {

    }

    @Override
    public int getToolbarLayoutId() {
        return R.layout.tb_normal;
    }

    @Override
    public void onEventMainThread(MainEvent event) {
        dispatchEvent(event);
    }

    @Override
    public void handleEvent(MainEvent event) {
    }

}
