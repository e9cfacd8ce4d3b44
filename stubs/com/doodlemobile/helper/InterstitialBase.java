/* Stand-in for the Doodle ads SDK, which no registry serves: no ad is ever loaded or ready. */
package com.doodlemobile.helper;

public abstract class InterstitialBase {
    protected InterstitialManager manager;
    protected DoodleAdsListener listener;
    protected DAdsConfig config;
    protected int depth;
    protected int state;

    public abstract void create(DAdsConfig config, int depth, DoodleAdsListener listener, InterstitialManager manager);

    public abstract boolean isAdsNeedReload();

    public abstract void load();

    public abstract boolean show();

    public abstract boolean isLoaded();

    protected void onInterstitialLoaded() {
    }

    protected void reloadAllHigherPriorityAds() {
    }

    public void destroy() {
    }
}
