package com.heytap.msp.mobad.api.ad;

import android.content.Context;

import com.heytap.msp.mobad.api.listener.IInterstitialVideoAdListener;

/**
 * Stand-in for the ad service SDK's interstitial video ad.
 */
public class InterstitialVideoAd extends BaseAd {

    public InterstitialVideoAd(Context context, String posId, IInterstitialVideoAdListener listener) {
        super(context);
        mListener = listener;
    }
}
