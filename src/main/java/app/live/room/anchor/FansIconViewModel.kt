package app.live.room.anchor

import com.bytedance.android.livesdk.message.model.RankListAwardMessage
import app.event3.CompletableViewModel
import app.event3.event
import com.bytedance.live.datacontext.eventMember

class FansIconViewModel : CompletableViewModel() {

    val showFansIcon by eventMember<Boolean>()

    val showFansIconWithAnim by event<Unit>()

    val showRankListAward by eventMember<RankListAwardMessage>()

    /**
     * Tells the fans icon container to hide while the cert animation shows.
     */
    val hideContainerByCertAnimShow by eventMember<Unit>()

    /** Asks the banner cells to switch page, sent once the anchor is followed. */
    val switchCellPage by eventMember<Unit>()

    /** Shows (true) or hides (false) the rank list grid beside the follow button. */
    val showGridList by eventMember<Boolean>()

}
