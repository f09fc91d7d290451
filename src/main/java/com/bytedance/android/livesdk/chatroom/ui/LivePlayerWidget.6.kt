package com.bytedance.android.livesdk.chatroom.ui

import android.content.res.Configuration
import android.graphics.Bitmap
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.Gravity
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.lifecycle.Observer
import com.bytedance.android.live.base.model.ImageModel
import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdkapi.roomplayer.AbsLivePlayerView
import com.bytedance.common.utility.Logger
import com.bytedance.common.utility.UIUtils
import com.bytedance.ies.sdk.widgets.KVData
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener
import appnav.GsonHelper
import live.sdk.core.base.common.util.ImageRequestHelper
import app.common.util.ResUtil
import live.sdk.core.base.common.util.SizeUtils
import app.player.api.PlayerManager
import app.ktv.sei.SeiListener
import live.sdk.core.engine.HideCallback
import app.live.model3.LiveMode
import app.overlay.ui.PlaybackControl
import live.room.core.LiveRoomController
import live.room.core.LiveRoomListener
import live.sdk.core.room.chat.event.VideoOrientationChangedEvent
import live.sdk.core.room.chat.image.ImageLoader
import app.live.ticketsale.PaidLiveUtils
import live.room.enter.RoomSession
import app.live.interaction.FirstFrameObserver
import app.live.interaction.IllegalStatusObserver
import app.live.interaction.ImageLoadCallback
import app.live.interaction.LivePlayerLayout
import app.live.interaction.LivePlayerWidgetObserver
import app.live.interaction.PkStreamLayoutManager
import app.live.interaction.PlayerConfigObserver
import app.live.interaction.PlayerRefreshObserver
import app.live.interaction.PlayerRefreshTask
import app.live.interaction.PlayerResumeObserver
import app.live.interaction.ReplayObserver
import app.live.interaction.RoomChangeObserver
import app.live.interaction.VideoSizeLayoutListener
import app.live.interaction.VideoViewCropper
import app.flags.LiveFeatureToggles
import app.ui.util.BlurProcessor
import live.sdk.core.room.util.device.DeviceHelper
import kotlin.math.abs

