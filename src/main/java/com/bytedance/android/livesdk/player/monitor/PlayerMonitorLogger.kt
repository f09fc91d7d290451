/*
 * Collects player diagnostics for a LivePlayerClient and forwards them as log events. On
 * construction it stores identity and network fields in baseParams and registers a
 * process-lifecycle observer. Later, buildParams merges that snapshot with live player, surface
 * and render-view state into one JSONObject. Events from sendEvent, reportMessage, the background
 * observer and onNetworkChanged all go through the lazily created vqos reporter. That reporter is
 * null when its config switch is off, and the events are then dropped. The client is held weakly,
 * so fields fall back to placeholders once it is gone, and release detaches the observer.
 */
package com.bytedance.android.livesdk.player.monitor

import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import live.room.core.LiveEventReporter
import live.room.core.LogEntry
import app.base.AppContextHolder
import com.bytedance.common.utility.NetworkUtils
import app.live.sdk.core.player.monitor.PlayerCustomReporter
import app.live.player.log.PlayerLogReporter
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdk.player.LivePlayerClient
import com.bytedance.android.livesdk.player.State
import com.bytedance.android.livesdkapi.view.TextureRenderView
import org.json.JSONObject
import java.lang.ref.WeakReference
import java.util.ConcurrentModificationException

class PlayerMonitorLogger(client: LivePlayerClient) : LiveEventReporter {
    /**
     * Weak, so the logger does not keep the client alive; each use re-reads it with get() and may
     * see null.
     */
    private val clientRef = WeakReference(client)
    private val baseParams = HashMap<String, Any>()
    /**
     * Last seen network type, compared in onNetworkChanged so that only an actual change triggers
     * a warning.
     */
    private var networkType = NetworkUtils.getNetworkAccessType(AppContextHolder.getContext())
    /**
     * Set on each stop and cleared on each start, so at most one background warning is sent per
     * trip to the background.
     */
    private var backgroundWarned: Boolean = false

    private val backgroundListener = object : LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        fun onForeground() {
            if (!backgroundWarned) return
            backgroundWarned = false
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        fun onBackground() {
            if (backgroundWarned) return
            backgroundWarned = true
            // A cleared client gives null to let, which falls to the else branch and sends
            // nothing.
            clientRef.get()?.getCurrentState().let {
                when (it) {
                    is State.Playing, is State.Background -> {
                        sendEvent(LogEntry("warning_background_playing"))
                    }
                    else -> {}
                }
            }
        }
    }

    init {
        // The custom reporter holder is created but its value is never read.
        lazy {
            if (LiveConfigSettingKeys.LIVE_PLAYER_MONITOR_LOG.value.enableCustomReport) {
                PlayerCustomReporter(clientRef)
            } else null
        }
    }

    /**
     * Built on the first getVqosReporter call; the config flag is read only then, so later changes
     * to it do not affect this instance.
     */
    private val vqosReporterLazy: Lazy<PlayerLogReporter?> =
        lazy {
            if (LiveConfigSettingKeys.LIVE_PLAYER_MONITOR_LOG.value.enableReportVqos) {
                PlayerLogReporter(clientRef)
            } else null
        }

    init {
        baseParams["client_identifier"] = clientRef.get()?.identifier ?: ""
        // Falls back to an empty string, so this value is an Int with a client and a String
        // without one.
        baseParams["client_code"] = clientRef.get()?.hashCode() ?: ""
        // The room id is the second ':'-separated part of the client identifier.
        baseParams["room_id"] = clientRef.get()?.identifier?.split(':')?.getOrNull(1) ?: ""
        baseParams["network"] = NetworkUtils.getNetworkAccessType(AppContextHolder.getContext())
        baseParams["create_scene"] = clientRef.get()?.createScene() ?: ""
        // Paired with removeObserver in release; until then the process lifecycle holds this
        // logger through the observer.
        ProcessLifecycleOwner.get().lifecycle.addObserver(backgroundListener)
    }

