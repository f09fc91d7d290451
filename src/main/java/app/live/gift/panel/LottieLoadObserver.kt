package app.live.gift.panel

import android.view.View
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * Shows and starts the group guide view on subscribe and resets it
 * when the timer emits, completes or fails.
 */
class LottieLoadObserver(
    private val host: GiftSendViewHolder,
) : Observer<Long> {

    /**
     * The disposable is kept on the host so the timer can be cancelled from outside before it
     * emits.
     */
    override fun onSubscribe(d: Disposable) {
        host.guideView?.visibility = View.VISIBLE
        host.guideView?.playAnimation()
        host.timerDisposable = d
    }

    /**
     * Any terminal path resets the guide, so it never stays visible after the timer ends.
     */
    override fun onNext(t: Long) {
        host.stopCountdown()
    }

    override fun onError(e: Throwable) {
        host.stopCountdown()
    }

    override fun onComplete() {
        host.stopCountdown()
    }
}
