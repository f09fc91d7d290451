/*
 * A serializable audio frame. Its sample rate, channels, bit width, sample count and timestamp
 * default to zero, while the ByteBuffer data must be given.
 */
package com.bytedance.android.livesdkapi.minigame

import androidx.annotation.Keep
import java.io.Serializable
import java.nio.ByteBuffer

@Keep
data class AudioFrame(var sampleHZ: Int = 0, var channel: Int = 0, var bitWidth: Int = 0, var sampleCount: Int = 0, var timestamp: Long = 0, var data: ByteBuffer) : Serializable
