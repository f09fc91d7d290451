package com.bytedance.android.livesdk.chatroom.ui

import android.content.res.Configuration
import android.graphics.Bitmap
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.android.livesdkapi.roomplayer.AbsLivePlayerView
import com.bytedance.android.livesdkapi.roomplayer.ILivePlayerClient
import com.bytedance.common.utility.UIUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.ugc.live.sdk.message.interfaces.IMessageManager
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener

import app.logging.LogUtils
import app.common.util.ResUtil
import app.common.util.ToastUtils
import app.live.core.base.common.util.rx.ObservableCompat
import app.common.util.rx.AutoDisposeHelper
import app.common.util.notch.VendorCompatUtils
import app.live.core.base.player.client.LivePlayerClients
import app.ktv.sei.SeiListener
import app.live.core.room.chat.RoomFeatureContext
import app.live.core.room.chat.background.BackgroundTracker
import app.live.core.room.chat.event.VideoOrientationEvent
import app.live.core.room.chat.player.PkLayoutMonitor
import app.live.interaction.PlayerStatusChecker
import live.room.enter.RoomSession
import live.floatwindow.FloatWindowGuide
import app.prefs.LivePluginProperties
import app.live.core.room.preview.bitmap.SmoothBitmapChecker
import live.room.core.LiveEventReporter
import app.live.core.room.report.LiveMonitor
import app.live.core.shared.BackgroundHideCallback
import app.live.model3.LiveMode
import message.type.MessageType
import live.room.core.LiveRoomListener

import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

