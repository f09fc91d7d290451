package com.bytedance.android.livesdk.chatroom.ui

import android.app.Activity
import android.graphics.Bitmap
import android.os.Build
import android.os.Handler
import android.os.SystemClock
import android.view.View
import android.widget.FrameLayout
import common.lifecycle.Observer2
import app.live.feature.LiveFeatureFlags
import app.live.ticketsale.PaidLiveUtils
import app.audio.focus.NetworkHintTimers
import app.audio.focus.PlaybackTimer
import live.room.enter.RoomSession
import app.live.interaction.PaidLiveWatchEndView
import app.live.interaction.PkStreamLayoutManager
import app.flags.LiveFeatureToggles
import app.core.ServiceLocator
import app.logging.LogUtils
import app.common.util.ScreenUtils2
import app.live.room.config.CropSeiData
import live.room.core.LiveRoomListener
import live.room.core.RoomIdentity
import live.room.core.RoomInfo
import app.live.model3.LiveMode
import app.overlay.ui.PlayerView
import sdk.live.core.ui.DensityUtils
import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.live.user.IUserService
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdkapi.roomplayer.AbsLivePlayerView
import com.bytedance.android.livesdkapi.roomplayer.IPaidLiveBusiness
import com.bytedance.android.livesdkapi.view.SurfaceRenderView
import com.bytedance.android.livesdkapi.view.TextureRenderView
import com.bytedance.common.utility.UIUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.ugc.live.sdk.message.interfaces.IMessageManager
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class LivePlayerWidget : LiveRecyclableWidget(), OnMessageListener, PkStreamLayoutManager.PkLayoutCallback, Observer2, LiveRoomListener {
    companion object {        
        
        @JvmField var changeQuickRedirect: ChangeQuickRedirect?=null
        
    }
    
    
    lateinit var playerView: AbsLivePlayerView
    
    
    var backgroundView: HSImageView?=null
    var foregroundView: View?=null
    
    var snapshotBitmap: Bitmap?=null
    
    
    var isHorizontalLayout = false
    var isMuted = false
    var messageManager: IMessageManager?=null
    val session: RoomSession
    val playerManager: NetworkHintTimers
    val gridLayoutHelper: PkStreamLayoutManager
    
    var isActive = false
    var currentIndex = 0
    
    
    val mainHandler: Handler
    
    val renderCallback: PlayerView.LayoutListener
    
    val layoutCallback: LayoutCallback
    
    fun setHorizontalLayout(horizontal: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any?>((if (horizontal) 1 else 0).toByte()), this, changeQuickRedirect, false, 42472).isSupported) {
            
            return
        }
        isHorizontalLayout = horizontal
        updateAudioBlackFrame()
    }
    
    fun setVerticalLayout(muted: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any?>((if (muted) 1 else 0).toByte()), this, changeQuickRedirect, false, 42471).isSupported) {
            
            return
        }
        isMuted = muted
        updateAudioBlackFrame()
    }
    
    fun showBackgroundCover(reason: String) {
        if (PatchProxy.proxy(arrayOf<Any?>(reason), this, changeQuickRedirect, false, 42544).isSupported) {
            
            return
        } else if (session.isClosed) {
            
            return
        } else if (session.liveMode == LiveMode.AUDIO && session.isPlayerHidden) {
            
            return
        } else {
            
            val cover: View? = backgroundView
            
            // Views are shown only when the cover is missing or not yet visible, avoiding
            // redundant visibility changes. The status is reported in both cases.
            if (cover == null || cover.visibility != 0) {
                backgroundView?.visibility = 0
                foregroundView?.visibility = 0
            }
        }
        
        reportBackgroundStatus(true, reason)
    }
    
    /**
     * Tears down in an order that first stops timers and pending handler work, and then detaches
     * the listeners this widget registered. This keeps later callbacks from reaching a released
     * widget.
     */
    override fun onReleaseData() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 42567).isSupported) {
            
            return
        }
        logDebug("player widget @${hashCode()} onUnload()")
        playerManager.reset()
        mainHandler.removeCallbacksAndMessages(null)
        messageManager?.removeMessageListener(this)
        playerView.renderView.removeRenderCallback(layoutCallback)
        
        // The layout listener lives on the concrete render view type, so each supported type is
        // detached separately.
        if (playerView.renderView is SurfaceRenderView) {
            (playerView.renderView as SurfaceRenderView).removeLayoutListener(renderCallback)
        }
        
        if (playerView.renderView is TextureRenderView) {
            (playerView.renderView as TextureRenderView).removeLayoutListener(renderCallback)
        }
    }
    
    fun showBackgroundView() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 42480).isSupported) {
            
            return
        }
        
        // With the cache optimisation enabled, the background stays under other control and is not
        // forced visible here.
        if (!LiveFeatureToggles.isCacheOptEnabled()) {
            if (containerView != null) {
                (containerView!!.findViewById<HSImageView>(R.id.video_background))?.visibility = 0
            }
        }
    }
    
    fun updatePaidLiveStatus() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 42540).isSupported) {
            
            return
        }
        
        // Purchased rooms update the business state and unpurchased rooms apply the delivery
        // state. Both happen only while the player client is playing. Without a room, only the tip
        // is shown.
        if (PaidLiveUtils.isPaidRoom(session.room, session.bundle)) {
            checkPaidLiveTempWatchEnd()
            refreshPaidLiveViews()
            if (session.room == null) {
                val business = getPaidLiveBusiness()
                business?.showPaidTip(session.paidTipType.toString())
            } else {
                if (PaidLiveUtils.isCenterRoomPurchased(session.dataCenter)) {
                    val client = getPlayerClient()
                    if (client != null) {
                        if (client.isPlaying()) {
                            val business = getPaidLiveBusiness()
                            business?.updateState(RoomIdentity.Companion.getInstance(session.room, session.bundle), false)
                        }
                    }
                } else {
                    val client = getPlayerClient()
                    if (client != null) {
                        if (client.isPlaying()) {
                            val business = getPaidLiveBusiness()
                            business?.applyDeliveryState(RoomInfo.Companion.getInstance(session.room), false)
                        }
                    }
                }
            }
        }
    }
    
    fun setForegroundResource(view: HSImageView?, drawableRes: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(view, drawableRes), this, changeQuickRedirect, false, 42514).isSupported) {
            
            return
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            view?.setForeground(view.context?.getDrawable(drawableRes))
        } else {
            val foreground: View? = session.fragmentProvider.invoke()?.let { it.view!!.findViewById<View>(R.id.video_background_foreground) }
            UIUtils.setViewVisibility(foreground, 0)
            foreground?.setBackgroundResource(R.color.garvinia_play_foreground)
        }
    }
    
    fun resetPlayerFlags() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 42484).isSupported) {
            
            return
        }
        
        LiveFeatureFlags.refresh()
    }
    
    fun applyStatusBarMargin(videoWidth: Int, videoHeight: Int, params: FrameLayout.LayoutParams) {
        if (PatchProxy.proxy(arrayOf<Any?>(videoWidth, videoHeight, params), this, changeQuickRedirect, false, 42532).isSupported) {
            
            return
        }
        
        val userId = ServiceLocator.getService(IUserService::class.java).user().getCurrentUserId()
        val room = session.room
        if (room != null) {
            val ownerComparison = userId.compareTo(room.ownerUserId)
        }
        
        // Portrait video in portrait orientation never gets the extra top margin.
        val applyMargin = if (isPortrait(this, null, 1, null)) {
            if (videoWidth <= videoHeight && !session.isSquare && !session.isRotated) {
                false
            }
            else {
                dataCenter.get("status_bar_is_visible", true) as Boolean
            }
        }
        else {
            false
        }
        
        // isActive is cleared once the margin has been added, so later calls do not keep growing
        // topMargin. The margin is applied only in portrait, and only for landscape, square or
        // rotated video while the status bar is visible.
        if (applyMargin && isActive) {
            isActive = false
            params.topMargin += dataCenter?.get("interaction_layer_margin_top", 0) ?: 0
        }
    }
    
    fun showPaidFloatingLayer(type: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(type), this, changeQuickRedirect, false, 42536).isSupported) {
            
            return
        }
        
        if (isAutoRotateEnabled()) {
            getPlayerClient()?.blur()
        }
        
        val hostContext = context
        
        // A finishing or destroyed activity must not receive a new overlay.
        if (hostContext is Activity && (hostContext.isFinishing || hostContext.isDestroyed)) {
            return
        }
        
        val playerContainer = containerView?.findViewById<FrameLayout>(R.id.player_view_container)?:run {
            LogUtils.debug("player_client_paid_live", "addPaidFloatingLayer failed! playerContainer is null!")
            return
        }
        
        
        // The overlay is added only once, and the playback timer records when it first appeared.
        if (getLiveStateVm().parent == null) {
            LogUtils.debug("player_client_paid_live", "show paid floating layer, type : $type")
            playerContainer.addView(getLiveStateVm())
            val timer = session.audioFocus.playbackTimer
            if (!PatchProxy.proxy(arrayOf<Any?>(), timer, PlaybackTimer.changeQuickRedirect, false, 37286).isSupported) {
                timer.startedAt = SystemClock.elapsedRealtime()
            }
        }
        
        val room = session.room
        
        var title: String = if (room != null) room.getTitle()?:""
        else ""
        
        var ticketTitle = ""
        session.room?.paidLiveData?.ticketSession?.title?.let {
            ticketTitle = it
        }
        
        // Type 1 shows the ticket session title instead of the room title, or an empty string if
        // there is none.
        if (type == 1) {
            title = ticketTitle
        }
        
        val business = getPaidLiveBusiness()
        val eventHub = business?.getEventHub()
        val infoData = eventHub?.getPaidLiveInfoData()
        
        val paidLiveInfo = if (business != null && eventHub != null && infoData != null) {
            infoData.value as IPaidLiveBusiness.PaidLiveInfo?
        }
        else null
        
        val watchEndInfo = PaidLiveWatchEndView.WatchEndInfo(session.bgUrls, title, paidLiveInfo)
        getLiveStateVm().show(playerView.renderView, type, watchEndInfo)
    }
    
    fun layoutPlayerView(params: FrameLayout.LayoutParams?, videoWidth: Int, videoHeight: Int, usePkLayout: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any?>(params, videoWidth, videoHeight, (if (usePkLayout) 1 else 0).toByte()), this, changeQuickRedirect, false, 42564).isSupported) {
            
            return
        }
        
        val container = containerView
        
        // Picks scale type 2 when the video is taller than the container's aspect ratio, and 3
        // otherwise. A container of zero size falls back to 3. The integer product
        // container.height * videoWidth can overflow for very large values.
        playerView.setScaleType(if (container != null && container.width > 0 && container.height > 0 && container.height * videoWidth / container.width < videoHeight) {
                    2
                }
                else {
                    3
                }
                )
        
        // Third-party streams always use scale type 2, overriding the aspect-based choice above.
        if (session.liveMode == LiveMode.THIRD_PARTY) {
            playerView.setScaleType(2)
        }
        
        if (usePkLayout) {
            val helper = gridLayoutHelper
            val index = currentIndex
            // Runs only when the helper already has a player view. Otherwise the PK branch does
            // nothing.
            if (!PatchProxy.proxy(arrayOf<Any?>(params, index), helper, PkStreamLayoutManager.changeQuickRedirect, false, 43069).isSupported && helper.livePlayerView != null) {
                var topOffset = 0
                try {
                    // Scales the first grid of the stream layout to the usable screen height.
                    var screenHeight = DensityUtils.getScreenHeight(ScreenUtils2.getContext())
                    val screenWidth = DensityUtils.getScreenWidth(ScreenUtils2.getContext())
                    
                    val jsonObject = helper.jsonObject
                    if (jsonObject == null || !jsonObject.has("app_data")) {
                        return
                    }
                    
                    // Backslashes are removed from app_data before parsing. Any malformed JSON is
                    // caught below and leaves params untouched.
                    val appData = JSONObject(Regex("\\\\").replace(jsonObject.getString("app_data"), ""))
                    val grids = JSONArray(appData.optString("grids"))
                    
                    // With no first grid there is nothing to scale against, so params keep their
                    // previous layout.
                    if (grids.length() <= 0 || grids.opt(0) == null) {
                        return
                    }
                    
                    val grid = grids.opt(0) as JSONObject
                    var gridY = grid.optDouble("y")
                    var gridHeight = grid.optDouble("h").toFloat()
                    val canvas = appData.optJSONObject("canvas")
                    var canvasHeight = canvas.optInt("height")
                    var canvasWidth = canvas.optInt("width")
                    
                    if (jsonObject.has("live_crop")) {
                        val crop = CropSeiData.parse(jsonObject.getJSONObject("live_crop"))
                        
                        if (crop != null && !helper.isCropMismatch(crop) && crop.isValid()) {
                            // A valid crop that matches the helper replaces the grid values. The
                            // crop rectangle is turned into fractions of the stride, and the
                            // stride becomes the canvas size, so the scaling below reads both
                            // sources the same way.
                            gridY = crop.cropY.toDouble() / crop.strideH
                            gridHeight = crop.cropH.toFloat() / crop.strideH
                            canvasHeight = crop.strideH
                            canvasWidth = crop.strideW
                        }
                    }
                    
                    if (index == -1) {
                        // Reading the session fails fast when the helper has not been bound yet.
                        helper.session
                    }
                    
                    // The top and bottom margins only come out of the screen height when the skin
                    // feature is off. If the refreshed toggle reports skin enabled, layout stops
                    // here and params stay unchanged.
                    if (!LiveFeatureFlags.isSkinFeatureEnabled()) {
                        val result = PatchProxy.proxy(arrayOf<Any?>(), null, LiveFeatureToggles.changeQuickRedirect, true, 60676)
                        val skinEnabled: Boolean
                        if (result.isSupported) {
                            skinEnabled = result.result as Boolean
                        } else {
                            LiveFeatureFlags.refresh()
                            skinEnabled = LiveFeatureFlags.isSkinFeatureEnabled()
                        }
                        if (skinEnabled) {
                            return
                        }
                        topOffset = ScreenUtils2.dpToPxInt(helper.topMarginDp)
                        screenHeight = screenHeight - topOffset - ScreenUtils2.dpToPxInt(helper.bottomMarginDp)
                    }
                    
                    // Each grid value is a fraction of the canvas, so the grid's fractional height
                    // is stretched to fill screenHeight. For example, a usable height of 1600 px
                    // with h = 0.5 gives a scaled canvas 3200 px tall.
                    val scaledHeight = screenHeight / gridHeight
                    // Width keeps the canvas aspect ratio. A 720x1280 canvas scaled to 3200 px
                    // tall becomes 720 * 3200 / 1280 = 1800 px wide.
                    val scaledWidth = canvasWidth * scaledHeight / canvasHeight
                    // Shifts the canvas up so the grid's top edge lands at topOffset. With y =
                    // 0.25 and a height of 3200, the top margin is topOffset - 800.
                    val scaledTop = topOffset - scaledHeight * gridY
                    
                    if (params != null) {
                        params.width = scaledWidth.toInt()
                        params.height = scaledHeight.toInt()
                        params.gravity = 1
                        params.topMargin = scaledTop.toInt()
                    }
                    
                    // Half the horizontal overflow or gap between the screen and the scaled canvas
                    // is published for the PK UI. It is negative when the canvas is wider than the
                    // screen, e.g. (1080 - 1800) / 2 = -360.
                    val sidePadding = (screenWidth - scaledWidth.toInt()) / 2
                    helper.dataCenter?.put("data_pk_ui_change", sidePadding)
                    return
                } catch (e: JSONException) {
                    return
                }
            }
        }
        else {
            // Without the PK layout, placement is delegated to the pad multi-anchor layout for the
            // current index.
            gridLayoutHelper.layoutMultiAnchorForPad(params, currentIndex)
        }
        
    }
    
    fun checkFenneVanPreLoad() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 42579).isSupported) {
            
            return
        } else if (LiveSettingKeys.LIVE_ENABLE_TALK_ROOM_PRE_LOAD.value) {
            
        }
    }
    

    
}
