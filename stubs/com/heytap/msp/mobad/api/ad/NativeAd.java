package com.heytap.msp.mobad.api.ad;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.heytap.msp.mobad.api.listener.INativeAdListener;
import com.heytap.msp.mobad.api.params.INativeAdData;
import com.heytap.msp.mobad.api.params.INativeAdFile;
import com.heytap.msp.mobad.api.params.NativeAdError;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the ad service SDK's native ad. A load gives one ad with one 640x320 picture and a
 * logo, served from this machine: the system property "mobad.material.url" gives their base URL.
 * The ad's impression and clicks are logged under the tag "NativeAd". Callbacks come on the calling
 * thread.
 */
public class NativeAd {

    public static final String MATERIAL_URL = "mobad.material.url";

    private static final int CODE_NO_VIEW = 10002;

    private final Context mContext;
    private final String mPosId;
    private final INativeAdListener mListener;
    private boolean mDestroyed;

    public NativeAd(Context context, String posId, INativeAdListener listener) {
        mContext = context;
        mPosId = posId;
        mListener = listener;
    }

    public void loadAd() {
        if (!BaseAd.sdkStarted(mContext)) {
            mListener.onAdFailed(new NativeAdError(BaseAd.CODE_NOT_INIT, BaseAd.MSG_NOT_INIT));
            return;
        }
        mDestroyed = false;
        mListener.onAdSuccess(Collections.singletonList(new AdData()));
    }

    public void destroyAd() {
        mDestroyed = true;
    }

    private class AdData implements INativeAdData {

        private final String mBaseUrl = System.getProperty(MATERIAL_URL, "http://127.0.0.1:8080/");

        @Override
        public boolean isAdValid() {
            return !mDestroyed;
        }

        @Override
        public List<INativeAdFile> getImgFiles() {
            INativeAdFile img = () -> mBaseUrl + "native_640x320.png?posId=" + mPosId;
            return Collections.singletonList(img);
        }

        @Override
        public INativeAdFile getLogoFile() {
            return () -> mBaseUrl + "logo.png";
        }

        @Override
        public void onAdShow(View view) {
            if (view == null) {
                mListener.onAdError(new NativeAdError(CODE_NO_VIEW, "no view to show the ad in"), this);
                return;
            }
            Log.i("NativeAd", "impression " + mPosId);
        }

        @Override
        public void onAdClick(View view) {
            Log.i("NativeAd", "click " + mPosId);
        }
    }
}
