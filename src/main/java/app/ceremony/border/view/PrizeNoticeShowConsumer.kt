/*
 * Shows the prize notice by fading its image in over 50 ms and then scheduling a fade-out after
 * delaySeconds. The show listener makes the image visible as the animation starts. The timer hands
 * off to PrizeNoticeFadeOutConsumer on the main thread, and its errors go to PrizeErrorConsumer,
 * which ignores them.
 */
package app.ceremony.border.view

import android.animation.ObjectAnimator
import com.bytedance.android.livesdk.ceremony.view.CeremonyPrizeNoticeWidget
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit

/**
 * RxJava consumer for prize notice show timer.
 */
class PrizeNoticeShowConsumer<T>(
    private val widget: CeremonyPrizeNoticeWidget,
    private val delaySeconds: Long
) : Consumer<T> {

    override fun accept(value: T) {
        widget.cancelAnimator()
        widget.noticeAnimator = ObjectAnimator.ofFloat(widget.imageView, "alpha", 0.0f, 1.0f)
        widget.noticeAnimator?.duration = 50L
        widget.noticeAnimator?.addListener(PrizeNoticeShowListener(widget))
        widget.noticeAnimator?.start()
        // Hide the notice again after the delay
        widget.timerDisposable?.dispose()
        // The previous timer is disposed just above, so a repeated show restarts the countdown.
        // With delaySeconds 3, a second show at 2 s moves the fade-out from 3 s to 5 s.
        widget.timerDisposable = Observable.timer(delaySeconds, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(PrizeNoticeFadeOutConsumer<Long>(widget), PrizeErrorConsumer)
    }
}
