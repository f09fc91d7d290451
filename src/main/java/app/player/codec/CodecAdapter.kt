package app.player.codec

import android.media.MediaCodec
import android.media.MediaFormat
import android.os.Bundle
import android.os.Handler
import android.os.PersistableBundle
import android.view.Surface
import com.bytedance.common.utility.Logger
import com.google.android.exoplayer2.decoder.CryptoInfo
import com.google.android.exoplayer2.mediacodec.MediaCodecAdapter
import player.codec.pool.CodecOperations
import player.codec.pool.CodecProxy
import player.codec.pool.CodecUtils
import java.nio.ByteBuffer

/**
 * Wrapper class to handle getters and setters for mediaCodec.
 */
class CodecAdapter(private val codecProxy: CodecOperations) : MediaCodecAdapter {
    /**
     * Returns reconfiguration state of MediaCodecAdapter instance.
     */
    override fun needsReconfiguration(): Boolean {
        // Always false, so the adapter never reports that it must be reconfigured.
        return false
    }

    /**
     * Returns the next available input buffer index from the underlying [MediaCodec].
     */
    override fun dequeueInputBufferIndex(): Int {
        return codecProxy.dequeueInputBufferIndex()
    }

    /**
     * Returns the next available output buffer index from the underlying [MediaCodec].
     */
    override fun dequeueOutputBufferIndex(bufferInfo: MediaCodec.BufferInfo): Int {
        return codecProxy.dequeueOutputBufferIndex(bufferInfo)
    }

    /**
     * Calls MediaCodec flush function.
     */
    override fun flush() {
        codecProxy.flush()
    }

    /**
     * Returns the [ByteBuffer] associated with a given input buffer index on MediaCodecAdapter.
     */
    override fun getInputBuffer(index: Int): ByteBuffer? {
        return codecProxy.getInputBuffer(index)
    }

    /**
     * Returns the [ByteBuffer] associated with a given output buffer index on MediaCodecAdapter.
     */
    override fun getOutputBuffer(index: Int): ByteBuffer? {
        return codecProxy.getOutputBuffer(index)
    }

    /** The metrics of the underlying codec, empty when there is none. */
    override fun getMetrics(): PersistableBundle {
        return (codecProxy as? CodecProxy)?.codec?.metrics ?: PersistableBundle()
    }

    /**
     * Returns the output format of the underlying codec.
     */
    override fun getOutputFormat(): MediaFormat {
        return codecProxy.getOutputFormat()
    }

    /**
     * Submit an input buffer for decoding.
     */
    override fun queueInputBuffer(
        index: Int,
        offset: Int,
        size: Int,
        presentationTimeUs: Long,
        flags: Int
    ) {
        return codecProxy.queueInputBuffer(index, offset, size, presentationTimeUs, flags)
    }

    /**
     * Submit an input buffer for decryption or decoding.
     */
    override fun queueSecureInputBuffer(
        index: Int,
        offset: Int,
        info: CryptoInfo,
        presentationTimeUs: Long,
        flags: Int
    ) {
        return codecProxy.queueSecureInputBuffer(index, offset, info, presentationTimeUs, flags)
    }

    /**
     * Releases the underlying codec.
     */
    override fun release() {
        return codecProxy.release()
    }

    /**
     * If you are done with the buffer, use this call to return the buffer to MediaCodecAdapter.
     */
    override fun releaseOutputBuffer(index: Int, render: Boolean) {
        return codecProxy.releaseOutputBuffer(index, render)
    }

    /**
     * Sets the output surface of the underlying codec.
     */
    override fun setOutputSurface(surface: Surface) {
        codecProxy.setOutputSurface(surface)
    }

    /**
     * Sets the video scaling mode on the underlying codec.
     */
    override fun setVideoScalingMode(scalingMode: Int) {
        codecProxy.setVideoScalingMode(scalingMode)
    }

    /**
     * Sets the parameters to be incorporated in next frame.
     */
    override fun setParameters(params: Bundle) {
        codecProxy.setParameters(params)
    }

    /**
     * Renders the buffer at the given system time in nanoseconds instead of right away. The index
     * must come from dequeueOutputBufferIndex.
     */
    override fun releaseOutputBuffer(index: Int, renderTimeStampNs: Long) {
        codecProxy.releaseOutputBuffer(index, renderTimeStampNs)
    }

    override fun setOnFrameRenderedListener(listener: MediaCodecAdapter.OnFrameRenderedListener, handler: Handler) {
        // The proxy's own codec argument is dropped, so ExoPlayer is told the frame came from this
        // adapter, the object it registered the listener on.
        codecProxy.setOnFrameRenderedListener({ _, presentationTimeUs, nanoTime ->
            listener.onFrameRendered(this@CodecAdapter, presentationTimeUs, nanoTime)
        }, handler)
    }

    /**
     * CodecAdapter Factory to create a new CodeAdapter instance for ExoPlayer.
     */
    class CodecAdapterFactory : MediaCodecAdapter.Factory {
        override fun createAdapter(configuration: MediaCodecAdapter.Configuration): MediaCodecAdapter {
            // This replaces any max input size already in the format. The value comes from
            // CodecUtils for the codec MIME type and the frame width and height, and it is set
            // before the codec is created, so input buffers are sized by that rule.
            configuration.mediaFormat.setInteger(
                MediaFormat.KEY_MAX_INPUT_SIZE,
                CodecUtils.getMaxInputSize(
                    configuration.codecInfo.codecMimeType,
                    configuration.format.width,
                    configuration.format.height
                )
            )
            Logger.d(
                "Codec-Adapter",
                """
                    create codec proxy
                    mediaFormat ${configuration.mediaFormat}
                    format ${configuration.format}
                    surface ${configuration.surface}
                    crypto ${configuration.crypto}
                    flags ${configuration.flags}
                    codecInfo ${configuration.codecInfo}
                    
                """.trimIndent()
            )

            // CodecProxy is a single shared object. Its pool sets up the codec from this
            // configuration, and every adapter this factory returns wraps that same instance.
            CodecProxy.codecPool.configure(configuration)
            return CodecAdapter(CodecProxy)
        }
    }
}
