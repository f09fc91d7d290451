/*
 * Builds monitor instances only while LiveTimeMonitorSetting is enabled and returns null
 * otherwise, so callers must handle a missing monitor.
 */
package app.live.monitor

import app.spm.LiveTimeMonitorSetting

object MonitorFactory {
    @JvmStatic
    fun createActivityMonitor(): SchemaTracer? {
        return if (isEnabled()) {
            SchemaTracer()
        } else {
            null
        }
    }

    @JvmStatic
    fun createBannerMonitor(roomId: Long, activityType: Int): ShortTouchTiming? {
        return if (isEnabled()) {
            ShortTouchTiming(roomId, activityType)
        } else {
            null
        }
    }

    fun monitor(): OpenContainerTracer? {
        return if (isEnabled()) {
            OpenContainerTracer()
        } else {
            null
        }
    }

    fun isEnabled(): Boolean {
        return LiveTimeMonitorSetting.isEnabled()
    }
}
