/*
 * A no-argument function object that builds a new SeatStateComponent every time it is invoked.
 */
package com.bytedance.android.live.renberex.evronex.widget

import app.renberex.guest.SeatStateComponent

object AnchorControllerFactory : () -> SeatStateComponent {

    override fun invoke(): SeatStateComponent {
        return SeatStateComponent()
    }
}
