/*
 * Immutable gift volume settings whose fields map to snake_case JSON keys through Gson's
 * SerializedName, so renaming a property does not change the key it reads.
 */
package com.bytedance.android.livesdk.config

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The defaults give a dB range of -40 to -8 with a default window of -25 to -20 inside it, so
 * minDB <= leftDB < rightDB <= maxDB, and a volume range of 0.5 to 2.
 */
@Keep
data class GiftVolumeAdjustConfig constructor(@SerializedName("min_dB")
                                              val minDB: Int = -40,
                                              @SerializedName("max_dB")
                                              val maxDB: Int = -8,
                                              @SerializedName("default_volume_range_left_dB")
                                              val leftDB: Int = -25,
                                              @SerializedName("default_volume_range_right_dB")
                                              val rightDB: Int = -20,
                                              @SerializedName("min_volume")
                                              val minVolume: Float = 0.5f,
                                              @SerializedName("max_volume")
                                              val maxVolume: Float = 2f) {
}
