/*
 * Measures how long a user keeps a live room open in the background and starts or stops the
 * service class `c` for it. One lazily created instance registers a lifecycle listener with the
 * host app when it is built. Each background-state callback goes to startWatchSession, which
 * records a start time and subscribes a 30-second timer and a RoomResult listener, or to
 * endWatchSession, which logs the elapsed time and disposes both subscriptions. In the foreground
 * the callback also runs updateAudioService, which passes a chain of settings, ownership and
 * float-window checks before starting or stopping `c`. The start time and the two disposables are
 * shared state that must be cleared between sessions.
 */
package app.audio.live

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import app.live.callback.BitFlags
import app.live.events.RoomResult
import app.live.model3.LiveMode
import app.feed.types.player.LoadFinishListener
import com.bytedance.common.utility.NetworkUtils
import app.live.ticketsale.PaidLiveUtils
import app.common.util.LiveTypeHelper
import com.ss.android.common.applog.GlobalContext
import app.core.ServiceManager
import app.events.EventBus
import app.logging.LogUtils
import app.ui.util.LiveLogUtils
import app.ui.util.IntervalTimer
import app.webview.LiveLifeCycleListener
import com.bytedance.android.live.renberex.api.IInteractService
import com.bytedance.android.live.room.IRoomService
import com.bytedance.android.live.user.IUserService
import com.bytedance.android.livehostapi.foundation.IHostApp
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdkapi.depend.model.live.Room
import app.audio.live.c
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import ext.sdk.thanos.common.util.AppHelper
import live.floatwindow.FloatViewManager
import live.floatwindow.FloatWindowGuide
import live.search.params.EventParams
import java.util.HashMap
import java.util.concurrent.TimeUnit

class AudioLiveService {

    /**
     * Interval subscription of the current session; startWatchSession replaces it and
     * endWatchSession disposes it.
     */
    private var timerDisposable: Disposable? = null
    private var eventDisposable: Disposable? = null
    private val context: Context = GlobalContext.getApplication()

    private var isRoomLive = false

    /**
     * Holds elapsedRealtime at session start, or 0 while no session runs; endWatchSession logs a
     * duration only when this is positive, so a second end call without a new start logs nothing.
     */
    private var backgroundStartTime = 0L

    companion object {

        /**
         * Kotlin's lazy is synchronized by default, so concurrent first calls to getInstance build
         * one instance and register one listener.
         */
        private val instance = lazy { AudioLiveService() }

        @JvmStatic
        fun getInstance(): AudioLiveService {
            return instance.value
        }
    }


    private val lifeCycleListener = object : LiveLifeCycleListener {
        override fun onBackgroundStateChanged(isOpen: Boolean, isLandScape: Boolean) {
            isRoomLive = isOpen

            // Landscape callbacks update only isRoomLive: no session starts or ends and `c` is
            // left untouched.
            if (isLandScape) {
                return
            }
            // Despite its name, topActivity holds whether the current or top activity is one of
            // the host's live activities.
            val topActivity = context.isLiveActivity()
            val inForeground = isAppInForeground()

            val roomService = ServiceManager.getService(IRoomService::class.java)
            // With no current room, the session ends with "live_end" and `c` is stopped only when
            // the room is closed and no live activity is on top; in every no-room case the method
            // returns here.
            if (roomService.currentRoom == null) {
                if (!isOpen && !topActivity) {
                    LogUtils.debug("AudioLiveService", "stop service since room doesn't exist.")
                    endWatchSession(
                        inForeground, "live_end"
                    )

                    c.stop()
                }
                return
            }
            // topActivity fills startWatchSession's isLandScape parameter, so a session starts
            // only when the room is open and a live activity is on top.
            startWatchSession(isOpen, topActivity, inForeground)
            if (inForeground) {
                // The isForeground argument here is always false, so the capture checks in
                // updateAudioService query enableCaptureAudioOnBackground with false.
                updateAudioService(isOpen, topActivity, false)
            }
        }

        override fun onActivityCreated(activity: Activity?, savedInstanceState: Bundle?) {}
        override fun onActivityStarted(activity: Activity?) {}
        override fun onActivityResumed(activity: Activity?) {}
        override fun onActivityPaused(activity: Activity?) {}
        override fun onActivityStopped(activity: Activity?) {}
        override fun onActivityDestroyed(activity: Activity?) {}
        override fun onActivitySaveInstanceState(activity: Activity?, outState: Bundle?) {}
    }

    init {
        // Because the instance is a lazy singleton, this registration runs once, on the first
        // getInstance call.
        ServiceManager.getService(IHostApp::class.java)?.registerLiveLifeCycleListener(
            lifeCycleListener
        )
    }


    /**
     * Shows the background audio-capture notification for a guest on the interact panel: starts
     * the audio service with its SHOW action, as updateAudioService does.
     */
    fun showCaptureNotification() {
        context.startServiceCompat(Intent(context, c::class.java).apply {
            action = "com.bytedance.android.livesdk.audio_action.SHOW"
        })
    }

