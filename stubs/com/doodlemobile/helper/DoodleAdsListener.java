/* Stand-in for the Doodle ads SDK, which no registry serves: no ad is ever loaded or ready. */
package com.doodlemobile.helper;

import android.app.Activity;

public interface DoodleAdsListener {
    Activity getActivity();
    BannerConfig[] getAdmobBannerConfigs();
    DAdsConfig[] getInterstitialConfigs();
    DAdsConfig[] getVideoAdsConfigs();
    int onAdaptiveBannerHeight(int height);
    void onInterstitialAdLoaded();
    void onInterstitialAdLoadError(AdsType type, int errorCode);
    void onInterstitialAdClosed();
    void onVideoAdsReady(AdsType type);
    void onVideoAdLoadError(AdsType type, int errorCode);
    void onVideoAdsClosed(AdsType type);
    void onVideoShowStart(AdsType type);
    void onVideoAdsSkipped(AdsType type);
    void onVideoAdShowFailed(AdsType type);
}
