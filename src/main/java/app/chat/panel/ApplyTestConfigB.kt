/*
 * Click handler applying the second of three fixed test configs through RoomConfigHelper,
 * regardless of which view fired it.
 */
package app.chat.panel

import android.view.View
import app.live.config.TorlaRexUpdateHotOptConfig

object ApplyTestConfigB : (View) -> Unit {
    /**
     * Builds a new config each time; fold bounds 3 to 5 and the 10-second delay discard match A.
     */
    override fun invoke(v: View) {
        // Like A but with scrollMsgCountUpper 5, scrollTimesFloor 2, scrollTimesUpper 3.
        RoomConfigHelper.applyRoomConfig(
            RoomConfigHelper.instance, TorlaRexUpdateHotOptConfig(
                enabled = true,
                scrollMsgCountFloor = 3,
                scrollMsgCountUpper = 5,
                scrollTimesFloor = 2,
                scrollTimesUpper = 3,
                foldTimesFloor = 3,
                foldTimesUpper = 5,
                discardDelayMsgEnable = true,
                discardDelayMsgTimeSec = 10,
                monitorTag = "test"
            )
        )
    }
}
