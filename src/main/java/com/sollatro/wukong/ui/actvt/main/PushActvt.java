/*
 * Receives clicks on push notifications through Umeng's notify-click activity. A tapped message's
 * body extra is logged, and the app is then reopened at SplashActvt.
 */
package com.sollatro.wukong.ui.actvt.main;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.apkfuns.logutils.LogUtils;
import com.quavinex.jjrzj.ui.actvt.main.SplashActvt;
import com.umeng.message.UmengNotifyClickActivity;

public class PushActvt extends UmengNotifyClickActivity {

    private static String TAG = PushActvt.class.getName();


    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        LogUtils.e("wukong.push.onCreate");
        // An empty TextView gives the activity some content while it waits for onMessage.
        TextView t = new TextView(this);
        t.setText("");
        setContentView(t);
    }

    @Override
    public void onMessage(Intent intent) {
        super.onMessage(intent);
        LogUtils.e("wukong.push.onMessage");
        String body = intent.getStringExtra("body");
        LogUtils.e(body);

        Intent newIntent = new Intent();
        newIntent.setClass(this, SplashActvt.class);
        startActivity(newIntent);
        // finish runs right after the launch, so this activity does not stay on the back stack.
        finish();
    }

}
