package com.sollatro.wukong.ui.actvt.me.wallet;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;

import butterknife.ButterKnife;

import com.sollatro.fang.ui.actvt.room.add.FormItemHolder;
import com.sollatro.fang.ui.actvt.room.add.FormItemType;
import com.sollatro.im.common.utils.FormUtils;
import com.sollatro.lszs.teacher.helper.bind.BindHelper;
import com.sollatro.lszs.teacher.helper.bus.MainEvent;
import com.sollatro.lszs.teacher.helper.parser.FormatHelper;
import com.sollatro.lszs.teacher.ui.base.BaseFragV2;
import com.sollatro.wukong.R;
import com.sollatro.wukong.api.WukongCenter;
import com.quavinex.jjrzj.core.v2.log.SMsg;
import com.quavinex.jjrzj.ui.actvt.web.WebActvt;
import com.quavinex.jjrzj.ui.actvt.web.WebConfig;

/**
 * Recharge screen: the amount goes to wallet/recharge (-34003), whose data is the bank's pay page.
 * That page is opened for a result under 1018; RESULT_OK means paid.
 */
public class RechargeFrag extends BaseFragV2 {

    private FormItemHolder formAmount;

    @Override
    public int getLayoutId() {
        return R.layout.frag_recharge;
    }

    @Override
    public int getToolbarLayoutId() {
        return R.layout.tb_normal;
    }

    @Override
    public boolean isBackEnabled() {
        return true;
    }

    @Override
    public void initView() {
        formAmount = new FormItemHolder(ButterKnife.findById(rootView, R.id.line_amount), "充值金额", FormItemType.input);
        formAmount.etUsage.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        formAmount.etUsage.setHint("请输入充值金额（元）");
        BindHelper.bindClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int amount = (int) FormatHelper.parseToCents(FormUtils.getText(formAmount.etUsage));
                if (amount <= 0) {
                    SMsg.show("金额不合规范");
                } else {
                    showProgress(true);
                    WukongCenter.recharge(amount);
                }
            }
        }, ButterKnife.findById(rootView, R.id.btn_submit));
    }

    @Override
    public void initData() {
        setTitle2(R.mipmap.arrow_left, "充值");
    }

    @Override
    public void handleEvent(MainEvent event) {
        switch (event.code) {
            // extra is the pay page URL; without one there is nothing more to do here.
            case -34003:
                showProgress(false);
                if (event.isSuccess()) {
                    String url = event.extra != null ? String.valueOf(event.extra) : "";
                    if (url.startsWith("http")) {
                        WebConfig config = new WebConfig();
                        config.url = url;
                        config.title = "充值";
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("web_config", config);
                        WebActvt.openPageFromFrag(this, bundle, 1018);
                    } else {
                        getActivity().finish();
                    }
                } else {
                    SMsg.show(event.msg);
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1018) {
            if (resultCode == Activity.RESULT_OK) {
                SMsg.show("充值成功");
                getActivity().finish();
            }
        }
    }

    @Override
    public void onEventMainThread(MainEvent event) {
        dispatchEvent(event);
    }
}
