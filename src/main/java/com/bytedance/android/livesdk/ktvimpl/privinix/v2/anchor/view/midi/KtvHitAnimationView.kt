/*
 * Spawns short-lived particle images for each hit: addHit picks one of four drawable/size pairs by
 * a single random index, and createImageView takes a pooled or new ImageView, adds it as a child
 * and builds one AnimatorSet for it. That set runs three parts together: a fade-and-grow-in, a
 * curved move from a start point below baseY to a point up and to the left, and a
 * fade-and-shrink-out at the end. When the set finishes, HitEndListener removes the child and
 * returns it to the pool. baseY and duration are shared fields: addHit writes baseY before the
 * points are computed, and createValueAnimator must set duration before the two alpha/scale sets
 * read it.
 */
package com.bytedance.android.livesdk.ktvimpl.privinix.v2.anchor.view.midi

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.RelativeLayout
import app.common.util.ScreenUtils2
import com.bytedance.android.livesdk.config.LiveSettingKeys
import app.ktv.anchor.lyrics.tone.BezierEvaluator
import com.bytedance.android.live.core.anim.LiveDegradeFpsAnimator
import com.bytedance.android.livesdk.ktvimpl.R
import androidx.core.util.Pools
import java.util.Random

class KtvHitAnimationView: RelativeLayout {

    /**
     * Every particle starts from this fixed horizontal pixel position, whatever x or baseY addHit
     * is given.
     */
    private val hitCenterX: Float = ScreenUtils2.dpToPxInt(56F).toFloat()

    private val random = Random()
    private var baseY = 0F
    /**
     * createValueAnimator recomputes this for each particle, and the alpha/scale sets built right
     * after it read the new value.
     */
    private var duration = 2000L

    /**
     * Pixel sizes converted from dp once in the constructor: spreadX and spreadY bound how far a
     * particle travels left and up, startOffsetY puts the start point below baseY, and halfSize is
     * subtracted from every point.
     */
    private val spreadX: Int
    private val spreadY: Int
    private val startOffsetY: Int
    private val halfSize: Int

    /**
     * Holds at most four released ImageViews for reuse; when it is empty a new view is made, and a
     * view released while it is full is not kept.
     */
    private val imagePool = ImageViewPool(4)
    private val drawables: List<Drawable>
    private val layoutParams: List<LayoutParams>
    private val interpolators: List<Interpolator>

    constructor(context: Context, attrs: AttributeSet?): super(context, attrs, 0) {
        halfSize = ScreenUtils2.dpToPxInt(2F)
        spreadX = ScreenUtils2.dpToPxInt(40F)
        spreadY = ScreenUtils2.dpToPxInt(30F)
        startOffsetY = ScreenUtils2.dpToPxInt(50F)

        drawables = listOf(
            ScreenUtils2.getDrawable2(R.drawable.garvinia_ktv_hit_note),
            ScreenUtils2.getDrawable2(R.drawable.garvinia_ktv_hit_star_color),
            ScreenUtils2.getDrawable2(R.drawable.garvinia_ktv_hit_star),
            ScreenUtils2.getDrawable2(R.drawable.garvinia_ktv_hint_circle)

        )
        // Sizes pair with drawables by position, because addHit uses one index from nextInt(4) for
        // both lists, so both must keep exactly four entries in matching order.
        layoutParams = listOf<LayoutParams>(
            LayoutParams(ScreenUtils2.dpToPxInt(8F), ScreenUtils2.dpToPxInt(8F)),
            LayoutParams(ScreenUtils2.dpToPxInt(4F), ScreenUtils2.dpToPxInt(4F)),
            LayoutParams(ScreenUtils2.dpToPxInt(4F), ScreenUtils2.dpToPxInt(4F)),
            LayoutParams(ScreenUtils2.dpToPxInt(2F), ScreenUtils2.dpToPxInt(2F))
        )
        interpolators = listOf<Interpolator>(
            LinearInterpolator(),
            AccelerateInterpolator(),
            DecelerateInterpolator(),
            AccelerateDecelerateInterpolator()
        )
    }

