/* Stand-in for the Doodle ads SDK, which no registry serves: no ad is ever loaded or ready. */
package com.doodlemobile.helper;

import android.app.Activity;
import android.util.Log;

public class DoodleAds {
    public static boolean ForceBiddingEveryTime = false;
    public static String LogMainTitle = "DoodleAds";
    /** The listener handed in by onCreate; the stand-in never calls it, as no ad ever loads. */
    public static DoodleAdsListener listener;

    public static void onCreate(Activity activity, DoodleAdsListener adsListener) {
        listener = adsListener;
    }

    public static void onResume() {
    }

    public static void onPause() {
    }

    public static void onDestroy() {
        listener = null;
    }

    public static void logInfo(String title, String tag, String message) {
        Log.i(title, tag + ": " + message);
    }

    public static boolean isVideoAdsReady() {
        return false;
    }

    public static boolean hasInterstitialAdsReady() {
        return false;
    }

    public static void showVideoAds() {
    }

    public static void showInterstitial() {
    }

    public static void showInterstitial(long delay) {
    }

    public static void showInterstitialOnLoaded(long delay) {
    }

    public static void showInterstitialOnLoaded(long delay, long interval) {
    }

    public static void cancelInterstitialOnLoaded() {
    }

    public static void showAdmobInterstitial(int delay) {
    }

    public static void showBanner(boolean show) {
    }

    public static void showBanner(int type, boolean isLandscape) {
    }
}
