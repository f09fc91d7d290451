package com.bytedance.android.livesdk.gift.platform.business.effect.giftview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.live.player.texture.GiftPlayController
import app.live.sdk.service.gift.play.controller.GiftVideoPlayer
import app.live.sdk.service.gift.play.controller.PlayerOptions
import app.live.widget.RoomListener
import app.gift.effect.util.GiftConfigReader
import com.google.gson.JsonSyntaxException
import gift.animation.config.GiftAnimationConfig
import live.base.robust.JsonUtils
import java.io.File
import com.bytedance.android.livesdk.gift.effect.model.EffectMessage
import com.bytedance.android.live.base.model.user.User
import live.vs.room.progress.PlayerActionListener
import live.vs.room.progress.ProgressListener2

/**
 * The video gift widget's effect view: it hosts the [GiftPlayController] that plays a gift's video
 * in this view and shows and hides itself around a play.
 */
class VideoGiftView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    /** Told of every play's result: whether it started, with the player type. */
    interface PlayResultListener {
        fun onResult(success: Boolean, playType: String?, errorCode: Int, errorCodeExtra: Int, errorMsg: String?)
    }

    private var controller: GiftPlayController? = null
    private var actionListener: PlayerActionListener? = null
    private var resultListener: PlayResultListener? = null
    private var pendingEnd: Runnable? = null
    private var effectEnabled = true
    private var portrait = true
    /** The video file of the play that has not started yet; its result is told once it starts or stops. */
    private var pendingPath: String? = null

    /** The played video's length in ms; 0 while not known. */
    val duration: Int
        get() = controller?.duration ?: 0

    val playerType: String = GiftVideoPlayer::class.java.simpleName

    /** Whether the room is portrait: the effect's portrait video plays, else its landscape one. */
    fun setPortrait(portrait: Boolean) {
        this.portrait = portrait
    }

    /** Creates the controller that plays into this view; it is released when the owner is destroyed. */
    fun initPlayer(context: Context, owner: LifecycleOwner, actionListener: PlayerActionListener, progressListener: ProgressListener2,
                   messageChecker: GiftPlayController.GiftMessageChecker?, resultListener: PlayResultListener) {
        this.actionListener = actionListener
        this.resultListener = resultListener
        val forward = object : PlayerActionListener {
            override fun onStart() {
                if (pendingPath != null) {
                    this@VideoGiftView.resultListener?.onResult(true, playerType, 0, 0, null)
                }
                pendingPath = null
                this@VideoGiftView.actionListener?.onStart()
            }

            // A play that stops before it starts is told as a failed result, after the stop.
            override fun onStop() {
                val failed = pendingPath
                pendingPath = null
                visibility = View.INVISIBLE
                this@VideoGiftView.actionListener?.onStop()
                failed?.let { this@VideoGiftView.resultListener?.onResult(false, playerType, -1, 0, "not played: $it") }
            }

            override fun onComplete() {
                visibility = View.INVISIBLE
                this@VideoGiftView.actionListener?.onComplete()
            }

            override fun onLayoutChanged(left: Float, top: Float, right: Float, bottom: Float) {
                this@VideoGiftView.actionListener?.onLayoutChanged(left, top, right, bottom)
            }
        }
        controller = GiftPlayController(context, this, forward, progressListener, messageChecker, PlayerOptions())
        owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                stopPlayback()
            }
        })
    }

    // The sender's profile opens on a tap on the sender drawn into the video; the stand-in player
    // draws none, so there is nothing to tap yet.
    fun setUserEventListener(listener: RoomListener) {
    }

    /** The listener of the next plays, in place of the one given to [initPlayer]. */
    fun setPlayListener(listener: PlayerActionListener) {
        actionListener = listener
    }

    /**
     * Plays the message's video: the file that the effect's config.json (in its downloaded folder,
     * resourcePath) names for the room's orientation. playByGift picks the gift player; it is the
     * only player here. False when effects are off, nothing is downloaded or no player is set up.
     */
    fun play(message: EffectMessage, anchor: User?, playByGift: Boolean): Boolean {
        val controller = controller
        val path = message.resourcePath
        if (!effectEnabled || controller == null || path.isNullOrEmpty()) {
            return false
        }
        val video = videoFile(path)
        pendingPath = video
        controller.play(video, 0L, 0L, 0L, null, false)
        return true
    }

    /** The video of the effect in folder for the orientation (the folder itself when its config names none). */
    private fun videoFile(folder: String): String {
        val json = GiftConfigReader.readConfigJson(GiftConfigReader.getConfigPath(folder))
        val config = try {
            JsonUtils.getPlainGson().fromJson(json, GiftAnimationConfig::class.java)
        } catch (e: JsonSyntaxException) {
            null
        }
        val layer = if (portrait) config?.portrait else config?.landscape
        return File(folder, layer?.path ?: "").path
    }

    /** Shows the message's effect for the given time, then calls [onEnd]; false when effects are off. */
    fun displayEffect(message: EffectMessage, onEnd: Runnable, durationMs: Long): Boolean {
        if (!effectEnabled) {
            return false
        }
        visibility = View.VISIBLE
        val end = Runnable {
            pendingEnd = null
            visibility = View.INVISIBLE
            onEnd.run()
        }
        pendingEnd = end
        postDelayed(end, durationMs)
        return true
    }

    /** A play started: the view shows above its siblings. */
    fun handleStart() {
        visibility = View.VISIBLE
        bringToFront()
    }

    fun updateView() {
        requestLayout()
        invalidate()
    }

    // The stand-in player draws no text into the video and this view holds no effect switch, so
    // there is nothing to lay out or hide yet.
    fun modifyTextUI(left: Float, top: Float, right: Float, bottom: Float) {
    }

    fun positionEffectSwitchView(left: Float, top: Float, right: Float, bottom: Float) {
    }

    fun setTextVisibility(visibility: Int) {
    }

    fun enableEffect(enable: Boolean) {
        effectEnabled = enable
        if (!enable) {
            clearEffect()
        }
    }

    /** Stops the video and drops a shown effect without calling its end. */
    fun clearEffect() {
        pendingEnd?.let { removeCallbacks(it) }
        pendingEnd = null
        stopPlayback()
        visibility = View.INVISIBLE
    }

    fun stopPlayback() {
        controller?.release2()
    }
}
