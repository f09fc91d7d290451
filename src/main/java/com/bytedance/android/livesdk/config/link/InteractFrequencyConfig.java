package com.bytedance.android.livesdk.config.link;

/**
 * Limits for InteractFrequencyLimiter: more than maxCount calls within gapTime seconds start a
 * cooldown of cdTime seconds.
 */
public class InteractFrequencyConfig {
    /** Cooldown after a block, in seconds. */
    public int cdTime;

    /** Calls allowed within the window. */
    public int maxCount;

    /** Window length, in seconds. */
    public int gapTime;
}
