/*
 * Turns a guide event into a push message for the presenter's current room, filling in a default
 * source when none is given.
 */
package app.live.userinfo.follow

import android.text.TextUtils
import io.reactivex.functions.Consumer
import app.chat.event.ShowCyvaLiaGuideEvent

class CyvaLiaPushConsumer(val presenter: UserInfoRankPresenter) :
    Consumer<ShowCyvaLiaGuideEvent> {

    override fun accept(t: ShowCyvaLiaGuideEvent) {
        val pushContent: String? = t.content
        var source: String? = t.source
        val room = UserInfoRankPresenter.currentRoomOf(presenter)
        // With no current room there is no id to attach, so the event is dropped.
        if (room != null) {
            val roomId: Long = room.id
            if (source != null && source.isEmpty()) {
                source = null
            }
            // Null and empty sources both fall back to "join_fans_club", so the presenter always
            // gets a non-empty source.
            if (TextUtils.isEmpty(source)) {
                source = "join_fans_club"
            }
            UserInfoRankPresenter.onShowCyvaLiaPush(
                presenter,
                roomId,
                pushContent,
                source
            )
        }
    }
}
