/*
 * Reacts to double-like events from DoubleLikeViewModel by pausing and resuming the widget's digg
 * animation, adjusting diggCount and showing avatar diggs. onUpdate pauses the controller and
 * zeroes a positive diggCount, while onEnd resumes it, cancels the avatar sequence and adds part
 * of count back. onRankUpdate builds an RxJava sequence that releases one avatar bitmap per tick
 * onto the main thread. Its Disposable is kept in widget.avatarSubscription so that onEnd or a
 * later rank update can cancel it.
 */
package app.digg.subscriber

import android.graphics.Bitmap
import app.chat.panel2.DoubleLikeViewModel
import app.live.doublelike.AvatarBadgeMapper
import app.live.doublelike.AvatarBitmapMapper
import app.live.doublelike.DoubleLikeLogger
import app.live.doublelike.DoubleLikeRes
import app.live.doublelike.HasAvatarPredicate
import app.live.message.RenewalInfo
import app.live.message.UserCountInfo
import com.bytedance.android.livesdk.interactivity.like.DiggWidget
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import app.live.room.chat.RichText
import java.util.concurrent.TimeUnit

class DiggUpdateListener(private val widget: DiggWidget) : DoubleLikeViewModel.DoubleLikeListener {
    override fun onEnd(vm: DoubleLikeViewModel, count: Int, receive: Int) {
        widget.avatarSubscription?.dispose()
        widget.tapEffects.showExtraEffect = false
        widget.diggController.setPaused(false, 0)
        if (widget.diggCount > 0) {
            // Adds at most the current diggCount, so a positive count can at most double: with
            // diggCount 5 and count 3 it becomes 8, and with count 9 it becomes 10. A zero or
            // negative diggCount is left unchanged.
            widget.diggCount += Math.min(count, widget.diggCount)
        }
    }

    override fun onStart(vm: DoubleLikeViewModel, detail: RenewalInfo) {
        super.onStart(vm, detail)
    }

    override fun onUpdate(vm: DoubleLikeViewModel, detail: RenewalInfo) {
        widget.tapEffects.showExtraEffect = true
        widget.diggController.setPaused(true, detail.triggersNum.toInt())
        if (widget.diggCount > 0) {
            widget.diggCount = 0
        }
    }

    override fun onSummary(
        vm: DoubleLikeViewModel,
        badgeCount: Int,
        shownRequired: Int,
        normalText: RichText,
        joinText: RichText
    ) {
        widget.diggController.avatarBitmap?.let { bitmap ->
            if (badgeCount > 0) {
                // The badge number is twice badgeCount, so 3 becomes 6; the local name shadows the
                // outer bitmap, so showAvatarDigg receives drawBadge's result.
                val bitmap = DoubleLikeRes.drawBadge(bitmap, badgeCount * 2)
                // Nothing is shown while the widget has no digg bitmap.
                widget.loadDiggBitmap()?.let { base ->
                    widget.diggController.showAvatarDigg(bitmap, base)
                }
            }
        }
    }

    /**
     * Error callback for the avatar sequence: it only logs the throwable, and the sequence ends
     * after the error.
     */
    object UserRankErrorLogger : Consumer<Throwable> {
        override fun accept(throwable: Throwable) {
            DoubleLikeLogger.track("onUserRankShowError, throwable info is $throwable")
        }

    }

    /**
     * Zip combiner that keeps the bitmap and drops the tick value, since the tick only sets the
     * timing.
     */
    object AvatarTickCombiner : BiFunction<Bitmap, Long, Bitmap> {
        override fun apply(t1: Bitmap, t2: Long): Bitmap {
            return t1
        }

    }

    override fun onRankUpdate(vm: DoubleLikeViewModel, list: List<UserCountInfo>) {
        // An empty list returns early and leaves any running avatar sequence untouched.
        if (list.isEmpty()) {
            return
        }
        // Cancels the previous sequence before a new one replaces avatarSubscription.
        widget.avatarSubscription?.dispose()

        val source =
            Observable
                .fromIterable(list)
                .filter(HasAvatarPredicate)
                .flatMap(AvatarBitmapMapper)
                .map(AvatarBadgeMapper)
        // Paces the avatars: one per 800 ms tick.
        val third = Observable.interval(800, TimeUnit.MILLISECONDS)
        // zip pairs the n-th bitmap with the n-th tick, so each bitmap waits for its own tick, and
        // the sequence finishes once the bitmaps run out even though interval never ends.
        val fourth = Observable
            .zip(source, third, AvatarTickCombiner)
        // interval emits on the computation scheduler, so observeOn moves delivery to the main
        // thread before any view is touched.
        widget.avatarSubscription = fourth.run { observeOn(AndroidSchedulers.mainThread()) }
            .subscribe({ newBitmap ->
                widget.loadDiggBitmap()?.let {
                    widget.diggController.showAvatarDigg(newBitmap, it)
                }
            }, UserRankErrorLogger)

        // The same Disposable is also passed to the widget's addDisposable.
        widget.avatarSubscription?.let(widget::addDisposable)
    }
}
