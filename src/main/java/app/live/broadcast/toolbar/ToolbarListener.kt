/*
 * Callbacks for attaching to a DataCenter and Context and for receiving the mutable toolbar button
 * list when it is loaded and updated.
 */
package app.live.broadcast.toolbar

import android.content.Context
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton
import com.bytedance.ies.sdk.widgets.DataCenter

interface ToolbarListener {

    fun onAttach(dataCenter: DataCenter, context: Context)

    fun onButtonsLoaded(buttons: MutableList<ToolbarButton>)

    fun onButtonsUpdated(buttons: MutableList<ToolbarButton>)
}
