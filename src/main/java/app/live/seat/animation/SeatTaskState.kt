/*
 * Lists the steps a seat's animation can be in; IDLE is the default, and LINK_SUC_ANIM or
 * CITY_ANIM blocks emoji dispatch.
 */
package app.live.seat.animation

import com.meituan.robust.ChangeQuickRedirect

enum class SeatTaskState {
    IDLE,
    LINK_SUC_ANIM,
    CITY_ANIM,
    DYNAMIC_EMOJI,
    KTV_SINGER_ANIMA;

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
