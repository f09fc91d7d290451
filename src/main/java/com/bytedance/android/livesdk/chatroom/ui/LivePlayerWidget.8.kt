package com.bytedance.android.livesdk.chatroom.ui

import android.app.Activity
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer

import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.android.livesdkapi.roomplayer.AbsLivePlayerView
import com.bytedance.common.utility.Logger
import com.bytedance.common.utility.UIUtils
import com.bytedance.ies.sdk.widgets.KVData
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.ugc.live.sdk.message.data.IMessage
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener

import app.ui.util.BlurProcessor
import app.live.room.LiveRoomViewModel
import app.live.banner.BannerViewHost
import app.live.events.ModeState
import app.live.events.ValuePayload
import live.core.sdk.app.chatroom.image.ImageLoader
import app.live.interaction.PkStreamLayoutManager
import live.room.enter.RoomSession
import app.live.feature.LiveFeatureFlags
import app.live.message.RoomBackgroundMessage
import app.live.stats.RoomParamsReporter
import app.player.api.PlayerManager
import app.common.util.dpToPxInt
import app.common.util.isAnyOf
import app.live.model3.EnterExtra
import app.live.model3.LiveMode
import message.type.MessageType
import app.overlay.ui.PlaybackControl
import live.room.core.LiveRoomListener

/**
 * Player widget for one RoomSession: loads the room background, binds the player's render view
 * into playerView, and reacts to PK/short-video state keys, room background messages and
 * configuration changes.
 */
class LivePlayerWidget(val session: RoomSession) : LiveRecyclableWidget(), OnMessageListener, PkStreamLayoutManager.Callback, Observer<KVData>, LiveRoomListener {
    lateinit var playerView: AbsLivePlayerView
    private var blackBackgroundView: View? = null
    lateinit var getFragment: () -> Fragment
    private var playSource: PlaybackControl? = null
    private var configuration: Configuration? = null
    private var snapshotBitmap: Bitmap? = null
    private var isInteracting: Boolean = true

    private var isHorizontalLayout: Boolean = false

    private var isMuted: Boolean = false

    private var isBackground: Boolean = false
    private var isLandscape: Boolean = false

