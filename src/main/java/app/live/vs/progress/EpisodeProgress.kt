/*
 * Holds one episode's saved playback time point and episode id, both nullable for Gson.
 */
package app.live.vs.progress

import com.google.gson.annotations.SerializedName

// 单集播放进度数据类（Gson 序列化）
class EpisodeProgress {

    @JvmField
    @SerializedName("timePoint")
    var timePoint: Long? = null

    @JvmField
    @SerializedName("episodeId")
    var episodeId: Long? = null
}
