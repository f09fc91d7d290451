/*
 * Two reporting hooks, one for degrade and one for notify, each taking a string map, an int and
 * two flags.
 */
package com.bytedance.android.livesdkapi.degrade;

import androidx.annotation.Keep;

import java.util.Map;

@Keep
public interface IDegradeMonitor {
    void updateDegradeMonitor(Map<String, String> map, int i, boolean z, boolean z2);

    void updateNotifyMonitor(Map<String, String> map, int i, boolean z, boolean z2);
}
