package app.ui.util

import app.live.room.LiveRoomViewModel

object ConfigHelper {
    @JvmStatic
    fun getCurrentClearStatus(): Int = LiveRoomViewModel.getOrCreate()?.cleanMode?.value ?: 0

    @JvmStatic
    fun isPureMode(): Boolean = getCurrentClearStatus() == 2

    @JvmStatic
    fun isSimpleMode(): Boolean = getCurrentClearStatus() == 3

    @JvmStatic
    fun shouldShowPopUpCard(): Boolean = true
}
