/*
 * Passes only member-added events, with their user, to the rank presenter's join step; every other
 * event kind is ignored.
 */
package app.live.userinfo.follow

import io.reactivex.functions.Consumer
import app.profit.provider.CyvaLiaEvent

class CyvaLiaJoinConsumer(val presenter: UserInfoRankPresenter) :
    Consumer<CyvaLiaEvent> {

    override fun accept(t: CyvaLiaEvent) {
        if (t is CyvaLiaEvent.MemberAddedEvent) {
            UserInfoRankPresenter.join(presenter, t.user)
        }
    }
}
