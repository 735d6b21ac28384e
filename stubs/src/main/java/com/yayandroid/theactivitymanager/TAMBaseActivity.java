// Stand-in for yayandroid TheActivityManager (com.yayandroid.theactivitymanager): an activity that
// registers itself with TheActivityManager while it lives.
package com.yayandroid.theactivitymanager;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class TAMBaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TheActivityManager.getInstance().onCreate(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        TheActivityManager.getInstance().onDestroy(this);
    }
}
