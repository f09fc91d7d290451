/*
 * Shows bursts of gift icons flying out from the centre of this view on a repeating timer. A combo
 * count of 66 starts a 2000 ms timer whose ticks go to ComboIconShowConsumer, and a count of 0
 * stops it. loadIcon uses cachedBitmap when it is set. Otherwise it loads the image of the gift
 * found by giftId off the main thread and hands the bitmap to ComboBitmapConsumer. addIcons adds
 * three icon views, and animateOffset moves and fades each one, then removes it when its animation
 * ends. Detach stops the timer and any load, remembering whether the timer should restart on the
 * next attach.
 */
package com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view.combo

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import app.common.image.ImageLoader
import app.common.util.ScreenUtils2
import app.gift.combo.wave.ComboBitmapConsumer
import app.gift.combo.wave.ComboIconShowConsumer
import app.gift.combo.wave.ErrorLogConsumer
import app.gift.combo.wave.NoopAction
import app.ui.util.IntervalTimer
import com.meituan.robust.ChangeQuickRedirect
import com.bytedance.android.livesdk.gift.platform.core.manager.GiftManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.Random
import java.util.concurrent.TimeUnit

class ComboIconAnimationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs, 0) {

    private var disposable: Disposable? = null
    private var loadDisposable: Disposable? = null
    /**
     * Set in onDetachedFromWindow when the timer was still running. A zero count clears it, and so
     * does each attach, so a resume happens at most once.
     */
    private var resumeOnAttach = false
    /**
     * When non-null, loadIcon skips the image load and draws from this bitmap.
     */
    var cachedBitmap: Bitmap? = null

    /**
     * Key for the GiftManager lookup in loadIcon; it must be set before a load when no bitmap is
     * cached.
     */
    var giftId: Long = 0L

    fun updateComboTimer(combo: Int) {
        when (combo) {
            66 -> scheduleEffect()
            0 -> {
                resumeOnAttach = false
                disposable?.dispose()
            }
        }
    }

    private fun scheduleEffect() {
        // Disposing first means a repeated 66 restarts the period instead of adding a second
        // timer.
        disposable?.dispose()
        disposable = IntervalTimer.interval(0, 2000, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ComboIconShowConsumer(this), ErrorLogConsumer, NoopAction)
    }

    private var moveDuration: Long = 600
    /**
     * The fade starts 400 ms into the 600 ms move and lasts the remaining 200 ms, so an icon
     * becomes fully transparent as it stops.
     */
    private var fadeDelay: Long = 400
    val random = Random()

    fun loadIcon() {
        val cacheBitmap = cachedBitmap
        if (cacheBitmap != null) {
            // nextInt(10) gives 0 to 9, so even and odd values pick the two patterns of addIcons
            // about equally.
            addIcons(cacheBitmap, random.nextInt(10))
            return
        }

        val giftInfo = GiftManager.inst().findGiftById(giftId)
        // Disposing the previous load keeps at most one request in flight. If the gift or its
        // image is null, the chain yields null and nothing is shown.
        loadDisposable?.dispose()
        loadDisposable = giftInfo?.giftImage?.let { ImageLoader.loadBitmap(it) }
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(ComboBitmapConsumer(this), ErrorLogConsumer)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A loop stopped by a detach starts again, unless a zero count ended it meanwhile.
        if (resumeOnAttach) scheduleEffect()
        resumeOnAttach = false
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The running state must be read before the dispose below, which would make isDisposed
        // true.
        resumeOnAttach = disposable?.isDisposed == false
        disposable?.dispose()
        loadDisposable?.dispose()
    }

    fun addIcons(iconBitmap: Bitmap, direction: Int) {
        // New icons start at the centre with zero translation. Pattern 0 sends two icons up-left
        // and up-right, and a third, 300 ms later, higher and slightly left. Pattern 1 sends two
        // down-left and down-right, and a delayed third up and slightly right. A negative
        // direction gives a negative remainder and adds nothing.
        when (direction % 2) {
            0 -> {
                createIcon(iconBitmap)
                    .also {
                        addView(it)
                        animateOffset(it, Pair(-LARGE_OFFSET, -MEDIUM_OFFSET))
                    }
                createIcon(iconBitmap)
                    .also {
                        addView(it)
                        animateOffset(it, Pair(LARGE_OFFSET, -MEDIUM_OFFSET))
                    }
                createIcon(iconBitmap)
                    .also {
                        addView(it)
                        animateOffset(it, Pair(-SMALL_OFFSET, -LARGE_OFFSET), 300)
                    }
            }
            1 -> {
                createIcon(iconBitmap)
                    .also {
                        addView(it)
                        animateOffset(it, Pair(-LARGE_OFFSET, MEDIUM_OFFSET))
                    }
                createIcon(iconBitmap)
                    .also {
                        addView(it)
                        animateOffset(it, Pair(LARGE_OFFSET, MEDIUM_OFFSET))
                    }
                createIcon(iconBitmap)
                    .also {
                        addView(it)
                        animateOffset(it, Pair(SMALL_OFFSET, -LARGE_OFFSET), 300)
                    }
            }
        }
    }

    /**
     * Each single-value ObjectAnimator animates from the view's current property value to the
     * target. With a 300 ms delay the set runs 900 ms in all; the end listener then removes the
     * view, so finished icons do not stay in the layout.
     */
    fun animateOffset(view: View, pair2: Pair<Float, Float>, startDelay: Long = 0L) {
        val moveX = ObjectAnimator.ofFloat(view, "translationX", pair2.first)
            .setDuration(moveDuration)
        val moveY = ObjectAnimator.ofFloat(view, "translationY", pair2.second)
            .setDuration(moveDuration)
        val hide = ObjectAnimator.ofFloat(view, "alpha", 1F, 0F)
            .setDuration(moveDuration - fadeDelay)
            .also { it.startDelay = fadeDelay }

        val set = AnimatorSet()
            .also {
                it.startDelay = startDelay
                it.playTogether(moveX, moveY, hide)
            }

        set.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                removeView(view)
            }
        })

        set.start()
    }

    private fun createIcon(iconBitmap: Bitmap, alignment: Int = Gravity.CENTER): View {
        return ImageView(context).also {
            it.setImageBitmap(iconBitmap)
            // ICON_SIZE is a float derived from dp, truncated back to whole pixels for the layout
            // size.
            val layoutParams = LayoutParams(ICON_SIZE.toInt(), ICON_SIZE.toInt())
            layoutParams.gravity = alignment
            it.layoutParams = layoutParams
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        /**
         * These offsets are converted from dp once, when the companion is first used, and then
         * reused for every icon.
         */
        private val ICON_SIZE = ScreenUtils2.dpToPxInt(25F).toFloat()
        private val SMALL_OFFSET = ScreenUtils2.dpToPxInt(15F).toFloat()
        private val LARGE_OFFSET = ScreenUtils2.dpToPxInt(70F).toFloat()
        private val MEDIUM_OFFSET = ScreenUtils2.dpToPxInt(35F).toFloat()
    }
}
