/*
 * Drives the lock guide around its show animation. When the animation starts, the content view
 * becomes visible. When it ends, a popup text is placed, animated in and given a 4-second timer
 * that LockGuideTimeoutConsumer uses to animate it out. A separate 5-second timer fades the whole
 * content view from alpha 1 to 0, and LockGuideAnimatorListener dismisses the guide once that fade
 * ends. Both subscriptions are kept in the widget's showDisposable and hideDisposable fields.
 */
package app.live.feed.empty

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import com.bytedance.android.livesdk.chatroom.vs.R
import com.bytedance.android.livesdk.chatroom.vs.element.VSPlayerViewLockGuideWidget
import com.bytedance.android.uicomponent.popover.PopTextView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.common.util.ResUtil
import app.common.util.setVisibilityVisible
import app.common.util.rx.RxTransformers
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit
import app.common.util.dpToPx

class LockGuideShowAnimator(val widget: VSPlayerViewLockGuideWidget) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator?) {
        if (PatchProxy.proxy(arrayOf(animation), this, changeQuickRedirect, false, 48888).isSupported) {
            return
        }
        // This repeats the visibility call from onAnimationStart, so the content view is visible
        // before the popup is set up.
        widget.contentView?.setVisibilityVisible()
        // The popup setup runs only when neither PatchProxy check reports the call handled; the
        // 5-second hide timer below is scheduled in either case.
        if (!PatchProxy.proxy(arrayOf<Any?>(widget), null, VSPlayerViewLockGuideWidget.changeQuickRedirect, true, 48900).isSupported) {
            if (!PatchProxy.proxy(arrayOf(), widget, VSPlayerViewLockGuideWidget.changeQuickRedirect, false, 48901).isSupported) {
                val content = ResUtil.getString(R.string.garvinia_vs_player_lock_view_pop_content)
                val popLayout = widget.popLayout
                // The offset of 30 dp is converted to pixels for the current screen density.
                popLayout.offset = 30.dpToPx()
                popLayout.offsetMode = 1
                widget.popLayout.setGravity(17)
                // If PatchProxy handles this call, its result supplies the PopTextView; otherwise
                // the widget's own popTextView gets the text.
                val result = PatchProxy.proxy(arrayOf(), widget, VSPlayerViewLockGuideWidget.changeQuickRedirect, false, 48902)
                ((if (result.isSupported) result.result else widget.popTextView) as PopTextView).setText(content)
                widget.animatePop(true)
                widget.showDisposable =
                    Observable.timer(4000L, TimeUnit.MILLISECONDS).compose(RxTransformers.applySchedulers())
                        .subscribe(LockGuideTimeoutConsumer<Any>(widget))
            }
        }
        // This fires one second after the 4-second popup timeout, so the popup is animated out
        // before the guide starts to fade.
        this.widget.hideDisposable =
            Observable.timer(5000L, TimeUnit.MILLISECONDS)
                .compose<Long>(RxTransformers.applySchedulers())
                .subscribe(object : Consumer<Long> {
                    @JvmField
                    var changeQuickRedirect: ChangeQuickRedirect? = null

                    override fun accept(long: Long) {
                        if (PatchProxy.proxy(arrayOf(long), this, changeQuickRedirect, false, 48886).isSupported) {
                            return
                        }
                        // Either of these PatchProxy checks reporting the call handled skips the
                        // fade and the dismissal.
                        if (PatchProxy.proxy(arrayOf<Any?>(widget), null, VSPlayerViewLockGuideWidget.changeQuickRedirect, true, 48889).isSupported) {
                            return
                        }
                        if (PatchProxy.proxy(arrayOf(), widget, VSPlayerViewLockGuideWidget.changeQuickRedirect, false, 48895).isSupported) {
                            return
                        }
                        // Fade the guide out, then dismiss it
                        val animator = ObjectAnimator.ofFloat(widget.contentView, "alpha", 1.0f, 0.0f)
                        animator.addListener(LockGuideAnimatorListener(widget))
                        // Dismissal waits for this 300 ms animator to end, through
                        // LockGuideAnimatorListener.
                        animator.duration = 300L
                        animator.start()
                    }
                })
    }

    override fun onAnimationStart(animation: Animator?) {
        if (PatchProxy.proxy(arrayOf(animation), this, changeQuickRedirect, false, 48887).isSupported) {
            return
        }
        // The content view is shown as soon as the show animation begins.
        this.widget.contentView.setVisibilityVisible()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
