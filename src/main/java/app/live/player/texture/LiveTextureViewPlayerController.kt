/*
 * Plays gift animations through a TexturePlayer behind the PlayerController2 interface. start
 * reads a config from the gift directory, parses it into a GiftAnimationConfig, builds a
 * RenderRequest from its portrait and landscape entries and passes it to the player.
 * playerListener forwards player callbacks to the PlayerActionListener given to setProgressSource.
 * On a size change it can first resize the view's parent container, then it reports the rectangle
 * the video occupies. playerController must be assigned from outside before start, or start
 * returns without doing anything.
 */
package app.live.player.texture

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.common.util.ScreenUtils2
import app.config5.effect.render.listener.TexturePlayerListener
import app.config5.effect.render.player.TexturePlayer
import app.config5.effect.render.request.RenderRequest
import app.gift.effect.util.GiftConfigReader
import app.live.feature.LiveFeatureFlags
import app.logging.LogUtils
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.google.gson.JsonSyntaxException
import gift.animation.config.GiftAnimationConfig
import k.o.r
import live.base.robust.JsonUtils
import live.util2.LiveUtils
import live.vs.room.player.PlayerController2
import live.vs.room.progress.PlayerActionListener
import java.io.File

class LiveTextureViewPlayerController(var context: Context?) : PlayerController2 {
    var lifecycleOwner: r? = null
    var listener: PlayerActionListener? = null
    /**
     * Set from outside; every call on it is a safe call, so while it is null the controller's
     * methods do nothing.
     */
    var playerController: TexturePlayer? = null

