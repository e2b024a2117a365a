package com.heytap.msp.mobad.api.ad;

import android.content.Context;

import com.heytap.msp.mobad.api.listener.IInterstitialAdListener;

/**
 * Stand-in for the ad service SDK's interstitial ad.
 */
public class InterstitialAd extends BaseAd {

    public InterstitialAd(Context context, String posId) {
        super(context);
    }

    public void setAdListener(IInterstitialAdListener listener) {
        mListener = listener;
    }
}
