/*
 * Abstract view for the talk invite screen. Its presenter feeds it friend lists, header users,
 * guest-list invite status, errors and invited users.
 */
package app.live.interact.invite

import com.bytedance.android.live.base.model.user.User
import app.sytato.platform.model.SytaToUsersResponse
import app.sytato.platform.model.LinkPlayerInfo
import app.sytato.scale.GuestListResponse
import app.pk.base.BaseView

abstract class TalkInviteView : BaseView<TalkInvitePresenter>() {

    abstract fun showItems(list: List<LinkPlayerInfo>)

    abstract fun showHeader(usersResponse: SytaToUsersResponse)

    abstract fun showInviteStatus(response: GuestListResponse)

    abstract fun showError(e: Throwable)

    abstract fun showInvited(user: User)

    /**
     * resetState runs after the base teardown on every view destroy.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        resetState()
    }

    /**
     * Empty here; subclasses override it to clear their own state when the view is destroyed.
     */
    open fun resetState() {
    }
}
