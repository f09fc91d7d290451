package app.chat.panel

import android.view.View
import app.live.config.TorlaRexUpdateHotOptConfig

object ApplyTestConfigB : (View) -> Unit {
    override fun invoke(v: View) {
        // Like A but with receivePeriod 5, mergeTimes 2, batch 3.
        RoomConfigHelper.applyRoomConfig(
            RoomConfigHelper.instance, TorlaRexUpdateHotOptConfig(
                scheduleEnable = true,
                receiveTimes = 3,
                receivePeriod = 5,
                mergeTimes = 2,
                batch = 3,
                foldTimesFloor = 3,
                foldTimesUpper = 5,
                tuneEnable = true,
                dbCacheSize = 10,
                operator = "test"
            )
        )
    }
}
