/*
 * Receives the episode response for the floating window and decides whether to play it. An episode
 * that fails the access check closes the window through autoClose. Otherwise the ping duration and
 * log id from the response are copied onto the episode. When the video id is valid, a play entity
 * is built, its start position applied and playback started on the host's media view.
 */
package app.vs.floatwindow

import app.episode.model.EpisodeInfo
import app.episode.model.PingExtra
import app.live.vsplayer.util.EpisodeAccess
import com.bytedance.android.live.network.response.ExtraResponse as ApiResponse2
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

/**
 * 剧集信息回调
 */
class EpisodeResponseConsumer(
    private val host: VSVideoFloatWindowView
) : Consumer<Any> {
    override fun accept(response: Any) {
        response as ApiResponse2<EpisodeInfo, *>
        if (PatchProxy.proxy(arrayOf<Any?>(response), this, changeQuickRedirect, false, 49378).isSupported) return
        // This check comes first, so an episode without access never reaches the media view.
        if(!EpisodeAccess.hasEpisodeAccess(response.data?.episode)){
            host.autoClose()
            return
        }
        // All three parts must be present before copying, and extra is cast to PingExtra, so the
        // response is expected to carry that type.
        if (response.data != null && response.data!!.episode != null && response.extra != null) {
            response.data!!.episode!!.pingDuration = (response.extra as PingExtra).pingDuration
            response.data!!.episode!!.requestLogID = response.logId
        }
        if (response.data?.vidIsValid == true) {
            val entity = host.buildPlayEntity(response.data!!.episode)
            // The start position is set on the entity before it is handed to the media view.
            host.applyStartPosition(entity, response.data!!.episode)
            host.media?.setPlayEntity(entity)
            host.media?.start()
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
