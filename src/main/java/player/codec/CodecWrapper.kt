package player.codec

import android.media.MediaCodec
import com.ss.android.ugc.aweme.player.mediacodec.VideoCodecInfo

/**
 * A started decoder together with the format it was configured for, as the codec pool keeps it.
 */
data class CodecWrapper(val codecInfo: VideoCodecInfo, val codec: MediaCodec)
