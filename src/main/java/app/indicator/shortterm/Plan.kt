/*
 * Models the steps of a plan for short-term icons: pauses, gaps, placing, shifting, scaling,
 * scrolling, keeping a width and notifying events. Lazy builds a plan on demand, Parallel groups
 * plans, and Done ends the plan. Each subclass only carries data for whatever interprets it.
 */
package app.indicator.shortterm

import android.graphics.Rect
import android.view.View
import app.feature.icon.IconEvent
import app.feature.icon.ShortTermIcon

abstract class Plan {
    class Pause(val milliseconds: Long) : Plan()

    class Token(val minGapMs: Long) : Plan()

    class Place(val icons: List<ShortTermIcon>) : Plan()

    class Shift(val icons: List<ShortTermIcon>, val offset: Int) : Plan()

    class Scale(val icon: ShortTermIcon, val rect: Rect) : Plan()

    class Scroll(val dx: Int) : Plan()

    class PreserveWidth(val rightmostView: View, val width: Int) : Plan()

    class Notify(val event: IconEvent) : Plan()

    class Lazy(val get: () -> Plan) : Plan()

    class Parallel(val plans: List<Plan>) : Plan()

    object Done : Plan()
}
