package com.heytap.msp.mobad.api;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the ad service SDK's entry point: it records which app started the SDK. Ads of an
 * app that has not started it fail to load, as with the real service.
 */
public class MobAdManager {

    private static final MobAdManager INSTANCE = new MobAdManager();

    private Context mAppContext;

    public static MobAdManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId, InitParams params) {
        mAppContext = context.getApplicationContext();
        Log.i("MobAdManager", "init " + appId + " debug=" + params.debug);
    }

    public boolean isInit(Context context) {
        return mAppContext != null && mAppContext == context.getApplicationContext();
    }
}
