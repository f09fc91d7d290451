package app.fps.drop

import com.google.gson.annotations.SerializedName

/**
 * 丢帧等级的划分阈值，需满足 0 < level1 <= level2 <= level3 <= level4 才会统计各等级丢帧
 */
data class DropFpsConfig(
    @SerializedName("level1") val level1: Int = 1,
    @SerializedName("level2") val level2: Int = 3,
    @SerializedName("level3") val level3: Int = 7,
    @SerializedName("level4") val level4: Int = 14,
)
