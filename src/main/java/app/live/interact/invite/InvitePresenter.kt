package app.live.interact.invite

import app.pk.base.BasePresenter2

/**
 * 邀请面板的 presenter，对应 [InviteView]
 */
abstract class InvitePresenter(view: InviteView) : BasePresenter2<InviteView>(view) {

    /**
     * 首次reload 和翻页共用
     */
    abstract fun loadInvites(
        isReload: Boolean,
        source: String,
        count: Long = 20,
        offset: String = ""
    )
}
