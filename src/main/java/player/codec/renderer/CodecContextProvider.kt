package player.codec.renderer

import app.player.codec.ExoRenderersFactory
import com.google.android.exoplayer2.video.MediaCodecVideoRenderer

/**
 * The video renderer whose decoder the codec pool works on: the one the renderers factory built
 * last.
 */
object CodecContextProvider {
    @JvmStatic
    fun getContext(): MediaCodecVideoRenderer = ExoRenderersFactory.mediaCodecVideoRenderer
}
