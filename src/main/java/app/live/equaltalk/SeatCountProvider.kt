/*
 * Listener stub whose seatCount returns the presenter's current windowCount on every read.
 */
package app.live.equaltalk

class SeatCountProvider(private val presenter: NineWindowView) : NineWindowView.WindowListenerStub() {
    override val seatCount: Int
        get() = presenter.windowCount
}
