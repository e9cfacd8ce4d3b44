/* Stand-in for the Doodle ads SDK, which no registry serves: no ad is ever loaded or ready. */
package com.doodlemobile.helper;

public abstract class VideoAdsBase {
    protected VideoAdsManager manager;
    protected DoodleAdsListener listener;
    protected DAdsConfig config;
    protected int depth;

    public abstract void init(DAdsConfig config, int depth, VideoAdsManager manager, DoodleAdsListener listener);

    public abstract void load();

    public abstract boolean show();

    public abstract boolean isLoaded();

    public abstract void destroy();

    public boolean isAdsNeedReload() {
        return !isLoaded();
    }

    protected void onLoadFailed(AdsType type, int errorCode) {
    }

    protected void reloadAllHigherPriorityAds() {
    }
}
