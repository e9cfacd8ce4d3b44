/* Stand-in for the Doodle ads SDK, which no registry serves: no ad is ever loaded or ready. */
package com.doodlemobile.helper;

public class InterstitialManager {
    public void checkShowOnLoaded(int depth) {
    }

    public void clearShowOnLoaded() {
    }

    public void onAdLoadFailed(AdsType type, int errorCode, int depth) {
    }

    public void onInterstitialAdClosed() {
    }
}
