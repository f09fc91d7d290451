/*
 * Shows a score in a TextSwitcher, sliding each new value in over the old one. animateScore builds
 * an AnimatorSet with one animator that starts after avatarAlphaDuration and runs for
 * scoreAnimDuration, and hands the new score to ScoreStartListener. setCurrentScore and resetViews
 * act at once.
 */
package app.lannolor.animation

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.TextSwitcher
import com.bytedance.android.live.liveinteract.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

internal class ScoreSwitcherView(parentContext: View) {

    val scoreSwitcher: TextSwitcher = parentContext.findViewById(R.id.score_switcher)

    init {
        // When false, the switcher measures only the children that are not GONE.
        scoreSwitcher.setMeasureAllChildren(false)
        scoreSwitcher.inAnimation = AnimationUtils.loadAnimation(scoreSwitcher.context, R.anim.garvinia_fan_ticket_slide_up_in)
        scoreSwitcher.outAnimation = AnimationUtils.loadAnimation(scoreSwitcher.context, R.anim.garvinia_fan_ticket_slide_up_out)
        // setCurrentText changes the text without the slide animations, so the score starts at "0"
        // with no animation.
        scoreSwitcher.setCurrentText("0")
    }

    internal fun animateScore(
        newScore: String,
        avatarAlphaDuration: Long = 300L,
        scoreAnimDuration: Long = 350L
    ): AnimatorSet {
        val proxyResult = PatchProxy.proxy(
            arrayOf<Any?>(newScore, avatarAlphaDuration, scoreAnimDuration),
            this, changeQuickRedirect, false, 22646
        )
        // When the proxy reports support, its result is returned and no animator is built.
        if (proxyResult.isSupported) {
            return proxyResult.result as AnimatorSet
        }
        // No update listener reads the values from 0 to 1, so only the listener callbacks have an
        // effect.
        val scoreAnim = ValueAnimator.ofInt(0, 1)
        scoreAnim.duration = scoreAnimDuration
        scoreAnim.startDelay = avatarAlphaDuration
        scoreAnim.addListener(ScoreStartListener(this, scoreAnimDuration, avatarAlphaDuration, newScore))

        val scoreAnimatorSet = AnimatorSet()
        scoreAnimatorSet.play(scoreAnim)
        return scoreAnimatorSet
    }

    /** Shows the score at once, without the slide animations. */
    fun setCurrentScore(score: String) {
        scoreSwitcher.setCurrentText(score)
    }

    /** Stops any slide animation still running on the switcher's children. */
    fun resetViews() {
        // A switch animates both children, so both are cleared.
        scoreSwitcher.currentView?.clearAnimation()
        scoreSwitcher.nextView?.clearAnimation()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
