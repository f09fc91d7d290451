/*
 * Defines the kinds of step a plan is built from: notifications, pauses, shifts, scrolls,
 * placements, and composite steps.
 */
package app.livesdk.vs.shortterm.actions

import android.view.View
import app.feature.icon.IconEvent
import app.feature.icon.ShortTermIcon

internal sealed class Step {
    data class Notify(val event: IconEvent) : Step()

    /**
     * Lazy defers building a step until get is called, so providers read layout state at that
     * point.
     */
    data class Lazy(val get: () -> Step) : Step()

    data class PreserveWidth(val rightmostView: View, val width: Int) : Step()

    data class Pause(val milliseconds: Long) : Step()

    object Idle : Step()

    data class Parallel(val plans: Iterable<Step>) : Step()

    data class Shift(val icons: List<ShortTermIcon>, val offset: Int) : Step()

    data class Scroll(val dx: Int) : Step()

    data class Tok(val minGapMs: Long) : Step()

    data class Place(val icons: List<ShortTermIcon>) : Step()
}