    /**
     * Each callback forwards to listener, so callbacks arriving while listener is null are
     * dropped.
     */
    val playerListener: TexturePlayerListener = object : TexturePlayerListener {
        override fun onPrepared() {
            listener?.onPrepared()
        }

        override fun onPlayStart() {
            listener?.onStart()
        }

        override fun onVideoSizeChanged(videoWidth: Int, videoHeight: Int, scaleMode: RenderRequest.ScaleMode?) {
            listener?.onVideoSizeChanged(videoWidth, videoHeight)

            // 视频剪切
            if (LiveSettingKeys.LIVE_ENABLE_VIDEO_GIFT_CROP.value) {
                val view = playerController?.view
                // The params changed belong to the parent layout, so the container is resized, not
                // the player view itself.
                if (view != null && view.parent != null && view.parent is FrameLayout) {
                    val layout = view.parent as FrameLayout
                    val params = layout.layoutParams as FrameLayout.LayoutParams
                    val screenWidth = ScreenUtils2.getSystemScreenWidth()
                    val screenHeight = ScreenUtils2.getSystemScreenHeight()
                    // Height over width, for example 1280 / 720 = 1.7778 for a portrait 720x1280
                    // video.
                    val ratio = videoHeight.toFloat() / videoWidth
                    // 按缩放模式的序号调整容器大小和对齐方式
                    when (scaleMode?.ordinal) {
                        // Fits the video inside the screen and centers it; with a 1080x2340
                        // screen, fitHeight = 1080 * 1.7778 = 1920 < 2340, so the container
                        // becomes 1080x1920.
                        1 -> {
                            val fitHeight = screenWidth * ratio
                            if (screenHeight.toFloat() > fitHeight) {
                                params.width = screenWidth
                                params.height = fitHeight.toInt()
                            } else {
                                params.height = screenHeight
                                params.width = (screenHeight / ratio).toInt()
                            }
                            params.gravity = Gravity.CENTER
                        }

                        7 -> {
                            params.width = screenWidth
                            params.height = screenHeight
                            params.gravity = Gravity.TOP
                        }

                        // Screen width with proportional height, anchored to the bottom.
                        8 -> {
                            params.width = screenWidth
                            params.height = (ratio * screenWidth).toInt()
                            params.gravity = Gravity.BOTTOM
                        }

                        // Cases 9 and 10 use full screen height with proportional width, aligned
                        // to start or end.
                        9 -> {
                            params.height = screenHeight
                            params.width = (screenHeight / ratio).toInt()
                            params.gravity = Gravity.START
                        }

                        10 -> {
                            params.height = screenHeight
                            params.width = (screenHeight / ratio).toInt()
                            params.gravity = Gravity.END
                        }

                        else -> {
                            // Any other ordinal, including a null scaleMode, lets the container
                            // fill its parent.
                            params.width = ViewGroup.LayoutParams.MATCH_PARENT
                            params.height = ViewGroup.LayoutParams.MATCH_PARENT
                            params.gravity = Gravity.CENTER
                        }
                    }
                    // Reassigning the params makes the layout apply the new size and gravity.
                    layout.layoutParams = params
                }
            }

            val view = playerController?.view
            // Measured sizes come from the last layout pass and do not yet reflect the params set
            // above; a missing view gives 0.
            val vw = view?.measuredWidth?.toFloat() ?: 0f
            val vh = view?.measuredHeight?.toFloat() ?: 0f
            val rw = videoWidth.toFloat()
            val rh = videoHeight.toFloat()

            val viewRatio = vw / vh
            val videoRatio = rw / rh
            val isFill = scaleMode == RenderRequest.ScaleMode.ScaleAspectFill ||
                    scaleMode == RenderRequest.ScaleMode.TopFill ||
                    scaleMode == RenderRequest.ScaleMode.BottomFill ||
                    scaleMode == RenderRequest.ScaleMode.RightFill ||
                    scaleMode == RenderRequest.ScaleMode.LeftFill
            val wider = viewRatio > videoRatio

            var width: Float
            var height: Float
            var left = 0f
            var top = 0f

            // Fill modes match the view's width when the view is wider than the video, so the
            // height overflows; fit modes pick the opposite axis. For a 1080x1920 view and a
            // square video, fit gives 1080x1080 and fill gives 1920x1920.
            if (if (isFill) wider else !wider) {
                width = vw
                height = vw / videoRatio
            } else {
                width = vh * videoRatio
                height = vh
            }

            // 计算左上角坐标表示的播放器显示区域
            when (scaleMode?.ordinal) {
                // Stretches the video to the whole view.
                0 -> {
                    width = vw
                    height = vh
                }

                // Centers the fitted video; in the fit example above top = (1920 - 1080) / 2 =
                // 420.
                1 -> if (wider) {
                    left = (vw - width) / 2
                } else {
                    top = (vh - height) / 2
                }

                // Centers the cropped video; in the fill example left = -(1920 - 1080) / 2 = -420.
                2 -> if (wider) {
                    top = -(height - vh) / 2
                } else {
                    left = -(width - vw) / 2
                }

                // Only horizontal centering is applied, so top stays 0 and the crop is anchored to
                // the top.
                3 -> if (!wider) {
                    left = -(width - vw) / 2
                }

                // Anchors the crop to the bottom when the view is wider, otherwise centers
                // horizontally.
                4 -> if (wider) {
                    top = -(height - vh)
                } else {
                    left = -(width - vw) / 2
                }

                // Centers vertically only, leaving left at 0.
                5 -> if (wider) {
                    top = -(height - vh) / 2
                }

                // Anchors the crop to the right edge when the view is narrower.
                6 -> if (wider) {
                    top = -(height - vh) / 2
                } else {
                    left = -(width - vw)
                }

                // Cases 7 to 10 fix one axis regardless of wider, matching the container sizing
                // above; 8 moves the video to the bottom and 10 to the right edge.
                7 -> {
                    width = vw
                    height = vw / videoRatio
                }

                8 -> {
                    width = vw
                    height = vw / videoRatio
                    top = vh - height
                }

                9 -> {
                    width = vh * videoRatio
                    height = vh
                }

                10 -> {
                    width = videoRatio * vh
                    height = vh
                    left = vw - width
                }
            }

            listener?.onLayoutChanged(width, height, left, top)
        }
    }

