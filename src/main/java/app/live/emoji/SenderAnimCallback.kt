/*
 * Fresco listener for the sender emoji, the first stage of an interact emoji play; it decides when
 * the path and receiver stages start. In mirrored mode, both later stages are scheduled by timers
 * from the moment the sender animation starts, each delayed by its own start value in
 * milliseconds. Otherwise the path emoji starts only when the sender animation stops, and
 * PathAnimEndListener starts the receiver after the path ends. Every stage checks
 * manager.playState first and only logs once it is null.
 */
package app.live.emoji

import app.common.util.setVisibilityGone
import app.logging.LogUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit

class SenderAnimCallback(val owner: SenderImageListener) : com.facebook.fresco.animation.drawable.BaseAnimationListener() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onAnimationStart(drawable: com.facebook.fresco.animation.drawable.AnimatedDrawable2) {
        if (PatchProxy.proxy(arrayOf<Any?>(drawable), this, changeQuickRedirect, false, 24718).isSupported) {
            return
        }
        owner.manager.run {
            if (playState?.isMirrored == true) {
                owner.interactEmoji.pathEmoji?.let {
                    // The timer is added to the manager's disposables, and its callback runs on
                    // the Android main thread. With pathEmoji.start = 300, the path emoji starts
                    // 300 ms after the sender animation starts.
                    disposables.add(Observable.timer(it.start.toLong(), TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(object : Consumer<Long> {
                                override fun accept(t: Long) {
                                    if (PatchProxy.proxy(arrayOf<Any?>(t), this, changeQuickRedirect, false, 24714).isSupported) {
                                        return
                                    }
                                    val cp = owner
                                    val manager = cp.manager
                                    // playState is read again when the timer fires, because the
                                    // play may have been cleared during the delay.
                                    if (manager.playState == null) {
                                        LogUtils.info("interact_emoji", "sender anim stopped, currentAnimation is cleared")
                                    } else {
                                        manager.playPathEmoji(cp.interactEmoji.pathEmoji, cp.fromRef.element, cp.toRef.element,
                                                cp.point, cp.params.categoryType)
                                    }
                                }
                            }))
                }
                // The receiver timer runs independently of the path timer, so in mirrored mode the
                // receiver does not wait for the path animation to end.
                owner.interactEmoji.receiverEmoji?.let {
                    disposables.add(Observable.timer(it.start.toLong(), TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(object : Consumer<Long> {
                                override fun accept(t: Long) {
                                    if (PatchProxy.proxy(arrayOf<Any?>(t), this, changeQuickRedirect, false, 24715).isSupported) {
                                        return
                                    }
                                    val manager = owner.manager
                                    if (manager.playState == null) {
                                        LogUtils.info("interact_emoji", "path animation end since emoji cleared")
                                    } else {
                                        manager.playReceiverEmoji()
                                    }
                                }
                            }))
                }
            }
        }
    }

    override fun onAnimationStop(drawable: com.facebook.fresco.animation.drawable.AnimatedDrawable2) {
        if (PatchProxy.proxy(arrayOf<Any?>(drawable), this, changeQuickRedirect, false, 24716).isSupported) {
            return
        }
        owner.manager.run {
            senderEmojiView.setVisibilityGone()
            if (playState == null) {
                LogUtils.info("interact_emoji", "sender anim stopped, currentAnimation is cleared")
            } else {
                // Mirrored plays already started the path stage from timers, so only non-mirrored
                // plays start it here. fromRef and toRef are read at this moment, which gives
                // their current elements rather than those set at construction.
                if (!playState!!.isMirrored) {
                    playPathEmoji(owner.interactEmoji.pathEmoji, owner.fromRef.element, owner.toRef.element,
                            owner.point, owner.params.categoryType)
                }
            }
        }
    }

    override fun onAnimationFrame(drawable: com.facebook.fresco.animation.drawable.AnimatedDrawable2, frameNumber: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(drawable, frameNumber), this, changeQuickRedirect, false, 24717).isSupported) {
            return
        }
        // Stop on the last frame so the animation plays only once
        if (frameNumber >= (drawable.frameCount - 1)) {
            drawable.stop()
        }
    }

}
