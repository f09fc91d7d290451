package app.live.room.anchor

import com.bytedance.android.livesdk.message.model.RankListAwardMessage
import app.event3.CompletableViewModel
import app.event3.channel

class FansIconViewModel : CompletableViewModel() {

    val showFansIcon by channel<Boolean>()

    val showFansIconWithAnim by channel<Unit>()

    val showRankListAward by channel<RankListAwardMessage>()

    /**
     * Tells the fans icon container to hide while the cert animation shows.
     */
    val hideContainerByCertAnimShow by channel<Unit>()

}
