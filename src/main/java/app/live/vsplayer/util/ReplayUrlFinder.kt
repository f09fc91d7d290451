/*
 * Looks up replay stream data on an Episode: the pull URL for a named resolution, and which
 * resolution to play. Both methods walk the episode's replay streamAddrList and return null when
 * any link in that chain is null. Only findPullUrl checks PatchProxy first.
 */
package app.live.vsplayer.util

import android.text.TextUtils
import com.bytedance.android.livesdkapi.depend.model.live.episode.Episode
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object ReplayUrlFinder {

    fun findPullUrl(resolutionName: String?, episode: Episode?): String? {
        val patchRet = PatchProxy.proxy(
            arrayOf<Any?>(resolutionName, episode),
            this,
            changeQuickRedirect,
            false,
            54442,
        )
        if (patchRet.isSupported) {
            return patchRet.result as String?
        }
        val streamAddrList = episode?.video?.replayStreamUrl?.streamAddrList
        if (streamAddrList == null) {
            return null
        }
        for (streamAddr in streamAddrList) {
            // TextUtils.equals lets a null resolutionName match an entry whose name is also null.
            // The first match wins, and no match gives null.
            if (TextUtils.equals(streamAddr.resolutionName, resolutionName)) {
                return streamAddr.tslPullUrl
            }
        }
        return null
    }

    /**
     * The replay resolution to play: the one the viewer chose last when this episode's replay has
     * it, else the episode's first replay resolution (null without any).
     */
    fun getSelectedResolutionName(episode: Episode?): String? {
        val names = episode?.video?.replayStreamUrl?.streamAddrList?.map { it.resolutionName } ?: return null
        val saved = app.prefs.LiveSettingKeys2.VS_REPLAY_SELECTED_RESOLUTION.getValue()
        // For example, with names ["HD", "SD"], a saved "SD" returns "SD", while an empty saved
        // value or "FHD" returns "HD".
        return if (!TextUtils.isEmpty(saved) && names.contains(saved)) saved else names.firstOrNull()
    }

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
