package com.bytedance.android.livesdk.config

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 通用数据上报配置
 */
@Keep
data class LiveDataConfig(
    /**
     * 是否开始上报
     */
    @SerializedName("enabled")
    var enabled: Boolean = true,

    /**
     * 队列最大点位数
     */
    @SerializedName("max_size")
    var maxSize: Int = 500,

    /**
     * 采样间隔
     */
    @SerializedName("sample_interval_seconds")
    var sampleInterval: Int = 5,

    /**
     * 上报间隔
     */
    @SerializedName("flush_interval_seconds")
    var flushInterval: Int = 60,

    ) {
}
