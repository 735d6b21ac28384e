package com.quavinex.jjrzj.ui.actvt.user;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quavinex.jjrzj.R;
import com.quavinex.jjrzj.core.v2.log.SMsg;
import com.quavinex.jjrzj.ui.DrawApp;
import com.sollatro.im.common.utils.FormUtils;
import com.sollatro.lszs.teacher.data.table.User;
import com.sollatro.lszs.teacher.helper.bind.BindHelper;
import com.sollatro.lszs.teacher.helper.bus.MainEvent;
import com.sollatro.lszs.teacher.ui.base.BaseFragV2;
import com.sollatro.wukong.api.WukongCenter;

/**
 * 修改昵称 (page -29007). On success the page closes with RESULT_OK; the -29007 event, posted
 * once the stored user has the new nickname, also tells the profile pages to rebind.
 */
public class NicknameEditFrag extends BaseFragV2 {

    private EditText etNickname;

    @Override
    public int getLayoutId() {
        return R.layout.frag_nickname_edit;
    }

    @Override
    public int getToolbarLayoutId() {
        return R.layout.tb_normal;
    }

    @Override
    public void initView() {
        etNickname = ButterKnife.findById(rootView, R.id.et_nickname);
        TextView btnSave = ButterKnife.findById(rootView, R.id.btn_save);
        BindHelper.bindClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String nickname = FormUtils.getText(etNickname);
                if (TextUtils.isEmpty(nickname)) {
                    SMsg.show("请输入昵称");
                    etNickname.requestFocus();
                    return;
                }
                showProgress(true);
                WukongCenter.editNickname(nickname, NicknameEditFrag.class.getSimpleName());
            }
        }, btnSave);
    }

    @Override
    public void initData() {
        setTitle2(R.mipmap.arrow_left, "修改昵称");
        bindBackButton();
        User user = DrawApp.get().getUser_2();
        if (user != null) {
            etNickname.setText(user.nickname);
        }
    }

    @Override
    public void onEventMainThread(MainEvent event) {
        dispatchEvent(event);
    }

    @Override
    public void handleEvent(MainEvent event) {
        switch (event.code) {
            case -29007:
                showProgress(false);
                if (event.isSuccess()) {
                    SMsg.show("修改成功");
                    getActivity().setResult(Activity.RESULT_OK);
                    getActivity().finish();
                } else {
                    SMsg.show(event.getMsg());
                }
                break;
        }
    }
}
