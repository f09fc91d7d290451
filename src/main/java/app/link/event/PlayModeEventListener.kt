/*
 * Global event sink that tags outgoing analytics events with the current play_mode. Four play-mode
 * events are left untouched. flush has no effect of its own.
 */
package app.link.event

import app.live.analytics2.EventSink
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 玩法模式事件监听器
 * 为未携带 play_mode 的埋点补充 play_mode 字段（玩法模式自身的几个埋点除外）
 */
object PlayModeEventListener : EventSink {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun onEvent(eventName: String, params: MutableMap<String, String>) {
        // Adds the tag only when PatchProxy does not take the call, the name is none of the four
        // play-mode events, and play_mode is absent. An existing value is never overwritten.
        if (!PatchProxy.proxy(arrayOf<Any>(eventName, params), this, changeQuickRedirect, false, 20468).isSupported && eventName != "livesdk_audience_playmode_room_watch" && eventName != "livesdk_audience_playmode_room_watch_duration" && eventName != "livesdk_anchor_playmode_open_success" && eventName != "livesdk_anchor_playmode_over" && !params.containsKey("play_mode")) {
            params.put("play_mode", SytaToTagUtil.buildTypeTag())
        }
    }

    /**
     * Both branches are empty, so flushing changes nothing here.
     */
    override fun flush(raw: Any?) {
        if (!PatchProxy.proxy(arrayOf<Any?>(raw), this, changeQuickRedirect, false, 20470).isSupported) {
        }
    }
}
