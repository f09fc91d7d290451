/*
 * An AnchorInvitePresenter for a guest room that overrides only the invite type, fixing it at 0.
 */
package g.a.a.b.a.x.v2.link

import app.live.interact.invite.AnchorInvitePresenter
import app.live.interact.invite.TalkInviteView
import com.bytedance.android.livesdkapi.depend.model.live.Room

class RoomGuestItem(val guestRoom: Room?, listView: TalkInviteView) : AnchorInvitePresenter(guestRoom, listView) {
    override fun getInviteType(): Int {
         return 0
    }
}