    /** Hides the audio-capture notification again: stops the audio service if it runs. */
    fun cancelCaptureNotification() {
        // The running check keeps stop from being called when `c` is not running.
        if (c.isRunning()) {
            c.stop()
        }
    }

    /**
     * Compares exact classes, so a subclass of a listed live activity does not match; with an
     * application context the host's top activity is checked instead, and a null top activity
     * gives false.
     */
    private fun Context.isLiveActivity(): Boolean {
        val host = ServiceManager.getService(IHostApp::class.java)
        val activities = host.allLiveActivity
        if (activities.isNullOrEmpty()) {
            return false
        }
        val activity = if (this is Activity) this else ServiceManager.getService(IHostApp::class.java).topActivity

        for (clazz in activities) {
            if (activity?.javaClass == clazz) {
                return true
            }
        }
        return false
    }

    private fun isRoomOwner(): Boolean {
        val roomService = ServiceManager.getService(IRoomService::class.java)
        val room = roomService.currentRoom
        // With no room the owner id becomes 0L, so the result then depends only on whether the
        // current user id equals 0.
        return (room?.ownerUserId ?: 0L) == ServiceManager.getService(IUserService::class.java).user().getCurrentUserId()
    }

    private fun isAppInForeground(): Boolean {
        return AppHelper.isForeground(GlobalContext.getApplication())
    }

    private fun startWatchSession(
        isOpen: Boolean, isLandScape: Boolean, isForeground: Boolean
    ) {
        // Here isLandScape carries the live-activity flag; a room that is open but has no live
        // activity on top neither starts nor ends a session.
        if (isOpen && isLandScape) {
            backgroundStartTime = SystemClock.elapsedRealtime()
            if (isRoomOwner().not()) {
                TalkStatusChecker.logBackstageStart(isForeground)
            }
            // A still-running timer from an earlier start is disposed first, so at most one
            // 30-second timer ticks.
            timerDisposable?.let {
                if (!it.isDisposed) {
                    it.dispose()
                    timerDisposable = null
                }
            }
            timerDisposable = IntervalTimer.interval(
                30, TimeUnit.SECONDS
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Each tick logs the 30-second event unless the current user owns the room.
                    if (isRoomOwner().not()) {
                        TalkStatusChecker.logBackstage30s()
                    }
                }

            eventDisposable = EventBus.getInstance()
                .observeMain(RoomResult::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // A RoomResult with code 7 ends the session early as "live_end", using the
                    // isForeground value captured when the session started.
                    if (it.code == 7) {
                        endWatchSession(isForeground, "live_end")
                    }
                }
        } else if (!isOpen) {
            endWatchSession(isForeground, "back_app")
        }
    }

    private fun endWatchSession(isForeground: Boolean, endType: String) {
        if (backgroundStartTime > 0) {
            // Example: a start at 10000 ms and an end at 75000 ms log a duration of 65000;
            // elapsedRealtime is monotonic, so wall-clock changes do not skew it.
            val duration = SystemClock.elapsedRealtime() - backgroundStartTime
            if (isRoomOwner().not()) {
                TalkStatusChecker.logBackstageDuration(duration, isForeground, endType)
            }
            backgroundStartTime = 0
        }

        // Both subscriptions are disposed even when no start time was set.
        timerDisposable?.let {
            if (!it.isDisposed) {
                it.dispose()
                timerDisposable = null
            }
        }
        eventDisposable?.let {
            if (!it.isDisposed) {
                it.dispose()
                eventDisposable = null
            }
        }
    }

    /**
     * Runs a chain of early returns, and only the last step starts or stops `c`, so any earlier
     * return leaves `c` as it was unless a branch stops it itself.
     */
    private fun updateAudioService(isOpen: Boolean, isLandScape: Boolean, isForeground: Boolean) {
        if (LiveSettingKeys.LIVE_AUDIO_BACKGROUND_NOTIFICATION_ENABLE.value.not()) {
            return
        }
        // For the room owner, disabled background capture ends the method without stopping `c`.
        if (isRoomOwner() && ServiceManager.getService(IInteractService::class.java).enableCaptureAudioOnBackground(
                isForeground
            ).not()
        ) {
            return
        }
        val room = ServiceManager.getService(IRoomService::class.java)?.currentRoom ?: return
        // Continues only when needsTicketPurchase returns true for the current room.
        if (PaidLiveUtils.needsTicketPurchase(room).not()) {
            return
        }
        // A non-audio stream gets no notification while the audio-only notification setting is on.
        if (room.getStreamType() != LiveMode.AUDIO) {
            if (LiveSettingKeys.LIVE_JUST_AUDIO_NOTIFICATION_ENABLE.value) {
                return
            }
        }
        // With capture disabled, the method returns, stopping `c` if the setting allows, only when
        // the float-window guide can be shown; otherwise it falls through to the start/stop step.
        if (ServiceManager.getService(IInteractService::class.java).enableCaptureAudioOnBackground(
                isForeground
            ).not()
        ) {
            // 用户在后台关了收麦，不开启后台通知栏
            if (FloatWindowGuide.canShowGuide(context)) {
                // 有悬浮窗权限，不开启后台通知栏
                if (LiveConfigSettingKeys.FIX_BG_AUDIO_BUG.value
                    && c.isRunning()
                ) {
                    c.stop()
                }
                return
            }
        } else if (isRoomOwner().not()) {
            // A non-owner with capture enabled gets no notification while a float window is
            // showing.
            val floatWindowController = FloatViewManager.getInstance()
                .getFloatView()
            if (floatWindowController != null && floatWindowController.isShowing) {
                if (LiveConfigSettingKeys.FIX_BG_AUDIO_BUG.value
                    && c.isRunning()
                ) {
                    c.stop()
                }
                return
            }
        }
        // Starts `c` when the room is open on a live activity and stops it when the room is
        // closed; open without a live activity changes nothing.
        if (isOpen && isLandScape) {
            // the service class is looked up by name before it is started
            try {
                // If this lookup throws, an event carrying the exception text is sent and `c` is
                // not started.
                Class.forName("g.a.a.a.c3.c")
            } catch (e: Exception) {
                app.live.stats.EventTracker.getInstance().sendLog("livesdk_not_find_AudioLiveService", hashMapOf("exception" to e.toString()))
                return
            }
            context.startServiceCompat(Intent(context, c::class.java).apply {
                action = "com.bytedance.android.livesdk.audio_action.SHOW"
            })
        } else if (!isOpen) {
            c.stop()
        }
    }

