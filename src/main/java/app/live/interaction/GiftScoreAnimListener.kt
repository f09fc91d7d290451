/*
 * A Fresco controller listener that ties the end of a gift's dynamic emoji to its animation. When
 * the final image is set, it stores the animatable on the emoji view. If the
 * LIVE_NEW_GIFT_SCORE_INTERACT_VIEW setting is on and the drawable is an AnimatedDrawable2, it
 * waits for the animation to start, then schedules a Cancel for the gift after the emoji's
 * configured duration. A load failure dispatches the same Cancel when the setting is on. With the
 * setting off, neither path dispatches a Cancel.
 */
package app.live.interaction

import android.graphics.drawable.Animatable
import com.bytedance.android.livesdk.chatroom.ui.DynamicEmojiView
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import fennevan.emoji.state.EmojiAction
import fennevan.emoji.state.EmojiMessage
import live.util2.LiveUtils
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.fresco.animation.drawable.AnimatedDrawable2
import com.facebook.fresco.animation.drawable.BaseAnimationListener
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit

class GiftScoreAnimListener(dynamicEmojiView: DynamicEmojiView, emojiMessage: EmojiMessage) :
    BaseControllerListener<Any?>() {
    private val emojiView: DynamicEmojiView
    private val gift: EmojiMessage
    public override fun onFinalImageSet(str: String?, obj: Any?, animatable: Animatable?) {
        if (PatchProxy.proxy(arrayOf(str, obj, animatable), this, changeQuickRedirect, false, 42238)
                .isSupported
        ) {
            return
        }
        // Stored before the setting check, so the view holds the animatable even when no timer is
        // scheduled.
        emojiView.animatable = animatable
        if (LiveUtils.getSettingKeyValue(
                LiveConfigSettingKeys.LIVE_NEW_GIFT_SCORE_INTERACT_VIEW,
                "LiveConfigSettingKeys.LI…_GIFT_SCORE_INTERACT_VIEW",
                "LiveConfigSettingKeys.LI…SCORE_INTERACT_VIEW.value"
            ) as Boolean && animatable is AnimatedDrawable2
        ) {
            val animatable: AnimatedDrawable2 = animatable as AnimatedDrawable2
            animatable.setAnimationListener(object : BaseAnimationListener() {
                public override fun onAnimationStart(aVar: AnimatedDrawable2) {
                    if (PatchProxy.proxy(arrayOf<Any?>(aVar), this, changeQuickRedirect, false, 42237)
                            .isSupported
                    ) {
                        return
                    }
                    // Counting starts at animation start, not at image load. For example, an emoji
                    // with a 3000 ms duration is cancelled 3000 ms after it begins playing, on the
                    // main thread. The new disposable replaces the one held on the emoji view.
                    emojiView.animationDisposable =
                        Observable.timer(gift.dynamicEmoji.getAnimationDurationMs(), TimeUnit.MILLISECONDS)
                            .observeOn(
                                AndroidSchedulers.mainThread()
                            )
                            .subscribe(object : Consumer<Long> {
                                override fun accept(aLong: Long) {
                                    if (PatchProxy.proxy(arrayOf(aLong), this, changeQuickRedirect, false, 42236)
                                            .isSupported
                                    ) {
                                        return
                                    }
                                    emojiView.emojiQueue.dispatch(EmojiAction.Cancel(gift))
                                }
                            })
                }
            })
        }
    }

    public override fun onFailure(str: String?, th: Throwable?) {
        if (PatchProxy.proxy(arrayOf(str, th), this, changeQuickRedirect, false, 42239).isSupported) {
            return
        }
        // Reads the same setting as onFinalImageSet, so the success path and the failure path are
        // switched on or off together.
        if (LiveUtils.getSettingKeyValue(
                LiveConfigSettingKeys.LIVE_NEW_GIFT_SCORE_INTERACT_VIEW,
                "LiveConfigSettingKeys.LI…_GIFT_SCORE_INTERACT_VIEW",
                "LiveConfigSettingKeys.LI…SCORE_INTERACT_VIEW.value"
            ) as Boolean
        ) {
            emojiView.emojiQueue.dispatch(EmojiAction.Cancel(gift))
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    init {
        emojiView = dynamicEmojiView
        gift = emojiMessage
    }
}
