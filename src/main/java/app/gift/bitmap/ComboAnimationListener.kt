/*
 * Sequences the combo view's animations: after fade-in it pulses the combo counter, and after the
 * pulse it arms the hide timer, may start the icon animation and calls the panel listener's
 * onRelease, updating the view's animator, timer and animating flag.
 */
package app.gift.bitmap

import android.view.View
import view.transition.AnimationCallback
import app.gift.tray.FlaggedMessage
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import live.gift.level.config.GiftLevelConfig

/**
 * Animation callback for the combo view: replays the combo animation and schedules the hide timer.
 */
internal class ComboAnimationListener(
    val view: GiftComboView,
) : AnimationCallback {

    override fun onFadeInEnd() {
        // Flagged messages, hidden combos or a missing counter skip the pulse and go straight to
        // the post-pulse handling.
        if (view.giftMessage is FlaggedMessage || !view.showCombo || view.comboBody == null) {
            onScaleEnd()
            return
        }

        view.comboBody.visibility = View.VISIBLE
        view.comboAnimator = view.animatorFactory.scale(view.comboBody, this)
        view.animating = true
        view.comboAnimator?.start()
    }

    override fun onScaleEnd() {
        // Disposing first keeps at most one hide timer pending when pulses end back to back.
        view.timerDisposable?.dispose()
        if (view.giftMessage !is FlaggedMessage) {
            view.timerDisposable = Observable.timer(view.duration, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ComboTimerConsumer(this))
        }

        val totalPrice =
            (view.giftMessage?.count ?: 0) * (view.giftMessage?.multiplier ?: 0)
        // The icon animation needs a queue limit of at least 2 for count × multiplier, e.g. 5 × 2
        // = 10.
        if (view.giftCalculator is GiftLevelConfig && (view.giftCalculator as GiftLevelConfig).getQueueLimit(totalPrice) >= 2) {
            view.giftIconAnimationView.startAnimation()
        }

        view.animating = false
        view.giftPanelListener?.onRelease()
    }

    override fun onScaleStart() {
        view.giftControllerCallback?.onDismiss()
    }

    override fun onFadeInStart() {
        view.giftControllerCallback?.onDismiss()
    }

    override fun onFadeOutEnd() {
        view.giftPanelListener?.onHide()
    }
}
