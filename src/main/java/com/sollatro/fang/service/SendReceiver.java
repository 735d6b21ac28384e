package com.sollatro.fang.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.apkfuns.logutils.LogUtils;
import com.quavinex.jjrzj.core.v2.log.SMsg;

/**
 * Shows a message and logs every intent it receives, whatever its action.
 */
public class SendReceiver extends BroadcastReceiver {

    public static final String ACTION_ALARM1 ="com.protontek.vcare.ACTION_ALARM1" ;

    @Override
    public void onReceive(Context context, Intent intent) {
        SMsg.show("收到广播");
        LogUtils.e(intent);
        LogUtils.e(intent.getAction());
        // Comparing from the constant means a null action does not throw.
        if (ACTION_ALARM1.equals(intent.getAction())){



        }
    }
}
