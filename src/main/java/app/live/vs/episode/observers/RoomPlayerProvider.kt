/*
 * Factory object that builds a new VsPlayerContext on every call unless the redirect hook supplies
 * one. It is one shared instance, usable wherever a () -> VsPlayerContext is expected.
 */
package app.live.vs.episode.observers

import app.live.room.VsPlayerContext
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object RoomPlayerProvider : Function0<VsPlayerContext> {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun invoke(): VsPlayerContext {
        val result = PatchProxy.proxy(
            emptyArray(),
            this,
            changeQuickRedirect,
            false,
            52125
        )
        if (result.isSupported) {
            return (result.result as VsPlayerContext)
        }
        return VsPlayerContext()
    }
}
