/*
 * Keeps LiveMarker lists per string key in a concurrent map; stopMonitorFps takes one marker out
 * of a key's list, and releaseFpsMonitor drops the key.
 */
package com.bytedance.android.livesdk.performance

import live.marker2.LiveMarker
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

class LivePerformanceManager {
    private val fpsListeners = ConcurrentHashMap<String, CopyOnWriteArrayList<LiveMarker>>()

    fun stopMonitorFps(key: String, listener: LiveMarker?) {
        fpsListeners[key]?.remove(listener)
    }

    fun releaseFpsMonitor(key: String) {
        fpsListeners.remove(key)
    }
}
