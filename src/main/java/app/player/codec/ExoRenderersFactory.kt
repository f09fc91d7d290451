/*
 * Builds ExoPlayer's video renderers as one MediaCodecVideoRenderer that gets its codecs through
 * CodecAdapter's factory, so decoding goes through the shared CodecProxy pool. Each build also
 * stores the renderer in a static companion field, replacing the previous one, so other code can
 * reach the most recent renderer.
 */
package app.player.codec

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.Renderer
import com.google.android.exoplayer2.mediacodec.MediaCodecAdapter
import com.google.android.exoplayer2.mediacodec.MediaCodecSelector
import com.google.android.exoplayer2.video.MediaCodecVideoRenderer
import com.google.android.exoplayer2.video.VideoRendererEventListener

class ExoRenderersFactory(context: Context) : DefaultRenderersFactory(context) {
    /**
     * One factory per instance, handed to every renderer this object builds.
     */
    private val codecAdapterFactory = CodecAdapter.CodecAdapterFactory()

    public override fun buildVideoRenderers(
        context: Context,
        extensionRendererMode: Int,
        mediaCodecSelector: MediaCodecSelector,
        enableDecoderFallback: Boolean,
        eventHandler: Handler,
        eventListener: VideoRendererEventListener,
        allowedVideoJoiningTimeMs: Long,
        out: ArrayList<Renderer>
    ) {
        // super is not called, so only this renderer is added to out, and extensionRendererMode is
        // ignored.
        val renderer = RendererHolder.getRenderer(
            context,
            codecAdapterFactory,
            mediaCodecSelector,
            allowedVideoJoiningTimeMs,
            enableDecoderFallback,
            eventHandler,
            eventListener,
            MAX_DROPPED_VIDEO_FRAME_COUNT_TO_NOTIFY
        )
        out.add(renderer)
    }

    /**
     * mediaCodecVideoRenderer is lateinit, so reading it before the first buildVideoRenderers call
     * throws UninitializedPropertyAccessException.
     */
    companion object RendererHolder {

        /**
         * The most recently built video renderer.
         */
        @SuppressLint("StaticFieldLeak")
        lateinit var mediaCodecVideoRenderer: MediaCodecVideoRenderer

        private fun getRenderer(
            context: Context,
            codecAdapterFactory: MediaCodecAdapter.Factory,
            mediaCodecSelector: MediaCodecSelector,
            allowedVideoJoiningTimeMs: Long,
            enableDecoderFallback: Boolean,
            eventHandler: Handler?,
            eventListener: VideoRendererEventListener?,
            maxDroppedFramesToNotify: Int
        ): MediaCodecVideoRenderer {
            // Each call overwrites the field, so an older renderer stays reachable only through
            // references held elsewhere.
            mediaCodecVideoRenderer = MediaCodecVideoRenderer(
                context,
                codecAdapterFactory,
                mediaCodecSelector,
                allowedVideoJoiningTimeMs,
                enableDecoderFallback,
                eventHandler,
                eventListener,
                maxDroppedFramesToNotify
            )
            return mediaCodecVideoRenderer
        }
    }
}
