package app.player.codec

import android.media.MediaCodec
import com.ss.android.ugc.aweme.player.mediacodec.VideoCodecInfo

/**
 * Stores codec info class along with instance.
 */
data class MediaCodecWrapper(val videoCodecInfo: VideoCodecInfo, val mediaCodec: MediaCodec)
