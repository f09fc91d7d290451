/*
 * Presenter for audio interaction invites that adds nothing to SearchPresenter beyond passing room
 * and view through.
 */
package app.live.interact.audio

import com.bytedance.android.livesdkapi.depend.model.live.Room
import app.live.interact.invite.InviteListView
import app.live.interact.invite.SearchPresenter

class AudioInteractPresenter(room: Room?, view: InviteListView) :
    SearchPresenter(room, view)
