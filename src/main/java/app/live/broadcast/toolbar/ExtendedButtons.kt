/*
 * Maps each toolbar button to its extended item, keeping list order.
 */
package app.live.broadcast.toolbar

import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton

fun List<ToolbarButton>.extend(): List<ToolbarItem2> =
    mapTo(ArrayList()) { button -> button.extended() }
