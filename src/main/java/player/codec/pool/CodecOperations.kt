/*
 * Declares the decoder calls the player makes, so they can be driven against whichever codec sits
 * behind the object. The calls cover filling and queueing input buffers, plain or encrypted,
 * dequeueing and releasing output buffers, and changing the surface, parameters or scaling. Buffer
 * indexes passed in are ones returned by this object's own dequeue methods.
 */
package player.codec.pool

import android.media.MediaCodec
import android.media.MediaFormat
import android.os.Bundle
import android.os.Handler
import android.view.Surface
import com.google.android.exoplayer2.decoder.CryptoInfo
import java.nio.ByteBuffer

interface CodecOperations {

    // 监听codec的onFrameRenderedListener
    fun setOnFrameRenderedListener(
        listener: MediaCodec.OnFrameRenderedListener,
        handler: Handler,
    )

    // 获取可写的inputBuffers
    fun dequeueInputBufferIndex(): Int

    // 获取可读的outputBuffers
    fun dequeueOutputBufferIndex(info: MediaCodec.BufferInfo): Int

    // 刷新
    fun flush()

    // 获取指定的inputBuffer
    fun getInputBuffer(index: Int): ByteBuffer?

    // 获取指定的outputBuffer
    fun getOutputBuffer(index: Int): ByteBuffer?

    fun getOutputFormat(): MediaFormat

    // 普通queue
    fun queueInputBuffer(
        index: Int,
        offset: Int,
        size: Int,
        presentationTimeUs: Long,
        flags: Int,
    )

    // 加密的queue
    fun queueSecureInputBuffer(
        index: Int,
        offset: Int,
        info: CryptoInfo,
        presentationTimeUs: Long,
        flags: Int,
    )

    fun release()

    /**
     * With render true the buffer goes to the output surface, and with false it is dropped; either
     * way the index returns to the codec.
     */
    fun releaseOutputBuffer(index: Int, render: Boolean)

    fun setOutputSurface(surface: Surface)

    fun setParameters(params: Bundle)

    fun setVideoScalingMode(mode: Int)

    /**
     * Renders the buffer at the given system time in nanoseconds instead of at once.
     */
    fun releaseOutputBuffer(index: Int, renderTimestampNs: Long)

}