    override fun attachTo(container: ViewGroup) {
        playerController?.attachTo(container)
    }

    override fun detachFrom(container: ViewGroup) {
        playerController?.detachFrom(container)
    }

    /**
     * Does not pause playback; it only clears listener, so later callbacks and stop's onStop are
     * not delivered until setProgressSource is called again.
     */
    override fun pause() {
        listener = null
    }

    override fun setProgressSource(listener: PlayerActionListener) {
        this.listener = listener
    }

    override fun getView(): View? {
        return playerController?.view
    }

    /**
     * Releases the player first, then drops the lifecycle owner and context.
     */
    override fun release() {
        playerController?.release()
        lifecycleOwner = null
        context = null
    }

    /**
     * filePath is the gift directory; each layer's media path is filePath + separator + the path
     * from the config.
     */
    override fun start(filePath: String, shouldRepeat: Boolean) {
        val controller = playerController ?: return
        LogUtils.debug(
            "LiveTextureViewPlayerController",
            "start() called with: playerController = [$controller]"
        )
        val content = GiftConfigReader.read(filePath)
        // A null or empty JSON string ends start without playing.
        val json = GiftConfigReader.parse(content) ?: return
        if (json.isEmpty())
            return

        var cfg: GiftAnimationConfig? = null
        try {
            // A syntax error is logged and leaves cfg null, which ends start below.
            cfg = JsonUtils.getPlainGson().fromJson<GiftAnimationConfig>(
                json,
                GiftAnimationConfig::class.java
            )
        } catch (e: JsonSyntaxException) {
            LogUtils.errorThrowable("LiveTextureViewPlayerController", e)
        }
        if (null == cfg)
            return

        val request = RenderRequest()
        request.loop = shouldRepeat

        val portrait = cfg.portrait
        if (null != portrait) {
            val layer1 =
                RenderRequest.Layer(
                    LiveUtils.pathBuilder(filePath)
                        .append(File.separator)
                        .append(portrait.path).toString()
                )
                    .withAlign(portrait.align)
            layer1.version = portrait.version
            layer1.frameRate = portrait.frameRate
            layer1.videoWidth = portrait.videoWidth
            layer1.videoHeight = portrait.videoHeight
            layer1.width = portrait.width
            layer1.height = portrait.height
            // withAlphaFrames and withRgbFrames return the layer that is used from here on, so
            // masks are set on that returned layer.
            val layer2 = layer1.withAlphaFrames(portrait.alphaFrames)
                .withRgbFrames(portrait.rgbFrames)
            layer2.masks = portrait.masks
            LiveFeatureFlags.isLiveNavEnabled()
            // The portrait layer is both added and passed to setLayer, while the landscape layer
            // below is only added.
            request.addLayer(layer2)
            request.setLayer(layer2)
        }
        val landscape = cfg.landscape
        if (null != landscape) {
            val layer1 =
                RenderRequest.Layer(
                    LiveUtils.pathBuilder(filePath)
                        .append(File.separator)
                        .append(landscape.path).toString()
                ).withAlign(landscape.align)
            layer1.version = landscape.version
            layer1.frameRate = landscape.frameRate
            layer1.videoWidth = landscape.videoWidth
            layer1.videoHeight = landscape.videoHeight
            layer1.width = landscape.width
            layer1.height = landscape.height
            val layer2 = layer1.withAlphaFrames(landscape.alphaFrames)
                .withRgbFrames(landscape.rgbFrames)
            layer2.masks = landscape.masks
            // If the config has neither entry, a request with no layers is still played.
            request.addLayer(layer2)
        }
        controller.play(request)
    }

    /**
     * The player is stopped before listener is notified; after pause, listener is null and no
     * onStop is sent.
     */
    override fun stop() {
        playerController?.stop()
        listener?.onStop()
    }
}
