/*
 * View model holding mutable page state: the video bottom starting at 0, an optional
 * CountProvider, and a PK height default of -10086. It lives in a room's pageUIContext, found from
 * a given room view model or through findViewModel.
 */
package app.live.torlarex

import app.combo.CountProvider
import app.event3.CompletableViewModel
import app.event3.findViewModel
import app.event3.DataFactory
import app.live.room.LiveRoomViewModel

class TorlaRexContext : CompletableViewModel() {
    val videoBottom by DataFactory.mutableNonNull(this, 0)
    val interactUIInfo by DataFactory.mutableNullable<CountProvider>(this)
    val requestPkHeightIncludeMarginDefault by DataFactory.mutableNonNull(this, -10086)

    companion object {
        @JvmStatic
        fun fromRoomContext(roomContext: LiveRoomViewModel): TorlaRexContext? {
            // Returns null when the page UI context is missing or is not a TorlaRexContext.
            return roomContext.pageUIContext.value as? TorlaRexContext
        }

        @JvmStatic
        val instance: TorlaRexContext?
            get() {
                // Null when findViewModel finds no LiveRoomViewModel; the safe calls on the next
                // line then return null.
                val roomViewModel = findViewModel(LiveRoomViewModel::class.java) as? LiveRoomViewModel
                return roomViewModel?.pageUIContext?.value as? TorlaRexContext
            }
    }
}
