package com.heytap.msp.mobad.api.ad;

import android.content.Context;

import com.heytap.msp.mobad.api.MobAdManager;
import com.heytap.msp.mobad.api.listener.IBaseAdListener;

/**
 * Stand-in for what the ad service SDK's banner and interstitial ads share: the ad of an app that
 * has not started the SDK fails to load, a loaded ad is ready and shows once, destroyAd ends it.
 * Callbacks come on the calling thread.
 */
abstract class BaseAd {

    static final int CODE_NOT_INIT = 10001;
    static final String MSG_NOT_INIT = "MobAdManager.init has not been called";

    final Context mContext;
    IBaseAdListener mListener;
    private boolean mLoaded;

    BaseAd(Context context) {
        mContext = context;
    }

    static boolean sdkStarted(Context context) {
        return MobAdManager.getInstance().isInit(context);
    }

    public void loadAd() {
        if (!sdkStarted(mContext)) {
            mListener.onAdFailed(CODE_NOT_INIT, MSG_NOT_INIT);
            return;
        }
        mLoaded = true;
        mListener.onAdReady();
    }

    public void showAd() {
        if (mLoaded) {
            mLoaded = false;
            mListener.onAdShow();
        }
    }

    public void destroyAd() {
        mLoaded = false;
    }
}
