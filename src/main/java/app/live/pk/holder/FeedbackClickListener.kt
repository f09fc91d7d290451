/*
 * Click handler for a battle-result feedback icon: it hands the bound BattleResult2 to the host's
 * listener, if one is set, then tracks the feedback-icon click event.
 */
package app.live.pk.holder

import android.view.View
import app.live.model3.BattleResult2
import live.search.params.EventParams
import app.live.stats.EventTracker
import com.bytedance.android.livesdkapi.depend.model.live.Room

class FeedbackClickListener(
    val host: ListenerViewHolder,
    val item: BattleResult2
) : View.OnClickListener {
    override fun onClick(v: View) {
        host.listener?.onBanRecordLoaded(item);
        EventTracker.getInstance().track(
            "livesdk_pk_start_feedback_icon_click",
            null,
            Room::class.java,
            EventParams()
        );
    }
}
