/*
 * A no-argument function object that returns a new SeatStateHolder on each call.
 */
package com.bytedance.android.live.renberex.evronex.widget

import app.renberex.guest.SeatStateHolder

object GuestHelperFactory : () -> SeatStateHolder {
    override fun invoke(): SeatStateHolder {
        return SeatStateHolder()
    }

}
