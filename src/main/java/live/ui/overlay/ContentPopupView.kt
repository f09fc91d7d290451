/*
 * Extends a badge icon view with an optional content view that sits at the container's top-right,
 * tilted 30 degrees, with configurable top and right margins. createAnimator plays the badge's
 * entrance together with a slide of the content into place. playShakeAnimation wobbles the
 * content's rotation around that 30 degree rest angle. Setting a new content view or starting a
 * shake first stops whatever is stored in contentAnimator.
 */
package live.ui.overlay

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import app.common.util.doOnEnd
import app.common.util.setLayoutMarginRight
import app.common.util.setLayoutMarginTop
import app.feature.icon.presenter.Labeled
import app.feature.icon.presenter.ViewAnimation
import com.meituan.robust.PatchProxy

open class ContentPopupView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : IconBadgeView(context, attrs, defStyleAttr), ViewAnimation, Labeled {

    companion object {
        @JvmField
        var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null
    }

    /**
     * The stored value is applied to every content view set later, and setting it also moves the
     * current view at once.
     */
    open var contentTopMargin = 0
        set(margin) {
            if (PatchProxy.proxy(arrayOf((margin)), this, changeQuickRedirect, false, 38508).isSupported) {
                return
            }
            contentView?.setLayoutMarginTop(margin)
            field = margin
        }

    /**
     * Behaves like contentTopMargin, but for the right margin.
     */
    open var contentRightMargin = 0
        set(margin) {
            if (PatchProxy.proxy(arrayOf((margin)), this, changeQuickRedirect, false, 38514).isSupported) {
                return
            }
            contentView?.setLayoutMarginRight(margin)
            field = margin
        }

    /**
     * Setting the same view again does nothing. The incoming view is first removed from
     * contentContainer so it can never be added twice, and the old view is then detached. The new
     * view is placed top-right with the stored margins and a 30 degree tilt, which is also the
     * angle the shake starts and ends at. Setting null only clears the old view. The stored
     * animator is cancelled, because it may target the old view.
     */
    open var contentView: View? = null
        @SuppressLint("RtlHardcoded") set(view) {
            if (PatchProxy.proxy(arrayOf((view)), this, changeQuickRedirect, false, 38515).isSupported) {
                return
            }
            if (view == field) return
            contentContainer.removeView(view)
            field?.let { contentContainer.removeView(it) }
            view?.let {
                contentContainer.addView(it)
                it.rotation = 30f
                (it.layoutParams as? FrameLayout.LayoutParams)?.apply {
                    gravity = Gravity.TOP or Gravity.RIGHT
                    topMargin = contentTopMargin
                    rightMargin = contentRightMargin
                    leftMargin = 0
                    bottomMargin = 0
                }
            }
            contentAnimator?.cancel()
            contentAnimator = null
            field = view
        }

    private var contentAnimator: Animator? = null

    override fun createAnimator(offset: Long): Animator {
        val result = PatchProxy.proxy(arrayOf((offset)), this, changeQuickRedirect, false, 38511)
        if (result.isSupported) {
            return result.result as Animator
        }
        val superAnimator = super.createAnimator(offset)
        // Without a content view, only the badge's own animation is returned.
        val view = this.contentView ?: return superAnimator

        // The content starts left of and below its place. With offset 100 it waits 300 ms, then
        // over 300 ms moves x from -35 through 2 to 0 and y from 60 through -3 to 0, overshooting
        // slightly before it settles.
        view.translationX = -35f
        view.translationY = 60f
        val contentAnimator = AnimatorSet().apply {
            startDelay = 200 + offset
            playTogether(
                ObjectAnimator.ofFloat(view, "translationX", view.translationX, 2f, 0f),
                ObjectAnimator.ofFloat(view, "translationY", view.translationY, -3f, 0f)
            )
            duration = 300
            interpolator = DecelerateInterpolator()
        }

        return AnimatorSet().apply {
            playTogether(superAnimator, contentAnimator)
        }
    }

    open fun cancelAnimation() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 38513).isSupported) {
            return
        }
        // Uses end rather than cancel, so the view jumps to the animation's final values, which
        // for the shake is the 30 degree rest rotation.
        contentAnimator?.let {
            if (it.isRunning) {
                it.end()
            }
            contentAnimator = null
        }
    }

    open fun inflateContent(resource: Int): View {
        val result = PatchProxy.proxy(arrayOf(resource), this, changeQuickRedirect, false, 38512)
        if (result.isSupported) {
            return result.result as View
        }
        // The view is inflated against contentContainer without being attached, so it gets that
        // container's layout params, which the contentView setter then adjusts.
        return LayoutInflater.from(context).inflate(resource, contentContainer, false)
    }

    open fun playShakeAnimation() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 38510).isSupported) {
            return
        }
        contentAnimator?.let {
            it.end()
            contentAnimator = null
        }

        val view = this.contentView
        if (view != null) {
            val angle1: Float = 45f
            val angle2: Float = 15f
            // The rotation swings between 45 and 15 degrees three times and returns to 30 over 700
            // ms, and the clone repeats the same motion.
            val shakeFirst = ObjectAnimator.ofFloat(
                view, "rotation", 30f, angle1, angle2, angle1, angle2, angle1, angle2, 30f
            ).setDuration(700)
            val shakeSecond = shakeFirst.clone()
            // The second shake starts one second after the set starts.
            val set = AnimatorSet().apply {
                play(shakeFirst)
                play(shakeSecond).after(1000)
            }
            // Clears the stored animator once both shakes finish, so cancelAnimation then has
            // nothing to end.
            set.doOnEnd {
                if (PatchProxy.proxy(arrayOf<Any>((it)), this, changeQuickRedirect, false, 38506).isSupported) return@doOnEnd
                contentAnimator = null
            }
            set.start()
            contentAnimator = set
        }
    }

}
