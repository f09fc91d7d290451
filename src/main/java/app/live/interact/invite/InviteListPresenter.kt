package app.live.interact.invite

import app.pk.base.BasePresenter2

/**
 *
 * [InviteListView] 的 presenter
 */
abstract class InviteListPresenter(view: InviteListView) : BasePresenter2<InviteListView>(view)
