/*
 * Watches engine info reports, logs each non-null one, and keeps the player's bufferPending flag
 * in step with the MDL hit-cache size.
 */
package app.player.async

import com.bytedance.common.utility.Logger
import com.ss.ttvideoengine.VideoEngineInfoListener
import com.ss.ttvideoengine.VideoEngineInfos

class PlayerInfoListener(private val player: TtVideoPlayer) : VideoEngineInfoListener {
    override fun onVideoEngineInfos(infos: VideoEngineInfos?) {
        if (infos == null) {
            return
        }
        Logger.d(
            "ttPreload",
            "ttVideoEngineInfo; key ${infos.key}, cacheSize ${infos.usingMDLHitCacheSize}, taskKey ${infos.usingMDLPlayTaskKey}"
        )
        // Other keys leave the flag unchanged, and a size of zero clears it.
        if (infos.key == "mdlhitcachesize") {
            player.bufferPending = infos.usingMDLHitCacheSize > 0
        }
    }
}
