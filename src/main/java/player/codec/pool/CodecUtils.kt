/*
 * Holds the policy checks around pooled decoders. It counts consecutive empty output dequeues on
 * reused codecs and blacklists one that stalls too long. It also decides whether a released codec
 * may be pooled, and sizes input buffers from the mime type and frame size.
 */
package player.codec.pool

import app.player.error.PlayerRuntimeException
import app.player.state.PlayerState
import app.error.ErrorReporter
import app.video.stats.PlayerEventDispatcher
import com.bytedance.common.utility.Logger
import player.codec.CodecWrapper
import player.codec.policy.CodecPolicy

object CodecUtils {

    private const val TAG = "Codec-Utils"

    fun dealTimeout(name: String?, result: Int) {
        if (CodecPolicy.timeoutCheckEnabled) {
            // -1 is MediaCodec.INFO_TRY_AGAIN_LATER; any other result, frame or status, resets the
            // count, so only consecutive misses add up.
            if (result == -1) {
                PlayerState.retryCount++
            } else {
                PlayerState.retryCount = 0
            }

            // 连续超时次数超过上限时，拉黑该codec并上报
            if (PlayerState.retryCount > CodecPolicy.timeoutLimit && result == -1 && name != null) {
                PlayerState.retryCount = 0
                Logger.d(TAG, "deal with dequeueOutputBuffer timeout")

                CodecPolicy.blackList.add(name)
                PlayerEventDispatcher.onBadCodec(name)
                ErrorReporter.report("codec timeout, codec $name",
                    mapOf("codec" to name))

                // Setting ready makes CodecProxy.release release the whole pool instead of
                // storing.
                PlayerState.ready = true
                throw PlayerRuntimeException("dequeue out put buffer timeout !!")
            }
        }

    }

    /**
     * 如果codec名称在黑名单当中，则不能存入池中
     * 如果codecInfo不在可复用列表内，同样不能存入
     */
    fun canStore(wrapper: CodecWrapper): Boolean {
        var result = false
        // The blacklist wins, so a listed name is rejected even when its info is reusable.
        if (CodecPolicy.blackList.contains(wrapper.codec.getName())) {
            Logger.d(TAG, "release codec, because ${wrapper.codec.getName()} in black list")
        } else {
            if (CodecPolicy.reusableCodecs.contains(wrapper.codecInfo)) {
                result = true
            }
        }
        return result
    }


    /**
     * The input buffer size a decoder of [mimeType] needs for frames of [width] x [height]: the
     * bytes of one uncompressed YUV 4:2:0 frame over the least compression the codec reaches
     * (2, or 4 for HEVC and VP9); H.264 counts whole 16 x 16 macroblocks. Unknown sizes count as
     * 1920 x 1080.
     */
    fun getMaxInputSize(mimeType: String?, width: Int, height: Int): Int {
        val w = if (width > 0) width else 1920
        val h = if (height > 0) height else 1080
        val maxPixels: Int
        val minCompressionRatio: Int
        when (mimeType) {
            "video/avc" -> {
                maxPixels = ((w + 15) / 16) * ((h + 15) / 16) * 16 * 16
                minCompressionRatio = 2
            }
            "video/hevc", "video/x-vnd.on2.vp9" -> {
                maxPixels = w * h
                minCompressionRatio = 4
            }
            else -> {
                maxPixels = w * h
                minCompressionRatio = 2
            }
        }
        // For avc at 1920 x 1080, the frame rounds to 120 x 68 macroblocks, or 2,088,960 pixels,
        // and times 3 over 4 gives 1,566,720. For hevc at the same size, 2,073,600 times 3 over 8
        // gives 777,600.
        return (maxPixels * 3) / (2 * minCompressionRatio)
    }
}