class LivePlayerWidget : LiveRecyclableWidget(), OnMessageListener,
    PkStreamLayoutManager.PkLayoutCallback, Observer<KVData>, LiveRoomListener {
    lateinit var session: RoomSession
    var dataSource: SeiListener? = null
    var playSource: PlaybackControl? = null
    var hideCallback: HideCallback? = null
    var isBackground = false
    var configuration: Configuration? = null
    var backgroundView: HSImageView? = null
    var foregroundView: View? = null
    var loadingContainer: ViewGroup? = null
    var isPendingResize = false
    var loadingStateHolder: LivePlayerLayout? = null
    var backgroundImage: ImageView? = null
    var snapshotBitmap: Bitmap? = null

    val gridLayoutHelper = PkStreamLayoutManager(this)

    val mainHandler = Handler(Looper.getMainLooper())

    val eventObserver = Observer<Boolean> {
        it?.run {
            if (it) {
                dataCenter?.put("cmd_stop_room_activity_normally",
                    "")
                dataCenter?.put("normal_room_status", "enter_room_success")
            } else {
                dataCenter?.put("normal_room_status", "enter_room_failed")
            }
        }
    }

    lateinit var roomEngine: () -> LiveRoomController

    lateinit var playerView: AbsLivePlayerView

    override fun onBind(vararg objs: Any?) {
        // This setting gates recording of the shared player's layout. loadSharePlayer reads these
        // keys later in the same bind, so they must be written before loadSharePlayer runs.
        if (LiveSettingKeys.LIVE_KTV_SMOOTH_ENTER_ROOM.value) {
            // remember the shared player's render layout so the room can restore it
            if (session.hasSharePlayer()) {
                // With no player client for this room the whole bind stops here, so none of the
                // view setup or observer registration below takes place.
                val client = PlayerManager.getClientByRoom(session.roomId, session.usePool)
                    ?: return
                // Which LayoutParams type the render view has decides the JSON format stored under
                // "video_render_view_params". "is_hot_soon" records that type, so the reader in
                // loadSharePlayer knows to parse RelativeLayout params (true) or FrameLayout
                // params (false).
                if ((client.renderView as? View)?.layoutParams as? FrameLayout.LayoutParams != null) {
                    dataCenter?.put(
                        "video_render_view_params",
                        GsonHelper.get().toJson(
                            (client.renderView as? View)?.layoutParams as? FrameLayout.LayoutParams,
                            FrameLayout.LayoutParams::class.java
                        )
                    )
                    dataCenter?.put(
                        "is_hot_soon",
                        false
                    )
                } else {
                    // Only KTV and talk-room layouts take this branch; the stored top margin is
                    // made non-negative so the later negation in loadSharePlayer always moves the
                    // cover up, never down.
                    if (session.info.liveType == "video_ktv" || session.info.liveType == "video_talk_room") {
                        ((client.renderView as? View)?.layoutParams as? RelativeLayout.LayoutParams)?.let {
                            it.topMargin = abs(
                                (
                                    (client.renderView as? View)?.layoutParams as? RelativeLayout.LayoutParams
                                    )?.topMargin ?: 0
                            )
                        }
                    }
                    dataCenter?.put(
                        "video_render_view_params",
                        GsonHelper.get().toJson(
                            (client.renderView as? View)?.layoutParams as? RelativeLayout.LayoutParams,
                            RelativeLayout.LayoutParams::class.java
                        )
                    )
                    dataCenter?.put(
                        "is_hot_soon",
                        true
                    )
                }
            } else {
                // Without a shared player an empty string is stored; the readers test it with
                // TextUtils.isEmpty and then fall back to centred gravity instead of parsing.
                dataCenter?.put(
                    "video_render_view_params",
                    ""
                )
                dataCenter?.put(
                    "is_hot_soon",
                    false
                )
            }
        }

        containerView?.run {
            if (!LiveFeatureToggles.isCacheOptEnabled()) {
                backgroundView = findViewById(R.id.live_background_view)
                foregroundView = findViewById(R.id.live_background_cover)
            }
            loadingContainer = findViewById<LinearLayout>(R.id.live_loading_view_container)
        }

        log("player widget load @" + hashCode() + ", hasSharePlayer : " + session.hasSharePlayer() + " ")

        // Paid-live state is stopped before observers are registered, so events for a new room are
        // not handled under the previous room's paid state.
        paidLiveBusiness?.stopPaidLive()
        registerObserver()
        if (PaidLiveUtils.isPaidRoom(session.room, session.extras)) {
            handlePaidRoom()
        }

        loadSharePlayer()

        val callback = object : PlaybackControl.PlaybackListener {
            override fun onStateChanged(idle: Boolean, playing: Int, prepared: Int) {
                this@LivePlayerWidget.onSeiSize(idle, playing, prepared)
            }

            override fun isCompleted(): Boolean {
                // Playback counts as completed when the current stream state is not compatible.
                return !isStreamCompatible(checkStreamState())
            }

            override fun onSeekComplete(success: Boolean) {
                val client = getPlayerClient()
                client?.eventHub?.isSeiCropping()?.value = success
            }
        }

        playSource = VideoViewCropper(
            callback, true, playerView.renderView
        )
        hideCallback = context as? HideCallback
        if (getPlayerClient() != null) {
            initBackground(session.streamType, session.bgUrls)
        }
        configuration = ResUtil.getResources().configuration

        registerMessageListener()
        gridLayoutHelper.bindDataCenter(dataCenter)
        loadingStateHolder = LivePlayerLayout(dataCenter, context)
        dataCenter?.observeForever("cmd_short_video_state_change", this)
        dataCenter?.observeForever("cmd_pk_state_change", this)
    }

    private fun registerObserver() {
        val playerState = session.playerState
        // The playing state is replayed by hand because a player that is already running (a shared
        // player) will not emit a new playing event to the observers registered below.
        if (getPlayerClient()?.eventHub?.playing?.value == true) {
            onPlaying()
        }
        playerState.playerConfig.observe(this, PlayerConfigObserver(this))
        playerState.illegalStatus.observe(this, IllegalStatusObserver(this))
        // Unlike the other observers, this one is registered with observeForever, so it is not
        // tied to the widget's lifecycle. It turns the enter-room result into status keys in the
        // data center: success writes "enter_room_success", failure writes "enter_room_failed",
        // and null is ignored.
        playerState.enterRoomEvent.observeForever(eventObserver, true)
        playerState.refreshEvent.observe(this, PlayerRefreshObserver(this))
        playerState.replayEvent.observe(this, ReplayObserver(this))
        playerState.firstFrameEvent.observe(this, FirstFrameObserver(this))
        playerState.widgetEvent.observe(this, LivePlayerWidgetObserver(this))
        session.playerState.roomChangeEvent.observe(this, RoomChangeObserver(this))
    }

    fun onSeiSize(idle: Boolean, playing: Int, prepared: Int) {
        reportRenderSize(ResUtil.getSystemScreenWidth(), "cropBySEI")
        if (dataSource != null) {
            dataCenter?.put(
                "cmd_video_orientation_changed",
                VideoOrientationChangedEvent(session.videoWidth, session.videoHeight)
            )
        }
    }

    private fun loadSharePlayer() {
        if (session.hasSharePlayer()) {
            log("loadSharedPlayer() use shared player ")
            if (!TextUtils.isEmpty(session.info.liveType)) {
                checkFenneVanPreLoad()
            }
            val client =
                PlayerManager.getClientByRoom(session.roomId, session.usePool) ?: return

            client.setRoomEngine(roomEngine.invoke())
            val renderView = client.renderView
            // true once the snapshot cover was posted or the background view was hidden
            var coverHandled = false
            if (renderView != null) {
                val viewWidth = renderView.width
                val viewHeight = renderView.height

                client.unmute()

                if (session.sharePlayer && session.streamType != LiveMode.AUDIO
                    && LiveSettingKeys.LIVE_PREVIEW_SMOOTH_USE_BITMAP.value
                ) {
                    val curView = renderView.selfView

                    val backgroundImageView = curView as? TextureView
                    if (backgroundImageView != null) {
                        val width = backgroundImageView.width
                        val height = backgroundImageView.height

                        if (width > 0 && height > 0 && backgroundImageView.isAvailable) {
                            // RGB_565 uses two bytes per pixel, so a 1080x1920 frame costs about 4
                            // MB instead of about 8 MB in ARGB_8888; a video frame has no alpha to
                            // lose.
                            snapshotBitmap = Bitmap.createBitmap(
                                context.resources.displayMetrics, width, height, Bitmap.Config.RGB_565
                            )
                            // TextureView.getBitmap(bitmap) copies the current frame into the
                            // bitmap just created at the view's own size, so the cover matches the
                            // last rendered frame; it only runs when the view is available and has
                            // a non-zero size, otherwise snapshotBitmap stays as it was.
                            snapshotBitmap = backgroundImageView.getBitmap(snapshotBitmap as Bitmap)
                        }

                        if (LiveSettingKeys.LIVE_KTV_SMOOTH_ENTER_ROOM.value) {
                            backgroundImage = ImageView(context)
                            var layoutParams = FrameLayout.LayoutParams(viewWidth, viewHeight)
                            // A view wider than it is tall is treated as landscape video. It is
                            // pinned to the top, below a configured dp offset plus the interaction
                            // layer's margin; for example, a setting of 60 dp at density 3 plus a
                            // margin of 100 px gives a topMargin of 280 px.
                            if (viewWidth > viewHeight) {
                                val marginTop = dataCenter?.get("interaction_layer_margin_top", 0) ?: 0
                                layoutParams.gravity = Gravity.TOP
                                layoutParams.topMargin = SizeUtils.dp2px(
                                    LiveSettingKeys.LIVE_VIDEO_LAYOUT_OPTIMIZE_VALUE.value.toInt()
                                ) + marginTop
                            } else {
                                layoutParams.topMargin = 0
                                if (session.info.liveType == "equal_talk_room") {
                                    layoutParams.gravity = Gravity.TOP
                                } else if (session.info.liveType == "video_ktv" || session.info.liveType == "video_talk_room") {
                                    if (session.info.category == "general_search") {
                                        layoutParams.gravity =
                                            if (DeviceHelper.isTablet()) Gravity.CENTER_HORIZONTAL else Gravity.CENTER
                                    } else {
                                        (dataCenter?.get("is_hot_soon", false) == true).let { isHotSoon ->
                                            if (isHotSoon) {
                                                if (!TextUtils.isEmpty(
                                                        dataCenter?.get(
                                                            "video_render_view_params",
                                                            ""
                                                        )
                                                    )
                                                ) {
                                                    layoutParams.also {
                                                        GsonHelper.get()
                                                            .fromJson(
                                                                dataCenter?.get<String>("video_render_view_params"),
                                                                RelativeLayout.LayoutParams::class.java
                                                            ).let { videoLayoutParams ->
                                                                it.width = videoLayoutParams.width
                                                                it.height = videoLayoutParams.height
                                                                // The saved RelativeLayout margin is negated here,
                                                                // so a stored top margin of 120 becomes -120 on the
                                                                // cover; this matches onBind, which stores the
                                                                // absolute value of that margin for KTV and talk
                                                                // rooms.
                                                                it.topMargin =
                                                                    -videoLayoutParams.topMargin
                                                                it.gravity = Gravity.END
                                                            }
                                                    }
                                                } else {
                                                    layoutParams.gravity = Gravity.CENTER
                                                }
                                            } else {
                                                if (!TextUtils.isEmpty(
                                                        dataCenter?.get(
                                                            "video_render_view_params",
                                                            ""
                                                        )
                                                    )
                                                ) {
                                                    // Here the whole FrameLayout.LayoutParams is
                                                    // replaced by the stored one. The size taken from
                                                    // the render view is dropped and the stored width,
                                                    // height, gravity and margins are used as they were
                                                    // saved.
                                                    layoutParams = GsonHelper.get()
                                                        .fromJson(
                                                            dataCenter?.get<String>("video_render_view_params"),
                                                            FrameLayout.LayoutParams::class.java
                                                        )
                                                } else {
                                                    layoutParams.gravity = Gravity.CENTER
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    if (DeviceHelper.isTablet()) {
                                        layoutParams.gravity = Gravity.CENTER_HORIZONTAL
                                    } else {
                                        layoutParams.gravity = Gravity.CENTER
                                    }
                                }
                            }
                            backgroundImage?.layoutParams = layoutParams
                            backgroundImage?.scaleType = ImageView.ScaleType.CENTER_CROP
                            backgroundImage?.setImageBitmap(snapshotBitmap)
                            playerView.addView(backgroundImage)
                        } else {
                            backgroundImage = ImageView(context)
                            val bgLayoutParams = FrameLayout.LayoutParams(viewWidth, viewHeight)

                            if (viewWidth > viewHeight) {
                                val marginTop = dataCenter?.get("interaction_layer_margin_top", 0) ?: 0
                                bgLayoutParams.gravity = Gravity.TOP
                                bgLayoutParams.topMargin = SizeUtils.dp2px(
                                    LiveSettingKeys.LIVE_VIDEO_LAYOUT_OPTIMIZE_VALUE.value.toInt()
                                ) + marginTop
                            } else {
                                if (session.info.liveType == "equal_talk_room") {
                                    bgLayoutParams.gravity = Gravity.TOP
                                } else {
                                    if (DeviceHelper.isTablet()) {
                                        bgLayoutParams.gravity = Gravity.CENTER_HORIZONTAL
                                    } else {
                                        bgLayoutParams.gravity = Gravity.CENTER
                                    }
                                }
                                bgLayoutParams.topMargin = 0
                            }

                            backgroundImage?.layoutParams = bgLayoutParams
                            backgroundImage?.scaleType = ImageView.ScaleType.CENTER_CROP
                            backgroundImage?.setImageBitmap(snapshotBitmap)
                            playerView.addView(backgroundImage)
                        }

                        if (backgroundImage != null && session.sharePlayer) {
                            if (smoothBackgroundImage) {
                                // The observer is tied to the player client's lifecycle owner;
                                // with no owner this throws instead of registering an observer
                                // that would never be removed.
                                getPlayerClient()?.eventHub?.renderViewChanged?.observe(
                                    getPlayerClient()?.lifecycleOwner
                                        ?: throw NullPointerException(),
                                    PlayerResumeObserver(
                                        this@LivePlayerWidget
                                    )
                                )
                                // The render target is switched to this widget's view only after
                                // the snapshot cover has been added, so the cover hides the
                                // switch.
                                getPlayerClient()?.changeRenderView(playerView.renderView)
                                reportRenderSize(
                                    ResUtil.getSystemScreenWidth(),
                                    "changeSurfaceView"
                                )
                            }
                            // View.post returns a Boolean, never null, so this comparison is
                            // always true once backgroundImage exists; the refresh task then runs
                            // after the cover has been laid out.
                            coverHandled = backgroundImage?.post(
                                PlayerRefreshTask(viewWidth, viewHeight, this, client)
                            ) != null
                        } else {
                            hideBackgroundView()
                            coverHandled = true
                        }
                    }
                } else {
                    hideBackgroundView()
                    coverHandled = true
                }
            }
            // If no cover was posted and the background was not hidden (no render view, or a
            // non-TextureView surface), the player falls back to scale type 2.
            if (!coverHandled) {
                playerView.setScaleType(2)
            }
        } else {
            playerView.setScaleType(2)
        }

        val videoLayoutListener = VideoSizeLayoutListener(this)
        playerView.renderView.selfView.viewTreeObserver.addOnGlobalLayoutListener(
            videoLayoutListener
        )
    }

    private fun initBackground(streamType: LiveMode, bgUrls: List<String>) {
        log("initBackground streamType=$streamType, bgUrls = $bgUrls")

        showBackgroundView()
        // View.setForeground exists only from API 23 (M); older devices use a separate overlay
        // view to dim the background instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val bgView: HSImageView? = containerView?.findViewById(R.id.video_background)
            if (session.sharePlayer) {
                bgView?.foreground = null
            } else {
                bgView?.foreground =
                    bgView?.context?.getDrawable(R.color.garvinia_play_foreground_20)
            }
        } else {
            val bgViewForeground: View? =
                containerView?.findViewById(R.id.video_background_foreground)
            if (session.sharePlayer) {
                UIUtils.setViewVisibility(bgViewForeground, View.GONE)
            } else {
                UIUtils.setViewVisibility(bgViewForeground, View.VISIBLE)
                bgViewForeground?.setBackgroundResource(R.color.garvinia_play_foreground_20)
            }
        }

        val bgView: HSImageView? = containerView?.findViewById(R.id.video_background)
        // This is the screen aspect ratio given to the blur processor; for example, 1080 / 2340 is
        // about 0.46.
        val ratio =
            ResUtil.getSystemScreenWidth() / ResUtil.getSystemScreenHeight().toFloat()

        when {
            streamType == LiveMode.AUDIO -> {
                backgroundView?.setBackgroundResource(R.drawable.garvinia_bg_live_audio)
            }
            bgUrls.isNotEmpty() -> {
                if (session.sharePlayer) {
                    setSmoothBackground()
                } else {
                    ImageLoader.displayModelWithProcessor(
                        backgroundView,
                        ImageModel(null, bgUrls),
                        BlurProcessor(2, ratio, null)
                    )
                    ImageLoader.displayModelWithProcessor(
                        bgView,
                        ImageModel(null, bgUrls),
                        BlurProcessor(2, ratio, null)
                    )
                }
                // This flag is set only when background URLs exist; an audio stream or the default
                // image leaves it unchanged.
                session.backgroundLoaded = true
            }
            else -> {
                val defaultBgUrl =
                    "res://" + context.packageName + "/" + R.drawable.garvinia_ic_live_default_bg
                ImageLoader.displayUrlWithProcessor(
                    backgroundView,
                    defaultBgUrl,
                    BlurProcessor(5, ratio, null)
                )
                ImageLoader.displayUrlWithProcessor(
                    bgView,
                    defaultBgUrl,
                    BlurProcessor(5, ratio, null)
                )
            }
        }

        // A dimming cover is shown only for a non-shared player that is not yet playing, so a
        // stream that is already running is not covered.
        if (!session.sharePlayer) {
            val playing = getPlayerClient()?.eventHub?.playing?.value
            if (playing != true) {
                showBackgroundCover("init")
            }
        }
    }

    private fun setSmoothBackground() {
        Logger.d("bg-view", "setSmoothBackground")
        log("setSmoothBackground")
        val videoBgView: HSImageView = containerView.findViewById(R.id.video_background)
        // The background size is applied only when both dimensions are positive. The ratio below
        // still divides by backgroundHeight, so a height of 0 gives Infinity or NaN.
        if (session.backgroundHeight > 0 && session.backgroundWidth > 0) {
            videoBgView.layoutParams?.let {
                it.width = session.backgroundWidth
                it.height = session.backgroundHeight
            }
        }
        val bgUrls = session.bgUrls ?: return
        if (session.noBlurBackground) {
            ImageLoader.displayModel(videoBgView, ImageModel(null, bgUrls))
            return
        }
        // With this setting on, KTV and talk rooms show a fixed placeholder and skip the blurred
        // image request.
        if (LiveSettingKeys.LIVE_KTV_SMOOTH_ENTER_ROOM.value) {
            if (session.info.liveType == "video_ktv") {
                videoBgView.setBackgroundResource(R.drawable.garvinia_bg_audio_live_placeholder)
                return
            }
            if (session.info.liveType == "video_talk_room") {
                videoBgView.setBackgroundResource(R.drawable.garvinia_bg_audio_live_placeholder)
                return
            }
        }
        val ratio = session.backgroundWidth.toFloat() / session.backgroundHeight
        val request = ImageRequestHelper.load(ImageModel(null, bgUrls))
        request.processor = BlurProcessor(5, ratio, null)
        request.width = session.backgroundWidth
        request.height = session.backgroundHeight
        request.listener = ImageLoadCallback(this, videoBgView)
        request.into(videoBgView)
    }

}
