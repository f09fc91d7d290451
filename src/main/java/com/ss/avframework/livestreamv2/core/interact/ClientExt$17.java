/*
 * Builds three int tables, each sized to one enum's value count, that map a slot to a case number
 * starting at 1; all three are filled once, in the static initializer, when the class first loads,
 * and any slot not assigned stays 0.
 */
package com.ss.avframework.livestreamv2.core.interact;

import com.ss.avframework.livestreamv2.core.Client;
import com.ss.avframework.livestreamv2.core.interact.model.Config;

import com.ss.bytertc.engine.utils.LogUtil;

// Ordinal lookup tables used by switches over these enums.
public class ClientExt$17 {
    /**
     * Sized from LogLevel.values().length at class load; below, slots 0 to 4 receive 1 to 5 in
     * order.
     */
    public static final int[] $SwitchMap$com$ss$bytertc$engine$utils$LogUtil$LogLevel = new int[LogUtil.LogLevel.values().length];
    /**
     * Blank final, so it must be assigned exactly once, in the static block after the LogLevel
     * entries.
     */
    public static final int[] $SwitchMap$com$ss$avframework$livestreamv2$core$Client$PerformanceProfile;
    public static final int[] $SwitchMap$com$ss$avframework$livestreamv2$core$interact$model$Config$ChannelProfile;

    static {
        // Each entry sits in its own try, so a NoSuchFieldError on one leaves that slot 0 while
        // the other entries are still filled.
        try {
            $SwitchMap$com$ss$bytertc$engine$utils$LogUtil$LogLevel[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$ss$bytertc$engine$utils$LogUtil$LogLevel[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$ss$bytertc$engine$utils$LogUtil$LogLevel[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$ss$bytertc$engine$utils$LogUtil$LogLevel[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$ss$bytertc$engine$utils$LogUtil$LogLevel[4] = 5;
        } catch (NoSuchFieldError e) {}
        // Example: HIGH is stored at index 2 with case 1, MID at index 1 with case 2, and LOW at
        // index 0 with case 3, so the case numbers run opposite to the indices.
        $SwitchMap$com$ss$avframework$livestreamv2$core$Client$PerformanceProfile = new int[Client.PerformanceProfile.values().length];
        try {
            // Reading the constant throws NoSuchFieldError if it is missing at run time, and the
            // catch then skips the assignment.
            Client.PerformanceProfile profile = Client.PerformanceProfile.PERFORMANCE_PROFILE_HIGH;
            $SwitchMap$com$ss$avframework$livestreamv2$core$Client$PerformanceProfile[2] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            Client.PerformanceProfile profile = Client.PerformanceProfile.PERFORMANCE_PROFILE_MID;
            $SwitchMap$com$ss$avframework$livestreamv2$core$Client$PerformanceProfile[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            Client.PerformanceProfile profile = Client.PerformanceProfile.PERFORMANCE_PROFILE_LOW;
            $SwitchMap$com$ss$avframework$livestreamv2$core$Client$PerformanceProfile[0] = 3;
        } catch (NoSuchFieldError e) {}
        // Slots 0 to 3 receive cases 1 to 4 in the same order, from COMMUNICATION through
        // CLOUD_GAME.
        $SwitchMap$com$ss$avframework$livestreamv2$core$interact$model$Config$ChannelProfile = new int[Config.ChannelProfile.values().length];
        try {
            Config.ChannelProfile profile = Config.ChannelProfile.CHANNEL_PROFILE_COMMUNICATION;
            $SwitchMap$com$ss$avframework$livestreamv2$core$interact$model$Config$ChannelProfile[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            Config.ChannelProfile profile = Config.ChannelProfile.CHANNEL_PROFILE_LIVE_BROADCASTING;
            $SwitchMap$com$ss$avframework$livestreamv2$core$interact$model$Config$ChannelProfile[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            Config.ChannelProfile profile = Config.ChannelProfile.CHANNEL_PROFILE_GAME;
            $SwitchMap$com$ss$avframework$livestreamv2$core$interact$model$Config$ChannelProfile[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            Config.ChannelProfile profile = Config.ChannelProfile.CHANNEL_PROFILE_CLOUD_GAME;
            $SwitchMap$com$ss$avframework$livestreamv2$core$interact$model$Config$ChannelProfile[3] = 4;
        } catch (NoSuchFieldError e) {}
    }
}
