/*
 * Forwards each codec call to the decoder the pool marks as current, re-reading it on every call
 * so the object keeps working after the pool swaps codecs. Every call first checks that a current
 * codec exists and throws IllegalStateException if not. release hands the codec back to the pool,
 * where it is kept or destroyed. Codecs taken from the pool also get a timeout check on each
 * output dequeue.
 */
package player.codec.pool

import android.media.MediaCodec
import android.media.MediaFormat
import android.os.Bundle
import android.os.Handler
import android.view.Surface
import app.player.state.PlayerState
import com.bytedance.common.utility.Logger
import com.google.android.exoplayer2.decoder.CryptoInfo
import player.codec.CodecWrapper
import java.nio.ByteBuffer

object CodecProxy : CodecOperations {

    private const val TAG = "Codec-Proxy"

    /**
     * The pool is created on first access through CodecPoolFactory.
     */
    private val poolLazy = lazy(CodecPoolFactory)

    override fun setOnFrameRenderedListener(
        listener: MediaCodec.OnFrameRenderedListener,
        handler: Handler,
    ) {
        ensureCodec()
        codec!!.setOnFrameRenderedListener(listener, handler)
    }

    fun ensureCodec() {
        check(codec != null) { "codec-proxy's codec is null" }
    }

    val codec: MediaCodec?
        get() = codecWrapper?.codec
    val codecWrapper: CodecWrapper?
        get() = codecPool.getCurrentCodec()

    override fun dequeueInputBufferIndex(): Int {
        ensureCodec()
        return codec!!.dequeueInputBuffer(0)
    }

    override fun dequeueOutputBufferIndex(info: MediaCodec.BufferInfo): Int {
        ensureCodec()
        // Timeout 0 returns at once, giving -1 when no output is ready, which dealTimeout counts.
        val outputBufferIndex = codec!!.dequeueOutputBuffer(info, 0)
        // Only codecs taken from the pool carry isReuse, so freshly created ones skip the timeout
        // check.
        val reuse = codecWrapper?.codecInfo?.isReuse ?: false
        if (reuse) {
            var name = codec?.getName()
            CodecUtils.dealTimeout(name, outputBufferIndex)
        }
        return outputBufferIndex
    }

    override fun flush() {
        ensureCodec()
        codec!!.flush()
    }


    override fun getInputBuffer(index: Int): ByteBuffer? {
        ensureCodec()
        return codec!!.getInputBuffer(index)
    }


    override fun getOutputBuffer(index: Int): ByteBuffer? {
        ensureCodec()
        return codec!!.getOutputBuffer(index)
    }

    override fun getOutputFormat(): MediaFormat {
        ensureCodec()
        return codec!!.getOutputFormat()
    }


    override fun queueInputBuffer(
        index: Int,
        offset: Int,
        size: Int,
        presentationTimeUs: Long,
        flags: Int,
    ) {
        ensureCodec()
        codec!!.queueInputBuffer(index, offset, size, presentationTimeUs, flags)
    }


    override fun queueSecureInputBuffer(
        index: Int,
        offset: Int,
        info: CryptoInfo,
        presentationTimeUs: Long,
        flags: Int,
    ) {
        ensureCodec()
        // ExoPlayer's CryptoInfo is converted to the framework MediaCodec.CryptoInfo that this
        // call expects.
        codec!!.queueSecureInputBuffer(
            index,
            offset,
            info.frameworkCryptoInfo,
            presentationTimeUs,
            flags
        )
    }

    override fun release() {
        ensureCodec()
        // CodecUtils.dealTimeout sets ready before throwing; while it is true the whole pool,
        // current codec included, is released and nothing is stored.
        if (PlayerState.ready) {
            codecPool.releaseAll()
            return
        }
        // Both branches clear the pool's current codec, so every proxy call fails its check until
        // configure runs again.
        val canStore = CodecUtils.canStore(codecWrapper!!)
        Logger.d(TAG, "release codec, canStore result is $canStore")
        if (canStore) {
            codecPool.storeCodec(codecWrapper!!)
        } else
            codecPool.discardCodec(codecWrapper!!)

    }

    override fun releaseOutputBuffer(index: Int, render: Boolean) {
        ensureCodec()
        codec!!.releaseOutputBuffer(index, render)
    }

    override fun setOutputSurface(surface: Surface) {
        ensureCodec()
        codec!!.setOutputSurface(surface)
    }

    override fun setParameters(params: Bundle) {
        ensureCodec()
        codec!!.setParameters(params)
    }

    override fun setVideoScalingMode(mode: Int) {
        ensureCodec()
        codec!!.setVideoScalingMode(mode)
    }

    override fun releaseOutputBuffer(index: Int, renderTimestampNs: Long) {
        ensureCodec()
        codec!!.releaseOutputBuffer(index, renderTimestampNs)
    }

    val codecPool: CodecPool
        get() = poolLazy.value

    /**
     * Supplies the singleton CodecPoolImpl as the pool behind every proxy call.
     */
    private object CodecPoolFactory : () -> CodecPool {
        override fun invoke(): CodecPool {
            return CodecPoolImpl
        }
    }
}
