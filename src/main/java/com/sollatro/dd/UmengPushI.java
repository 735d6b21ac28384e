/*
 * Contract for push setup on an Application and per-activity start notices.
 */
package com.sollatro.dd;

import android.app.Activity;
import android.app.Application;

public interface UmengPushI {
    void onActivityStart(Activity activity);

    void init(Application application);
}
