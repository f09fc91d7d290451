/*
 * Produces the room's LiveRoomViewModel by delegating to the owner's createRoomContext, so each
 * call runs that method again. The redirect hook can return a different instance instead.
 */
package app.live.vs.episode.observers

import app.live.room.LiveRoomViewModel
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class RoomStateProvider(val owner: VSVideoFragment) :
    Function0<LiveRoomViewModel> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun invoke(): LiveRoomViewModel {
        val result = PatchProxy.proxy(
            emptyArray(),
            this,
            changeQuickRedirect,
            false,
            52128
        )
        if (result.isSupported) {
            return (result.result as LiveRoomViewModel)
        }
        return owner.createRoomContext()
    }

}
