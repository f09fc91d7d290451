/*
 * Function object that gives the entrance view the presenter's current room list. It reads
 * presenter.roomList on each invoke, so it sees later replacements. A supported Robust result
 * takes precedence over the field.
 */
package app.feed.follow.skylight

import app.live.feed.model2.RoomCard
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class RoomListProvider(@JvmField val presenter: FollowSkylightPresenter) : () -> List<RoomCard> {

    override fun invoke(): List<RoomCard> {
        val patchRedirect: ChangeQuickRedirect? = changeQuickRedirect
        val result = PatchProxy.proxy(
            arrayOf<Any>(),
            this,
            patchRedirect,
            false,
            133101
        )
        if (result.isSupported) {
            return result.result as List<RoomCard>
        }
        return presenter.roomList
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? =
            null
    }
}
