package com.bytedance.android.livesdk.chatroom.ui

import android.app.Activity
import android.graphics.Bitmap
import android.content.res.Configuration
import android.os.Build
import android.text.TextUtils
import android.view.Gravity
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdkapi.roomplayer.AbsLivePlayerView
import com.bytedance.android.livesdkapi.view.SurfaceRenderView
import com.bytedance.android.livesdkapi.view.TextureRenderView
import com.bytedance.ies.sdk.widgets.KVData
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener
import arch.observer.Observer2
import app.live.model3.LiveMode
import live.sdk.impl.api.player.IRenderView
import app.overlay.ui.PlaybackControl
import live.room.core.LiveRoomListener
import live.base.robust.JsonUtils
import live.sdk.impl.base.common.util.DimenUtils
import live.sdk.impl.base.common.util.ScreenUtils
import app.common.util.notch.VendorCompatUtils
import app.live.feature.LiveFeatureFlags
import app.live.stats.RoomParamsReporter
import app.live.interaction.PkStreamLayoutManager
import live.room.enter.RoomSession
import app.common.util.dpToPxInt

class LivePlayerWidget : LiveRecyclableWidget(), OnMessageListener,
    PkStreamLayoutManager.PkLayoutCallback,
    Observer2<KVData>, LiveRoomListener {

    @JvmField
    var isPendingResize = false
    var configuration: Configuration? = null
    lateinit var playerView: AbsLivePlayerView
    var playSource: PlaybackControl? = null
    var coverImageView: ImageView? = null
    var snapshotBitmap: Bitmap? = null
    var lastResumeTime: Long = 0
    var extraJson: String? = null
    var isBackground: Boolean = false
    val session: RoomSession
    val gridLayoutHelper: PkStreamLayoutManager
    var isActive = false
    var currentIndex = 0
    val renderCallback: IRenderView.RenderCallback
    val layoutCallback: RenderLayoutListener

    /**
     * Lays out the player's render view for the current video size: top margin, scale type,
     * gravity and the render listeners, then reports the result.
     */
    fun resizeVideoView(
        orientation: Int,
        reason: String,
        compatibleVersion: Int?,
    ) {
        if (PatchProxy.proxy(
                arrayOf(orientation, reason, compatibleVersion),
                this,
                changeQuickRedirect,
                false,
                42571
            ).isSupported
        ) {
            return
        }

        // The measured size is a (width, height) pair; (0, 0) means no usable size, and the method
        // then returns without touching the layout.
        val sizeResult = PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 42531)
        @Suppress("UNCHECKED_CAST")
        val videoSizePair: Pair<Int, Int> = if (sizeResult.isSupported) {
            sizeResult.result as Pair<Int, Int>
        } else run measure@{
            val client = playerClient
            val videoSize = client?.videoSize ?: return@measure Pair(0, 0)
            var videoWidth = videoSize.first
            var videoHeight = videoSize.second
            // When the player has no positive size yet, the last size cached in the data center
            // under "data_video_size_pair" is used instead; if that is also missing or
            // non-positive, the result is (0, 0).
            if (videoWidth <= 0 || videoHeight <= 0) {
                dataCenter?.let {
                    val valuePair = it.get<Pair<Int, Int>>("data_video_size_pair") ?: Pair(0, 0)
                    videoWidth = valuePair.first
                    videoHeight = valuePair.second
                }
                if (videoWidth <= 0 || videoHeight <= 0) {
                    return@measure Pair(0, 0)
                }
            }

            // With PC anchor interaction enabled and valid crop data on the play source, the crop
            // width and height replace the stream size, so layout follows the visible cropped
            // region rather than the full frame.
            if (playSource != null) {
                playSource?.let {
                    val cropSeiData = it.mediaInfo
                    if (cropSeiData != null) {
                        val cropSeiDataCheck =
                            if (isPcAnchorInteractEnabled() && cropSeiData.isValid) cropSeiData else null
                        if (cropSeiDataCheck != null) {
                            videoWidth = cropSeiDataCheck.cropW
                            videoHeight = cropSeiDataCheck.cropH
                        }
                    }
                }
            }
            // The final size is cached here so a later call made before the player reports a size
            // can fall back to it.
            dataCenter?.put("data_video_size_pair", Pair(videoWidth, videoHeight))
            Pair(videoWidth, videoHeight)
        }

        val videoWidth = videoSizePair.first
        val videoHeight = videoSizePair.second
        // A zero dimension would make the ratio and margin arithmetic below divide by zero or
        // produce a meaningless layout, so nothing is changed.
        if (videoWidth == 0 || videoHeight == 0) {
            return
        }

        val forceFullScreen = checkCompatibleVersion(compatibleVersion)
        val pendingExtra = extraJson
        // When this returns true the stream is treated as an orientation switch: the top-margin
        // block is skipped and, if extra JSON is pending, switchOrientation handles the layout.
        val orientationSwitch = checkStreamType(forceFullScreen)
        if (!orientationSwitch && playerController.isShowing) {
            setupPlayerView()
        }

        val layoutParams1 = playerView.renderView.layoutParams as ViewGroup.MarginLayoutParams
        // A 16x16 size is excluded from the top-margin adjustment below.
        val isSquareVideo = videoWidth == 16 && videoHeight == 16
        // Width over height above 0.75 qualifies for the top-margin layout; for example 720x1280
        // gives 0.5625 and does not, while 1080x1080 gives 1.0 and does.
        val isVideoRatioExceed = videoWidth.toDouble() / videoHeight.toDouble() > 0.75
        // -1 means no PK-moved margin was stored; only values of zero or more are applied to the
        // top margin, and only values above zero switch gravity to top.
        val topMarginFromDataCenter = dataCenter?.get(
            "data_pk_moved_margin_top",
            -1
        ) ?: -1

        if (!orientationSwitch) {
            if (isVideoRatioExceed && isPortraitStream() && !isSquareVideo && !isBackground) {
                if (!PatchProxy.proxy(
                        arrayOf<Any>(
                            layoutParams1,
                            videoHeight,
                            videoWidth,
                            orientation
                        ),
                        this,
                        changeQuickRedirect,
                        false,
                        42527
                    ).isSupported
                ) {
                    run adjustTopMargin@{
                        // isInPictureInPictureMode exists from API 24; in picture-in-picture the
                        // top margin is left unchanged.
                        if (Build.VERSION.SDK_INT >= 24) {
                            val activity = context as? Activity
                            if (activity != null && activity.isInPictureInPictureMode) {
                                return@adjustTopMargin
                            }
                        }
                        val pcInteractResult = PatchProxy.proxy(
                            emptyArray<Any>(),
                            this,
                            changeQuickRedirect,
                            false,
                            42485
                        )
                        val isPlayingPcAnchorInteractStream =
                            if (pcInteractResult.isSupported) {
                                pcInteractResult.result as Boolean
                            } else {
                                val playSource: PlaybackControl? = this.playSource
                                if (playSource != null && isPcAnchorInteractEnabled()) {
                                    val croppedMediaInfo = playSource.mediaInfo
                                    croppedMediaInfo != null && croppedMediaInfo.isValid && playSource.isPlaying
                                } else {
                                    false
                                }
                            }

                        // The PC interaction margin is a fraction of the screen height; for
                        // example a setting of 0.1 on a 2000 px screen gives 200 px.
                        val finalTopMargin = if (isPlayingPcAnchorInteractStream) {
                            val pcAnchorInteractMarginTop = ((LiveConfigSettingKeys.LIVE_PC_ANCHOR_INTERACT_VIDEO_MARGIN_TOP.value.toFloat()) * ScreenUtils.getSystemScreenHeight()).toInt()
                            pcAnchorInteractMarginTop
                        } else {
                            val statusBarVisible = dataCenter?.get(
                                "status_bar_is_visible",
                                true
                            ) ?: true
                            val interactionLayerMarginTop = dataCenter?.get(
                                "interaction_layer_margin_top",
                                0
                            ) ?: 0
                            val savedMarginTop = (
                                (LiveSettingKeys.LIVE_VIDEO_LAYOUT_OPTIMIZE_VALUE.value as Number).toInt()
                            ).dpToPxInt()
                            if (statusBarVisible) {
                                savedMarginTop
                            } else {
                                // With the status bar hidden, the interaction layer's own top
                                // margin is subtracted so the video does not sit lower than the
                                // layer above it.
                                savedMarginTop - interactionLayerMarginTop
                            }
                        }

                        layoutParams1.topMargin = finalTopMargin
                        session.topMargin = finalTopMargin
                        // The stream bottom is the scaled video height plus the top margin; with
                        // orientation 1080 and a 720x1280 video this is 1080*1280/720 = 1920 plus
                        // the margin. Integer division truncates, and the product is computed
                        // before dividing.
                        session.streamBottom = orientation * videoHeight / videoWidth + finalTopMargin
                        dataCenter?.put(
                            "data_stream_to_avoid_bottom_position",
                            session.streamBottom
                        )
                        logDebug("player view topMargin : $finalTopMargin,  bottom : ${session.streamBottom}")
                    }
                }
            } else {
                if (topMarginFromDataCenter >= 0) {
                    layoutParams1.topMargin = topMarginFromDataCenter
                }
                // Outside the adjusted case the session top margin is reset to 0, so stale values
                // from an earlier layout do not remain.
                session.topMargin = 0
                isActive = true
            }
            playerView.renderView.layoutParams = layoutParams1
        }

        if (!PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect,
                false, 42488
            ).isSupported
        ) {
            showBackgroundView()
        }

        // The stored pair is the player view height and the render view's y position, not the
        // video width and height.
        dataCenter?.put(
            "data_video_size",
            Pair(
                playerView.height,
                playerView.renderView.selfView.y.toInt()
            )
        )

        val existingParams = playerView.renderView.layoutParams as? FrameLayout.LayoutParams
        if (existingParams != null) {
            var layoutParams: FrameLayout.LayoutParams = existingParams
            // Gravity is cleared first so each branch below sets only the gravity it needs and
            // none carries over from an earlier call.
            existingParams.gravity = Gravity.NO_GRAVITY
            if (pendingExtra != null && orientationSwitch) {
                switchOrientation(forceFullScreen, pendingExtra)
            } else if (!forceFullScreen) {
                LiveFeatureFlags.isLiveNavEnabled()
                if (gridLayoutHelper.isAddedPkBackground) {
                    layoutPlayerView(
                        layoutParams,
                        videoWidth,
                        videoHeight,
                        true
                    )
                } else if (LiveFeatureFlags.isSkinFeatureEnabled() && session.hasCropRatio) {
                    layoutPlayerView(
                        layoutParams,
                        videoWidth,
                        videoHeight,
                        false
                    )
                } else {
                    // Scale type values used here are 0, 2 and 3; 2 and 3 are chosen by comparing
                    // the container's aspect with the video's.
                    playerView.scaleType = 0
                    layoutParams.gravity = Gravity.CENTER
                }
            } else if (videoWidth > videoHeight) {
                LiveFeatureFlags.isLiveNavEnabled()
                if (gridLayoutHelper.isAddedPkBackground) {
                    layoutPlayerView(
                        layoutParams,
                        videoWidth,
                        videoHeight,
                        true
                    )
                } else {
                    playerView.scaleType = 0
                    layoutParams.gravity = Gravity.CENTER_HORIZONTAL
                }
            } else if (isPipSupported()) {
                playerView.scaleType = 0
                if (topMarginFromDataCenter <= 0 && !session.isTopAligned) {
                    layoutParams.gravity = Gravity.CENTER
                } else {
                    layoutParams.gravity = Gravity.CENTER_HORIZONTAL or Gravity.TOP
                }
            } else if (session.hasCropRatio) {
                val container = containerView
                if (VendorCompatUtils.hasNotch()) {
                    // On notched devices the listener removes itself on first call, so the scale
                    // type is computed once, from the laid-out container size.
                    val observer = containerView.viewTreeObserver
                    // Waits for the container's first layout so its real size decides the scale type.
                    observer.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                        private var changeQuickRedirect: ChangeQuickRedirect? = null

                        override fun onGlobalLayout() {
                            if (PatchProxy.proxy(
                                    emptyArray<Any>(), this,
                                    changeQuickRedirect, false, 42461
                                ).isSupported
                            ) {
                                return
                            }

                            observer.removeOnGlobalLayoutListener(this)
                            containerView?.let {
                                var containerWidth = it.width
                                // When a notch height is reported, the full system screen width is
                                // used in place of the container width.
                                if (VendorCompatUtils.notchHeightFor(context, configuration) != 0) {
                                    containerWidth = ScreenUtils.getSystemScreenWidth()
                                }

                                playerView.scaleType = if (container != null && containerWidth > 0) {
                                    if (containerView.height > 0) {
                                        // Scale type 2 is chosen when the video is relatively
                                        // taller than the container; for example a 1080x2000
                                        // container with a 720x1280 video gives 2000*720/1080 =
                                        // 1333, which is not below 1280, so 3 is chosen.
                                        if (containerView.height * videoWidth / containerWidth < videoHeight) 2 else 3
                                    } else {
                                        3
                                    }
                                } else {
                                    3
                                }

                                resetPlayerFlags()

                                playerClient?.videoSize = Pair(videoWidth, videoHeight)

                                val element = layoutParams
                                applyStatusBarMargin(videoWidth, videoHeight, element)
                                playerView.renderView.layoutParams = element
                            }
                        }
                    })
                } else {
                    playerView.scaleType = 3
                    if (LiveFeatureFlags.isSkinFeatureEnabled()) {
                        gridLayoutHelper.layoutMultiAnchorForPad(
                            layoutParams, currentIndex
                        )
                    }
                }
            } else {
                LiveFeatureFlags.isLiveNavEnabled()
                if (gridLayoutHelper.isAddedPkBackground) {
                    layoutPlayerView(
                        layoutParams,
                        videoWidth,
                        videoHeight,
                        true
                    )
                } else if (session.isTopAligned) {
                    val containerView = containerView
                    // The width and height must both be positive before dividing; otherwise 3 is
                    // used.
                    playerView.scaleType = if (containerView != null && containerView.width > 0 &&
                        containerView.height > 0 &&
                        containerView.height * videoWidth / containerView.width < videoHeight
                    ) 2 else 3
                    layoutParams.gravity = Gravity.TOP
                } else if (LiveSettingKeys.LIVE_KTV_SMOOTH_ENTER_ROOM.value as Boolean) {
                    if (session.liveMode == LiveMode.SCREEN_RECORD) {
                        playerView.scaleType = 0
                        layoutParams.gravity = Gravity.CENTER
                    } else {
                        var isUgc = false
                        // Room types "video_ktv" and "video_talk_room" follow the UGC path below,
                        // and "equal_talk_room" is always top-aligned with scale type 3.
                        if (session.roomInfo.roomType == "equal_talk_room") {
                            playerView.scaleType = 3
                            layoutParams.gravity = Gravity.TOP
                        } else {
                            if (session.roomInfo.roomType == "video_ktv") {
                                isUgc = true
                            } else if (session.roomInfo.roomType == "video_talk_room") {
                                isUgc = true
                            }
                            if (isUgc) {
                                // Rooms entered from "general_search" skip the saved render params
                                // and use the default centered or top layout.
                                if ("general_search" != session.roomInfo.entrance) {
                                    playerView.scaleType = 2
                                    val isHotSoon = dataCenter?.get(
                                        "is_hot_soon",
                                        false
                                    ) == true
                                    if (isHotSoon) {
                                        val renderParamsJson = dataCenter?.get(
                                            "video_render_view_params",
                                            ""
                                        )
                                        if (TextUtils.isEmpty(renderParamsJson)) {
                                            layoutParams.gravity = Gravity.CENTER
                                        } else {
                                            // The saved params are read as RelativeLayout params,
                                            // but only width, height and topMargin are copied. The
                                            // top margin is negated, and gravity is set to END.
                                            val relativeLayoutParams: RelativeLayout.LayoutParams =
                                                JsonUtils.getGson().fromJson<RelativeLayout.LayoutParams>(
                                                    dataCenter?.get<String>("video_render_view_params"),
                                                    RelativeLayout.LayoutParams::class.java
                                                )
                                            layoutParams.width =
                                                relativeLayoutParams.width
                                            layoutParams.height =
                                                relativeLayoutParams.height
                                            layoutParams.topMargin =
                                                -relativeLayoutParams.topMargin
                                            layoutParams.gravity = Gravity.END
                                        }
                                    } else {
                                        val renderParamsJson = dataCenter?.get(
                                            "video_render_view_params",
                                            ""
                                        )
                                        if (TextUtils.isEmpty(renderParamsJson)) {
                                            layoutParams.gravity = Gravity.CENTER
                                        } else {
                                            // Here the whole layout params object is replaced by
                                            // the parsed one, so the gravity cleared above and any
                                            // earlier changes no longer apply.
                                            layoutParams = JsonUtils.getGson()
                                                .fromJson(
                                                    dataCenter?.get<String>("video_render_view_params"),
                                                    FrameLayout.LayoutParams::class.java
                                                )
                                        }
                                    }
                                } else {
                                    playerView.scaleType = 2
                                    if (topMarginFromDataCenter > 0) {
                                        layoutParams.gravity =
                                            Gravity.CENTER_HORIZONTAL or Gravity.TOP
                                    } else {
                                        layoutParams.gravity = Gravity.CENTER
                                    }
                                }
                            } else {
                                playerView.scaleType = 2
                                if (topMarginFromDataCenter > 0) {
                                    layoutParams.gravity =
                                        Gravity.CENTER_HORIZONTAL or Gravity.TOP
                                } else {
                                    layoutParams.gravity = Gravity.CENTER
                                }
                            }
                        }
                    }
                } else if (session.liveMode == LiveMode.SCREEN_RECORD) {
                    playerView.scaleType = 0
                    layoutParams.gravity = Gravity.CENTER
                } else if (session.roomInfo.roomType == "equal_talk_room") {
                    playerView.scaleType = 3
                    layoutParams.gravity = Gravity.TOP
                } else {
                    playerView.scaleType = 2
                    if (topMarginFromDataCenter > 0) {
                        layoutParams.gravity =
                            Gravity.CENTER_HORIZONTAL or Gravity.TOP
                    } else {
                        layoutParams.gravity = Gravity.CENTER
                    }
                }
            }

            resetPlayerFlags()
            playerClient?.videoSize = Pair(videoWidth, videoHeight)
            // Status bar margin is applied only when the stream is not treated as an orientation
            // switch; orientationSwitch was computed once, and checkStreamType is evaluated again
            // here.
            if (!checkStreamType(forceFullScreen)) {
                applyStatusBarMargin(
                    videoWidth,
                    videoHeight, layoutParams
                )
            }

            playerView.renderView.layoutParams = layoutParams
            // The layout listener and render callback are added on every resize call.
            playerView.renderView.addLayoutListener(layoutCallback)
            (playerView.renderView as? SurfaceRenderView)?.apply {
                addListener(renderCallback)
            }
            (playerView.renderView as? TextureRenderView)?.apply {
                addListener(renderCallback)
            }

            if (!PatchProxy.proxy(
                    arrayOf(reason, videoWidth, videoHeight), this,
                    changeQuickRedirect, false, 42502
                ).isSupported
            ) {
                RoomParamsReporter.getInstance().reportDebugMap(
                    "garvinia_room",
                    hashMapOf<String, Any?>(
                        Pair("event_name", "liveplay_resizeVideoView"),
                        Pair("reason", reason),
                        Pair("orientation", session.orientation),
                        Pair("videoWidth", videoWidth),
                        Pair("videoHeight", videoHeight)
                    )
                        .also {
                            it["scaleType"] = playerView.scaleType
                        }
                )
                logDebug(
                    StringBuilder()
                        .append("update layout params! playerView scaleType : ")
                        .append(playerView.scaleType)
                        .append(", orientation : ${session.orientation}")
                        .append(",  videoWidth : $videoWidth, videoHeight : $videoHeight")
                        .append(", reason : $reason")
                        .toString()
                )
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