    fun sendEvent(event: LogEntry,) {
        // Params are built at send time, so they reflect the player state when the event fires,
        // not when the logger was created.
        getVqosReporter()?.reportEvent(event, buildParams())
    }

    override fun reportMessage(msg: String) {
        getVqosReporter()?.reportEvent(LogEntry(msg), buildParams())
    }

    override fun reportCoreException(
        params: HashMap<String, String?>,
        vararg args: Any?
    ) {
        // Goes straight to the event tracker, not the vqos reporter, so it is sent whether or not
        // the vqos flag is on.
        app.live.stats.EventTracker.getInstance().sendLog("livesdk_room_core_exception_event", params, args)
    }

    override fun buildParams(): JSONObject {
        val client = clientRef.get()
        val playerContext = client?.playerContext
        val view = playerContext?.config
        return JSONObject().apply {
            // room_id keeps its key, the other base params get the "livesdk_" prefix.
            baseParams.forEach {
                if (it.key == "room_id") {
                    put(it.key, it.value)
                } else put("livesdk_" + it.key, it.value)
            }
            put("livesdk_use_scene", client?.useScene() ?: "")
            put("livesdk_enter_live_source", playerContext?.sessionInfo?.data ?: "")
            // Any other view, including a null client, is reported as SurfaceRenderView.
            if (client?.getRenderView() is TextureRenderView) {
                put("livesdk_render_view_type", "TextureRenderView")
                put("livesdk_texture_view_surface", playerContext?.surface?.hashCode() ?: "")
                put(
                    "livesdk_texture_view_surface_is_valid",
                    playerContext?.surface?.isValid ?: false
                )
            } else {
                put("livesdk_render_view_type", "SurfaceRenderView")
                // A null holder makes hashCode() null, and toString() then yields the text "null"
                // rather than an empty string.
                put("livesdk_surface_holder", playerContext?.surfaceHolder?.hashCode().toString())
                put("livesdk_surface_view_surface_is_valid", playerContext?.surfaceHolder?.surface?.isValid ?: false)
            }
            put("livesdk_stream_type", playerContext?.sessionInfo?.streamType ?: "")
            put("livesdk_thread", Thread.currentThread().name + ":" + Thread.currentThread().id)
            put("livesdk_status", client?.stateMachine?.currentState()?.name ?: "")
            // With org.json, putting a null value removes the key, so it is absent when there is
            // no player context.
            put("livesdk_is_blur", playerContext?.paused)
            put("livesdk_is_mute", client?.isMute() ?: "empty isMute states")
            put("livesdk_render_view_code", view?.hashCode() ?: "empty render view")
            put("livesdk_render_view_width", view?.layoutParams?.width ?: "")
            put("livesdk_render_view_height", view?.layoutParams?.height ?: "")
            // as? yields null for layout params without margins, so each margin then falls back to
            // an empty string.
            put("livesdk_render_view_top_margin", (view?.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: "")
            put("livesdk_render_view_bottom_margin", (view?.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: "")
            put("livesdk_render_view_left_margin", (view?.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: "")
            put("livesdk_render_view_right_margin", (view?.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: "")
        }
    }

    override fun onNetworkChanged() {
        val currentNetwork = NetworkUtils.getNetworkAccessType(AppContextHolder.getContext())
        // The first change after construction compares against the type read at construction time.
        if (currentNetwork == networkType) return
        networkType = currentNetwork
        clientRef.get()?.getCurrentState().let {
            when (it) {
                is State.Playing -> sendEvent(LogEntry("warning_network_change_playing"))
                else -> {}
            }
        }
    }

    override fun release() {
        try {
            // Only ConcurrentModificationException is caught; it is printed and release returns
            // normally.
            ProcessLifecycleOwner.get().lifecycle.removeObserver(backgroundListener)
        } catch (e: ConcurrentModificationException) {
            e.printStackTrace()
        }
    }

    fun getVqosReporter(): PlayerLogReporter? {
        return vqosReporterLazy.value
    }
}
