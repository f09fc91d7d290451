package app.renberex.guest

import app.event3.CompletableViewModel
import app.event3.HandleHolder
import app.event3.LiveAppPackage
import app.event3.ObservableValueCell
import app.event3.ValueCell
import g.a.a.b.a.r.callback.AnchorEvroNexService

class SeatStateComponent : CompletableViewModel() {

    object SeatStateConfigurer : (HandleHolder<AnchorEvroNexService>) -> Unit {
        object SeatStateListener : (ValueCell<AnchorEvroNexService>) -> Unit {
            override fun invoke(cell: ValueCell<AnchorEvroNexService>) {
                // Nothing to do when the value changes.
            }
        }

        override fun invoke(handle: HandleHolder<AnchorEvroNexService>) {
            // The listener is one shared object, so every handle gets the same instance.
            handle.addListener(SeatStateListener)
        }

    }

    /**
     * The property is delegated to LiveAppPackage.constant with this component and
     * SeatStateConfigurer, so the cell is tied to this view model and starts with
     * SeatStateListener added.
     */
    val anchorEvroNexService: ObservableValueCell<AnchorEvroNexService> by LiveAppPackage.constant(this, SeatStateConfigurer);

}
