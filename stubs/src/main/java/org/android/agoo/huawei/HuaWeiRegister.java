// Stand-in for the Umeng/agoo Huawei push channel: the vendor channel exists only on Huawei phones, so on
// the host registering does nothing (messages come through PushAgent).
package org.android.agoo.huawei;

import android.app.Application;

public class HuaWeiRegister {

    public static void register(Application application) {
    }
}