    private fun Context.startServiceCompat(intent: Intent) {
        try {
            // From Android O on, starting a service from the background needs
            // startForegroundService, and the started service must then call startForeground
            // within the platform's time limit.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(intent)
            } else {
                startService(intent)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    private fun TalkStatusChecker.logBackstageStart(isInForeground: Boolean) {
        val params = HashMap<String, String>()
        params["is_allowed"] = if (isInForeground) "1" else "0"
        val interactService = ServiceManager.getService(IInteractService::class.java)
        val type = interactService.linkMode
        // Either bit 8 or bit 32 of linkMode adds interact_function and user_type; otherwise
        // neither key is sent.
        if (BitFlags.hasFlags(type, 8) || BitFlags.hasFlags(type, 32)) {
            params["interact_function"] = "chat_room"
            if (isInTalk()) {
                params["user_type"] = "connection_user"
            } else {
                params["user_type"] = "live_user"
            }
        }
        // switch_type is "mini_window" whenever the float-window guide can be shown, whatever the
        // user did.
        params["switch_type"] = if (FloatWindowGuide.canShowGuide(GlobalContext.getApplication())) {
            "mini_window"
        } else "normal"
        if (isInTalk()) {
            // is_voice is sent only while in talk, and asks about capture with true whatever the
            // real foreground state.
            params["is_voice"] = if (ServiceManager.getService(IInteractService::class.java).enableCaptureAudioOnBackground(true)) {
                "1"
            } else "0"
        }
        LiveLogUtils.addInteractFunction(params)
        LiveLogUtils.addRoomLiveType(params)
        app.live.stats.EventTracker.getInstance().sendLog("livesdk_live_backstage_watch_start", params, Room::class.java, EventParams::class.java)
    }

    private fun TalkStatusChecker.logBackstage30s() {
        val params = HashMap<String, String>()
        // Sends an empty map, so the event carries no parameters of its own.
        app.live.stats.EventTracker.getInstance().sendLog("livesdk_live_backstage_watch_30s", params, Room::class.java, EventParams::class.java)
    }

    private fun TalkStatusChecker.logBackstageDuration(
        duration: Long, isInForeground: Boolean, endType: String
    ) {

        // Repeats the start event's fields and adds duration, end_type, network type, room
        // interact params and system volume.
        val params = HashMap<String, String>().apply {
            put("duration", duration.toString())

            put("is_allowed", if (isInForeground) "1" else "0")
            val interactService = ServiceManager.getService(IInteractService::class.java)
            val type = interactService.linkMode
            if (BitFlags.hasFlags(type, 8) || BitFlags.hasFlags(type, 32)) {
                put("interact_function", "chat_room")
                if (isInTalk()) {
                    put("user_type", "connection_user")
                } else {
                    put("user_type", "live_user")
                }
            }

            put("end_type", endType)
            put("switch_type", if (FloatWindowGuide.canShowGuide(GlobalContext.getApplication())) "mini_window" else "normal")
            if (isInTalk()) {
                put("is_voice", if (ServiceManager.getService(IInteractService::class.java).enableCaptureAudioOnBackground(true)) "1" else "0")
            }
            put("network_type", NetworkUtils.getNetworkAccessType(context))
            val roomService = ServiceManager.getService(IRoomService::class.java)
            // Room interact params are added only while a current room exists; with no room those
            // keys are left out.
            roomService.currentRoom?.let {
                putAll(LiveTypeHelper.buildInteractParams(it))
            }
            put("system_volume", LoadFinishListener.getVolume().toString())
            LiveLogUtils.addRoomLiveType(this)
            LiveLogUtils.addInteractFunction(this)
        }
        app.live.stats.EventTracker.getInstance().sendLog("livesdk_live_backstage_watch_duration", params, Room::class.java, EventParams::class.java)
    }

}
