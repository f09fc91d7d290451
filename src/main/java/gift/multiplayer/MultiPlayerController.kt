/*
 * Drives a pair of gift video players, one foreground and one background, through a
 * DualPlayerController and forwards their events to the listeners held in its public fields.
 * initPlayer must run before start, stop or getDuration can reach a player, since they act only
 * through the player field, and release clears that field again. Start and complete events reach
 * listener from one side only, chosen by isBackground, while video size changes from either side
 * resize that side's view through GiftLayoutHelper. Errors from both sides go to errorListener
 * tagged with their side; creation failures are only logged.
 */
package gift.multiplayer

import android.content.Context
import android.util.Log
import android.widget.FrameLayout
import app.live.player.texture.AlternateGiftPlayer
import app.live.player.texture.DefaultGiftPlayer
import app.logging.LogUtils
import app.prefs.LiveSettingKeys2
import com.bytedance.android.livesdk.config.LiveSettingKeys
import gift.player.controller.DualPlayerController
import gift.player.engine.GiftVideoPlayer
import gift.player.engine.MediaGiftVideoPlayer
import gift.player.listener.PlayerErrorCallback
import gift.player.listener.PlayerProgressListener
import gift.player.listener.PlayerStateListener
import gift.player.model.FillMode
import androidx.lifecycle.LifecycleOwner
import live.vs.room.progress.PlayerActionListener
import com.bytedance.android.livesdk.gift.platform.business.effect.giftview.VideoGiftView
import live.vs.room.progress.ProgressListener2

class MultiPlayerController(val owner: LifecycleOwner) {

    /**
     * Chooses whether the foreground or the background player's start and complete events are
     * passed on; it is read on every callback, so it can change between them.
     */
    var isBackground = false
    var listener: PlayerActionListener? = null
    var progressListener: ProgressListener2? = null
    var errorListener: VideoGiftView.PlayResultListener? = null
    var player: DualPlayerController? = null

    fun createPlayer(context: Context): GiftVideoPlayer<*>? {
        // Type 1 gives MediaGiftVideoPlayer only while the failure setting is off; otherwise type
        // 1, like any type other than 4, falls through to DefaultGiftPlayer.
        val playType = LiveSettingKeys.LIVE_GIFT_PLAYER_USE_TYPE.value
        if (playType == 1 && !LiveSettingKeys2.SHOW_PLAY_GIFT_FAILURE_ON_MEDIAPLAYER.value) {
            return MediaGiftVideoPlayer()
        } else if (LiveSettingKeys.LIVE_GIFT_PLAYER_USE_TYPE.value == 4) {
            return AlternateGiftPlayer(context)
        } else {
            return DefaultGiftPlayer(context)
        }
    }

    /**
     * Makes the two players of an effect (each of the type the settings pick) in the two
     * containers, with this controller's listeners on each side; a player made before is
     * released first.
     */
    fun initPlayer(context: Context, foregroundContainer: FrameLayout, backgroundContainer: FrameLayout) {
        // Releasing first detaches any earlier player from these containers, so repeated calls do
        // not leave two players attached.
        release(foregroundContainer, backgroundContainer)
        val foreground = createPlayer(context) ?: return
        val background = createPlayer(context) ?: return
        foreground.stateListener = foregroundListener
        foreground.errorCallback = foregroundErrorListener
        // Only the foreground player's progress is forwarded to progressListener; the background
        // player gets no progress listener.
        foreground.progressListener = playerListener
        background.stateListener = backgroundListener
        background.errorCallback = backgroundErrorListener
        player = DualPlayerController(foreground, background).apply { attach(foregroundContainer, backgroundContainer) }
    }

    /** Plays the effect at path on both players: the foreground and the background resource. */
    fun start(path: String?, msgId: Long, foregroundResource: String, backgroundResource: String) {
        LogUtils.info("LiveMultiPlayerController", "start msgId: $msgId path: $path")
        player?.start(path, foregroundResource, backgroundResource)
    }

    /** Stops the effect playing and tells the listener. */
    fun stop() {
        player?.stop()
        // listener hears onStop even when no player exists.
        listener?.onStop()
    }

    /** The name of the player type in use, or null without a player. */
    fun getPlayerType(): String? = player?.playerType

