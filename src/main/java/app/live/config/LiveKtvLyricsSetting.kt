/*
 * Gson-mapped KTV lyric options stored as Ints; every field defaults to 1 except pingInterval,
 * which is 3, and disableLyricsSei, which is 0.
 */
package app.live.config

import com.google.gson.annotations.SerializedName

data class LiveKtvLyricsSetting(
    @SerializedName("enable_local_lyric")
    val enableLocalLyrics: Int = 1,
    @SerializedName("enable_ping")
    val enablePing: Int = 1,
    @SerializedName("ping_interval")
    val pingInterval: Int = 3,
    @SerializedName("privinix_lyric_opt")
    val privinixLyricsOpt: Int = 1,
    @SerializedName("disable_lyric_sei")
    val disableLyricsSei: Int = 0
)
