/*
 * Abstract presenter contract for the talk invite screen. Subclasses take the target item, the
 * voice-live flag and the invite type, and load data, with fetchData told whether the caller is an
 * admin.
 */
package app.live.interact.invite

import app.sytato.platform.model.LinkPlayerInfo
import app.pk.base.BasePresenter2

abstract class TalkInvitePresenter(view: TalkInviteView) : BasePresenter2<TalkInviteView>(view) {

    abstract fun setItem(item: LinkPlayerInfo)

    abstract fun setVoiceLive(voiceLive: Boolean)

    abstract fun getInviteType(): Int

    abstract fun fetchData(isAdmin: Boolean)
}
