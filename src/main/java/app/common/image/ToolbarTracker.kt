package app.common.image

import app.live.room.LiveRoomViewModel
import app.live.stats.EventTracker
import app.ui.util.popup.ConfigHelper
import com.bytedance.android.livesdkapi.depend.model.live.Room
import live.search.params.EventParams

class ToolbarTracker {

    companion object Reporter {
        /**
         * Reports "1" only for clean mode 3; every other mode, or no room, gives "0".
         */
        val modeFlag: String
            get() {
                if (LiveRoomViewModel.getOrCreate()?.cleanMode?.value?.toInt() == 3) {
                    return "1"
                }
                return "0"
            }

        /**
         * Mode 2 always gives "2"; mode 3 gives "1" only while the pop-up card is allowed,
         * otherwise "0".
         */
        val extendedModeFlag: String
            get() {
                if (LiveRoomViewModel.getOrCreate()?.cleanMode?.value?.toInt() == 2) {
                    return "2"
                }
                if (LiveRoomViewModel.getOrCreate()?.cleanMode?.value?.toInt() == 3 && ConfigHelper.shouldShowPopUpCard()) {
                    return "1"
                }
                return "0"
            }

        fun reportToolbarClick(toolbarIcon: String) {
            val params = HashMap<String, String>()
            params["tool_bar"] = toolbarIcon
            // Sent as "1" or "0" so the event records whether the pop-up card was allowed at click
            // time.
            val attention = if (ConfigHelper.shouldShowPopUpCard()) "1" else "0"
            params["if_pop_up_card"] = attention
            EventTracker.getInstance().sendLog("livesdk_clear_mode_simple_type_enter", params, EventParams(), Room::class.java)
        }
    }
}
