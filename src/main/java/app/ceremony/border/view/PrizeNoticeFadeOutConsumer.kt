/*
 * Fades the prize notice image out on each emission. The fade runs from opaque to transparent, and
 * PrizeNoticeHideListener then hides the image.
 */
package app.ceremony.border.view

import android.animation.ObjectAnimator
import com.bytedance.android.livesdk.ceremony.view.CeremonyPrizeNoticeWidget
import io.reactivex.functions.Consumer

/**
 * RxJava consumer for prize notice fade-out timer.
 */
class PrizeNoticeFadeOutConsumer<T>(
    private val widget: CeremonyPrizeNoticeWidget
) : Consumer<T> {

    override fun accept(value: T) {
        // cancelAnimator runs before noticeAnimator is replaced, so the field only ever holds the
        // new fade.
        widget.cancelAnimator()
        widget.noticeAnimator = ObjectAnimator.ofFloat(widget.imageView, "alpha", 1.0f, 0.0f)
        // Animator durations are in milliseconds, so the fade lasts 50 ms.
        widget.noticeAnimator?.duration = 50L
        widget.noticeAnimator?.addListener(PrizeNoticeHideListener(widget))
        widget.noticeAnimator?.start()
    }
}
