package app.android.live.base.common.util

import com.bytedance.ies.sdk.widgets.DataCenter

/**
 * Room facts read from a room's DataCenter. isDrawEnabled: whether the guess-draw game may show its
 * start animation and drawing ("data_draw_guess_enabled"; on unless the room turned it off).
 */
class DataCenterContext private constructor(private val dataCenter: DataCenter?) {

    val isDrawEnabled: Boolean
        get() = dataCenter?.get("data_draw_guess_enabled", true) ?: true

    companion object {
        @JvmStatic
        fun of(dataCenter: DataCenter?): DataCenterContext = DataCenterContext(dataCenter)
    }
}