    private val gridLayoutHelper = PkStreamLayoutManager(this)
    private var videoOrientation: Int = 0
    private val playingObserver = Observer<Boolean> { }
    private val eventObserver = Observer<Boolean> { }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun updateRoomBackground(room: Room, enterExtra: EnterExtra) {
        if (PatchProxy.proxy(arrayOf(room, enterExtra), this, changeQuickRedirect, false, 42572).isSupported) {
            return
        }

        // Looked up before the smooth-entry return; null when the surface fragment is absent,
        // while a present fragment with no view fails on the !! operator.
        val frameBackground = session.surfaceDelegate.invoke()?.let {
            it.view!!.findViewById<HSImageView>(R.id.video_background)
        }

        // On smooth entry the background, blur and radio cover are all left unchanged.
        if (session.enterSmooth)
            return

        val liveRoomViewModel = LiveRoomViewModel.getOrCreate(dataCenter)

        // merged VS rooms show the episode background, falling back to the room background
        if (liveRoomViewModel != null && liveRoomViewModel.isMergeValvoDor) {
            if (room.episodeExtra?.background != null || room.background != null) {
                setForegroundResource(frameBackground, R.color.garvinia_play_foreground_20)
                // The episode background takes precedence; the null check above guarantees at
                // least one of the two is present.
                val background = room.episodeExtra?.background ?: room.background
                ImageLoader.loadImage(frameBackground, background)
                return
            }
        }

        Logger.d("bg-view", "UpdateRoomTask process, session.enterSmooth=" + session.enterSmooth + ", session.bgInitSucceed = " + session.bgInitSucceed)

        if (session.liveMode == LiveMode.OFFICIAL_ACTIVITY) {
            Logger.d("bg-view", "官方直播间，直接展示背景图片, room.background=" + room.background)
            if (room.background != null) {
                val backgroundView = session.surfaceDelegate.invoke()?.let {
                    it.view!!.findViewById<HSImageView>(R.id.video_background)
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && backgroundView != null) {
                    backgroundView.setForeground(null)
                }
                ImageLoader.displayImage(backgroundView, room.background)
            }
        } else {
            val fragment = session.surfaceDelegate.invoke()
            if (fragment?.getView() != null) {
                setForegroundResource(frameBackground, R.color.garvinia_play_foreground_20)
                if (room.background != null) {
                    Logger.d("bg-view", "设置了背景图片则加载之，不要高斯模糊, room.background=" + room.background)
                    Logger.d("bg-view", "session.bgInitSucceed = " + session.bgInitSucceed)
                    ImageLoader.loadImage(frameBackground, room.background)
                } else if (!session.bgInitSucceed && room.owner?.avatarThumb != null) {
                    // without a background image the blurred owner avatar is used, unless the radio default background applies
                    if (!BannerViewHost.useRadioDefaultBackground(room.isLiveTypeAudio)) {
                        Logger.d("bg-view", "没有设置背景图片，就拿头像做高斯模糊背景，再盖上一个黑色蒙层, room.owner.avatarThumb=" + room.owner.avatarThumb)
                        Logger.d("bg-view", "session.bgInitSucceed = " + session.bgInitSucceed)
                        // The darker foreground replaces the 20% one set just above, so the
                        // blurred avatar gets a stronger overlay.
                        setForegroundResource(frameBackground, R.color.garvinia_play_foreground)
                        // The blur aspect ratio is screen width over height, for example 1080 /
                        // 2340 ≈ 0.46, so the processed image matches the screen shape.
                        val radioBGBlurRatio = UIUtils.getScreenWidth(session.context).toFloat() / UIUtils.getScreenHeight(session.context)
                        ImageLoader.loadImageWithProcessor(frameBackground, room.owner.avatarThumb,
                                BlurProcessor(2, radioBGBlurRatio, null))
                    }
                }
            }
        }
        // Audio rooms also show a blurred large avatar as a radio cover, with a dark layer under
        // it, unless the session skips it.
        if (room.isLiveTypeAudio && !session.skipRadioCover) {
            val radioCover = session.surfaceDelegate.invoke()?.let {
                it.view!!.findViewById<HSImageView>(R.id.radio_cover)
            }
            val radioDark = session.surfaceDelegate.invoke()?.let {
                it.view!!.findViewById<View>(R.id.radio_cover_dark_background)
            }
            radioCover?.visibility = View.VISIBLE
            radioDark?.visibility = View.VISIBLE
            val radioBlurRatio = UIUtils.getScreenWidth(session.context).toFloat() / UIUtils.getScreenHeight(session.context)
            ImageLoader.loadImageWithProcessor(radioCover, room.owner.avatarLarge,
                    BlurProcessor(5, radioBlurRatio, null))
            // The smooth-entry check repeats the one at the top of the method, which already
            // returned, so the cover normally stays visible.
            if (session.enterSmooth) {
                radioCover?.visibility = View.GONE
                radioDark?.visibility = View.GONE
            }
        }
    }

