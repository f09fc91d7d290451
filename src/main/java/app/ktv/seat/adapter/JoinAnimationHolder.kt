/*
 * A seat view holder that builds ten ObjectAnimators as it is constructed and adds each one to the
 * inherited animList. They slide the seat parts up into place, tint, squeeze and re-tint the guide
 * button background, and fade the join icon out and back in. This class only builds the animators,
 * so when and in what order they run is up to the base class. reset puts the icon's opacity back
 * before the base reset runs.
 */
package app.ktv.seat.adapter

import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import com.bytedance.android.live.renberex.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import live.invite.view.BaseSeatHolder
import app.common.util.ResUtil

/**
 * 加入用户动画ViewHolder
 *
 * 包含位移、背景颜色、缩放和图标透明度动画。
 */
internal class JoinAnimationHolder(itemView: View) : BaseSeatHolder(itemView) {
    private val mBusinessIconView: ImageView = itemView.findViewById(R.id.join_icon)

    /**
     * Moves the seat root from 36 dp below its laid-out position up to 0 over 400 ms, using the
     * interpolator inherited from the base holder.
     */
    private val mFrameSlideAnimator: ObjectAnimator = ObjectAnimator.ofFloat(seatRoot, "translationY", ResUtil.dpToPx(36.0f), 0.0f).apply {
        duration = 400L
        interpolator = this@JoinAnimationHolder.interpolator
    }.also(animList::add)

    /**
     * This animator and the next both move a view up by 4 dp, far less than the 36 dp of the seat
     * root.
     */
    private val mBackgroundSlideAnimator: ObjectAnimator = ObjectAnimator.ofFloat(seatOffset, "translationY", ResUtil.dpToPx(4.0f), 0.0f).apply {
        duration = 400L
        interpolator = this@JoinAnimationHolder.interpolator
    }.also(animList::add)

    private val mBgSlideAnimator: ObjectAnimator = ObjectAnimator.ofFloat(guideButtonBg, "translationY", ResUtil.dpToPx(4.0f), 0.0f).apply {
        duration = 400L
        interpolator = this@JoinAnimationHolder.interpolator
    }.also(animList::add)

    /**
     * Tints from fully transparent to 0xB3 black, about 70% opaque; ArgbEvaluator blends each
     * channel separately. Construction throws ClassCastException unless the background is a
     * GradientDrawable.
     */
    private val mBgColorAnimator: ObjectAnimator = ObjectAnimator.ofInt((guideButtonBg.background as GradientDrawable), "color", 0x00000000, 0xB3000000.toInt()).apply {
        duration = 400L
        setEvaluator(ArgbEvaluator())
    }.also(animList::add)

    private val mDisappearingAnimator: ObjectAnimator = ObjectAnimator.ofFloat(mBusinessIconView, "alpha", 1.0f, 0.0f).apply {
        duration = 300
    }.also(animList::add)

    /**
     * Only scaleX changes, so the button narrows to 81% of its width and keeps its height.
     */
    private val mScaleZoomingOutAnimator: ObjectAnimator = ObjectAnimator.ofFloat(guideButtonBg, "scaleX", 1.0f, 0.81f).apply {
        duration = 400L
    }.also(animList::add)

    /**
     * This animator and the next both work on the same drawable as the first tint: one goes from
     * the 0xB3 black to opaque white, the other returns from white to 0xB3 black.
     */
    private val mBgColorAnimatorReverse: ObjectAnimator = ObjectAnimator.ofInt((guideButtonBg.background as GradientDrawable), "color", 0xB3000000.toInt(), 0xFFFFFFFF.toInt()).apply {
        duration = 400L
        setEvaluator(ArgbEvaluator())
    }.also(animList::add)

    private val mBgColorAnimatorResume: ObjectAnimator = ObjectAnimator.ofInt((guideButtonBg.background as GradientDrawable), "color", 0xFFFFFFFF.toInt(), 0xB3000000.toInt()).apply {
        duration = 400L
        setEvaluator(ArgbEvaluator())
    }.also(animList::add)

    /**
     * Widens the button from 0.81 to 0.95 only, so it does not regain its full width.
     */
    private val mScaleZoomingInAnimator: ObjectAnimator = ObjectAnimator.ofFloat(guideButtonBg, "scaleX", 0.81f, 0.95f).apply {
        duration = 400L
    }.also(animList::add)
    private val mAppearingAnimator: ObjectAnimator = ObjectAnimator.ofFloat(mBusinessIconView, "alpha", 0.0f, 1.0f).apply {
        duration = 300
    }.also(animList::add)

    override fun reset() {
        if (PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 25319).isSupported) {
            return
        }
        // The fade-out leaves the icon at alpha 0, so alpha is set back to fully visible before
        // the base reset runs.
        mBusinessIconView.alpha = 1f
        super.reset()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
