/*
 * Shows a dynamic emoji animation and, for random emojis, a follow-up result image, driven by the
 * state of an EmojiStore. Callers pass messages to playEmoji or enqueueEmoji, which dispatch
 * Cancel and Send actions to the store. While the view is attached, it subscribes to pairs of
 * consecutive store states, and handleState turns each new state into a play, show, result or
 * teardown step. Rx timers and Fresco controller listeners are handed this view and the current
 * message. stopAnimation resets the store, disposes pending timers and hides both image views; it
 * runs on Cancelled and on detach.
 */
package com.bytedance.android.livesdk.chatroom.ui

import android.content.Context
import android.graphics.drawable.Animatable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.common.image.ImageLoader
import app.common.util.ImageLoader as UtilImageLoader
import app.common.util.rx.RxUtils
import app.events.EventBus
import app.live.interaction.ActionListener
import app.live.interaction.ActionListener2
import app.live.interaction.EmojiEvent
import app.live.interaction.EmojiImageListener
import app.live.interaction.EmojiInfoConsumer
import app.live.interaction.EmojiResultConsumer
import app.live.interaction.GiftEmojiConsumer
import app.live.interaction.GiftScoreAnimListener
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.live.ui.R
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.facebook.drawee.backends.pipeline.Fresco
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.util.HashMap
import java.util.concurrent.TimeUnit
import fennevan.emoji.state.EmojiAction
import fennevan.emoji.state.EmojiMessage
import fennevan.emoji.state.EmojiState
import fennevan.emoji.state.EmojiStore
import fennevan.emoji.state.FenneVanEmojiEvent

class DynamicEmojiView(context: Context, attributeSet: AttributeSet?) : FrameLayout(context, attributeSet, 0) {
    var emojiQueue: EmojiStore = EmojiStore()
    var animatable: Animatable? = null
    /**
     * Timer for the animation phase, set by show2 and by play when the new gift score setting is
     * off; stopAnimation disposes it.
     */
    var animationDisposable: Disposable? = null
    /**
     * Timer for how long the result image stays up, set by playResult and disposed in
     * stopAnimation.
     */
    var randomResultDisposable: Disposable? = null
    /**
     * Holds the store subscription made in onAttachedToWindow; it is cleared on detach so the next
     * attach subscribes again.
     */
    val disposables = CompositeDisposable()
    var emojiAnimationListener: ActionListener2? = null
    @JvmField
    var emojiAnimCallback: ActionListener? = null
    /**
     * Replaced on every playEmoji call and invoked when the store reaches Cancelled.
     */
    var onFinishCallback: (() -> Unit)? = null
    /**
     * Created lazily by findCachedView and filled one id at a time.
     */
    var viewCache: HashMap<Int, View>? = null
    init {
        // Inflating with attachToRoot true puts both image views under this layout, so
        // findCachedView can look them up by id.
        LayoutInflater.from(context).inflate(resourceLayout, this, true)
    }

    companion object {
        @JvmStatic
        fun handleEvent(emojiView: DynamicEmojiView, oldState: EmojiState, newState: EmojiState) {
            emojiView.handleState(oldState, newState)
        }
    }

    private fun handleState(
        oldState: EmojiState,
        newState: EmojiState,
    ): Unit {
        // Sending starts playback, Showing shows the animation and prefetches the result, Hidden
        // shows the result, and Cancelled notifies the callback, the listener, onFinishCallback
        // and the event bus before stopAnimation tears down; Idle does nothing.
        when (newState) {
            is EmojiState.Sending -> {
                emojiAnimCallback?.onResult(EmojiEvent.EmojiStartEvent(newState.message))
                newState.message.play()
            }

            is EmojiState.Showing -> {
                newState.message.show2()
            }

            is EmojiState.Hidden -> {
                emojiAnimCallback?.onResult(EmojiEvent.EmojiRandomResultEvent(newState.message))
                newState.message.playResult()
            }

            is EmojiState.Cancelled -> {
                emojiAnimCallback?.onResult(EmojiEvent.EmojiEndEvent(newState.message))
                emojiAnimationListener?.onAction(newState.message)
                onFinishCallback?.invoke()
                EventBus.getInstance().post(FenneVanEmojiEvent(2, newState.message.dynamicEmoji))
                stopAnimation()
            }

            is EmojiState.Idle -> {
            }
        }
    }

    private val resourceLayout: Int
        get() = R.layout.garvinia_view_dynamic_emoji

