/*
 * Click handler for a history row's once-more action: it reports the row position and
 * BattleResult2 to the host's listener, if any, then tracks the click tagged as coming from
 * pk_history.
 */
package app.live.pk.holder

import android.view.View
import app.live.stats.EventTracker
import app.live.model3.BattleResult2
import com.bytedance.android.livesdkapi.depend.model.live.Room
import live.util2.LiveUtils

class OnceMoreClickListener(
    val host: ListenerViewHolder,
    val position: Int,
    val item: BattleResult2
) : View.OnClickListener {
    override fun onClick(v: View) {
        host.listener?.onBanStatusChanged(position, item)
        val params = hashMapOf("oncemore_click_from" to "pk_history")
        EventTracker.getInstance()
            .track("livesdk_pk_oncemore_click", params, Room::class.java);
    }
}
