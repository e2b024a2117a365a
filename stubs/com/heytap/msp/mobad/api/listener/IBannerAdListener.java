package com.heytap.msp.mobad.api.listener;

/**
 * Stand-in for the ad service SDK's listener of this ad kind.
 */
public interface IBannerAdListener extends IBaseAdListener {
}
