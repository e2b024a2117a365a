package com.heytap.msp.mobad.api.params;

import android.view.View;

import java.util.List;

/**
 * Stand-in for the ad service SDK's native ad material.
 */
public interface INativeAdData {

    boolean isAdValid();

    List<INativeAdFile> getImgFiles();

    INativeAdFile getLogoFile();

    /**
     * Reports the impression of the ad shown in the view.
     */
    void onAdShow(View view);

    /**
     * Reports a click on the view.
     */
    void onAdClick(View view);
}
