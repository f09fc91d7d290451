/*
 * Passes its room and view straight to ApplyListPresenter and exposes the room as room3.
 */
package g.a.a.b.a.x.v2.link

import app.live.interact.invite.ApplyListPresenter
import app.live.interact.invite.InviteView
import com.bytedance.android.livesdkapi.depend.model.live.Room

class RoomInviteItem(val room3: Room?, listView: InviteView) : ApplyListPresenter(room3, listView) {
}