    fun release(
        foregroundContainer: FrameLayout,
        backgroundContainer: FrameLayout
    ) {
        player?.apply {
            // Views are detached from their containers before the players are released. Afterwards
            // player is null, so start, stop and getDuration do nothing until initPlayer runs
            // again.
            this.detachForeground(foregroundContainer);
            this.detachBackground(backgroundContainer)
            this.release()
        }
        player = null
    }

    /**
     * Reports 0 when no player exists.
     */
    fun getDuration(): Int = player?.duration ?: 0

    /**
     * These are initialised at construction, after the fields above, so they are ready by the time
     * initPlayer hands them to the players.
     */
    val foregroundListener = ForegroundListener()
    val backgroundListener = BackgroundListener()
    val foregroundErrorListener = ForegroundErrorListener()
    val backgroundErrorListener = BackgroundErrorListener()
    val playerListener = object : PlayerProgressListener {
        override fun onProgress(duration: Long) {
            progressListener?.onProgress(duration)
        }
    }

    inner class ForegroundListener : PlayerStateListener {
        override fun onComplete() {
            // Foreground events are dropped while isBackground is true, the reverse of
            // BackgroundListener, so listener hears from one side at a time.
            if (isBackground) {
                return
            }

            listener?.onComplete()
        }

        override fun onStart() {
            if (isBackground) {
                return
            }

            listener?.onStart()
        }

        override fun onVideoSizeChanged(mwidth: Int, mheight: Int, fillMode: FillMode?) {
            // measuredWidth and measuredHeight are read right after applyLayout sets new params,
            // so they hold the last measured size rather than the new one. A null view skips both
            // steps.
            player?.view?.apply {
                GiftLayoutHelper.applyLayout(this, mwidth.toFloat(), mheight.toFloat(), fillMode)
                GiftLayoutHelper.computeCropRect(
                    this.measuredWidth.toFloat(),
                    this.measuredHeight.toFloat(),
                    mwidth.toFloat(),
                    mheight.toFloat(),
                    fillMode,
                    listener
                )
            }
        }
    }

    inner class BackgroundListener : PlayerStateListener {
        override fun onComplete() {
            if (isBackground) {
                listener?.onComplete()
            }
        }

        override fun onStart() {
            if (isBackground) {
                listener?.onStart()
            }

        }

        override fun onVideoSizeChanged(mwidth: Int, mheight: Int, fillMode: FillMode?) {
            // Same as the foreground case, applied to the view from getBackgroundView().
            player?.getBackgroundView()?.apply {
                GiftLayoutHelper.applyLayout(this, mwidth.toFloat(), mheight.toFloat(), fillMode)
                GiftLayoutHelper.computeCropRect(
                    this.measuredWidth.toFloat(),
                    this.measuredHeight.toFloat(),
                    mwidth.toFloat(),
                    mheight.toFloat(),
                    fillMode,
                    listener
                )
            }
        }

    }

    inner class ForegroundErrorListener : PlayerErrorCallback {
        override fun onError(
            isBackground: Boolean,
            resourceId: String?,
            errorType: Int,
            errorCode: Int,
            errorInfo: String?
        ) {
            // isBackground here is the callback's own parameter, which shadows the controller's
            // field; the info text is prefixed to mark the foreground side.
            errorListener?.onResult(isBackground,resourceId,errorType,errorCode,"foreground error info: $errorInfo")
        }

        /**
         * A creation failure is only logged and is not passed to errorListener.
         */
        override fun onCreateFailed(path: String?, e: Exception?) {
            LogUtils.info(
                "LiveMultiPlayerController",
                "create $path foreground failure, errorMsg: ${e.toString()}"
            )
            LogUtils.printStackTrace(Log.ERROR, "LiveMultiPlayerController", e?.stackTrace)
        }
    }

    inner class BackgroundErrorListener : PlayerErrorCallback {
        override fun onError(
            isBackground: Boolean,
            resourceId: String?,
            errorType: Int,
            errorCode: Int,
            errorInfo: String?
        ) {
            errorListener?.onResult(isBackground,resourceId,errorType,errorCode,"background error info: $errorInfo")
        }

        override fun onCreateFailed(path: String?, e: Exception?) {
            LogUtils.info(
                "LiveMultiPlayerController",
                "create $path background failure, errorMsg: ${e.toString()}"
            )
            LogUtils.printStackTrace(Log.ERROR, "LiveMultiPlayerController", e?.stackTrace)
        }
    }
}
