/*
 * Holds SEI report and sync switches plus the interval, which the Builder takes from a
 * StreamConfig.
 */
package com.bytedance.android.live.base.model.stream

class SeiConfig(
    val enableReport: Boolean,
    val enableSync: Boolean,
    val intervalMs: Long
) {

    class Builder {
        var enableReport: Boolean = false
        var enableSync: Boolean = false

        fun build(streamConfig: StreamConfig): SeiConfig =
            SeiConfig(enableReport, enableSync, streamConfig.seiIntervalMs)
    }
}
