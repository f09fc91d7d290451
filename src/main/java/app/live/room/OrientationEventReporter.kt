/*
 * Sends tracking events tied to one DataCenter, and can suppress repeats of an event within a
 * screen orientation. reportOnce builds an event-plus-orientation key, records it in a set and
 * forwards only the first occurrence to sendEvent. sendEvent picks the tracker, based on whether a
 * VsPlayerContext found for the DataCenter is active. release and clearReported empty the set so
 * that every event can be sent again.
 */
package app.live.room

import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.live.stats.EventTracker
import live.search.params.EventParams
import app.common.util.isPortrait

/**
 * 埋点上报
 * 支持按横竖屏去重上报
 */
class OrientationEventReporter(private val dataCenter: DataCenter) : LoggerHelper {
    /**
     * Holds keys such as "eventName_portrait"; it only grows until clearReported runs.
     */
    private val reportedKeys = HashSet<String>()

    override val showAbTest: Boolean = false

    /**
     * Releasing just forgets sent keys; the reporter stays usable afterwards.
     */
    override fun release() = clearReported()

    fun clearReported() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 36444).isSupported) {
            return
        }
        reportedKeys.clear()
    }

    /**
     * 发送埋点，VsPlayerContext 生效时通过 dataCenter 对应的上报器发送
     */
    fun sendEvent(eventName: String, map: Map<String, String>?) {
        if (PatchProxy.proxy(arrayOf(eventName, map), this, changeQuickRedirect, false, 36445).isSupported) {
            return
        }
        val vsPlayerContext = VsPlayerContext.findByCenter(dataCenter)
        // An active Vs context routes through the DataCenter-bound tracker; otherwise the global
        // tracker sends with empty EventParams and the Room class.
        if (vsPlayerContext != null && vsPlayerContext.isVsActive()) {
            EventTracker.of(dataCenter).track(eventName, map)
        } else {
            EventTracker.getInstance().sendLog(eventName, map, EventParams(), Room::class.java)
        }
    }

    /**
     * 发送埋点，同一事件在同一屏幕方向下只发送一次
     */
    override fun reportOnce(eventName: String, map: Map<String, String>?) {
        if (PatchProxy.proxy(arrayOf(eventName, map), this, changeQuickRedirect, false, 36447).isSupported) {
            return
        }
        // Only the name and orientation form the key, so a second call with different map values
        // is still dropped. Example: "show" in portrait sends once; rotating to landscape sends
        // once more; rotating back sends nothing.
        val key = eventName + "_" + if (isPortrait(dataCenter)) "portrait" else "landscape"
        if (!reportedKeys.contains(key)) {
            reportedKeys.add(key)
            sendEvent(eventName, map)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
