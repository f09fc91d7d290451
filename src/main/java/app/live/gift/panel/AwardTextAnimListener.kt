/*
 * Listens to an animation on the top detail widget and hides its sweep image when that animation
 * is cancelled or ends. On end, if `showAwardText` is set, it cross-fades the award detail button
 * out over 200 ms. At the same time, the detail button fades in over 50 ms after a 150 ms delay,
 * so both fades finish at 200 ms. During the fade-out, a width updater and a hide listener work on
 * the container's layout params. Both new animators are added to `widget.animators`.
 */
package app.live.gift.panel

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.view.View
import com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view.LiveGiftTopDetailWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class AwardTextAnimListener(
    val widget: LiveGiftTopDetailWidget,
    duration: Long,
    val showAwardText: Boolean,
    awardTextWidth: Int
) : AnimatorListenerAdapter() {

     companion object {
         @JvmField
         var changeQuickRedirect: ChangeQuickRedirect? = null
     }

    override fun onAnimationCancel(animation: Animator) {
        if (PatchProxy.proxy(arrayOf(animation), this, changeQuickRedirect, false, 63230).isSupported) return

        widget.mBtnSweepImg.visibility = View.GONE
    }

    /**
     * Under the Android animator contract, a cancelled animation also reaches `onAnimationEnd`, so
     * the fade sequence can start after a cancel.
     */
    override fun onAnimationEnd(animation: Animator) {
        if (PatchProxy.proxy(arrayOf(animation), this, changeQuickRedirect, false, 63231).isSupported) return

        widget.mBtnSweepImg.visibility = View.GONE

        if (showAwardText) {
            // 奖励文案淡出，详情按钮淡入
            if (!PatchProxy.proxy(arrayOf(widget), null, LiveGiftTopDetailWidget.changeQuickRedirect, true, 63243).isSupported
                && !PatchProxy.proxy(arrayOf(), widget, LiveGiftTopDetailWidget.changeQuickRedirect, false, 63255).isSupported) {
                // The widths are measured once, before either fade starts, and are passed to both
                // the update listener and the end listener.
                val detailBtnWidth = widget.mDetailBtn.measuredWidth
                val containerWidth = widget.mContainer.measuredWidth
                val layoutParams = widget.mContainer.layoutParams
                val awardTextDisAnim = ObjectAnimator.ofFloat(widget.mAwardDetailBtn, "alpha", 1.0f, 0.0f)
                awardTextDisAnim.duration = 200L
                awardTextDisAnim.addUpdateListener(WidthInterpolationUpdater(awardTextDisAnim, widget, layoutParams, containerWidth, detailBtnWidth))
                awardTextDisAnim.addListener(DetailHideAnimatorListener(widget, layoutParams, containerWidth, detailBtnWidth))
                awardTextDisAnim.start()
                val textShowAnim = ObjectAnimator.ofFloat(widget.mDetailBtn, "alpha", 0.0f, 1.0f)
                textShowAnim.duration = 50L
                // A delay of 150 ms plus a duration of 50 ms means the fade-in finishes at 200 ms,
                // together with the fade-out.
                textShowAnim.startDelay = 150L
                textShowAnim.start()
                // Both animators are kept in the widget's list.
                widget.animators.add(awardTextDisAnim)
                widget.animators.add(textShowAnim)
            }
        }
    }
}
