package app.lannolor.animation

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.TextView
import android.widget.ViewSwitcher
import live.lannolor.InteractTask
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.live.liveinteract.R
import com.meituan.robust.ChangeQuickRedirect

/**
 * Holds the interact switcher, avatar and content views, plus the task currently being shown.
 * currentTask is null when no task is shown.
 */
internal class InteractViewHolder(parentContext: View) {

    val switcher: ViewSwitcher = parentContext.findViewById(R.id.interact_switcher)
    val avatar: HSImageView = parentContext.findViewById(R.id.interact_avatar)
    val content: TextView = parentContext.findViewById(R.id.interact_content)

    var currentTask: InteractTask? = null

    init {
        // Only the visible child is measured, so the hidden view does not widen the switcher.
        switcher.setMeasureAllChildren(false)
        // These are the same slide-up animations as the score switcher, so both switchers move the
        // same way.
        switcher.inAnimation = AnimationUtils.loadAnimation(switcher.context, R.anim.garvinia_fan_ticket_slide_up_in)
        switcher.outAnimation = AnimationUtils.loadAnimation(switcher.context, R.anim.garvinia_fan_ticket_slide_up_out)
    }

    /**
     * Fades the avatar in over avatarAlphaDuration; at its start the task becomes current and the
     * switcher turns to the content view.
     */
    fun createAppearContentAnimator(
        task: InteractTask,
        avatarAlphaDuration: Long = 300L,
        scoreAnimDuration: Long = 350L
    ): AnimatorSet {
        val appear = ValueAnimator.ofFloat(0f, 1f)
        appear.duration = avatarAlphaDuration
        appear.addListener(AvatarShowListener(this, avatarAlphaDuration, scoreAnimDuration))
        appear.addListener(ThankSeatIconListener(this, avatarAlphaDuration, scoreAnimDuration, task))
        appear.addUpdateListener(AvatarShowAlphaListener(this, avatarAlphaDuration, scoreAnimDuration))
        val set = AnimatorSet()
        set.play(appear)
        return set
    }

    /**
     * After startDelay, fades the avatar out over duration, hides it, turns the switcher back from
     * the content view and clears the current task.
     */
    fun createDisappearContentAnimator(task: InteractTask, startDelay: Long, duration: Long): AnimatorSet {
        val disappear = ValueAnimator.ofFloat(1f, 0f)
        disappear.startDelay = startDelay
        disappear.duration = duration
        disappear.addUpdateListener(AvatarAlphaListener(this, startDelay, duration))
        disappear.addListener(AvatarHideListener(this, startDelay, duration))
        disappear.addListener(ScoreSwitchListener(this, startDelay, duration))
        val set = AnimatorSet()
        set.play(disappear)
        return set
    }

    /** Back to the idle look: no task, avatar hidden, the switcher off the content view. */
    fun resetViews() {
        currentTask = null
        avatar.alpha = 0f
        avatar.visibility = View.GONE
        if (switcher.currentView?.id == R.id.interact_content) {
            switcher.showNext()
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
