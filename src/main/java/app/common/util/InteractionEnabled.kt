package app.common.util

import com.bytedance.ies.sdk.widgets.DataCenter

/**
 * Whether the viewer of this data center's room runs the room's interactions, i.e. is its anchor
 * (the comment pin widget tracks the anchor-side game keys and may always pin then).
 */
fun DataCenter.isInteractionEnabled(): Boolean = get("data_is_anchor", false) ?: false
