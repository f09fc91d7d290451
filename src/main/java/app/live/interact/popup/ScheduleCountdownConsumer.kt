/*
 * Rx consumer that ignores the emitted value and clears the owner's schedule countdown tip.
 */
package app.live.interact.popup

import io.reactivex.functions.Consumer

class ScheduleCountdownConsumer<T : Any>(
    private val owner: ToolbarMorePresenter,
) :
    Consumer<Long> {
    override fun accept(t: Long) {
        owner.clearScheduleCountdownTip()
    }
}
