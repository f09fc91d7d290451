/*
 * Builds property animations for an empty guest seat, driving views inherited from BaseSeatHolder
 * (seatRoot, seatOffset, guideButtonBg) together with this holder's own avatar and tips views.
 * Every animator is created with fixed durations and values and added to the base class's
 * animList. The animators fall into enter, hide, press and show groups, and reset restores the
 * values that the enter group starts from.
 */
package app.renberex.guest

import android.animation.ObjectAnimator
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.common.util.ScreenUtils2
import live.invite.view.BaseSeatHolder
import com.bytedance.android.live.renberex.R

class GuestAvatarEmptyViewHolder constructor(itemView: View) : BaseSeatHolder(itemView) {
    private val avatarView: ImageView = itemView.findViewById(R.id.guest_avatar_empty)
    private val emptyTipsView: TextView = itemView.findViewById(R.id.tv_empty_tips)

    /**
     * Together with the scaleY animator below, this grows seatRoot evenly from half size to full
     * size over 400 ms.
     */
    private val enterScaleXAnimator = ObjectAnimator.ofFloat(
        seatRoot,
        "scaleX",
        0.5f,
        1.0f
    ).apply {
        duration = 400L
        // The qualifier is needed because a bare interpolator inside apply would mean the
        // animator's own property, so the assignment would copy that property onto itself instead
        // of using the holder's.
        interpolator = this@GuestAvatarEmptyViewHolder.interpolator
        animList.add(this)
    }

    private val enterScaleYAnimator = ObjectAnimator.ofFloat(
        seatRoot,
        "scaleY",
        0.5f,
        1.0f
    ).apply {
        duration = 400L
        interpolator = this@GuestAvatarEmptyViewHolder.interpolator
        animList.add(this)
    }

    /**
     * The start offset is 10 dp converted to whole pixels, so at a density of 3 the view slides
     * from 30 px down to 0.
     */
    private val enterTranslationYAnimator = ObjectAnimator.ofFloat(
        seatOffset,
        "translationY",
        ScreenUtils2.dpToPxInt(10f).toFloat(),
        0f
    ).apply {
        duration = 400L
        interpolator = this@GuestAvatarEmptyViewHolder.interpolator
        animList.add(this)
    }

    private val enterAvatarTranslationYAnimator = ObjectAnimator.ofFloat(
        guideButtonBg,
        "translationY",
        ScreenUtils2.dpToPxInt(10f).toFloat(),
        0f
    ).apply {
        duration = 400L
        interpolator = this@GuestAvatarEmptyViewHolder.interpolator
        animList.add(this)
    }

    /**
     * The guide background fades in only to 0.15, not to full opacity, which matches where the
     * press alpha animators start and end.
     */
    private val enterAlphaAnimator = ObjectAnimator.ofFloat(
        guideButtonBg,
        "alpha",
        0f,
        0.15f
    ).apply {
        duration = 400L
        interpolator = this@GuestAvatarEmptyViewHolder.interpolator
        animList.add(this)
    }

    /**
     * The hide and show fades take 300 ms and set no interpolator, unlike the 400 ms enter
     * animators.
     */
    private val hideAvatarAlphaAnimator = ObjectAnimator.ofFloat(
        avatarView,
        "alpha",
        1f,
        0f
    ).apply {
        duration = 300L
        animList.add(this)
    }

    private val hideTipsAlphaAnimator = ObjectAnimator.ofFloat(
        emptyTipsView,
        "alpha",
        1f,
        0f
    ).apply {
        duration = 300L
        animList.add(this)

    }

    /**
     * The press animators change only scaleX: 1 to 0.83, then 0.83 to 0.97, so the background ends
     * slightly narrower than it started.
     */
    private val pressScaleDownAnimator = ObjectAnimator.ofFloat(
        guideButtonBg,
        "scaleX",
        1f,
        0.83f
    ).apply {
        duration = 400L
        animList.add(this)
    }

    private val pressAlphaRestoreAnimator = ObjectAnimator.ofFloat(
        guideButtonBg,
        "alpha",
        0.15f,
        1f
    ).apply {
        duration = 400L
        animList.add(this)
    }

    private val pressScaleUpAnimator = ObjectAnimator.ofFloat(
        guideButtonBg,
        "scaleX",
        0.83f,
        0.97f
    ).apply {
        duration = 400L
        animList.add(this)
    }

    private val pressAlphaFadeAnimator = ObjectAnimator.ofFloat(
        guideButtonBg,
        "alpha",
        1f,
        0.15f
    ).apply {
        duration = 400L
        animList.add(this)
    }

    private val showAvatarAlphaAnimator = ObjectAnimator.ofFloat(
        avatarView,
        "alpha",
        0f,
        1f
    ).apply {
        duration = 300L
        animList.add(this)
    }

    private val showTipsAlphaAnimator = ObjectAnimator.ofFloat(
        emptyTipsView,
        "alpha",
        0f,
        1f
    ).apply {
        duration = 300L
        animList.add(this)
    }

    // Puts the views back to their starting state before the base reset runs.
    override fun reset() {
        // These values equal the enter animators' start values, so a later enter animation begins
        // without a jump.
        seatRoot.scaleX=0.5f
        seatRoot.scaleY=0.5f
        guideButtonBg.alpha=0f
        emptyTipsView.alpha=1f
        avatarView.alpha=1f
        super.reset()
    }
}
