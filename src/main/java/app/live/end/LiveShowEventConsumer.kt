/*
 * Merges each received map into the held params and sends them as a livesdk_live_show event.
 */
package app.live.end

import app.live.model3.EmptyBattleInfo
import app.live.stats.EventTracker
import io.reactivex.functions.Consumer
import live.search.params.SearchPlaceholder
import java.util.HashMap

class LiveShowEventConsumer(private val params: HashMap<String, String>) : Consumer<Any> {
    override fun accept(t: Any?) {
        // The params map is changed in place, so incoming keys overwrite existing ones and stay
        // for later calls.
        params.putAll(t as Map<out String, String>)
        EventTracker.getInstance().sendLog("livesdk_live_show", params, SearchPlaceholder::class.java, EmptyBattleInfo::class.java)
    }

}
