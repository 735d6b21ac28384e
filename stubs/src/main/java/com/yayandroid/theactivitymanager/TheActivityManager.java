// Stand-in for yayandroid TheActivityManager (com.yayandroid.theactivitymanager): a registry of the
// live activities, fed by TAMBaseActivity or, for every activity, by configure(Application).
package com.yayandroid.theactivitymanager;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class TheActivityManager {
    private static TheActivityManager instance;
    private final List<Activity> activities = new ArrayList<>();

    public static synchronized TheActivityManager getInstance() {
        if (instance == null) {
            instance = new TheActivityManager();
        }
        return instance;
    }

    /** Tracks every activity of the application through its lifecycle callbacks. */
    public void configure(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                onCreate(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                onDestroy(activity);
            }
        });
    }

    public synchronized void onCreate(Activity activity) {
        activities.add(activity);
    }

    public synchronized void onDestroy(Activity activity) {
        activities.remove(activity);
    }

    /** Finishes every live activity. */
    public synchronized void finishAll() {
        for (int i = activities.size() - 1; i >= 0; i--) {
            activities.remove(i).finish();
        }
    }

    /** Finishes every live instance of clazz. */
    public synchronized void finishInstance(Class<?> clazz) {
        for (int i = activities.size() - 1; i >= 0; i--) {
            if (clazz.isInstance(activities.get(i))) {
                activities.remove(i).finish();
            }
        }
    }
}
