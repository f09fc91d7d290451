package app.live.vsplayer.util

import app.common.util.episode
import app.live.room.VsPlayerContext
import com.bytedance.android.livesdkapi.depend.model.live.episode.Episode
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object EpisodeAccess {

    @JvmStatic
    fun hasEpisodeAccess(episode: Episode?): Boolean {
        val patchRet = PatchProxy.proxy(
            arrayOf<Any?>(episode),
            null,
            changeQuickRedirect,
            true,
            54423,
        )
        if (patchRet.isSupported) {
            return patchRet.result as Boolean
        }
        // An episode that is null, has no paidInfo, or is not paid always counts as accessible.
        if (episode?.paidInfo?.isPaidEpisode() != true) {
            return true
        }
        val paidInfo = episode?.paidInfo
        // A paid episode is accessible only with view right 1
        return paidInfo != null && paidInfo.viewRight == 1
    }

    @JvmStatic
    fun hasCurrentEpisodeAccess(dataCenter: DataCenter?): Boolean {
        val patchRet = PatchProxy.proxy(
            arrayOf<Any?>(dataCenter),
            null,
            changeQuickRedirect,
            true,
            54424,
        )
        if (patchRet.isSupported) {
            return patchRet.result as Boolean
        }
        // This checks paid status on the episode from the DataCenter, but the access answer comes
        // from the player context's paid-video-right flag, not from viewRight.
        if (dataCenter?.let { episode(it) }?.paidInfo?.isPaidEpisode() != true) {
            return true
        }
        // A missing context or an unset flag means a paid episode is denied.
        return VsPlayerContext.findByCenter(dataCenter)?.hasPaidVideoRight?.value == true
    }

    /** Whether the page was entered from the drawer (its enter method is a drawer_* one). */
    @JvmStatic
    fun isDrawEnter(enterFrom: String?, enterMethod: String?): Boolean {
        return enterMethod?.startsWith("drawer") == true
    }

    /**
     * Before a jump to another room, the episode being left is saved into the jump's enter extra
     * (as VS_FROM_EPISODE_ID, the key the more-spectacular jump uses), unless the extra names one.
     */
    @JvmStatic
    fun saveEnterExtra(dataCenter: DataCenter?, enterExtra: android.os.Bundle) {
        if (enterExtra.containsKey("live.intent.extra.VS_FROM_EPISODE_ID")) return
        val current = dataCenter?.let { episode(it) } ?: return
        enterExtra.putString("live.intent.extra.VS_FROM_EPISODE_ID", current.idStr ?: "")
    }

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
