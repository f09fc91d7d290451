package com.bytedance.android.livesdk.chatroom.ui

import androidx.fragment.app.Fragment
import app.live.interaction.PkStreamLayoutManager
import app.live.stats.EventTracker
import app.live.stats.RoomParamsReporter
import app.logging.LogUtils
import app.monitor.MonitorReporter
import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener
import k.o.y_2
import live.room.core.LiveRoomController
import live.room.core.LiveRoomListener
import live.room.enter.RoomSession

class LivePlayerWidget(val session: RoomSession) : LiveRecyclableWidget(), OnMessageListener, PkStreamLayoutManager.PkLayoutCallback, y_2, LiveRoomListener {

    lateinit var roomEngine: () -> LiveRoomController

    lateinit var getFragment: () -> Fragment

    var isInteracting: Boolean = false

    var isBackground: Boolean = false

    fun resumeStream(isBackground: Boolean) {
        logDebug("resumeStream  isBackground : $isBackground")
        // Resuming during an interaction is still allowed; it is only reported to the monitor,
        // with a stack trace logged when the setting is on.
        if (isInteracting) {
            MonitorReporter.report("garvinia_interact_event_api_all", 0, mapOf(Pair("event", "resumeWhenInteract")))
            if (LiveConfigSettingKeys.SHOW_LINK_CROSS_ROOM_RESET_STACKTRACE.value) {
                LogUtils.warnWithThrowable("garvinia_link", "room player resume", IllegalStateException())
            }
        }
        // Passes the parameter, which shadows the isBackground property, so the stored field is
        // neither read nor updated here.
        roomEngine.invoke().startPullStream(isBackground)
    }

    fun reportBackgroundStatus(isBackground: Boolean, bgReason: String) {
        val fragment = getFragment.invoke()
        // Only a visible fragment reports the background status event.
        val isFragmentHide = !fragment.userVisibleHint && fragment.isHidden
        // A fragment counts as hidden only when both its visible hint is false and it is hidden,
        // so either one alone still reports.
        if (!isFragmentHide) {
            RoomParamsReporter.getInstance().report("garvinia_room", mapOf(Pair("event_name", "liveplay_background_status"), Pair("view_bg_reason", bgReason), Pair("view_status", if (isBackground) "show" else "hide")))
        }
        // Tracked on every call, regardless of fragment visibility; bg_illegal carries
        // session.isAnchor.
        EventTracker.getTracker().track("liveplay_background_monitor", mapOf(Pair("bg_status", if (isBackground) "show" else "hide"), Pair("bg_reason", bgReason), Pair("bg_illegal", session.isAnchor.toString())))
    }

    fun setBackground(isBackground: Boolean) {
        // Stored before updateAudioBlackFrame runs.
        this.isBackground = isBackground
        updateAudioBlackFrame()
    }
}
