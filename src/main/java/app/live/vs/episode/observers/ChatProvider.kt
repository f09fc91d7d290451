/*
 * Supplies a new LiveRoomViewModel on each call unless the redirect hook answers first. As a
 * Kotlin object it is one shared instance, usable wherever a () -> LiveRoomViewModel is expected.
 */
package app.live.vs.episode.observers

import app.live.room.LiveRoomViewModel
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object ChatProvider : Function0<LiveRoomViewModel> {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun invoke(): LiveRoomViewModel {
        val result = PatchProxy.proxy(
            emptyArray(),
            this,
            changeQuickRedirect,
            false,
            52126
        )
        if (result.isSupported) {
            return (result.result as LiveRoomViewModel)
        }
        return LiveRoomViewModel()
    }
}
