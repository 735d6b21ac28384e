// Stand-in for the Umeng/agoo Xiaomi push channel: the vendor channel exists only on Xiaomi phones, so on
// the host registering does nothing (messages come through PushAgent).
package org.android.agoo.xiaomi;

import android.content.Context;

public class MiPushRegistar {

    public static void register(Context context, String appId, String appKey) {
    }
}
