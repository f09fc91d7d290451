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

}
