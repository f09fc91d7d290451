/*
 * Bid panel visibility event whose no-argument constructor yields closed with source 100.
 */
package app.live.event

data class BidPanelShowEvent(val isOpen: Boolean,
                             val applySource: Int) {
    constructor() : this(false, 100)
}
