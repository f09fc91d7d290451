/*
 * Implements the toolbar listener, message listener and y_2 observer for KVData with empty bodies,
 * so every load, unload, click, message and data change is accepted and ignored.
 */
package app.live.toolbar

import android.view.View
import com.bytedance.ies.sdk.widgets.DataCenter
import com.bytedance.ies.sdk.widgets.KVData
import com.ss.ugc.live.sdk.message.data.IMessage
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener
import app.live.broadcast.toolbar.ToolbarManager3
import k.o.y_2

class PlaceholderToolbarItem : ToolbarManager3.ToolbarListener, OnMessageListener,
    y_2<KVData> {
    override fun onClick(v: View) {
    }

    override fun onChanged(obj: KVData) {
    }

    override fun onMessage(message: IMessage) {
    }

    override fun onLoad(root: View, dataCenter: DataCenter) {
    }

    override fun onUnload(root: View, dataCenter: DataCenter) {
    }
}
