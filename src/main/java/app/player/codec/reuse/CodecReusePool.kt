package app.player.codec.reuse

/** Default of the "keep_codec_video_info_settings" setting: no codec reuse. */
class CodecReusePool {
    fun getDefault(): KeepCodecVideoInfoConfig = KeepCodecVideoInfoConfig()
}
