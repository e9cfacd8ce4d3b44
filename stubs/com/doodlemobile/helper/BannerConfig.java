/* Stand-in for the Doodle ads SDK, which no registry serves: no ad is ever loaded or ready. */
package com.doodlemobile.helper;

public class BannerConfig {
    public final AdsType type;
    public final String id;

    public BannerConfig(AdsType type, String id, boolean adaptive, BannerSize size) {
        this.type = type;
        this.id = id;
    }
}
