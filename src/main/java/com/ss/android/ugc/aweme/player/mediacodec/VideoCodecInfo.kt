package com.ss.android.ugc.aweme.player.mediacodec

/**
 * The format a video decoder was configured for: its mime type and the frame size. Pooled
 * decoders are keyed by it; isReuse marks a decoder handed out again and is not part of the key.
 */
data class VideoCodecInfo(val type: String, val width: Int, val height: Int) {
    var isReuse: Boolean = false

    /** Whether a decoder of this format can also decode other: same type, at least as large. */
    fun isBiggerThan(other: VideoCodecInfo): Boolean =
        type == other.type && width >= other.width && height >= other.height
}
