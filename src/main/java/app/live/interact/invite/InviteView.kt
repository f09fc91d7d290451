/*
 * Declares what the invite view must show: loading state, load and general errors, player and
 * invitee lists, one page of results with cursor and next offset, invite info and a count.
 */
package app.live.interact.invite

import app.sytato.platform.model.LinkPlayerInfo
import app.sytato.scale.GuestListResponse
import app.pk.base.BaseView

abstract class InviteView : BaseView<InvitePresenter>() {
    abstract fun showLoading(isLoading: Boolean)
    abstract fun showLoadError(error: Throwable)
    abstract fun showError(error: Throwable)
    abstract fun showPlayers(players: List<LinkPlayerInfo>)
    abstract fun showInvitees(invitees: List<LinkPlayerInfo>)
    abstract fun showInvitePage(players: List<LinkPlayerInfo>, cursor: Int, hasMore: Boolean, total: String, nextOffset: String)
    abstract fun showInviteInfo(data: GuestListResponse)
    abstract fun showCount(count: Int)
    /**
     * Subclass cleanup in releaseResources runs only after the base teardown finishes.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        releaseResources()
    }

    open fun releaseResources() {}
}
