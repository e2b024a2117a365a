package com.heytap.msp.mobad.api.listener;

/**
 * Stand-in for the ad service SDK's reward video ad listener.
 */
public interface IRewardVideoAdListener {

    void onAdSuccess();

    void onAdFailed(int code, String msg);

    @Deprecated
    void onAdFailed(String msg);

    void onAdClick(long position);

    void onVideoPlayStart();

    void onVideoPlayComplete();

    void onVideoPlayError(String msg);

    void onVideoPlayClose(long position);

    void onLandingPageOpen();

    void onLandingPageClose();

    void onReward(Object... args);
}
