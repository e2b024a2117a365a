package com.heytap.msp.mobad.api.listener;

/**
 * Stand-in for the ad service SDK's callbacks that the banner and interstitial ads share.
 */
public interface IBaseAdListener {

    void onAdFailed(int code, String msg);

    @Deprecated
    void onAdFailed(String msg);

    void onAdClick();

    void onAdClose();

    void onAdShow();

    void onAdReady();
}
