/*
 * Holds what fraction of an item must show to count as visible.
 */
package app.feed.videocache

import com.google.gson.annotations.SerializedName

data class DisplayConfig(
    @SerializedName("visible_ratio")
    val visibleRatio: Float = 0.5f      // item在滚动方向上至少50%可见才纳入有效范围
)
