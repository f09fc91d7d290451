/*
 * Merges each incoming parameter map into the map given at construction and sends the combined map
 * as a livesdk_live_show log event. The shared map keeps its entries across calls, so a later map
 * overwrites values under the same keys.
 */
package app.live.end

import app.live.model3.EmptyBattleInfo
import app.live.stats.EventTracker
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer
import java.util.HashMap
import live.search.params.SearchPlaceholder

class StatsEventConsumer<T>(private val params: HashMap<String, String>) : Consumer<Map<String, String>?> {

    companion object {
        @JvmStatic
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun accept(t: Map<String, String>?) {
        if (!PatchProxy.proxy(arrayOf<Any?>(t), this, changeQuickRedirect, false, 37491).isSupported) {
            this.params.putAll(t!!)
            EventTracker.getInstance().sendLog("livesdk_live_show", this.params, SearchPlaceholder::class.java, EmptyBattleInfo::class.java)
        }
    }
}
