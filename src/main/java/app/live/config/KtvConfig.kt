/*
 * Holds the KTV settings read from JSON, and each falls back to its initializer when its key is
 * missing. ktv_enabled and live_ktv_score_enabled are Ints, not Booleans, so the JSON must give
 * numbers for them.
 */
package app.live.config

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect

class KtvConfig {

    // k歌相关
    @SerializedName("ktv_enabled")
    var ktvEnabled = 1

    // 是否使用新样式
    @SerializedName("live_ktv_new_style")
    var newStyle = false

    // 引导文案
    @SerializedName("live_ktv_guide_text")
    var guideText = "点歌让直播间high起来吧！"

    //是否开启调音
    @SerializedName("live_ktv_tuning_enable")
    var tuningEnable = false

    //是否开启打分
    @SerializedName("live_ktv_score_enabled")
    var scoreEnabled = 0

    // 预览歌曲数量
    @SerializedName("live_ktv_preview_song_count")
    var previewSongCount = 0

    @SerializedName("live_ktv_lyrics_empty_text")
    var lyricsEmptyText = ""

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
