package com.heytap.msp.mobad.api.params;

/**
 * Stand-in for the ad service SDK's native ad material file.
 */
public interface INativeAdFile {
    String getUrl();
}
