/*
 * Success handler for the shake fast-match settings request that FastMatchShakeListener sends. It
 * stores the new enabled value locally. When a ChatMatchWidget view model is found, it also
 * reports the switch for the room through MatchReporter.
 */
package app.live.interact.linkdistribute

import app.citymatch.ChatMatchViewModel
import app.citymatch.MatchReporter
import app.event3.getViewModel
import com.bytedance.android.live.network.response.ApiResponse as ApiResponse3
import app.prefs.LiveSettingKeys2
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer
import org.json.JSONArray

class FastMatchShakeConsumer(private val room: Room, listener: FastMatchShakeListener, jsonArray: JSONArray, private val enabled: Boolean) : Consumer<ApiResponse3<Any>> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun accept(response: ApiResponse3<Any>?) {
        if (PatchProxy.proxy(arrayOf(response), this, changeQuickRedirect, false, 26849).isSupported) {
            return
        }
        // The setting is saved before the view model lookup, so it is stored even when the lookup
        // returns null and no report is sent.
        LiveSettingKeys2.ENABLE_SHAKE_FAST_MATCH.set(enabled)
        val matchVM = getViewModel("ChatMatchWidget", ChatMatchViewModel::class.java) ?: return
        val reporter = MatchReporter(room)
        reporter.reportSettingSwitch(enabled)
    }
}
