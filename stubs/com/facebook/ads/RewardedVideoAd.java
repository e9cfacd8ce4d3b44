/* Stand-in for Facebook's SDK (ads, bidding and app events are not rebuilt here): it loads no ad and sends nothing. */
package com.facebook.ads;

import android.content.Context;

/** Loads nothing: an error reaches the listener and the ad is never loaded. */
public class RewardedVideoAd implements Ad {
    public interface RewardedVideoLoadAdConfig {
    }

    public interface RewardedVideoAdLoadConfigBuilder {
        RewardedVideoAdLoadConfigBuilder withAdListener(RewardedVideoAdListener listener);
        RewardedVideoAdLoadConfigBuilder withBid(String bid);
        RewardedVideoLoadAdConfig build();
    }

    private RewardedVideoAdListener listener;

    public RewardedVideoAd(Context context, String placementId) {
    }

    public RewardedVideoAdLoadConfigBuilder buildLoadAdConfig() {
        return new RewardedVideoAdLoadConfigBuilder() {
            @Override
            public RewardedVideoAdLoadConfigBuilder withAdListener(RewardedVideoAdListener adListener) {
                listener = adListener;
                return this;
            }

            @Override
            public RewardedVideoAdLoadConfigBuilder withBid(String bid) {
                return this;
            }

            @Override
            public RewardedVideoLoadAdConfig build() {
                return new RewardedVideoLoadAdConfig() {
                };
            }
        };
    }

    public void loadAd(RewardedVideoLoadAdConfig config) {
        if (listener != null) listener.onError(this, new AdError(1001, "No fill"));
    }

    public boolean isAdLoaded() {
        return false;
    }

    public boolean isAdInvalidated() {
        return true;
    }

    public boolean show() {
        return false;
    }

    public void destroy() {
        listener = null;
    }
}
