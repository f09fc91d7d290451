/*
 * Drives the interaction widget through idle, normal-score and task states, building each phase as
 * an AnimatorSet over views looked up once from the parent view. showNormalScore and playTask each
 * end their own previous set first, then chain a background fade-in, a score animation from
 * ScoreSwitcherView and a fade-out of the animation background. An end listener on each set puts
 * the state back to idle. Task playback also shows and hides task content through
 * InteractViewHolder, and removes the task from LannoLorService when its set ends. instantMode
 * drops the background fades and makes the score change take zero time.
 */
package app.lannolor.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.live.liveinteract.R
import live.lannolor.InteractTask
import live.lannolor.LannoLorService

/**
 * 理解增大状态机，idle--->normal--->idle
 *                                ---> task--->idle
 */
class LannoLorAnimator(parentContext : View) {
    internal val staticBackground : View = parentContext.findViewById(R.id.interact_static_bg)
    internal val animationBackground : View = parentContext.findViewById(R.id.interact_animation_bg)
    private val icon : ImageView = parentContext.findViewById(R.id.interact_icon)
    private val animationIcon : HSImageView = parentContext.findViewById(R.id.interact_animation_icon)
    private val avatar : HSImageView = parentContext.findViewById(R.id.interact_avatar)
    private val content : TextView = parentContext.findViewById(R.id.interact_content)
    private val contentSwitcher : InteractViewHolder = InteractViewHolder(parentContext)
    private val scoreView : ScoreSwitcherView = ScoreSwitcherView(parentContext)
    private var normalSet : AnimatorSet? = null
    private var taskSet : AnimatorSet? = null
    /**
     * Captured once at construction; the fade-out restores the static background up to this value
     * rather than to full opacity.
     */
    internal var originalAlpha = staticBackground.alpha
    // 0：空闲，1：普通，2：任务
    private var state = 0
    /**
     * Set only while a task set is playing and cleared in its end listener; cancelIfCurrent
     * matches on id against it.
     */
    var currentTask : InteractTask?= null

    var instantMode = false

    private fun createAnimationFadeIn(startDelay : Long = 0L, duration : Long = 200L) : Animator {
        val animator = ValueAnimator.ofFloat(0f, 1f)
        animator.startDelay = startDelay
        animator.duration = duration
        animator.addUpdateListener(AlphaUpdateListener(this, startDelay, duration))
        return animator

    }

    /**
     * The value runs from 1 to 0, so the static background rises from 0 to originalAlpha while the
     * animation background falls to 0; at value 0.25 the static alpha is 0.75 × originalAlpha.
     */
    private fun createStaticFadeOut(startDelay : Long = 500L, duration : Long = 200L) : Animator {
        val animator = ValueAnimator.ofFloat(1f, 0f)
        animator.startDelay = startDelay
        animator.duration = duration
        animator.addUpdateListener {
            val alphaFraction = it.animatedValue as Float
            staticBackground.alpha = (1f - alphaFraction) * originalAlpha
            animationBackground.alpha = alphaFraction
        }
        return animator
    }


    /**
     * 设置分数
     */
    fun setScoreText(score : String) {
        // Ending the running sets fires their end listeners, so a running task is removed from the
        // service and the state returns to idle before the score is set.
        resetViews()
        scoreView.setCurrentScore(score)
    }

    fun playTask(task: InteractTask){
        // Ending the previous set runs its end listener, which clears taskSet and currentTask
        // before they are reassigned below.
        cancelTaskAnimation()
        state = 2
        currentTask = task
        val textSwitcherAnimationDuration =  if (instantMode) 0L else 300L
        val typeWriterSet = scoreView.animateScore(task.text.orEmpty(), textSwitcherAnimationDuration)

        taskSet = AnimatorSet()
        if (instantMode) {
            taskSet?.play(typeWriterSet)
        } else {
            val backgroundCover = createAnimationFadeIn()
            taskSet?.play(backgroundCover)?.before(typeWriterSet)
        }


        // A duration of zero or less skips the content appear and disappear steps and only clears
        // the background after the score.
        if (task.durationSeconds > 0L) {
            val appearDuration = 350L
            val totalStay = task.durationSeconds * 1000L

            val showTaskSet = contentSwitcher.createAppearContentAnimator(task)
            taskSet?.play(typeWriterSet)?.before(showTaskSet)

            // For durationSeconds = 5, totalStay is 5000 ms and the disappear step waits 4650 ms,
            // so the 350 ms exit ends at the task's full stay.
            val displayExitDelay = totalStay - appearDuration

            val disappearAnimator = contentSwitcher.createDisappearContentAnimator(task, displayExitDelay, appearDuration)

            taskSet?.play(showTaskSet)?.before(disappearAnimator)

            if (!instantMode) {
                val backgroundClear = createStaticFadeOut(displayExitDelay, appearDuration)
                // Uses the same delay and duration as the disappear animator, so the background
                // fade-out and the content exit finish together.
                taskSet?.play(disappearAnimator)?.with(backgroundClear)
            }

        } else {
            if (!instantMode) {
                val backgroundClear = createStaticFadeOut()
                taskSet?.play(typeWriterSet)?.before(backgroundClear)
            }
        }

        taskSet?.addListener(object : AnimatorListenerAdapter(){
            override fun onAnimationEnd(animation: Animator) {
                // Runs both on natural completion and when end() is called by a cancel, so a
                // cancelled task is also removed from the service.
                state = 0
                currentTask = null
                taskSet = null
                LannoLorService.getService()?.removeItem(task)
            }

        })
        taskSet?.start()
    }

    fun cancelTaskAnimation(){
        // end() rather than cancel() jumps the animators to their final values and triggers the
        // end listener.
        if (taskSet?.isStarted == true ) taskSet?.end()
        taskSet = null
    }

    fun cancelNormalAnimation(){
        if (normalSet?.isStarted == true ) normalSet?.end()
        normalSet = null
    }

    fun cancelIfCurrent(task : InteractTask){
        if (currentTask?.id == task.id) cancelTaskAnimation()
    }
    fun sendQuickThank() {
        // Reads the task held by the content switcher, not this class's currentTask, and sends
        // nothing when it has none.
        val currentTask = contentSwitcher.currentTask ?: return
        LannoLorService.getService()?.queryScore(currentTask, "quick_thank") {}
    }

    private fun resetViews() {
        cancelNormalAnimation()
        cancelTaskAnimation()
        contentSwitcher.resetViews()
        scoreView.resetViews()
    }

    fun showNormalScore(score : String, onNormalScoreUpdated: (String) -> Unit = {}) {
        cancelNormalAnimation()
        state = 1
        normalSet = AnimatorSet()

        if (instantMode) {
            val scoreAnimator = scoreView.animateScore(score, 0L)
            normalSet?.play(scoreAnimator)
        } else {
            val backgroundCover = createAnimationFadeIn()
            val scoreAnimator = scoreView.animateScore(score)
            normalSet?.play(backgroundCover)?.before(scoreAnimator)
            val backgroundClear = createStaticFadeOut()
            normalSet?.play(scoreAnimator)?.before(backgroundClear)
        }

        normalSet?.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                normalSet = null
                state = 0
                // Because cancelNormalAnimation calls end(), this callback also fires when a newer
                // score or reset interrupts the set.
                onNormalScoreUpdated(score)
            }
        })
        normalSet?.start()
    }
}
