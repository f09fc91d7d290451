/*
 * Abstract callbacks for a degrade task: three triggers take an int with a string map, recovery
 * takes only the map, and each also receives an IDegradeMonitor and returns a boolean.
 */
package com.bytedance.android.livesdkapi.degrade;

import androidx.annotation.Keep;

import java.util.Map;

@Keep
public abstract class BaseDegradeTask {
    public abstract boolean onRecoverAllFeatures(Map<String, String> map, IDegradeMonitor iDegradeMonitor);

    public abstract boolean onTriggerDegradeOne(int i, Map<String, String> map, IDegradeMonitor iDegradeMonitor);

    public abstract boolean onTriggerDegradeTwo(int i, Map<String, String> map, IDegradeMonitor iDegradeMonitor);

    public abstract boolean onTriggerLowPowerMode(int i, Map<String, String> map, IDegradeMonitor iDegradeMonitor);
}
