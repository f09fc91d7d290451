package app.fps.drop

import com.google.gson.annotations.SerializedName

/**
 * 用来计算丢帧帧损次数综合指标的权重
 */
data class DropFpsWeightConfig(
    @SerializedName("weight1") val weight1: Int = 0,
    @SerializedName("weight2") val weight2: Int = 1,
    @SerializedName("weight3") val weight3: Int = 1,
    @SerializedName("weight4") val weight4: Int = 1,
)
