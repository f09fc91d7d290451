package app.renberex.guest

import app.event3.CompletableViewModel
import app.event3.HandleHolder
import app.event3.LiveAppPackage
import app.event3.ObservableValueCell
import app.event3.ValueCell
import g.a.a.b.a.r.callback.GuestEvroNexService

class SeatSlotComponent : CompletableViewModel() {

    object SeatSlotConfigurer : (HandleHolder<GuestEvroNexService>) -> Unit {
        object SeatSlotListener : (ValueCell<GuestEvroNexService>) -> Unit {
            override fun invoke(cell: ValueCell<GuestEvroNexService>) {
                // Nothing to do when the value changes.
            }
        }

        override fun invoke(handle: HandleHolder<GuestEvroNexService>) {
            // SeatSlotListener is a singleton object and ignores changes, so adding it to any
            // handle is side-effect free.
            handle.addListener(SeatSlotListener)
        }

    }

    /**
     * The cell comes from LiveAppPackage.constant, bound to this view model, with
     * SeatSlotConfigurer adding SeatSlotListener to its handle.
     */
    val guestEvroNexService: ObservableValueCell<GuestEvroNexService> by LiveAppPackage.constant(this, SeatSlotConfigurer)
}
