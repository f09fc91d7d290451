package app.live.config

import com.google.gson.annotations.SerializedName

/**
 * 关注直播指引-触发配置
 */
class GuideTriggerConfig {

    /**
     * 观看时长达标
     * 默认 60 秒
     */
    @SerializedName("trigger_time")
    var triggerTime = 60

    /**
     * 距上次底部关注的间隔
     * 默认 60 * 60 * 24 * 7 7天
     */
    @SerializedName("last_bottom_follow_interval")
    var lastBottomFollowInterval = 60 * 60 * 24 * 7

    /**
     * 距上次指引的间隔
     * 默认 60 * 60 * 24 一天
     */
    @SerializedName("last_guide_interval")
    var lastGuideInterval = 60 * 60 * 24

    /**
     * 可触发次数
     * 默认 3 次
     */
    @SerializedName("could_trigger_times")
    var couldTriggerTimes = 3

    /**
     * 动效停留时长
     * 默认 3 秒
     */
    @SerializedName("guide_anim_stop_time")
    var guideAnimStopTime = 3

    /**
     * 动效循环播放次数
     * 默认 2 轮
     */
    @SerializedName("guide_anim_times")
    var guideAnimTimes = 2

    /**
     * 动效轮次更迭间隔时长
     * 默认 3 秒
     */
    @SerializedName("guide_anim_interval")
    var guideAnimInterval = 3
}
