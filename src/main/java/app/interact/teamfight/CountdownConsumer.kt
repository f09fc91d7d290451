/*
 * Each tick decrements the view's shared countdownSeconds, never below 0, and shows the new value
 * in titleLayout.
 */
package app.interact.teamfight

import io.reactivex.functions.Consumer

class CountdownConsumer(private val teamFightView: TeamFightView) : Consumer<Long> {
    override fun accept(o: Long) {
        teamFightView.countdownSeconds = if (teamFightView.countdownSeconds > 0L) teamFightView.countdownSeconds - 1 else 0L
        this.teamFightView.titleLayout.showTime(teamFightView.countdownSeconds)
    }
}
