/*
 * Carries the stream's SEI interval in milliseconds, one second unless given.
 */
package com.bytedance.android.live.base.model.stream

class StreamConfig(
    val seiIntervalMs: Long = 1000L
)
