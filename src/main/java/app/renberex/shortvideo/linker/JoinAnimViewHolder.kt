/*
 * Builds the fixed set of property animators for a seat's join effect. Each one is added to the
 * inherited animList in declaration order, with no start calls here. The animators slide seatRoot,
 * seatOffset and guideButtonBg up to rest, then move the button colour from transparent to
 * translucent black, on to white, and back to black. They also squeeze and widen the button's
 * scaleX and fade the join icon out and back in. reset puts the icon alpha back before the base
 * reset.
 */
package app.renberex.shortvideo.linker

import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import app.common.util.ScreenUtils2
import live.invite.view.BaseSeatHolder
import com.bytedance.android.live.renberex.R

class JoinAnimViewHolder(itemView: View) : BaseSeatHolder(itemView) {
    val joinIconView: ImageView = itemView.findViewById(R.id.join_icon)
    /**
     * Runs from 40dp below to 0, so the seat slides up into place over 400 ms.
     */
    private val nameSlideAnim: ObjectAnimator = ObjectAnimator.ofFloat(seatRoot, "translationY", ScreenUtils2.dpToPx(40f), 0f).apply {
        duration = 400
        interpolator = this@JoinAnimViewHolder.interpolator
        animList.add(this)
    }
    private val avatarSlideAnim: ObjectAnimator = ObjectAnimator.ofFloat(seatOffset, "translationY", ScreenUtils2.dpToPx(4f), 0f).apply {
        duration = 400
        interpolator = this@JoinAnimViewHolder.interpolator
        animList.add(this)
    }
    private val emojiSlideAnim: ObjectAnimator = ObjectAnimator.ofFloat(guideButtonBg, "translationY", ScreenUtils2.dpToPx(4f), 0f).apply {
        duration = 400
        interpolator = this@JoinAnimViewHolder.interpolator
        animList.add(this)
    }
    /**
     * The three colour animators below all drive one shared GradientDrawable. Construction throws
     * if the button background is not a GradientDrawable. Start colour 0 is fully transparent
     * black.
     */
    private val backgroundColorAnim: ObjectAnimator = ObjectAnimator.ofInt(
        guideButtonBg.background as GradientDrawable,
        "color",
        0,
        0xB3000000.toInt()
    ).apply {
        duration = 400
        // Without ArgbEvaluator, ofInt would interpolate the packed int as a single number, so
        // colour channels would bleed into each other. The evaluator blends each channel
        // separately.
        setEvaluator(ArgbEvaluator())
        animList.add(this)
    }
    private val iconFadeOutAnim: ObjectAnimator = ObjectAnimator.ofFloat(joinIconView, "alpha", 1f, 0f).apply {
        duration = 300
        animList.add(this)
    }
    /**
     * Only scaleX changes, so the button narrows to 81% of its width while its height stays the
     * same.
     */
    private val emojiScaleDownAnim: ObjectAnimator = ObjectAnimator.ofFloat(guideButtonBg, "scaleX", 1f, 0.81f).apply {
        duration = 400
        animList.add(this)
    }
    private val backgroundFadeAnim: ObjectAnimator = ObjectAnimator.ofInt(
        guideButtonBg.background as GradientDrawable,
        "color",
        0xB3000000.toInt(),
        0xffffffff.toInt()
    ).apply {
        duration = 400
        setEvaluator(ArgbEvaluator())
        animList.add(this)
    }
    private val backgroundReverseAnim: ObjectAnimator = ObjectAnimator.ofInt(
        guideButtonBg.background as GradientDrawable,
        "color",
        0xffffffff.toInt(),
        0xB3000000.toInt()
    ).apply {
        duration = 400
        setEvaluator(ArgbEvaluator())
        animList.add(this)
    }
    /**
     * Starts at 0.81, where emojiScaleDownAnim ends, so playing it after that animator avoids a
     * visible jump.
     */
    private val emojiScaleUpAnim: ObjectAnimator = ObjectAnimator.ofFloat(guideButtonBg, "scaleX", 0.81f, 0.95f).apply {
        duration = 400
        animList.add(this)
    }
    private val iconFadeInAnim: ObjectAnimator = ObjectAnimator.ofFloat(joinIconView, "alpha", 0f, 1f).apply {
        duration = 300
        animList.add(this)
    }

    /**
     * Within this class, only the icon fades touch alpha. Forcing 1f leaves the icon visible
     * wherever those fades stopped.
     */
    override fun reset() {
        joinIconView.alpha = 1f
        super.reset()
    }
}
