/*
 * Wraps a possibly null DataCenter; isTakeLive is true only when its "data_is_anchor" entry is
 * true, and false otherwise.
 */
package app.live.core.util

import com.bytedance.ies.sdk.widgets.DataCenter

class LiveModeHelper private constructor(private val dataCenter: DataCenter?) {

    val isTakeLive: Boolean
        get() = dataCenter?.get("data_is_anchor", false) == true

    companion object {
        @JvmStatic
        fun from(dataCenter: DataCenter?): LiveModeHelper = LiveModeHelper(dataCenter)
    }
}
