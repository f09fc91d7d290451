/*
 * Supplies three separate toolbar button lists, primary, secondary and extra, each computed from
 * the given DataCenter.
 */
package app.live.broadcast.toolbar

import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton
import com.bytedance.ies.sdk.widgets.DataCenter

interface ToolbarButtonProvider {

    fun getPrimaryButtons(dataCenter: DataCenter): List<ToolbarButton>

    fun getSecondaryButtons(dataCenter: DataCenter): List<ToolbarButton>

    fun getExtraButtons(dataCenter: DataCenter): List<ToolbarButton>
}
