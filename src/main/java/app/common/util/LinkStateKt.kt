package app.common.util

import com.bytedance.ies.sdk.widgets.DataCenter

/**
 * Whether the room is in a link mode (co-host or guests): the room's "data_link_state" is not 0
 * (a missing value counts as 0).
 */
fun isLinking(dataCenter: DataCenter): Boolean {
    val linkState: Int? = dataCenter.get("data_link_state", 0)
    return (linkState ?: 0) != 0
}
