/*
 * Passes its room and list view to SearchPresenter unchanged and keeps the room readable as
 * basicRoom.
 */
package g.a.a.b.a.x.v2.link

import app.live.interact.invite.InviteListView
import app.live.interact.invite.SearchPresenter
import com.bytedance.android.livesdkapi.depend.model.live.Room

class RoomBasicItem(val basicRoom: Room?, listView: InviteListView) : SearchPresenter(basicRoom, listView){

}