class LivePlayerWidget(
    val session: RoomSession,
    val playingObserver: Observer<Boolean>
) : LiveRecyclableWidget(), OnMessageListener, PkLayoutMonitor.PkLayoutCallback, Observer<Boolean>, LiveRoomListener {

    var dataSource: SeiListener? = null
    lateinit var playerView: AbsLivePlayerView
    var backgroundView: HSImageView? = null
    var foregroundView: View? = null
    lateinit var getFragment: () -> Fragment
    var hideCallback: BackgroundHideCallback? = null
    var configuration: Configuration? = null
    var snapshotBitmap: Bitmap? = null
    var extraJson: String? = null
    var isMuted: Boolean = false
    var isBackground: Boolean = false
    var renderDisabled: Boolean = false
    var messageManager: IMessageManager? = null

    private fun updateBackgroundForeground() {
        // If a registered redirect handles this call, it returns early and the body below is
        // skipped.
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 42563).isSupported) return
        val bgView = containerView?.findViewById<HSImageView>(R.id.video_background)
        // From API 23 a View has its own foreground drawable; older levels fall back to a separate
        // overlay view drawn with the same color.
        if (Build.VERSION.SDK_INT >= 23) {
            if (bgView != null) {
                val viewContext = bgView.context
                bgView.foreground = viewContext?.getDrawable(R.color.garvinia_play_foreground_20)
            }
        } else {
            val foreground = containerView?.findViewById<View>(R.id.video_background_foreground)
            UIUtils.setViewVisibility(foreground, View.VISIBLE)
            foreground?.setBackgroundResource(R.color.garvinia_play_foreground_20)
        }
    }

    /**
     * The patched result, when supported, is returned as is.
     */
    private fun resumeIfNeeded(): Boolean {
        val patchRet = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 42511)
        if (patchRet.isSupported) return patchRet.result as Boolean
        if (session.checkSameRoom) {
            session.targetRoomKey == session.currentRoomKey
        }
        return false
    }

    private fun removeFloatingLayer() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 42522).isSupported) return
        // The paid layer is removed only while attached to a parent; it is marked shown and logged
        // before removal.
        val group = paidLiveLayer.parent as? ViewGroup
        if (group != null) {
            paidLiveLayer.notifyLayerShowed()
            session.monitors.playerMonitor.markFloatLayerRemoved()
            LogUtils.info("player_client_paid_live", "remove paid floating layer")
            group.removeView(paidLiveLayer)
        }
        // The unblur runs whether or not the layer was attached.
        if (shouldBlur()) {
            playerClient?.unblur()
        }
    }

    fun hideBackground(s: String, shouldReport: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any?>(s, (if (shouldReport) 1 else 0).toByte()), this, changeQuickRedirect, false, 42586).isSupported) return
        // The widget hash code tells apart logs from several widgets alive at once.
        logDebug("hide background, widget " + this.hashCode())
        if (shouldReport) {
            val shown = backgroundView
            val visible = shown != null && shown.visibility == View.VISIBLE
            // The extra status check is sent only when shouldReport is true; "show" or "hide"
            // reflects the background state before this call hides it.
            if (!PatchProxy.proxy(arrayOf<Any?>(s, (if (visible) 1 else 0).toByte()), this, changeQuickRedirect, false, 42512).isSupported) {
                val fragment = getFragment.invoke()
                // Only reported while the hosting fragment is visible
                if (fragment.userVisibleHint || !fragment.isHidden) {
                    val params = mapOf(
                        "event_name" to "liveplay_background_status_check",
                        "view_bg_reason" to s,
                        "view_bg_status" to if (visible) "show" else "hide"
                    )
                    LiveMonitor.getInstance().sendMonitor("garvinia_room", params)
                    // Only a background that was still visible is tracked, keyed by the same
                    // reason string.
                    if (visible) {
                        BackgroundTracker.track(s, true)
                    }
                }
            }
        }
        val current = backgroundView
        // A view that is already GONE maps to null here, so only a visible or invisible background
        // is hidden and its foreground hidden with it.
        val notHidden = if (current != null && current.visibility == View.GONE) null else current
        if (notHidden != null) {
            notHidden.visibility = View.GONE
            foregroundView?.visibility = View.GONE
        }
        if (backgroundView?.visibility != View.GONE) {
            backgroundView?.visibility = View.GONE
            foregroundView?.visibility = View.GONE
        }
        // The hidden status is reported and the host callback runs on every call, even when the
        // background was already gone.
        reportBackgroundStatus(false, s)
        hideCallback?.onHide()
    }

    fun registerMessageListener() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 42599).isSupported) return
        // The manager is taken from the data center under "data_message_manager"; if none is
        // stored, no listener is added and the field stays null.
        val manager: IMessageManager? = dataCenter?.get<IMessageManager?>("data_message_manager", null)
        messageManager = manager
        // This widget receives only room background messages.
        manager?.addMessageListener(MessageType.ROOM_BG_MESSAGE.intType, this)
    }

    val isPipSupported: Boolean
        get() {
            val patchRet = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 42477)
            if (patchRet.isSupported) return patchRet.result as Boolean
            // True only on notched devices whose notch height for the current configuration is
            // zero.
            return VendorCompatUtils.hasNotch() && VendorCompatUtils.notchHeightFor(context, configuration) == 0
        }

    fun isCompatibleDevice(): Boolean {
        val patchRet = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 42561)
        if (patchRet.isSupported) return patchRet.result as Boolean
        // The float window guide is allowed on devices that pass its own check or on foldables.
        return FloatWindowGuide.canShowGuide(ResUtil.getContext()) || FloatWindowGuide.isFoldableDevice()
    }

    val isPcAnchorInteractEnabled: Boolean
        get() {
            val patchRet = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 42518)
            if (patchRet.isSupported) return patchRet.result as Boolean
            // Needs both a third-party stream and the adapt setting turned on.
            return session.streamType == LiveMode.THIRD_PARTY
                    && LiveSettingKeys.LIVE_PC_ANCHOR_INTERACT_ADAPT_ENABLE.value
        }

    val shouldUseSmoothBitmap: Boolean
        get() {
            val patchRet = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 42497)
            if (patchRet.isSupported) return patchRet.result as Boolean
            val client: ILivePlayerClient? = LivePlayerClients.get(session.playerTag, session.playerContext)
            // The smooth preview bitmap needs bitmap mode on the session, a non-audio stream, the
            // setting and device support, and a registered player client that is not an RTS
            // stream.
            return session.bitmapEnabled && session.streamType != LiveMode.AUDIO
                    && LiveSettingKeys.LIVE_PREVIEW_SMOOTH_USE_BITMAP.value
                    && SmoothBitmapChecker.isSupported()
                    && client != null
                    && !client.isRtsStream()
        }

    override fun onRoomInfo(room: Room) {
        if (PatchProxy.proxy(arrayOf<Any?>(room), this, changeQuickRedirect, false, 42553).isSupported) return
        super<LiveRoomListener>.onRoomInfo(room)
    }

    fun logDebug(logInfo: String) {
        if (PatchProxy.proxy(arrayOf<Any?>(logInfo), this, changeQuickRedirect, false, 42595).isSupported) return
        // Logging is silently dropped when there is no player client or logger.
        playerClient?.logger()?.logDebug(logInfo)
    }

    fun checkStreamType(check: Boolean): Boolean {
        val patchRet = PatchProxy.proxy(arrayOf<Any?>((if (check) 1 else 0).toByte()), this, changeQuickRedirect, false, 42591)
        if (patchRet.isSupported) return patchRet.result as Boolean
        extraJson?.let {
            // Only an extra JSON that contains an escaped "ver":6 entry lets the controller update
            // the view; a null or other JSON returns false.
            if (it.contains("\\\"ver\\\":6")) {
                if (playerController.updateView(session.streamType, check)) {
                    return true
                }
            }
            return false
        }
        return false
    }

    fun setupPlayerView() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 42555).isSupported) return
        playerController.bind(playerView)
        // The render view fills its container; the scale mode passed here is the player's own
        // constant.
        playerView.renderView.setScaleType(2)
        playerView.renderView.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
    }

    override fun onLayoutReset() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 42524).isSupported) return
        // With no client the size falls back to 0 by 0, and fitting is skipped until both sides
        // are non-zero.
        val (videoWidth, videoHeight) = playerView.client?.videoSize ?: 0 to 0
        if (videoWidth != 0 && videoHeight != 0) {
            // A PK layout reset refits to the current screen width.
            fitPlayerSize(UIUtils.getScreenWidth(context), "onPkStateChanged")
        }
    }

    fun onPlaying() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 42519).isSupported) return
        logDebug("LivePlayerWidget onPlaying, widget " + this.hashCode())
        // Fitting uses the full screen width at the moment the first frame is displayed.
        fitPlayerSize(ResUtil.getScreenWidth(), "onPlayDisplayed")
        val (videoWidth, videoHeight) = playerClient?.videoSize ?: 0 to 0
        // The orientation event is posted only once a real video size is known and an SEI listener
        // is attached; a 0 by 0 size means nothing is decoded yet.
        if (videoWidth != 0 && videoHeight != 0 && dataSource != null) {
            dataCenter?.put("cmd_video_orientation_changed", VideoOrientationEvent(session.videoOrientation, session.orientationExtra))
        }
        // Live data is set to playing before listeners are notified, so observers read a
        // consistent state.
        session.liveState.playingLiveData.value = true
        notifyPlaying()
        // In an illegal room status the background stays up, the status is reported and playback
        // is muted, even though a first frame arrived.
        if (!session.isIllegalStatus) {
            // Video streams hide the widget's own background on the first frame; audio streams
            // keep it and only ask the host to hide its parent background.
            if (session.streamType != LiveMode.AUDIO) {
                hideBackground("first frame", false)
                if (!PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 42538).isSupported) {
                    val key = LiveSettingKeys.LIVE_CHECK_PLAYER_STATUS_COUNT
                    // A positive check count schedules one player status check a second after the
                    // first frame, on the main thread, disposed together with this widget.
                    if (key.value > 0) {
                        ObservableCompat.timer(1000L, TimeUnit.MILLISECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .`as`(AutoDisposeHelper.bind(this))
                            .subscribe(PlayerStatusChecker(this))
                    }
                }
            } else if (!PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 42545).isSupported) {
                logDebug("hide parent background, widget " + this.hashCode())
                hideCallback?.onHide()
            }
        } else {
            if (!PatchProxy.proxy(arrayOf<Any?>("first frame but in illegal status"), this, changeQuickRedirect, false, 42593).isSupported) {
                reportBackgroundStatus(true, "first frame but in illegal status")
            }
            playerClient?.mute()
        }
        if (session.streamType == LiveMode.AUDIO) {
            val key = LiveSettingKeys.LIVE_AUDIO_BLACK_FRAME_OPT
            if (key.value.enable) {
                // With the audio black-frame option on, video rendering is disabled only when no
                // forced render is requested, the widget is not in background and not muted.
                renderDisabled = !session.forceVideoRender && !isBackground && !isMuted
                playerClient?.disableVideoRender(renderDisabled)
                logDebug("onPlaying disableRender=" + renderDisabled)
            }
        }
        // Player state is refreshed after the render flag above, so it sees the new value.
        refreshPlayerState()
        if (!PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 42479).isSupported) {
            val playFrom: Int? = dataCenter?.get("data_first_show_play_from", -1)
            val roomContext = RoomFeatureContext.from(dataCenter)
            // A play-from value of -1 means none was stored. Value 2 always shows the history
            // toast; value 1 shows the highlight toast only once, since the hint flag set below
            // makes later calls return early.
            if (roomContext != null && roomContext.isFirstShow() && playFrom != null && playFrom != -1) {
                if (playFrom == 1) {
                    val hint = LivePluginProperties.VS_FIRST_SHOW_LATEST_HINT
                    if (hint.get() == true) {
                        // This return ends onPlaying, so nothing may be added after this block
                        // that must always run.
                        return
                    }
                }
                if (playFrom == 2) {
                    ToastUtils.show(ResUtil.getString(R.string.garvinia_first_show_play_from_history))
                } else if (playFrom == 1) {
                    val hint = LivePluginProperties.VS_FIRST_SHOW_LATEST_HINT
                    hint.set(true)
                    if (dataCenter != null) {
                        LiveEventReporter.getInstance().sendEvent("reach_the_latest_word_show")
                    }
                    ToastUtils.show(ResUtil.getString(R.string.garvinia_first_show_play_from_hightlight))
                }
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
