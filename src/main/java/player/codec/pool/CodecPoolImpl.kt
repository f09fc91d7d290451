/*
 * Keeps one process-wide pool of started MediaCodec decoders keyed by VideoCodecInfo (mime type,
 * width, height), so that a later configure can reuse a decoder instead of creating one. configure
 * first tries reuseCodec, which takes a pooled decoder whose key reports itself bigger than the
 * request, switches its output surface, writes its output format into a MediaCodecRenderer field
 * found by reflection, and queues the format's initialization data as codec-config input.
 * Otherwise newCodec creates, configures and starts a decoder. The chosen wrapper stays in
 * currentCodec until storeCodec, releaseCodec, discardCodec or releaseAll clears it.
 */
package player.codec.pool

import android.media.MediaCodec
import com.bytedance.common.utility.Logger
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.mediacodec.MediaCodecAdapter
import com.google.android.exoplayer2.mediacodec.MediaCodecRenderer
import com.ss.android.ugc.aweme.player.mediacodec.VideoCodecInfo
import player.codec.CodecWrapper
import player.codec.policy.CodecPolicy
import player.codec.renderer.CodecContextProvider
import java.io.IOException
import java.lang.reflect.Field

object CodecPoolImpl : CodecPool {

    private const val TAG = "Codec-Pool"

    private val codecPool = mutableMapOf<VideoCodecInfo, CodecWrapper>()
    /**
     * Read once when the object initializes, so the pool's capacity does not follow later changes
     * to CodecPolicy.reusableCodecs.
     */
    private val maxPoolSize = CodecPolicy.reusableCodecs.size

    private var currentCodec: CodecWrapper? = null
    override fun getCurrentCodec(): CodecWrapper? {
        return currentCodec
    }

    override fun releaseAll() {
        Logger.d(TAG, "release all codec")
        codecPool.values.forEach {
            it.codec.release()
        }
        codecPool.clear()
        currentCodec?.codec?.release()
        currentCodec = null
    }

    override fun discardCodec(codec: CodecWrapper) {
        releaseCodec(codec)
    }

    fun releaseCodec(codec: CodecWrapper) {
        Logger.d(TAG, "releaseCodec ${codec.codecInfo}")
        codec.codec.release()
        codecPool.remove(codec.codecInfo)
        currentCodec = null
    }

    override fun storeCodec(codec: CodecWrapper) {
        Logger.d(TAG, "store codec [${codec.codecInfo}] ")
        // When an equal key is already pooled, the incoming codec is only flushed; it is neither
        // stored nor released, and the pooled entry is kept.
        if (codecPool.containsKey(codec.codecInfo)) {
            Logger.d(TAG, "codec [${codec.codecInfo}] has already in pool")
            codec.codec.flush()
        } else {
            // With maxPoolSize 2 and two keys already pooled, a third distinct codec is released
            // instead of stored.
            if (codecPool.size < maxPoolSize) {
                codec.codec.flush()
                Logger.d(TAG, "store codec [${codec.codecInfo}] success")
                codecPool[codec.codecInfo] = codec
            } else {
                Logger.d(TAG, "pool size full")
                releaseCodec(codec)
            }
        }
        // Every path clears currentCodec, so getCurrentCodec returns null until configure runs
        // again.
        currentCodec = null
    }

    @Throws(IOException::class, IllegalAccessException::class)
    override fun configure(configuration: MediaCodecAdapter.Configuration) {
        var codec = reuseCodec(configuration)

        if (codec != null) {
            currentCodec = codec
            return
        }

        codec = newCodec(configuration)

        currentCodec = codec
    }

