/*
 * Reports clear-mode toolbar events and derives flag strings from the room view model's cleanMode
 * value. Each report builds a string map and sends it through EventTracker under a fixed event
 * name, with a new EventParams and the Room class.
 */
package app.common.image

import app.live.room.LiveRoomViewModel
import app.live.stats.EventTracker
import app.ui.util.ConfigHelper
import com.bytedance.android.livesdkapi.depend.model.live.Room
import live.search.params.EventParams

class ToolbarTracker {

    companion object Reporter {
        val modeFlag: String
            get() {
                // A missing view model or a null cleanMode gives "0".
                if (LiveRoomViewModel.getOrCreate()?.cleanMode?.value?.toInt() == 3) {
                    return "1"
                }
                return "0"
            }

        /**
         * cleanMode 2 gives "2". cleanMode 3 gives "1" only when shouldShowPopUpCard() is true,
         * and otherwise "0", whereas modeFlag gives "1" for 3 regardless.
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
            // The value reflects shouldShowPopUpCard() at the moment of the click.
            val attention = if (ConfigHelper.shouldShowPopUpCard()) "1" else "0"
            params["if_pop_up_card"] = attention
            EventTracker.getInstance().sendLog("livesdk_clear_mode_simple_type_enter", params, EventParams(), Room::class.java)
        }

        fun reportClearModeTransform(transformType: Int) {
            val params = HashMap<String, String>()
            params["transform_type"] = transformType.toString()
            EventTracker.getInstance().sendLog("livesdk_clear_mode_transform", params, EventParams(), Room::class.java)
        }

        /**
         * Both durations are sent as decimal strings with no unit conversion here.
         */
        fun reportLiveDurationUnderScreenClear(simpleModeDuration: Int, pureModeDuration: Int) {
            val params = HashMap<String, String>()
            params["simple_mode_duration"] = simpleModeDuration.toString()
            params["pure_mode_duration"] = pureModeDuration.toString()
            EventTracker.getInstance().sendLog("livesdk_live_duration_under_screen_clear", params, EventParams(), Room::class.java)
        }
    }
}
