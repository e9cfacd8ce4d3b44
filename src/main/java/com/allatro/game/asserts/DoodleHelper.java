/*
 * Declares, as abstract methods only, the platform services the game calls into: interstitial,
 * video and banner ads, analytics events, network and phone checks, rating, an exit hint and the
 * status label color. No behaviour is defined here; the effect of each call, the units of its
 * delays and its threading all come from the concrete subclass.
 */
package com.allatro.game.asserts;

public abstract class DoodleHelper {
    public abstract void showAdmobInterstitial(int duration);


    //flurry
    public abstract void out(String eventName, String pptName, String pptValue);

    //check whether is connecting with the network
    public abstract boolean isNetWorkConnect();

    public abstract boolean checkPhone();

    //review and rate
    public abstract void rate();

    //exit the hint message
    public abstract void exitHint();

    public abstract void setStatusLabelColor(boolean isBlue);

    //admob vedio ads
    public abstract void showVideoAds();

    public abstract void cancelInterstitialOnLoaded();

    public abstract void showInterstitial();

    public abstract void showInterstitial(long timeDelay);

    public abstract void showInterstitialOnLoaded(long timeDelay);

    public abstract void showInterstitialOnLoaded(long timeDelay, long repeatTime);

    public abstract boolean isVideoAdsReady();

    public abstract boolean hasInterstitialAdsReady();

    public abstract boolean hasAdsReady();

    public abstract void reloadAllVideoAds();

    public abstract void showBanner(int gap, boolean show);

    public abstract void showBanner(boolean show);
}
