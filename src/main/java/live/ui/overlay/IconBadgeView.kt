/*
 * Implements the 36dp icon badge frame: a masked content container fills the frame, with a small
 * text label at the bottom centre and a superscript badge at the top right. Label and superscript
 * stay GONE until a non-null text is set. createAnimator provides the entry animation for the
 * ViewAnimation contract. The remaining setters forward background, mask and alpha changes to the
 * container and invalidate it so it redraws.
 */
package live.ui.overlay

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.TextView

import com.bytedance.android.live.room.R

import app.common.util.createScaleAnimatorSet
import app.common.util.dpToPxInt
import app.common.util.getDrawableCompat
import app.common.util.setLayoutGravity
import app.common.util.setLayoutHeight
import app.common.util.setLayoutWidth
import app.feature.icon.presenter.Labeled
import app.feature.icon.presenter.ViewAnimation

open class IconBadgeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    deStyle: Int = 0
) : FrameLayout(context, attrs, deStyle), ViewAnimation, Labeled {

    val contentContainer: MaskedFrameLayout // 内容所在的容器
    val labelView: TextView     // 文字标签
    val superscriptView: TextView      // 角标

    /**
     * The getters return these cached values, not the TextViews' text. Hiding a view leaves its
     * old text in place.
     */
    private var labelText: String? = null
    private var superscriptText: String? = null

    override val view: View get() = this

    override fun getLabel(): String? = labelText

    override fun setLabel(value: String?) {
        labelText = value
        if (value == null) {
            labelView.visibility = View.GONE
        } else {
            labelView.text = value
            labelView.visibility = View.VISIBLE
        }
    }

    fun getSuperscript(): String? = superscriptText

    fun setSuperscript(value: String?) {
        superscriptText = value
        if (value == null) {
            superscriptView.visibility = View.GONE
        } else {
            superscriptView.text = value
            superscriptView.visibility = View.VISIBLE
        }
    }

    init {
        // Default square size. A parent that sets its own layout params replaces it.
        val boxSizeInPx = 36.dpToPxInt()
        layoutParams = ViewGroup.LayoutParams(boxSizeInPx, boxSizeInPx)
        // Added first, so the label and superscript added after it draw on top of it.
        contentContainer = MaskedFrameLayout(context)
        with(contentContainer) {
            this@IconBadgeView.addView(this)
            setLayoutWidth(ViewGroup.LayoutParams.MATCH_PARENT)
            setLayoutHeight(ViewGroup.LayoutParams.MATCH_PARENT)
        }
        // The label is a fixed 30x10dp pill at the bottom centre with 8dip white text; font
        // padding is off so the text fits the 10dp height.
        labelView = TextView(context)
        with(labelView) {
            addView(this)
            setLayoutWidth(30.dpToPxInt())
            setLayoutHeight(10.dpToPxInt())
            setLayoutGravity(Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM)
            gravity = Gravity.CENTER
            background = context.getDrawableCompat(R.drawable.garvinia_sti_label_bg)
            setTextColor(Color.WHITE)
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f)
            includeFontPadding = false
            visibility = View.GONE
        }
        // The superscript widens with its text, starting from a 12dp square with 2dp side padding.
        superscriptView = TextView(context)
        with(superscriptView) {
            addView(this)
            setLayoutWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
            setLayoutHeight(12.dpToPxInt())
            minWidth = 12.dpToPxInt()
            setPadding(2.dpToPxInt(), 0, 2.dpToPxInt(), 0)
            setLayoutGravity(Gravity.TOP or Gravity.RIGHT)
            gravity = Gravity.CENTER
            background = context.getDrawableCompat(R.drawable.garvinia_sti_superscript_bg)
            setTextColor(Color.parseColor("#FE2C55"))
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9.0f)
            includeFontPadding = false
            visibility = View.GONE
        }
    }

    /**
     * The entry animation grows the content, then fades in the label and superscript together.
     * With startDelay 100, the scale runs from 100 to 350ms and both fades run from 750 to 950ms,
     * since each fade waits its own 400ms after the scale ends.
     */
    override fun createAnimator(
        startDelay: Long
    ): Animator {

        // The start values are applied as soon as the animator is created, so the badge stays
        // hidden until it is started.
        contentContainer.scaleX = 0.0f
        contentContainer.scaleY = 0.0f
        labelView.alpha = 0.0f
        superscriptView.alpha = 0.0f

        val animatorSet = createScaleAnimatorSet(contentContainer, 1.0f)
        animatorSet.duration = 250
        animatorSet.interpolator = DecelerateInterpolator()

        val labelAlphaAnimator = ObjectAnimator.ofFloat(labelView, "alpha", 1.0f)
        labelAlphaAnimator.duration = 200
        labelAlphaAnimator.startDelay = 400
        labelAlphaAnimator.interpolator = DecelerateInterpolator()

        val superscriptAlphaAnimator =
            ObjectAnimator.ofFloat(superscriptView, "alpha", 1.0f)
        superscriptAlphaAnimator.duration = 200
        superscriptAlphaAnimator.startDelay = 400
        superscriptAlphaAnimator.interpolator = DecelerateInterpolator()

        val finalAnimatorSet = AnimatorSet()
        finalAnimatorSet.startDelay = startDelay
        // after(animatorSet) chains the two fades to the end of the scale set, and the outer
        // startDelay shifts the whole sequence.
        finalAnimatorSet.play(labelAlphaAnimator).with(superscriptAlphaAnimator).after(animatorSet)

        return finalAnimatorSet
    }

    fun setBackgroundEnabled(value: Boolean) {
        contentContainer.backgroundEnabled = value
        contentContainer.invalidate()
    }

    fun setMaskEnabled(value: Boolean) {
        contentContainer.maskEnabled = value
        contentContainer.invalidate()
    }

    /**
     * Sets the label and superscript alpha directly, so it replaces whatever alpha the entry fade
     * left.
     */
    fun setTemplateAlpha(alpha: Float) {
        contentContainer.backgroundAlpha = alpha
        contentContainer.invalidate()
        labelView.alpha = alpha
        superscriptView.alpha = alpha
    }
}
