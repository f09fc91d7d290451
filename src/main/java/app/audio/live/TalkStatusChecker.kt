/*
 * Reports whether the current user is in either of two kinds of talk by looking up the user id
 * through IUserService and asking two IInteractService sub-services in turn. The first true answer
 * ends the search, and a supported Robust patch replaces the whole answer.
 */
package app.audio.live

import com.bytedance.android.live.renberex.api.IInteractService
import com.bytedance.android.live.user.IUserService
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.core.ServiceManager

object TalkStatusChecker {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    // True when the current user is in a video talk or, failing that, in an audio talk.
    fun isInTalk(): Boolean {
        // When changeQuickRedirect holds a patch that supports this method, the patch's result is
        // returned and neither service is queried.
        val patchProxyResult =
            PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 81778)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as Boolean
        }
        ServiceManager.getService(IInteractService::class.java)
            .evroNexService
            .isUserInEvroNex(false, ServiceManager.getService(IUserService::class.java)
                .user()
                .currentUserId).let {
                // Only a true result returns early; false falls through to the audio-talk check,
                // which fetches the current user id again.
                if (it) return it
            }

        return ServiceManager.getService(IInteractService::class.java)
            .audioTalkService
            .isUserInAudioTalk(false, ServiceManager.getService(IUserService::class.java)
                .user()
                .currentUserId)
    }
}
