package app.hotspot.model

import app.common.util.NumberFormatter
import com.google.gson.annotations.SerializedName

/**
 * The hot-spot entry a video belongs to: its place on the hot list (0 is the list itself, 1..20
 * the top ranks), its headline and its heat value.
 */
data class AppInfo(
    @SerializedName("rank")
    val rank: Int = 0,
    @SerializedName("sentence")
    val sentence: String? = null,
    @SerializedName("hot_value")
    val hotValue: Long = 0,
) {
    fun title(): String = sentence ?: ""

    /** The heat value in the short form the counters use, e.g. 15000 as "1.5万". */
    fun formattedHotValue(): String = NumberFormatter.formatCountCn(hotValue)
}
