/*
 * Click handler that ignores the view and pushes a fixed, enabled test config through
 * RoomConfigHelper, which toasts whether Holder accepted it.
 */
package app.chat.panel

import android.view.View
import app.live.config.TorlaRexUpdateHotOptConfig

object ApplyTestConfigA : (View) -> Unit {
    /**
     * A fresh config object is built per click; delay discard is on at 10 seconds with monitor tag
     * "test".
     */
    override fun invoke(v: View) {
        // Fixed test values; differs from B only in scrollMsgCountUpper 4, scrollTimesFloor 1, scrollTimesUpper 2.
        RoomConfigHelper.applyRoomConfig(
            RoomConfigHelper.instance, TorlaRexUpdateHotOptConfig(
                enabled = true,
                scrollMsgCountFloor = 3,
                scrollMsgCountUpper = 4,
                scrollTimesFloor = 1,
                scrollTimesUpper = 2,
                foldTimesFloor = 3,
                foldTimesUpper = 5,
                discardDelayMsgEnable = true,
                discardDelayMsgTimeSec = 10,
                monitorTag = "test"
            )
        )
    }
}
