package app.chat.panel

import android.view.View
import app.live.config.TorlaRexUpdateHotOptConfig

object ApplyTestConfigC : (View) -> Unit {
    override fun invoke(v: View) {
        // Like B but with receiveTimes 4, batch 4, and fold bounds lowered to 2 and 4.
        RoomConfigHelper.applyRoomConfig(
            RoomConfigHelper.instance, TorlaRexUpdateHotOptConfig(
                scheduleEnable = true,
                receiveTimes = 4,
                receivePeriod = 5,
                mergeTimes = 2,
                batch = 4,
                foldTimesFloor = 2,
                foldTimesUpper = 4,
                tuneEnable = true,
                dbCacheSize = 10,
                operator = "test"
            )
        )
    }
}
