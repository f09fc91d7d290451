/*
 * Anchor invite presenter whose only change is that getInviteType reports 1 instead of the
 * inherited value.
 */
package app.live.interact.audio

import com.bytedance.android.livesdkapi.depend.model.live.Room
import app.live.interact.invite.AnchorInvitePresenter
import app.live.interact.invite.TalkInviteView

class RenbeRexPresenter(room: Room?, view: TalkInviteView) : AnchorInvitePresenter(room, view) {
    override fun getInviteType(): Int {
        return 1
    }
}
