/*
 * Animates bitmaps flying from a start point to an end point inside a FrameLayout, one Particle
 * per request. Each IconFlyer call picks a StyleInfo from the style index and constructs a
 * Particle, whose init takes ImageViews from imageViewPool or adds new child views, then builds
 * and starts a 2000 ms ValueAnimator at once. Frame updates and the end of each run are handed to
 * IconFlyUpdateListener, IconSettleUpdateListener and IconAnimatorEndListener. The particles list
 * holds live particles so clear() can cancel them. Every method first asks PatchProxy, and when
 * the call is reported as supported the local body is skipped.
 */
package app.live.digg.animation

import android.animation.Keyframe
import android.animation.PropertyValuesHolder
import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.PointF
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.view.animation.PathInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import app.common.util.ScreenUtils2
import app.live.anim.curve.ArcEvaluator
import app.live.doublelike.DoubleLikeRes
import app.live.text.ImageViewPool
import app.util.KeyframeHelper
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import kotlin.random.Random

class FlyingIconLayout(context: Context) : FrameLayout(context), IconFlyer {
    companion object {
        /**
         * Pixel sizes converted from dp once, when the companion loads; SMALL_SIZE is the default
         * self view size and LARGE_SIZE the default icon size in StyleInfo.
         */
        val SMALL_SIZE = ScreenUtils2.dpToPxInt(27f)
        val LARGE_SIZE = ScreenUtils2.dpToPxInt(29f)
        /**
         * Redirect passed to PatchProxy by the outer class's methods; Particle's methods pass
         * particleChangeQuickRedirect instead.
         */
        var changeQuickRedirect: ChangeQuickRedirect? = null
        private var particleChangeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Each particle is added here and removed when its animation ends, or by clear().
     */
    val particles = ArrayList<Particle>()
    /**
     * Source of recycled ImageViews for createImageView; clear() empties it together with
     * removeAllViews().
     */
    val imageViewPool = ImageViewPool(5)

    override fun animateFromStart(
        icon: Bitmap,
        start: PointF,
        end: PointF,
        styleIndex: Int
    ) {
        if (PatchProxy.proxy(arrayOf<Any?>(icon, start, end, styleIndex), this, changeQuickRedirect, false, 69807).isSupported) {
            return
        }
        // Constructing the Particle already creates its views and starts its animation, so adding
        // it to particles is the only other step; this path has no self bitmap.
        particles.add(
            Particle(
                icon,
                start,
                end,
                pickStyle(styleIndex),
                hasSelf = false,
                selfBitmap = null,
            )
        )

    }

    override fun animateBetween(
        selfIcon: Bitmap,
        icon: Bitmap,
        start: PointF,
        end: PointF,
        styleIndex: Int,
    ) {
        if (PatchProxy.proxy(arrayOf<Any?>(selfIcon, icon, start, end, styleIndex), this, changeQuickRedirect, false, 69803).isSupported) {
            return
        }
        // Passing the self bitmap makes hasSelf true, which selects the longer keyframe set in
        // Particle, with a second image that scales up and then fades out.
        particles.add(
            Particle(
                icon, start, end,
                pickStyle(styleIndex),
                hasSelf = true,
                selfBitmap = selfIcon,
            )
        )

    }

    override fun animateWithFlag(
        bitmap: Bitmap,
        start: PointF,
        end: PointF,
        isCombo: Boolean,
        styleIndex: Int
    ) {
        if (PatchProxy.proxy(arrayOf<Any?>(bitmap, start, end, (if (isCombo) 1 else 0).toByte(), styleIndex), this, changeQuickRedirect, false, 69808).isSupported) {
            return
        }
        // The interface gives this no body, so nothing runs after the patch check.
    }

    override fun clear() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 69804).isSupported) {
            return
        }
        // Each particle is cancelled, then removed through the iterator rather than the list, so
        // the loop empties the list in one pass.
        val iterator = particles.iterator()
        while (iterator.hasNext()) {
            val p = iterator.next()
            p.cancel()
            iterator.remove()
        }
        imageViewPool.clear()
        // Detaches every child, including the views of the particles just cancelled.
        removeAllViews()
    }

    fun pickStyle(
        styleIndex: Int
    ): StyleInfo {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(styleIndex), this, changeQuickRedirect, false, 69805)
        if (result.isSupported) {
            return result.result as StyleInfo
        } else {
            // A new RandomStyle is built on each pick, so its random rotation differs per
            // particle; the other styles are shared objects. Any index outside 1..4, such as 0 or
            // 7, falls back to FadeStyle.
            return when (styleIndex) {
                1 -> PlainStyle
                2 -> FadeStyle
                3 -> RandomStyle()
                4 -> AccentStyle
                else -> FadeStyle
            }
        }
    }

    /**
     * Fields starting with self describe the optional self image, and fields starting with icon
     * describe the flying icon. The interpolators shape the self path, the self fade and the path
     * used without a self image. The default iconAlpha and iconScale of 0 keep the icon invisible
     * until the animator raises them.
     */
    open class StyleInfo(
        val width: Int = SMALL_SIZE,
        val height: Int = SMALL_SIZE,
        val selfAlpha: Float = 0.6f,
        val selfScale: Float = 1f,
        val selfRotation: Float = 0f,
        val selfTranslationZ: Float = 0f,
        val avatarPathInterpolator: TimeInterpolator = AccelerateDecelerateInterpolator(),
        val avatarAlphaInterpolator: TimeInterpolator = AccelerateDecelerateInterpolator(),
        val iconWidth: Int = LARGE_SIZE,
        val iconHeight: Int = LARGE_SIZE,
        val iconAlpha: Float = 0f,
        val iconScale: Float = 0f, // 图标是从0开始逐渐变大的
        val iconRotation: Float = 0f,
        val iconTranslationZ: Float = 0f,
        val normalPathInterpolator: TimeInterpolator = AccelerateDecelerateInterpolator(),
    )

    /**
     * Both take every default, so their values match.
     */
    object PlainStyle : StyleInfo()
    object FadeStyle : StyleInfo()
    /**
     * Rotation is drawn once per instance from -10 to 9 degrees, since nextInt excludes its upper
     * bound; selfTranslationZ of 1 lifts the self view above siblings with zero elevation.
     */
    class RandomStyle : StyleInfo(
        width = DoubleLikeRes.AVATAR_WIDTH,
        height = DoubleLikeRes.AVATAR_HEIGHT,
        selfAlpha = 1f,
        selfRotation = Random.nextInt(-10, 10).toFloat(),
        selfTranslationZ = 1f,
        avatarPathInterpolator = PathInterpolator(0.4f, 0.8f, 0.74f, 1f),
        avatarAlphaInterpolator = PathInterpolator(0.4f, 0.8f, 0.74f, 1f),
    )

    /**
     * Differs from the defaults only in the eased path curve used when there is no self bitmap.
     */
    object AccentStyle : StyleInfo(
        normalPathInterpolator = PathInterpolator(0.4f, 0.8f, 0.74f, 1f)
    )

    /**
     * One flight whose init starts its whole lifecycle, so constructing it adds or reuses views
     * and starts animator as side effects.
     */
    inner class Particle(
        val icon: Bitmap,
        val startPoint: PointF,
        val endPoint: PointF,
        val styleInfo: StyleInfo,
        val hasSelf: Boolean,
        val selfBitmap: Bitmap?,
    ) {
        val layout: FlyingIconLayout = this@FlyingIconLayout
        // selfAlpha and iconProgress are reset to 0 in the branch without a self bitmap.
        var selfAlpha: Float = 1f
        var selfView: ImageView? = null
        var iconView: ImageView? = null
        var iconProgress: Float = 0f
        val animator: ValueAnimator

        init {
            if (!PatchProxy.proxy(arrayOf<Any?>(), this, particleChangeQuickRedirect, false, 69801).isSupported) {
                // Views are created before the animator so that the branch without a self image
                // can set their starting alpha. selfView stays null when selfBitmap is null, and
                // both views stay null if PatchProxy takes over this block.
                selfView = selfBitmap?.let {
                    createImageView(
                        it,
                        styleInfo.width, styleInfo.height,
                        styleInfo.selfScale,
                        styleInfo.selfAlpha,
                        styleInfo.selfRotation,
                        styleInfo.selfTranslationZ
                    )
                }
                iconView = createImageView(
                    icon,
                    styleInfo.iconWidth, styleInfo.iconHeight,
                    styleInfo.iconScale,
                    styleInfo.iconAlpha,
                    styleInfo.iconRotation,
                    styleInfo.iconTranslationZ
                )
            }
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, particleChangeQuickRedirect, false, 69799)
            animator = if (result.isSupported) {
                result.result as ValueAnimator
            } else {
                // delay falls in 500..999 ms and marks when the self image starts to change; each
                // keyframe time below is milliseconds divided by the 2000 ms duration.
                val delay = Random.nextLong(500, 1000)
                (if (hasSelf) {
                    // 时间延长一点
                    val endTime = delay + Random.nextInt(100, 200).toLong()
                    // endTime adds 100..199 ms. With the largest delay, the latest time used,
                    // delay + 400 = 1399 ms or fraction 0.6995, stays below 1, so the keyframes
                    // keep their order.
                    ValueAnimator.ofPropertyValuesHolder(
                        PropertyValuesHolder.ofKeyframe(
                            "total",
                            Keyframe.ofObject(0f, startPoint),
                            Keyframe.ofObject(1f, endPoint).apply {
                                // An interpolator on a keyframe shapes the interval that ends at
                                // it, here the whole path from fraction 0 to 1.
                                interpolator = styleInfo.avatarPathInterpolator
                            }
                        ).apply {
                            // PointF values need an evaluator; ArcEvaluator computes each position
                            // between startPoint and endPoint.
                            setEvaluator(ArcEvaluator())
                        },
                        PropertyValuesHolder.ofKeyframe(
                            "self1", Keyframe.ofFloat(0f, 0f),
                            Keyframe.ofFloat(0.1f, 1.15f).also { KeyframeHelper.applyInterpolator(it) },
                            Keyframe.ofFloat(1f, 1.15f)
                        ),
                        PropertyValuesHolder.ofKeyframe(
                            "self2", Keyframe.ofFloat(0f, 1.15f),
                            Keyframe.ofFloat(0.1f, 1.15f),
                            Keyframe.ofFloat(0.15f, 1f).also { KeyframeHelper.applyInterpolator(it) },
                            Keyframe.ofFloat(1f, 1f),
                        ),
                        PropertyValuesHolder.ofKeyframe(
                            "selfScale", Keyframe.ofFloat(0f, 1f),
                            Keyframe.ofFloat(delay / 2000f, 1f),
                            Keyframe.ofFloat((delay + 100) / 2000f, 1.3f).also { KeyframeHelper.applyInterpolator(it) },
                            Keyframe.ofFloat(1f, 1.3f)
                        ),
                        PropertyValuesHolder.ofKeyframe(
                            "selfAlpha", Keyframe.ofInt(0f, (styleInfo.selfAlpha * 255).toInt()),
                            Keyframe.ofInt(delay / 2000f, (styleInfo.selfAlpha * 255).toInt()),
                            Keyframe.ofInt((delay + 150) / 2000f, 0).apply {
                                // Worked example with delay 800 and selfAlpha 0.6: the self alpha
                                // holds at 153 until fraction 0.4 (800 ms), then falls to 0 by
                                // 0.475 (950 ms) along avatarAlphaInterpolator. Meanwhile
                                // selfScale rises from 1 to 1.3 between 0.4 and 0.45.
                                interpolator = styleInfo.avatarAlphaInterpolator
                            },
                            Keyframe.ofInt(1f, 0)
                        ),
                        PropertyValuesHolder.ofKeyframe(
                            "iconScale", Keyframe.ofFloat(0f, 1f),
                            Keyframe.ofFloat(delay / 2000f, 1f),
                            Keyframe.ofFloat((delay + 100) / 2000f, 1.1f).also { KeyframeHelper.applyInterpolator(it) },
                            Keyframe.ofFloat((delay + 200) / 2000f, 0.9f).also { KeyframeHelper.applyInterpolator(it) },
                            Keyframe.ofFloat((delay + 300) / 2000f, 1.1f).also { KeyframeHelper.applyInterpolator(it) },
                            Keyframe.ofFloat((delay + 400) / 2000f, 1f).also { KeyframeHelper.applyInterpolator(it) },
                            Keyframe.ofFloat(1f, 1f)
                        ),
                        PropertyValuesHolder.ofKeyframe(
                            "iconAlpha", Keyframe.ofInt(0f, 0),
                            Keyframe.ofInt((delay + 100) / 2000f, 0),
                            Keyframe.ofInt((delay + 200) / 2000f, 153).also { KeyframeHelper.applyInterpolator(it) },
                            Keyframe.ofInt(1f, 153)
                        ),
                        PropertyValuesHolder.ofKeyframe(
                            "iconAlpha2", Keyframe.ofInt(0f, 153),
                            Keyframe.ofInt(endTime / 2000f, 153).apply {
                                // With delay 800, the icon scale pulses through 1.1, 0.9, 1.1 and
                                // 1 between fractions 0.45 and 0.6, and iconAlpha rises from 0 to
                                // 153 between 0.45 and 0.5. With endTime 950, iconAlpha2 holds 153
                                // until 0.475 and reaches 0 at fraction 1.
                                interpolator = DecelerateInterpolator()
                            },
                            Keyframe.ofInt(1f, 0)
                        ),
                    ).apply {
                        duration = 2000
                        // Per-frame updates go to IconFlyUpdateListener, which receives this
                        // particle plus the same delay and endTime used by the keyframes.
                        addUpdateListener(IconFlyUpdateListener(this@Particle, delay, endTime))
                    }
                } else {
                    // Without a self image the self view is hidden and the icon starts at 0.6
                    // opacity, the same level as the alpha value 153 out of 255 used below.
                    selfAlpha = 0f
                    selfView?.alpha = 0f
                    iconProgress = 0f
                    iconView?.alpha = 0.6f
                    ValueAnimator.ofPropertyValuesHolder(
                        PropertyValuesHolder.ofKeyframe(
                            "total",
                            Keyframe.ofObject(0f, startPoint),
                            Keyframe.ofObject(1f, endPoint).apply {
                                interpolator = styleInfo.normalPathInterpolator
                            }
                        ).apply {
                            setEvaluator(ArcEvaluator())
                        },
                        PropertyValuesHolder.ofKeyframe(
                            "iconScale", Keyframe.ofFloat(0f, 0f),
                            Keyframe.ofFloat(0.125f, 1f).apply {
                                // The icon grows from 0 to full size in the first 250 ms (0.125 of
                                // 2000 ms), easing out.
                                interpolator = PathInterpolator(0f, 0f, 0.58f, 1f)
                            },
                            Keyframe.ofFloat(1f, 1f)
                        ),
                        PropertyValuesHolder.ofKeyframe(
                            "iconAlpha", Keyframe.ofInt(0f, 153),
                            Keyframe.ofInt(0.75f, 153),
                            Keyframe.ofInt(1f, 0).also { KeyframeHelper.applyInterpolator(it) }
                        ),
                    ).apply {
                        // The icon keeps alpha 153 until 1500 ms (fraction 0.75), then fades to 0
                        // over the last 500 ms.
                        duration = 2000
                        addUpdateListener(IconSettleUpdateListener(this@Particle))
                    }
                }).apply {
                    duration = 2000
                    // Replaces ValueAnimator's default accelerate-decelerate timing, so the
                    // fraction grows evenly with time and each keyframe fraction equals its
                    // milliseconds over 2000.
                    interpolator = LinearInterpolator()
                    // Both branches share this end listener and start here, so callers never call
                    // start() themselves.
                    addListener(IconAnimatorEndListener(this@Particle))
                    start()
                }
            }
        }

        fun cancel() {
            if (PatchProxy.proxy(arrayOf<Any?>(), this, particleChangeQuickRedirect, false, 69798).isSupported) {
                return
            }
            // If the animator is running, ValueAnimator.cancel also fires onAnimationEnd, so
            // IconAnimatorEndListener runs for cancelled particles too.
            animator.cancel()
        }

        fun createImageView(
            icon: Bitmap,
            width: Int,
            height: Int,
            scale: Float,
            alpha: Float,
            rotate: Float,
            translationZ: Float
        ): ImageView {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(icon, width, height, scale, alpha, rotate, translationZ), this, particleChangeQuickRedirect, false, 69800)
            if (result.isSupported) {
                return result.result as ImageView
            }
            // A pooled view is reused as it stands; only a newly made view is added as a child,
            // with width and height as its initial layout size.
            var imageView = imageViewPool.acquire()
            if (imageView == null)  {
                imageView = ImageView(context).also {
                    it.scaleType = ImageView.ScaleType.FIT_CENTER
                    addView(it, ViewGroup.LayoutParams(width, height))
                }
            }
            imageView.setImageBitmap(icon)
            // Every returned view, pooled or new, has these values set again, so it does not keep
            // the previous particle's bitmap, size, rotation, scale, alpha or elevation.
            imageView.layoutParams.height = height
            imageView.layoutParams.width = width
            imageView.rotation = rotate
            imageView.scaleX = scale
            imageView.scaleY = scale
            imageView.alpha = alpha
            imageView.translationZ = translationZ
            return imageView
        }

    }
}
