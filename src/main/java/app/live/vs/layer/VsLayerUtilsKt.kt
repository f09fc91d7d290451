package app.live.vs.layer

import app.common.util.isAnchor
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter

/**
 * Defaults to portrait when the data center or its flag is absent.
 */
val LayerContext.isPortrait: Boolean
    get() = !dataCenter.isLandscape()

val LayerContext.isLandscape: Boolean
    get() = !isPortrait

/** The portrait flag of a data center, negated; portrait when it or the flag is absent. */
fun DataCenter?.isLandscape(): Boolean = !(this?.get("data_is_portrait", true) ?: true)

val LayerContext.isAnchor: Boolean
    get() = dataCenter.isAnchor()

/**
 * Null when there is no data center or no stored room.
 */
val LayerContext.room: Room?
    get() = dataCenter?.get("data_room", null)
