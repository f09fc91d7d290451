/*
 * Sends drawer analytics events through EventTracker. The entrance-click and close reports rename
 * the action and log it as action_type. The show and duration reports start from fixed entries and
 * then merge the caller's extra params, which BottomDrawerDialog builds with buildLogExtra. Each
 * report returns without logging when PatchProxy takes the call through changeQuickRedirect.
 */
package app.live.drawer2

import live.util2.LiveUtils
import app.live.stats.EventTracker
import app.live.sdk.core.stats.params.AnchorEventParams
import live.search.params.EventParams
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object DrawerStatsReporter {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
    fun reportEntranceClick(str: String) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(str),
                this,
                changeQuickRedirect,
                false,
                57211
            ).isSupported
        ) {
            return
        }
        var str2 = str
        // "button" becomes "click" and "draw" becomes "pull"; any other value, including empty, is
        // logged unchanged.
        if ("button" == str2) {
            str2 = "click"
        } else if ("draw" == str2) {
            str2 = "pull"
        }
        val params = LiveUtils.singletonMap("action_type", str2) as Map<String, String>
        EventTracker.getInstance().sendLog(
            "livesdk_drawer_entrance_click",
            params,
            EventParams::class.java
        )
    }

    fun reportClose(str: String) {
        var str2: String
        if (PatchProxy.proxy(
                arrayOf<Any?>(str),
                this,
                changeQuickRedirect,
                false,
                57208
            ).isSupported
        ) {
            return
        }
        str2 = str
        // Same renaming as reportEntranceClick.
        if ("button" == str2) {
            str2 = "click"
        } else if ("draw" == str2) {
            str2 = "pull"
        }
        val params = LiveUtils.singletonMap("action_type", str2) as Map<String, String>
        EventTracker.getInstance().sendLog(
            "livesdk_drawer_close",
            params,
            EventParams::class.java
        )
    }

    fun reportShow(logExtra: Map<String, String>) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(logExtra),
                this,
                changeQuickRedirect,
                false,
                57207
            ).isSupported
        ) {
            return
        }
        val params = HashMap<String, String>()
        params["pull_type"] = "button"
        params["status"] = "normal"
        params["is_preview"] = "1"
        // putAll runs last, so a key in logExtra replaces the default of the same name.
        params.putAll(logExtra)
        EventTracker.getInstance().sendLog(
            "livesdk_more_anchor_show",
            params,
            AnchorEventParams::class.java,
            Room::class.java
        )
    }

    fun reportDuration(duration: Long, closeType: String, logExtra: Map<String, String>) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(duration, closeType, logExtra),
                this,
                changeQuickRedirect,
                false,
                57209
            ).isSupported
        ) {
            return
        }
        val params = HashMap<String, String>()
        LiveUtils.putLongAndValue(duration, params, "duration", "pull_type", "button")
        params["is_preview"] = "1"
        // back_type carries the dialog's closeType as given, without the renaming used by
        // reportClose.
        params["back_type"] = closeType
        // Extras are merged last and can replace is_preview or back_type.
        params.putAll(logExtra)
        EventTracker.getInstance().sendLog(
            "livesdk_more_anchor_duration",
            params,
            AnchorEventParams::class.java,
            Room::class.java
        )
    }
}