    internal class ImageViewPool(size: Int) {
        val pool = Pools.SimplePool<ImageView>(size)
    }

    /**
     * Worked example at density 1 with baseY 100: x = 56 - 2 = 54 and y = 100 + 50 - 2 = 148.
     */
    private fun getStartPoint(): PointF = PointF(hitCenterX - halfSize, baseY + startOffsetY - halfSize)

    /**
     * At density 1, nextInt(2 * 40 / 3) = nextInt(26) puts the end 15 to 40 px left of the start,
     * and nextInt(30) puts it 1 to 30 px above, so the move is never zero.
     */
    private fun getEndPoint(): PointF =
        PointF(
            hitCenterX - spreadX + random.nextInt(2 * spreadX / 3) - halfSize,
            baseY + startOffsetY - spreadY + random.nextInt(spreadY) - halfSize
        )

    // Control point halfway along x, at a random height between end and start
    fun controlP(start: PointF, end: PointF): PointF =
        PointF(
                end.x + (start.x - end.x) / 2 - halfSize,
                end.y + random.nextInt((start.y - end.y + 1).toInt()) - halfSize
            )

    /**
     * baseY is stored first because getStartPoint and getEndPoint read the field while the set is
     * built; the view's initial x is this layout's own x, and the translate animator's updates
     * then replace it.
     */
    fun addHit(baseY: Float) {
        this.baseY = baseY
        val index = random.nextInt(4)
        val ie = createImageView(this.context, x, baseY, drawables[index], layoutParams[index])
        ie.start()
    }

