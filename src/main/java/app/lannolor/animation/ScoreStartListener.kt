/*
 * Once its animator reports a start, pushes the stored text into the owner's score switcher, tying
 * the text change to playback rather than setup.
 */
package app.lannolor.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

internal class ScoreStartListener(
        private val owner: ScoreSwitcherView,
        startDelay : Long,
        duration : Long,
        val text : String
) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        owner.scoreSwitcher.setText(text)
    }
}
