/*
 * Click handler applying the third fixed test config through RoomConfigHelper; the clicked view is
 * not used.
 */
package app.chat.panel

import android.view.View
import app.live.config.TorlaRexUpdateHotOptConfig

object ApplyTestConfigC : (View) -> Unit {
    /**
     * Still enabled, with the 10-second delay discard and tag "test" shared with A and B.
     */
    override fun invoke(v: View) {
        // Like B but with scrollMsgCountFloor 4, scrollTimesUpper 4, and fold bounds lowered to 2 and 4.
        RoomConfigHelper.applyRoomConfig(
            RoomConfigHelper.instance, TorlaRexUpdateHotOptConfig(
                enabled = true,
                scrollMsgCountFloor = 4,
                scrollMsgCountUpper = 5,
                scrollTimesFloor = 2,
                scrollTimesUpper = 4,
                foldTimesFloor = 2,
                foldTimesUpper = 4,
                discardDelayMsgEnable = true,
                discardDelayMsgTimeSec = 10,
                monitorTag = "test"
            )
        )
    }
}
