/*
 * Draws short-lived bubbles, each a bubble bitmap plus an icon bitmap, over a plain View. Every
 * Bubble builds and starts its own AnimatorSet as it is constructed, and listener objects given
 * the Bubble apply the animated values. addBubble compares the caller's delay with a randomly
 * advanced counter to choose a bounce-and-pop timeline or a plain grow-and-fade one, then appends
 * the bubble. onDraw walks the list with one shared Paint, and clear cancels and drops every
 * bubble.
 */
package app.animation

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.animation.PathInterpolator
import app.common.util.ScreenUtils2
import kotlin.math.abs
import kotlin.random.Random

/**
 * 气泡动画视图
 * @param context 上下文
 */
class BubbleView(
    context: Context
) : View(context), BubbleLayer {

    /**
     * Constructing a Bubble starts its whole timeline at once, so it must be built on a thread
     * with a Looper, as ValueAnimator requires; bounce picks one of the two timelines below.
     */
    inner class Bubble(
        bounce: Boolean,
        val selfBitmap: Bitmap,
        val iconBitmap: Bitmap,
        startPoint: PointF, controlPoint: PointF, endPoint: PointF, controlPoint2: PointF?
    ) {
        /**
         * Destination rectangles for the two bitmaps; they start empty, and onDraw skips a part
         * while its width is 0.
         */
        val selfBounds: RectF = RectF()
        val iconBounds: RectF = RectF()
        /**
         * Starting values suit the bounce path: bubble at scale 1 and alpha 153, icon hidden at
         * scale 0 and alpha 0 until the pop fades it in; the plain path overwrites all four.
         */
        var selfScale: Float = 1f
        var selfAlpha: Int = 255 * 60 / 100
        var iconScale: Float = 0f
        var iconAlpha: Int = 0
        /**
         * Kept so clear can cancel the whole timeline; assigned right after start.
         */
        val animatorSet: AnimatorSet

        // 所属视图，供监听器请求重绘
        val view: BubbleView
            get() = this@BubbleView

        init {
            // Random moment, 500 to 999 ms after start, at which a bouncing bubble pops.
            val lifeTime = Random.nextLong(500, 1000)
            val set = AnimatorSet()
            val animators = ArrayList<Animator>()

            // 时间轴
            val moveAnimator = ValueAnimator.ofObject(WobbleEvaluator(), startPoint, endPoint)
            // 2000 ms; every other animator in both paths is timed to finish by this point.
            moveAnimator.duration = SELF_ANIMATION_DURATION_100_PERCENT
            moveAnimator.addUpdateListener(
                BubbleMotionListener(this@Bubble, startPoint, endPoint, bounce, lifeTime)
            )
            moveAnimator.addListener(
                RemoveOnEndListener(this@Bubble, startPoint, endPoint, bounce, lifeTime)
            )
            animators.add(moveAnimator)

            // Bounce path: grow 0 to 1.15 over 200 ms, settle 1.15 to 1 from 200 to 300 ms, pop at
            // lifeTime, fade until 2000 ms.
            if (bounce) {
                val growAnimator = ValueAnimator.ofFloat(0f, 1.15f)
                growAnimator.duration = SELF_ANIMATION_DURATION_50_PERCENT
                growAnimator.interpolator = AccelerateDecelerateInterpolator()
                growAnimator.addUpdateListener(
                    PivotFloatListener(this@Bubble, startPoint, endPoint, bounce, lifeTime)
                )
                animators.add(growAnimator)

                val settleAnimator = ValueAnimator.ofFloat(1.15f, 1f)
                settleAnimator.duration = 100L
                settleAnimator.interpolator = AccelerateDecelerateInterpolator()
                settleAnimator.addUpdateListener(
                    DelayFloatListener(this@Bubble, startPoint, endPoint, bounce, lifeTime)
                )
                // Delay equals the grow duration, so the settle starts at 1.15 exactly where the
                // grow ends.
                settleAnimator.startDelay = SELF_ANIMATION_DURATION_50_PERCENT
                animators.add(settleAnimator)

                // 开合
                val popAnimator = createPopAnimator()
                // The pop lasts 400 ms, its longest branch being the icon bounce of 100 + 100 +
                // 200, so it ends by 1399 ms.
                popAnimator.startDelay = lifeTime
                animators.add(popAnimator)

                // 淡出
                val fadeDelay = lifeTime + Random.nextInt(100, 200)
                val fadeAnimator = ValueAnimator.ofInt(SELF_ALPHA_FULL, 0)
                // Makes the fade end at 2000 ms: lifeTime 700 plus 150 gives fadeDelay 850 and
                // duration 1150; fadeDelay is at most 1198, so the duration stays positive.
                fadeAnimator.duration = SELF_ANIMATION_DURATION_100_PERCENT - fadeDelay
                fadeAnimator.interpolator = DecelerateInterpolator()
                fadeAnimator.addUpdateListener(
                    OpacityIntListener(
                        fadeDelay,
                        this@Bubble,
                        startPoint, endPoint, bounce, lifeTime
                    )
                )
                fadeAnimator.startDelay = fadeDelay
                animators.add(fadeAnimator)
            } else {
                // Plain path: bubble bitmap hidden, icon at alpha 153, a 0 to 1 value over 250 ms
                // on an ease-out curve, then icon fade from 1500 to 2000 ms.
                selfScale = 0f
                selfAlpha = 0
                iconScale = 0f
                iconAlpha = SELF_ALPHA_FULL

                val sizeAnimator = ValueAnimator.ofFloat(0f, 1f)
                sizeAnimator.duration = 250L
                sizeAnimator.interpolator = PathInterpolator(0.00f, 0.00f, 0.58f, 1.00f)
                sizeAnimator.addUpdateListener(
                    SizeFloatListener(
                        this@Bubble,
                        startPoint, endPoint,
                        bounce,
                        lifeTime
                    )
                )
                animators.add(sizeAnimator)

                val iconFadeAnimator = ValueAnimator.ofInt(ICON_ALPHA_FULL, 0)
                iconFadeAnimator.startDelay = SELF_ANIMATION_DURATION_100_PERCENT - 500
                iconFadeAnimator.duration = 500L
                iconFadeAnimator.addUpdateListener(
                    ColorIntListener(
                        this@Bubble,
                        startPoint, endPoint,
                        bounce,
                        lifeTime
                    )
                )
                animators.add(iconFadeAnimator)
            }

            // Everything starts together; the ordering above comes only from start delays.
            set.playTogether(animators)
            set.start()
            animatorSet = set
        }

        /**
         * Pop timeline: selfScaleAnimator 1 to 1.3 over 100 ms, selfFadeAnimator 153 to 0 over 150
         * ms, the icon bounce 1, 1.1, 0.9, 1 over 400 ms in sequence, and icon fade-in 0 to 153
         * from 100 to 200 ms. The caller sets its start delay.
         */
        private fun createPopAnimator(): AnimatorSet {
            val popSet = AnimatorSet()

            val selfScaleAnimator = ValueAnimator.ofFloat(1f, 1.3f)
            selfScaleAnimator.duration = 100L
            selfScaleAnimator.addUpdateListener(ProgressFloatListener(this))

            val selfFadeAnimator = ValueAnimator.ofInt(SELF_ALPHA_FULL, 0)
            selfFadeAnimator.duration = 150L
            selfFadeAnimator.addUpdateListener(ProgressIntListener(this))

            val iconBounceSet = AnimatorSet()
            val iconGrowAnimator = ValueAnimator.ofFloat(1f, 1.1f)
            iconGrowAnimator.duration = 100L
            iconGrowAnimator.addUpdateListener(AlphaFloatListener(this))
            val iconShrinkAnimator = ValueAnimator.ofFloat(1.1f, 0.9f)
            iconShrinkAnimator.duration = 100L
            iconShrinkAnimator.addUpdateListener(RotationFloatListener(this))
            // Starts from 0.9, where the shrink ends, so the scale settles smoothly to 1.
            val iconSettleAnimator = ValueAnimator.ofFloat(0.9f, 1f)
            iconSettleAnimator.duration = 200L
            iconSettleAnimator.addUpdateListener(ScaleFloatListener(this))
            iconBounceSet.playSequentially(iconGrowAnimator, iconShrinkAnimator, iconSettleAnimator)

            val iconFadeInAnimator = ValueAnimator.ofInt(0, ICON_ALPHA_FULL)
            iconFadeInAnimator.duration = 100L
            iconFadeInAnimator.startDelay = 100L
            iconFadeInAnimator.addUpdateListener(OffsetIntListener(this))

            popSet.playTogether(selfScaleAnimator, selfFadeAnimator, iconBounceSet, iconFadeInAnimator)
            return popSet
        }
    }

    private val paint = Paint().apply { isAntiAlias = true }
    /**
     * onDraw paints these in list order, so later bubbles cover earlier ones.
     */
    val bubbles = mutableListOf<Bubble>()

    // 下一个带弹跳效果的序号
    private var spawnCounter = 0

    companion object {
        val BUBBLE_SIZE_PX = ScreenUtils2.dpToPxInt(42F)
        val ICON_SIZE_PX = ScreenUtils2.dpToPxInt(32F)
        val VISUAL_BUBBLE_SIZE = ScreenUtils2.dpToPxInt(26F)
        val VISUAL_ICON_SIZE = ScreenUtils2.dpToPxInt(29F)

        /**
         * Both are 255 * 60 / 100 = 153 in integer arithmetic, about 60% opacity.
         */
        private const val SELF_ALPHA_FULL = 255 * 60 / 100
        private const val ICON_ALPHA_FULL = 255 * 60 / 100

        private const val SELF_ANIMATION_DURATION_100_PERCENT = 2000L
        /**
         * 2000 * 10 / 100 = 200 ms, used as the grow duration and the settle delay.
         */
        private const val SELF_ANIMATION_DURATION_50_PERCENT = SELF_ANIMATION_DURATION_100_PERCENT * 10 / 100
    }

    /**
     * A bubble bounces when delay is within 1 of spawnCounter, and each bounce moves the counter
     * on by 2 to 4, spacing bounces out. Example: delay 1 resets the counter to 3 and gives |1-3|
     * = 2, plain; delay 2 gives 1, bounce, counter to say 6; delays 3 and 4 are plain; delay 5
     * bounces.
     */
    override fun addBubble(
        delay: Int,
        selfBitmap: Bitmap,
        iconBitmap: Bitmap,
        startPointOnScreen: PointF, controlPointOnScreen: PointF, endPointOnScreen: PointF, extraControlPoint: PointF
    ) {
        // 内部维护间隔逻辑
        if (delay == 1) { // 重置时
            spawnCounter = Random.nextInt(2, 5)
        }
        val shouldAnimate = abs(delay - spawnCounter) < 2

        if (shouldAnimate) {
            spawnCounter += Random.nextInt(2, 5)
        }

        bubbles.add(
            Bubble(
                shouldAnimate,
                selfBitmap,
                iconBitmap,
                startPointOnScreen, controlPointOnScreen, endPointOnScreen, extraControlPoint
            )
        )
    }

    override fun clear() {
        // Iterator removal empties the list while walking it without a
        // ConcurrentModificationException; each set is cancelled first so it stops.
        val iterator = bubbles.iterator()
        while (iterator.hasNext()) {
            val bubble = iterator.next()
            bubble.animatorSet.cancel()
            iterator.remove()
        }
    }

    /**
     * One Paint serves every bitmap, so alpha is set right before each draw; a null source
     * rectangle scales the whole bitmap into the bounds.
     */
    override fun onDraw(canvas: Canvas) {
        for (bubble in bubbles) {
            if (bubble.selfBounds.width() > 0f) {
                paint.alpha = bubble.selfAlpha
                // Drawing a recycled bitmap throws, so that part is skipped.
                if (!bubble.selfBitmap.isRecycled) {
                    canvas.drawBitmap(bubble.selfBitmap, null, bubble.selfBounds, paint)
                }
            }
            if (bubble.iconBounds.width() > 0f) {
                paint.alpha = bubble.iconAlpha
                if (!bubble.iconBitmap.isRecycled) {
                    canvas.drawBitmap(bubble.iconBitmap, null, bubble.iconBounds, paint)
                }
            }
        }
    }

    override fun spawnBubble(bitmap: Bitmap, startPointOnScreen: PointF, endPointOnScreen: PointF, bounce: Boolean) = Unit
}
