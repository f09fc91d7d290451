/*
 * A timed phase whose state stream and remaining time isActive combines.
 */
package app.live.vote.di

import app.state.rx.Stream2

public interface Timed2 {

    public val state: Stream2<LivePhase>

    public fun getRemaining(): Long
}
