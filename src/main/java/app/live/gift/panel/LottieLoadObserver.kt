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
        GiftSendViewHolder.groupGuideViewOf(host)?.visibility = View.VISIBLE
        GiftSendViewHolder.groupGuideViewOf(host)?.l()
        host.timerDisposable = d
    }

    /**
     * Any terminal path resets the guide, so it never stays visible after the timer ends.
     */
    override fun onNext(t: Long) {
        GiftSendViewHolder.resetGroupGuideOf(host)
    }

    override fun onError(e: Throwable) {
        GiftSendViewHolder.resetGroupGuideOf(host)
    }

    override fun onComplete() {
        GiftSendViewHolder.resetGroupGuideOf(host)
    }
}
