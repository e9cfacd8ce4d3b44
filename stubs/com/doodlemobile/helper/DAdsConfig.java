/* Stand-in for the Doodle ads SDK, which no registry serves: no ad is ever loaded or ready. */
package com.doodlemobile.helper;

public class DAdsConfig {
    public final AdsType type;
    public final String id;
    public final String placement;
    public float ecpm;
    public float ecpmUpLoad;

    public DAdsConfig(AdsType type, String id) {
        this(type, id, null, 0, 0);
    }

    public DAdsConfig(AdsType type, String id, String placement) {
        this(type, id, placement, 0, 0);
    }

    public DAdsConfig(AdsType type, String id, String placement, float ecpm, float ecpmUpLoad) {
        this.type = type;
        this.id = id;
        this.placement = placement;
        this.ecpm = ecpm;
        this.ecpmUpLoad = ecpmUpLoad;
    }
}