    internal fun EmojiMessage.play() {
        // 达到展示动画条件直接播放动画
        if (dynamicEmoji.random) {
            // Random emojis skip this path and go straight to Show, so show2 draws and times their
            // animation instead.
            emojiQueue.dispatch(EmojiAction.Show(this))
            return
        }

        // When the setting is on, no timer is started, and only the GiftScoreAnimListener set
        // below receives this animation's events.
        if (!LiveConfigSettingKeys.LIVE_NEW_GIFT_SCORE_INTERACT_VIEW.value) {
            animationDisposable =
                Observable.timer(dynamicEmoji.getAnimationDurationMs().toLong(), TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(GiftEmojiConsumer<Long>(this@DynamicEmojiView, this))
        }
        val gifHS =
            findCachedView(R.id.emoji_random_result_iv) as HSImageView
        gifHS.visibility = View.GONE
        val hsImageView =
            findCachedView(R.id.emoji_animation) as HSImageView
        hsImageView.visibility = View.VISIBLE
        // The first image request that can be loaded is used, and auto-play starts an animated
        // image as soon as it arrives.
        hsImageView.controller = Fresco.newDraweeControllerBuilder().apply {
            setFirstAvailableImageRequests(ImageLoader.buildRequests(dynamicEmoji.dynamicImage))
            setAutoPlayAnimations(true)
            setControllerListener(GiftScoreAnimListener(this@DynamicEmojiView, this@play))
        }.build()
    }

    /**
     * The timer hands the message to EmojiInfoConsumer after the animation duration; prefetching
     * the result image lets playResult show it without waiting for a download.
     */
    internal fun EmojiMessage.show2() {
        animationDisposable =
            Observable.timer(dynamicEmoji.getAnimationDurationMs().toLong(), TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(EmojiInfoConsumer(this@DynamicEmojiView, this))
        val gifHS =
            findCachedView(R.id.emoji_random_result_iv) as HSImageView
        gifHS.visibility = View.GONE
        val animation =
            findCachedView(R.id.emoji_animation) as HSImageView
        animation.visibility = View.VISIBLE
        animation.controller = Fresco.newDraweeControllerBuilder().apply {
            setFirstAvailableImageRequests(ImageLoader.buildRequests(dynamicEmoji.dynamicImage))
            setAutoPlayAnimations(true)
        }.build()
        // 抽奖结果展示提前下载
        UtilImageLoader.prefetch(context, image)
    }

    /**
     * Example: resultDurationMs 400 gives a 1000 ms timer, and 2500 stays at 2500 ms.
     */
    internal fun EmojiMessage.playResult() {
        // 结果图至少展示 1000ms
        randomResultDisposable =
            Observable.timer(
                if (dynamicEmoji.resultDurationMs < 1000L) 1000L
                else dynamicEmoji.resultDurationMs.toLong(), TimeUnit.MILLISECONDS
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(EmojiResultConsumer(this@DynamicEmojiView, this))
        val gifHS =
            findCachedView(R.id.emoji_random_result_iv) as HSImageView
        gifHS.visibility = View.VISIBLE
        val hsImageView =
            findCachedView(R.id.emoji_animation) as HSImageView
        hsImageView.visibility = View.GONE
        gifHS.controller =
            Fresco.newDraweeControllerBuilder().apply {
                // Loads the result image rather than dynamicImage, without auto-play, and reports
                // load events to EmojiImageListener.
                setFirstAvailableImageRequests(ImageLoader.buildRequests(image))
                setControllerListener(EmojiImageListener(this@DynamicEmojiView, this@playResult))
            }.build()
    }

    /**
     * A message still held by a non-Idle store gets its Cancel dispatched before the new Send. If
     * getMessage returns null, only the Send is dispatched.
     */
    fun enqueueEmoji(emojiMessage: EmojiMessage) {
        if (emojiQueue.state !is EmojiState.Idle) {
            emojiQueue.getMessage()?.let {
                emojiQueue.dispatch(EmojiAction.Cancel(it))
            }
        }
        emojiQueue.dispatch(EmojiAction.Send(emojiMessage))
    }

    /**
     * onFinishCallback is replaced after playNext, so a Cancelled state handled during playNext
     * still sees the previous callback.
     */
    fun playEmoji(emojiMessage: EmojiMessage, onFinish: () -> Unit) {
        if (isPlaying()) playNext()
        onFinishCallback = onFinish
        enqueueEmoji(emojiMessage)
    }

    fun isPlaying(): Boolean {
        return emojiQueue.state !is EmojiState.Idle
    }

    /**
     * The store is reset first. The null and isDisposed checks mean repeated calls, for example on
     * Cancelled and then on detach, dispose each timer at most once.
     */
    fun stopAnimation() {
        emojiQueue.dispatch(EmojiAction.Reset())
        if (animationDisposable != null && !animationDisposable!!.isDisposed) {
            animationDisposable!!.dispose()
        }
        if (randomResultDisposable != null && !randomResultDisposable!!.isDisposed) {
            randomResultDisposable!!.dispose()
        }
        val animation =
            findCachedView(R.id.emoji_animation) as HSImageView
        // Each view is hidden only when it is currently visible; calling this when nothing is
        // shown changes nothing.
        if (animation.visibility == View.VISIBLE) {
            val viewById =
                findCachedView(R.id.emoji_animation) as HSImageView
            viewById.visibility = View.GONE
        }
        val animationImage =
            findCachedView(R.id.emoji_random_result_iv) as HSImageView
        if (animationImage.visibility == View.VISIBLE) {
            val animationImage2 =
                findCachedView(R.id.emoji_random_result_iv) as HSImageView
            animationImage2.visibility = View.GONE
        }
    }

    /**
     * Cancels whatever message the store holds, whatever its state; it does nothing when
     * getMessage returns null.
     */
    fun playNext() {
        emojiQueue.getMessage()?.let {
            emojiQueue.dispatch(EmojiAction.Cancel(it))
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // 订阅 store 状态变化
        RxUtils.pairwise(emojiQueue.stateSubject)
            .subscribe {
                handleEvent(
                    this,
                    it.first,
                    it.second
                )
            }
            .let { disposables.add(it) }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Teardown runs while the store subscription is still live; clear, unlike dispose, leaves
        // the composite usable for the next attach.
        stopAnimation()
        disposables.clear()
    }

    fun setEmojiAnimCallback(callback: ActionListener) {
        emojiAnimCallback = callback
    }

    fun setOnEmojiAnimationListener(listener: ActionListener2) {
        emojiAnimationListener = listener
    }

    /**
     * The first lookup of an id goes through findViewById and stores the result; later lookups
     * read the map. The cache is never emptied, which relies on the layout being inflated only
     * once in init.
     */
    open fun findCachedView(id: Int): View? {
        val views = viewCache ?: HashMap<Int, View>().also { viewCache = it }
        val v = views[id]
        
        return v ?: findViewById<View>(id).also { views[id] = it }
    }
}
