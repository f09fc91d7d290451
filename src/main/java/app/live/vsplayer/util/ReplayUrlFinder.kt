/*
 * Looks up the replay pull URL for a given resolution name in an episode's replay stream address
 * list, after a PatchProxy check.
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
        // The first entry whose name matches wins. TextUtils.equals treats two nulls as equal, so
        // a null name matches an entry with a null name. No list or no match returns null.
        for (streamAddr in streamAddrList) {
            if (TextUtils.equals(streamAddr.resolutionName, resolutionName)) {
                return streamAddr.tslPullUrl
            }
        }
        return null
    }

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
