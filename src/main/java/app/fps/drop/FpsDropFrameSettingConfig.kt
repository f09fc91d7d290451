package app.fps.drop

import com.google.gson.annotations.SerializedName

/**
 * 丢帧统计信息上报的SDK config
 */
data class FpsDropFrameSettingConfig(
    @SerializedName("enable") val enable: Boolean = true,
    // 丢帧等级的划分阈值
    @SerializedName("drop_fps") val dropFps: DropFpsConfig = DropFpsConfig(),
    // 丢帧帧损次数综合指标的权重
    @SerializedName("drop_fps_weight") val dropFpsWeight: DropFpsWeightConfig = DropFpsWeightConfig(),
    // 采样率
    @SerializedName("sample_rate") val sampleRate: Float = 0.1f,
    // 场景配置
    @SerializedName("scene_config") val sceneConfig: SceneConfig = SceneConfig(),
    // 达到该卡顿帧数的数据才计入卡顿时长计算
    @SerializedName("block_threshold_frames") val blockThresholdFrames: Int = 3,
    // 包含在内的场景不走采样，直接上报
    @SerializedName("ignore_sample_scenes") val ignoreSampleScenes: String = "",
)
