package com.bytedance.android.livesdk.chatroom.ui

import android.app.Activity
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.Observer
import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.livehostapi.platform.IHostAction
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdkapi.roomplayer.AbsLivePlayerView
import com.bytedance.android.livesdkapi.roomplayer.ILivePlayerClient
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener
import live.room.enter.RoomSession
import app.live.interaction.LiveGridLayoutHelper
import app.common.image.ChatFilterConfig
import app.common.util.ResUtils
import app.common.util.ToastUtils
import app.core.ServiceLocator
import app.flags.LiveFeatureToggles
import app.live.common2.RoomBundleFactory
import app.live.model3.LiveMode
import app.player.api.PlayerManager
import app.logging.LogUtils
import app.ui.util.monitor.SharedPlayerCounter
import live.room.core.LiveRoomController
import live.room.core.LiveRoomListener

import java.lang.reflect.Method

/**
 * 直播间播放组件
 */
class LivePlayerWidget : LiveRecyclableWidget(), OnMessageListener, LiveGridLayoutHelper.PkLayoutCallback, Observer<Any?>, LiveRoomListener {
    //region member variable
    lateinit var playerView: AbsLivePlayerView
    var containerView: ViewGroup? = null
    var playerClient: ILivePlayerClient? = null
    var snapshotBitmap: Bitmap? = null
    var backgroundImage: ImageView? = null
    var isBackground: Boolean = false
    val session = RoomSession()
    lateinit var roomEngine: () -> LiveRoomController
    val gridLayoutHelper = LiveGridLayoutHelper()
    val liveDataHelper = ChatFilterConfig()
    val mainHandler = Handler()
    //endregion

    fun pauseStream() {
        logDebug("pauseStream")
        livePlayerClient?.stop()
        // The stop task is posted to the main thread after the client is stopped, so follow-up UI
        // work runs after the stop call returns.
        mainHandler.post(StreamStopTask)
    }

    fun loadSharedPlayer() {
        val client = PlayerManager.getClientByRoom(session.roomId, session.clientTag)
        if (client != null) {
            client.setRoomEngine(roomEngine())
            val renderView = client.renderView
            if (renderView != null) {
                val previousViewWidth = renderView.width
                val previousViewHeight = renderView.height
                if (!isPreviewPlayer()) {
                    logDebug("addRenderViewToCurPlayerView $renderView")
                    (renderView.parent as? ViewGroup)?.removeView(renderView.selfView)
                    // The incoming view takes the current placeholder's layout params before the
                    // placeholder is removed, so it fills the same slot.
                    renderView.setLayoutParams(playerView.renderView.layoutParams)
                    playerView.removeView(playerView.renderView.selfView)
                    playerView.addView(renderView.selfView)
                    playerView.renderView = renderView
                }
                containerView?.visibility = View.GONE
                logDebug("loadSharedPlayer() player render view width : ${playerView.renderView.width} , height : ${playerView.renderView.height}")
                playerView.setScaleType(if (session.liveMode == LiveMode.THIRD_PARTY) {
                    0
                } else {
                    // When the reused render view was taller than wide (portrait stream), scale
                    // type 2 is applied; landscape or square views and third-party mode get 0. The
                    // size is read before the view is moved, so it reflects the shared player's
                    // own layout.
                    if (previousViewWidth < previousViewHeight) {
                        2
                    } else {
                        0
                    }
                })

                val smoothLeave = LiveSettingKeys.LIVE_PREVIEW_SMOOTH_LEAVE.value || session.enableSmoothLeave
                // The shared client is kept alive only when the session uses a shared player and
                // smooth leave is on, either from the setting or from the session; otherwise it is
                // destroyed with this room.
                val shouldDestroyPlayer = !session.isSharedPlayer || !smoothLeave
                client.setShouldDestroy(shouldDestroyPlayer)

                livePlayerClient?.eventHub?.playing?.value = true
                onSharedPlayerLoaded()
                if (!isPreviewPlayer()) {
                    showWatchBackStream()
                }
                if (session.liveMode == LiveMode.AUDIO) {
                    //音频直播播放渲染视图，什么都看不见
                    renderView.visibility = View.GONE
                }
            }
        }
    }