    fun updateAudioBlackFrame() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 42470).isSupported) {
            return
        }

        if (session.liveMode == LiveMode.AUDIO) {
            if (LiveSettingKeys.LIVE_AUDIO_BLACK_FRAME_OPT.getValue().enabled) {
                // Video rendering is turned off only for an audio room shown vertically, in the
                // foreground and not muted. isLandscape stores the last applied value, so
                // disableVideoRender is called only when that value changes.
                val disableRender = !isHorizontalLayout && !isBackground && !isMuted
                logDebug("audioBlackFrameOpt disableRender=" + disableRender + " old=" + isLandscape)
                if (isLandscape != disableRender) {
                    isLandscape = disableRender
                    getPlayerClient()?.disableVideoRender(isLandscape)
                }
            }
        }

    }

    fun bindRenderView() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 42557).isSupported) {
            return
        }
        // rebind only when the render view sits elsewhere in a non-empty room, or there is none yet
        val isRefreshLive = playerView != getPlayerClient()?.getRenderView()?.getParent() && !session.isRoomEmpty()
        if (!isRefreshLive && getPlayerClient()?.getRenderView() != null) {
            return
        }
        getPlayerClient()?.logger()?.logLifeCycle("bind render view on player prepared")
        getPlayerClient()?.bindRenderView(playerView.renderView)

        // With the mixed-audio check on, the render view's own view is moved into playerView. It
        // is first removed from any other ViewGroup parent, because addView throws if a view
        // already has a parent.
        if ((PlayerManager.getPlayerConfig().getEnableMixedAudioCheck())) {
            val selfView = getPlayerClient()?.getRenderView()?.getSelfView()
            if (selfView != null && selfView.getParent() != playerView) {
                if (selfView.getParent() is ViewGroup) {
                    (selfView.getParent() as ViewGroup).removeView(selfView)
                }
                playerView.addView(selfView)
            }
        }
    }

    override fun onChanged(kvData: KVData?) {
        if (PatchProxy.proxy(arrayOf(kvData), this, changeQuickRedirect, false, 42494).isSupported) return

        when (kvData?.key) {
            "cmd_pk_state_change" -> {
                val one = kvData?.getData()
                // Only the type-0 PK payload and the type-8 short-video payload make the render
                // view visible again; other payloads leave it unchanged.
                if (one is ValuePayload && one.type == 0) {
                    playerView.renderView?.setVisibility(View.VISIBLE)
                }
            }
            "cmd_short_video_state_change" -> {
                val one = kvData?.getData()
                if (one is ValuePayload && one.type == 8) {
                    playerView.renderView?.setVisibility(View.VISIBLE)
                }
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        if (PatchProxy.proxy(arrayOf(newConfig), this, changeQuickRedirect, false, 42550).isSupported) {
            return
        }
        logDebug("onConfigurationChanged")
        // configuration changes are ignored while picture mode is on
        if (dataCenter?.get("DATA_PICTURE_MODE", false) as? Boolean == true) {
            return
        }

        if (newConfig != null) {
            configuration = newConfig
            val activity = context as? Activity ?: return
            val requestedOrientation = activity.requestedOrientation
            // A swap counts only when the requested orientation is one of the four fixed values
            // and differs from the saved one; unspecified or sensor-free values never count.
            val swapChanged = isAnyOf(requestedOrientation, ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) && requestedOrientation != session.savedOrientation

            if (swapChanged) {
                if (session.orientationLocked) {
                    session.savedOrientation = requestedOrientation
                }
                // The black layer is only added on a smooth entry that turns landscape; since a
                // new View is created each time, its parent is always null here, so every such
                // change adds another layer at index 0 of the decor view.
                if (session.enterSmooth && newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE
                        && !PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 42476).isSupported) {
                    // put a black layer at the bottom of the window's decor view
                    val hostActivity = getFragment().activity
                    if (hostActivity != null) {
                        blackBackgroundView = View(hostActivity)
                        if (blackBackgroundView?.parent == null) {
                            blackBackgroundView?.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                            blackBackgroundView?.setBackgroundColor(Color.BLACK)
                            (hostActivity.window?.decorView as? ViewGroup)?.addView(blackBackgroundView, 0)
                        }
                    }
                }
            }
            val liveRoomConfig = session.liveRoomConfig
            if (liveRoomConfig != null) {
                val showLoading = liveRoomConfig.isLoading
                if (showLoading != null) {
                    // The loading flag is true only when the activity requests portrait.
                    showLoading.setValue(requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                }
            }
            val playSource = playSource
            playSource?.setPaused(false)

            LiveFeatureFlags.isLiveNavEnabled()
            val containerView = containerView
            if (containerView != null) {
                val imageView = containerView.findViewById<View>(R.id.video_background) as HSImageView?
                if (imageView != null) {
                    val layoutParams = imageView.layoutParams
                    if (layoutParams != null) {
                        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                    }
                }
            }

            // The PK change flag is cleared before the layout refresh, so the refresh reads this
            // change as orientation-driven.
            gridLayoutHelper.isPkStateChanged = false
            if (!checkStreamType(checkCompatibleVersion(newConfig.orientation))) {
                gridLayoutHelper.refreshLayout()
            }
            val orientation: Int? = newConfig.orientation
            val widthPx = newConfig.screenWidthDp.dpToPxInt()
            if (!PatchProxy.proxy(arrayOf(orientation, widthPx, "onConfigurationChanged"), this, changeQuickRedirect, false, 42473).isSupported) {
                // A null orientation is stored as -1.
                videoOrientation = orientation ?: -1
                resizeVideoView(widthPx, "onConfigurationChanged", orientation)
            }
            dataCenter?.put("cmd_video_orientation_changed", ModeState(session.videoActive, session.videoMode))
            val instance = RoomParamsReporter.getInstance()
            instance.log("garvinia_room_exit", "onConfigurationChanged cause show interaction; id" + session.roomId)
            // When the orientation is not locked, the method ends here and
            // super.onConfigurationChanged is not called.
            if (!session.orientationLocked) {
                return
            }
            // A locked orientation is released only by a real requested-orientation swap;
            // publishing the room to currentRoom afterwards lets observers of the room state react
            // to the change.
            if (swapChanged) {
                session.orientationLocked = false
                val room = session.room
                if (room != null) {
                    RoomParamsReporter.getInstance().reportInfo("garvinia_room_exit", "onConfigurationChanged real cause show interaction; id\$" + room.id)
                    session.roomState.currentRoom.value = room
                }
            }
            // Reached only while the orientation was locked at the check above, including the case
            // where that lock was just cleared.
            super.onConfigurationChanged(newConfig)
        }
    }

    override fun onDestroy() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 42507).isSupported) {
            return
        }
        logDebug("onDestroy")

        // Both observers are removed before super.onDestroy, while the session and player client
        // can still be reached.
        session.roomState.sessionEvents.removeObserver(eventObserver)
        getPlayerClient()?.getEventHub()?.getReset()?.removeObserver(playingObserver)
        super.onDestroy()
    }

    override fun onMessage(msg: IMessage) {
        if (PatchProxy.proxy(arrayOf(msg), this, changeQuickRedirect, false, 42583).isSupported) {
            return
        }
        if (msg is RoomBackgroundMessage) {
            if (msg.getMessageType() == MessageType.ROOM_BG_MESSAGE) {
                val roomBg = msg.roomBackground
                if (!PatchProxy.proxy(arrayOf(roomBg), this, changeQuickRedirect, false, 42498).isSupported) {
                    // The background is applied only when the stream type equals both
                    // SCREEN_RECORD and THIRD_PARTY.
                    if (session.room?.streamType == LiveMode.SCREEN_RECORD) {
                        if (session.room?.streamType == LiveMode.THIRD_PARTY) {
                            val videoBgView = containerView.findViewById<HSImageView>(R.id.video_background)
                            // View foregrounds exist only from API 23 (M); older devices use a
                            // separate overlay view showing the same color.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                videoBgView.setForeground(videoBgView.context.getDrawable(R.color.garvinia_play_foreground_20))
                            } else {
                                val foregroundView = containerView.findViewById<View>(R.id.video_background_foreground)
                                UIUtils.setViewVisibility(foregroundView, View.VISIBLE)
                                foregroundView.setBackgroundResource(R.color.garvinia_play_foreground_20)
                            }
                            ImageLoader.loadImage(videoBgView, roomBg)
                            logDebug("update background")
                        }
                    }
                }
            }
        }
    }

}
