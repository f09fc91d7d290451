/*
 * Ignores the emitted value and passes the invitee's user to the view's showInvited, unless the
 * view is null.
 */
package app.live.interact.invite

import app.sytato.platform.model.LinkPlayerInfo
import io.reactivex.functions.Consumer

/**
 * 邀请某个 player 成功的处理方法
 */
class InviteUserConsumer<T : Any> constructor(
    private val presenter: AnchorInvitePresenter,
    private val invitee: LinkPlayerInfo) : Consumer<T> {

    override fun accept(t: T) {
        presenter.view?.showInvited(invitee.user)
    }
}