    /**
     * 检查复用池子中是否存在比当前配置更大的codec实例
     */
    private fun reuseCodec(configuration: MediaCodecAdapter.Configuration): CodecWrapper? {
        val format = configuration.format
        val codecInfo = createCodecInfo(configuration)
        // 获得大于约定size的解码器
        val fitKey = codecPool.keys.find { it.isBiggerThan(codecInfo) }
        var result: CodecWrapper? = null
        if (fitKey != null) {
            result = codecPool[fitKey]
            if (result != null) {

                Logger.d(TAG, "get codec from pool")

                // The pooled decoder keeps its earlier configuration and only its surface is
                // swapped, so a null surface throws rather than falling back to newCodec.
                val surface = configuration.surface ?: run {
                    Logger.e(TAG, "surface is null, error")
                    throw RuntimeException("configure.surface 为null")
                }
                result.codec.setOutputSurface(surface)

                val innerCodec = result.codec
                // outputFormat 信息 注入到exo内部
                setOutputMediaFormat(codec = innerCodec)

                // 注入csd信息
                injectCsdData(codec = innerCodec, format = format)

                // Sets the flag on the pooled key object itself, so that entry stays marked as
                // reused afterwards.
                result.codecInfo.isReuse = true
            }
        }
        return result
    }

    /**
     * 新建codec实例
     */
    private fun newCodec(configuration: MediaCodecAdapter.Configuration): CodecWrapper {
        Logger.d(TAG, "new codec")
        val codecInfo = createCodecInfo(configuration)

        val codec = getCodecByType(codecInfo.type)

        val wrapper = CodecWrapper(codecInfo, codec)

        // Releases the new decoder when configure or start fails, then rethrows the exception to
        // the caller.
        try {
            configure(configuration, wrapper)
        } catch (e: Exception) {
            codec.release()
            throw e
        }

        return wrapper
    }

    private fun getCodecByType(type: String): MediaCodec {
        return MediaCodec.createDecoderByType(type)
    }

    private fun configure(
        configuration: MediaCodecAdapter.Configuration, wrapper: CodecWrapper,
    ) {
        val codec = wrapper.codec
        Logger.d(TAG, "configure codec ${codec.hashCode()}")
        // MediaCodec must be configured before start; the decoder is already running when it
        // reaches the caller.
        codec.configure(
            configuration.mediaFormat,
            configuration.surface,
            configuration.crypto,
            configuration.flags
        )
        codec.start()
    }

    private var outputFormatField: Field? = null
    private fun setOutputMediaFormat(codec: MediaCodec) {
        val providerField = outputFormatFieldProvider()
        providerField?.set(
            CodecContextProvider.getContext(), codec.getOutputFormat()
        )
    }

    private fun outputFormatFieldProvider(): Field? {
        val needInitField = outputFormatField == null

        if (needInitField) {
            // Indexing with [0] throws if no field has this name; once found, the field is cached
            // for every later call.
            val property = MediaCodecRenderer::class.java.declaredFields.filter {
                it.name == "codecOutputMediaFormat"
            }[0]
            property.isAccessible = true
            outputFormatField = property
        }
        return outputFormatField
    }


    /**
     * For a 1280x720 format this yields VideoCodecInfo(mime, 1280, 720), with the mime taken from
     * the codec info and not from the format.
     */
    fun createCodecInfo(configuration: MediaCodecAdapter.Configuration): VideoCodecInfo {
        val format = configuration.format
        val width = format.width
        val height = format.height
        val mineType = configuration.codecInfo.codecMimeType
        val info = VideoCodecInfo(mineType, width, height)
        return info
    }

    /**
     * 将format的initializationData作为csd数据注入inputBuffer
     */
    private fun injectCsdData(codec: MediaCodec, format: Format) {
        var status: Int
        // A timeout of 0 returns at once, so this spins until the codec hands back a non-negative
        // input buffer index.
        do {
            status = codec.dequeueInputBuffer(0)
            Logger.d(TAG, "dequeueInputBuffer $status")
        } while (status < 0)

        val inputBuffer = codec.getInputBuffer(status)
        inputBuffer?.clear()
        var size = 0
        // All initialization arrays go into one buffer; for example, 20 bytes plus 8 bytes give a
        // size of 28.
        format.initializationData.forEach {
            inputBuffer?.put(it)
            size += it.size
        }

        // The buffer is queued at offset 0 with time 0, and the codec-config flag makes the
        // decoder read it as setup data rather than a frame.
        codec.queueInputBuffer(
            status,
            0,
            size,
            0,
            MediaCodec.BUFFER_FLAG_CODEC_CONFIG
        )
        Logger.d(TAG, "inject csd data success")
    }

}
