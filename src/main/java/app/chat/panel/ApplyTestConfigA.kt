package app.chat.panel

import android.view.View
import app.live.config.TorlaRexUpdateHotOptConfig

object ApplyTestConfigA : (View) -> Unit {
    override fun invoke(v: View) {
        // Fixed test values; differs from B only in receivePeriod 4, mergeTimes 1, batch 2.
        RoomConfigHelper.applyRoomConfig(
            RoomConfigHelper.instance, TorlaRexUpdateHotOptConfig(
                scheduleEnable = true,
                receiveTimes = 3,
                receivePeriod = 4,
                mergeTimes = 1,
                batch = 2,
                foldTimesFloor = 3,
                foldTimesUpper = 5,
                tuneEnable = true,
                dbCacheSize = 10,
                operator = "test"
            )
        )
    }
}
