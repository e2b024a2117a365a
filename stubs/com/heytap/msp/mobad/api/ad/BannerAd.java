package com.heytap.msp.mobad.api.ad;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.heytap.msp.mobad.api.listener.IBannerAdListener;

/**
 * Stand-in for the ad service SDK's banner ad. Its view is a placeholder: a solid blue banner
 * with the word "AD".
 */
public class BannerAd extends BaseAd {

    private final TextView mAdView;

    public BannerAd(Context context, String posId) {
        super(context);
        mAdView = new TextView(context);
        mAdView.setText("AD");
        mAdView.setGravity(Gravity.CENTER);
        mAdView.setTextColor(Color.WHITE);
        mAdView.setBackgroundColor(0xFF1E5AA8);
        mAdView.setMinHeight((int) (50 * context.getResources().getDisplayMetrics().density));
    }

    public View getAdView() {
        return mAdView;
    }

    public void setAdListener(IBannerAdListener listener) {
        mListener = listener;
    }
}
