/*
 * Holds the interactive song-ordering settings. Ordering and free ordering default to allowed, and
 * the playlist count defaults to zero. Unlike the other fields, performWay has no serialized name,
 * and it takes its default from a live setting when the constructor runs.
 */
package app.ktv.model

import app.prefs.LiveSettingKeys2
import com.google.gson.annotations.SerializedName

/**
 * 互动点歌设置
 */
data class InteractiveSongSettingDetail(
    /**
     * 是否可点歌
     */
    @SerializedName("can_order_song")
    public val canOrderSong: Boolean = true,

    /**
     * 是否可免费点歌
     */
    @SerializedName("can_free_order_song")
    public val canFreeOrderSong: Boolean = true,

    /**
     * 播放列表歌曲数量
     */
    @SerializedName("playlist_song_count")
    public val playListSongCount: Long = 0L,

    /**
     * 表演方式，默认取自配置项
     */
    public val performWay: PerformWay = when (LiveSettingKeys2.KTV_INTERACTIVE_SONG_PERFORM_WAY.get()) {
        /**
         * A setting of 1 gives SELF and a setting of 2 gives OFFICIAL. Any other value, such as 0
         * or 3, falls through to DUMMY.
         */
        1 -> PerformWay.SELF
        2 -> PerformWay.OFFICIAL
        else -> PerformWay.DUMMY
    },
) {

    // DUMMY is what the else branch returns, so it stands for an unrecognised setting.
    public enum class PerformWay {
        /**
         * 默认值
         */
        DUMMY,

        /**
         * 主播自己表演
         */
        SELF,

        /**
         * 官方演唱
         */
        OFFICIAL
    }

}
