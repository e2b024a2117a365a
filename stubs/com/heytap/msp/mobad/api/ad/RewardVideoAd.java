package com.heytap.msp.mobad.api.ad;

import android.content.Context;

import com.heytap.msp.mobad.api.listener.IRewardVideoAdListener;
import com.heytap.msp.mobad.api.params.RewardVideoAdParams;

/**
 * Stand-in for the ad service SDK's reward video ad. A loaded video is ready; showAd plays it
 * through to the end, rewards and closes. Callbacks come on the calling thread.
 */
public class RewardVideoAd {

    /**
     * Length of the stand-in video, in seconds.
     */
    private static final long VIDEO_LENGTH = 15;

    private final Context mContext;
    private final String mPosId;
    private final IRewardVideoAdListener mListener;
    private boolean mReady;

    public RewardVideoAd(Context context, String posId, IRewardVideoAdListener listener) {
        mContext = context;
        mPosId = posId;
        mListener = listener;
    }

    public void loadAd(RewardVideoAdParams params) {
        loadAd();
    }

    public void loadAd() {
        if (!BaseAd.sdkStarted(mContext)) {
            mListener.onAdFailed(BaseAd.CODE_NOT_INIT, BaseAd.MSG_NOT_INIT);
            return;
        }
        mReady = true;
        mListener.onAdSuccess();
    }

    public boolean isReady() {
        return mReady;
    }

    public void showAd() {
        if (!mReady) {
            return;
        }
        mReady = false;
        mListener.onVideoPlayStart();
        mListener.onVideoPlayComplete();
        mListener.onReward(mPosId);
        mListener.onVideoPlayClose(VIDEO_LENGTH);
    }
}
