/*
 * Mutable holder pairing a gear strategy listener with an extra config string, where both setters
 * return this so calls can be chained and each getter returns the last value set, or null if never
 * set.
 */
package com.ss.ttvideoengine.selector.strategy;

public class GearStrategyConfig {

    public IGearStrategyListener mGearStrategyListener;
    public String mExtraConfig;

    public String getExtraConfig() {
        return mExtraConfig;
    }

    public IGearStrategyListener getGearStrategyListener() {
        return mGearStrategyListener;
    }

    // Sets the extra config.
    public GearStrategyConfig setExtraConfig(String extraConfig) {
        mExtraConfig = extraConfig;
        return this;
    }

    // Sets the gear strategy listener.
    public GearStrategyConfig setGearStrategyListener(IGearStrategyListener mGearStrategyListener) {
        this.mGearStrategyListener = mGearStrategyListener;
        return this;
    }

    @Override
    public String toString() {
        // The listener appears through its own toString, and any null field shows as the text
        // null.
        return "GearStrategyConfig{" +
                "mGearStrategyListener=" + mGearStrategyListener +
                ", mExtraConfig='" + mExtraConfig + '\'' +
                '}';
    }
}
