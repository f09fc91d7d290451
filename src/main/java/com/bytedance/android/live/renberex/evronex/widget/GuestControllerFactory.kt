/*
 * A no-argument function object that returns a new SeatSlotComponent on each call.
 */
package com.bytedance.android.live.renberex.evronex.widget

import app.renberex.guest.SeatSlotComponent

object GuestControllerFactory: () -> SeatSlotComponent {
    override fun invoke(): SeatSlotComponent {
        return SeatSlotComponent()
    }

}