    /**
     * The view is detached before it is released, so a reused view is no longer a child when
     * createImageView adds it again; addView would reject a view that still has a parent.
     */
    private inner class HitEndListener (
        private val target: ImageView
    ) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            removeView(target)
            imagePool.pool.release(target)
        }
    }

    /**
     * Copies each PointF from the Bezier evaluator onto the view's x and y, and this is what moves
     * the particle.
     */
    internal class PointUpdateListener(
        private val target: View
    ) : ValueAnimator.AnimatorUpdateListener {
        override fun onAnimationUpdate(animation: ValueAnimator) {
            (animation.animatedValue as PointF).let {
                target.x = it.x
                target.y = it.y
            }
        }
    }

    private fun createImageView(
        context: Context,
        x: Float,
        y: Float,
        resource: Drawable,
        parms: LayoutParams
    ): AnimatorSet {
        // acquire returns null when the pool is empty, and a new ImageView is created in that
        // case.
        val imageView: ImageView = imagePool.pool.acquire() ?: ImageView(context)
        imageView.setImageDrawable(resource)
        imageView.layoutParams = parms
        imageView.x = x
        imageView.y = y

        addView(imageView)

        val startP = getStartPoint()
        val endP = getEndPoint()
        // This call must come before the two alpha/scale sets, because it sets the duration field
        // that they are given.
        val translate: ValueAnimator = createValueAnimator(startP, endP, imageView)

        val set1: AnimatorSet = createAlphaScaleSet(imageView, duration)
        val set2: AnimatorSet = createAlphaScaleSet2(imageView, duration)

        val set = AnimatorSet()
        // All three children start together: set2 fades and grows in over the first third,
        // translate runs the full duration, and set1 fades and shrinks out in the last fifth; with
        // 1600 ms those spans are 0 to 533, 0 to 1600 and 1280 to 1600 ms.
        set.playTogether(set2, translate, set1)
        // An interpolator set on an AnimatorSet is applied to each child, so this linear one
        // replaces the children's own interpolators.
        set.interpolator = interpolators[0]
        set.setTarget(imageView)
        set.addListener(HitEndListener(imageView))
        return set
    }

    private fun createValueAnimator(
        hit: PointF,
        end: PointF,
        view: ImageView
    ): ValueAnimator {
        // Duration scales with the x plus y distance travelled, relative to the largest possible
        // spread: at density 1, a move 35 px left and 21 px up gives (21 + 35) / 70 * 2000 = 1600
        // ms, and the possible range is about 457 to 2000 ms.
        duration = (
            ((hit.y - end.y + hit.x - end.x) / (spreadX + spreadY)) * 2000
        ).toLong()
        // With LIVE_KTV_PERFORMANCE_OPT on, the animator comes from LiveDegradeFpsAnimator with
        // setFpsConfig(2) instead of the platform ValueAnimator; the evaluator, endpoints,
        // listener and duration are the same in both branches.
        val result = if (LiveSettingKeys.LIVE_KTV_PERFORMANCE_OPT.value) {
            LiveDegradeFpsAnimator.ofObject(BezierEvaluator(controlP(hit, end)), hit, end)
                .setFpsConfig(2)
        } else {
            ValueAnimator.ofObject(BezierEvaluator(controlP(hit, end)), hit, end)
        }
        result.addUpdateListener(PointUpdateListener(view))
        result.setTarget(view)
        result.duration = this.duration
        return result
    }

    private fun createAlphaScaleSet (
        view: ImageView,
        duration: Long
    ): AnimatorSet {
        // In the setting-on branch, properties are named by string for LiveDegradeFpsAnimator,
        // while the other branch uses View property objects.
        val alpha = if (LiveSettingKeys.LIVE_KTV_PERFORMANCE_OPT.value) {
            LiveDegradeFpsAnimator.ofFloat(view, "alpha", 1F, 0F)
                .setFpsConfig(2)
        } else {
            ObjectAnimator.ofFloat(view, View.ALPHA, 1F, 0F)
        }
        val scaleX = if (LiveSettingKeys.LIVE_KTV_PERFORMANCE_OPT.value) {
            LiveDegradeFpsAnimator.ofFloat(view, "scaleX", 1F, 0F)
                .setFpsConfig(2)
        } else {
            ObjectAnimator.ofFloat(view, View.SCALE_X, 1F, 0F)
        }
        val scaleY = if (LiveSettingKeys.LIVE_KTV_PERFORMANCE_OPT.value) {
            LiveDegradeFpsAnimator.ofFloat(view, "scaleY", 1F, 0F)
                .setFpsConfig(2)
        } else {
            ObjectAnimator.ofFloat(view, View.SCALE_Y, 1F, 0F)
        }

        val set = AnimatorSet()
        // The set runs for the last fifth of the duration because its start is delayed by the
        // other four fifths; for example, 2000 ms gives 400 ms starting at 1600 ms.
        set.duration = duration / 5
        set.interpolator = LinearInterpolator()
        set.startDelay = duration - set.duration
        set.playTogether(alpha, scaleX, scaleY)
        set.setTarget(view)
        return set
    }

    private fun createAlphaScaleSet2(
        view: ImageView,
        duration: Long
    ): AnimatorSet {
        val alpha: ValueAnimator = if (LiveSettingKeys.LIVE_KTV_PERFORMANCE_OPT.value) {
            LiveDegradeFpsAnimator.ofFloat(view, "alpha", 0F, 1F)
                .setFpsConfig(2)
        } else {
            ObjectAnimator.ofFloat(view, View.ALPHA, 0F, 1F)
        }
        val scaleX: ValueAnimator = if (LiveSettingKeys.LIVE_KTV_PERFORMANCE_OPT.value) {
            LiveDegradeFpsAnimator.ofFloat(view, "scaleX", 0F, 1F)
                .setFpsConfig(2)
        } else {
            ObjectAnimator.ofFloat(view, View.SCALE_X, 0F, 1F)
        }
        val scaleY: ValueAnimator = if (LiveSettingKeys.LIVE_KTV_PERFORMANCE_OPT.value) {
            LiveDegradeFpsAnimator.ofFloat(view, "scaleY", 0F, 1F)
                .setFpsConfig(2)
        } else {
            ObjectAnimator.ofFloat(view, View.SCALE_Y, 0F, 1F)
        }

        val set = AnimatorSet()
        // This set grows and fades in from 0 to 1 with no delay over the first third, using
        // integer division: 2000 / 3 = 666 ms.
        set.duration = (duration / 3)
        set.interpolator = LinearInterpolator()
        set.playTogether(alpha, scaleX, scaleY)
        set.setTarget(view)
        return set
    }
}
