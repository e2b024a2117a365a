package com.heytap.msp.mobad.api.listener;

/**
 * Stand-in for the ad service SDK's interstitial video ad listener.
 */
public interface IInterstitialVideoAdListener extends IBaseAdListener {

    void onVideoPlayComplete();
}
