package app.player.codec.reuse

import com.google.gson.annotations.SerializedName

/**
 * The "keep_codec_video_info_settings" setting: whether a video codec may be kept and reused for
 * the next video instead of being released.
 */
class KeepCodecVideoInfoConfig(
    @SerializedName("enable")
    val enable: Boolean = false
)