    fun loadLiveData() {
        paidLiveBusiness?.eventHub?.run {
            // Event observers are registered once per player client; a changed client first
            // unregisters the old events so handlers do not fire twice.
            if (playerClient != livePlayerClient) {
                unregisterPaidLiveEvent()
                playerClient = livePlayerClient
                LogUtils.debug("player_client_paid_live", "registerPaidLiveEvent to client : ${livePlayerClient?.hashCode() ?: 0}")
                // When e() is already true, c() is cleared, so the floating layer below is not
                // shown again.
                if (e().value == true) {
                    c().value = false
                }
                // c() is reset to false after handling, so the pending state acts only once; the
                // stream is muted and the paid layer shown until the user acts.
                if (c().value == true) {
                    c().value = false
                    liveStateVm.setNeedAlphaAnimation(false)
                    livePlayerClient?.setPlayerVolume(0f)
                    showPaidFloatingLayer(1)
                    if (!isBlurDisabled()) {
                        (liveStateVm.findCachedView(R.id.mIvPayPerformWatchEndBlurStream) as HSImageView)
                                .setBackgroundColor(ResUtils.getColor(R.color.black))
                    }
                }
                c().observe(this@LivePlayerWidget, Observer {
                    if (it != null && it == true) {
                        showPaidFloatingLayer(1)
                        dataCenter.put("pay_perform_is_temp_watching", false)
                    }
                })
                b().observe(this@LivePlayerWidget, DeliveryTipObserver(this, this@LivePlayerWidget))
                a().observe(this@LivePlayerWidget, Observer {
                    if (it != null) {
                        dataCenter.put("pay_perform_is_temp_watching", it)
                    }
                })
                h().observe(this@LivePlayerWidget, Observer {
                    if (it != null) {
                        // The watch-end blur starts once fewer than 10 seconds of temporary
                        // watching remain, unless blur is disabled.
                        if (it < 10 && !isBlurDisabled()) {
                            liveStateVm.showWatchEndBlur(playerView.renderView, session.room)
                        }
                        dataCenter.put("pay_perform_temp_watch_remain_seconds", it)
                    }
                })
                e().observe(this@LivePlayerWidget, Observer {
                    if (it != null && it) {
                        val config = LiveConfigSettingKeys.LIVE_PAID_LIVE_TEMP_WATCH_CONFIG.value
                        // Auto re-entry happens at most once: the re-entry bundle sets
                        // extra_paid_auto_retry_enter_room, and a session already carrying that
                        // flag skips this branch, which avoids a re-enter loop.
                        if (config.autoReEnterRoom
                                && session.extras.getBoolean(
                                        "extra_paid_auto_retry_enter_room",
                                        false
                                ).not()
                        ) {
                            ToastUtils.showToast("购票成功!")
                            LogUtils.debug("player_client_paid_live", "ticket status change, retry enter room!")

                            val room = RoomBundleFactory.createBundle(session.sourceRoom).apply {
                                putBoolean("paid_room", true)
                                putBoolean("extra_paid_auto_retry_enter_room", true)
                                putString("enter_from_merge", "paidlive_paysuc_page")
                                putString("enter_method", "watch_state_refresh")
                                // The entry source and method are written both at the top level
                                // and inside the nested extra bundle, so either reader sees the
                                // same values.
                                putBundle("live.intent.extra.ENTER_LIVE_EXTRA", Bundle().apply {
                                    putString("enter_from_merge", "paidlive_paysuc_page")
                                    putString("enter_method", "watch_state_refresh")
                                })
                            }
                            ServiceLocator.getService(IHostAction::class.java).startLive(context, session.roomId, room)
                        }
                    }
                })
                d().observe(this@LivePlayerWidget, PaidLiveInfoObserver(this, this@LivePlayerWidget))
                f().observe(this@LivePlayerWidget, Observer {
                    if (it == true) {
                        liveStateVm.showWatchEndBlur(playerView.renderView, session.room)
                    }
                })
            }
        }

    }

    fun showWatchBackStream() {
        if (session.isSharedPlayer) {
            // Under a shared player the snapshot placeholder is no longer needed; its bitmap is
            // recycled after the view is removed, so nothing draws a recycled bitmap.
            backgroundImage?.let {
                (it.parent as? ViewGroup)?.removeView(it)
                backgroundImage = null
                snapshotBitmap?.recycle()
                snapshotBitmap = null
            }
            // This is posted so it runs after the current layout pass. It uses reflection to make
            // the activity opaque again, and any failure is only printed, because the method is
            // hidden and may be absent.
            playerView.post {
                (context as? Activity)?.run {
                    try {
                        // 通过反射调用隐藏的 convertFromTranslucent，使 Activity 恢复不透明
                        val m: Method = Activity::class.java.getDeclaredMethod("convertFromTranslucent")
                        m.isAccessible = true
                        m.invoke(this)
                        window.setBackgroundDrawableResource(R.color.liveuikit_black)
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }
            }
            // The shared-player counter only counts while its monitor is enabled.
            if (SharedPlayerCounter.isEnabled()) {
                SharedPlayerCounter.count++
            }
        }
    }

    fun ensurePkTypeView() {
        gridLayoutHelper.fillRenderView()
        if (LiveFeatureToggles.isLiveInitialized()) {
            val shouldUseSmoothBitmap = session.shouldUseSmoothBitmap
            // The PK background flag is set only in the non-smooth-bitmap case, where it is always
            // false, and the render view is then centred.
            if (!shouldUseSmoothBitmap) {
                gridLayoutHelper.run {
                    isAddedPkBackground = shouldUseSmoothBitmap
                    centerRenderView()
                }
            }
        }
    }

    fun stopWithReason(type: Int, reason: String) {
        stopWithReasonAndCode(type, reason, null)
    }


}
