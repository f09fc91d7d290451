/*
 * KTV interaction presenter that reuses ApplyListPresenter unchanged, passing room and view
 * straight through.
 */
package app.live.interact.audio

import com.bytedance.android.livesdkapi.depend.model.live.Room
import app.live.interact.invite.ApplyListPresenter
import app.live.interact.invite.InviteView

class KtvInteractPresenter(room: Room?, view: InviteView) : ApplyListPresenter(room, view)
