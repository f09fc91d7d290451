package app.widget.plugin

import android.app.Dialog
import android.content.Context
import com.bytedance.ies.sdk.widgets.DataCenter
import com.bytedance.ies.sdk.widgets.Widget

interface PluginHost {
    /**
     * Non-null, unlike mainWidget, so every host must provide it.
     */
    val subWidget: Widget

    val mainWidget: Widget?

    val isEnabled: Boolean

    /**
     * Tears the host down; it is not expected to be used afterwards.
     */
    fun release()

    /**
     * Sets the host up for its room (RedPacketWidget makes its red packet models and registers
     * the red packet icon there); a host with nothing to set up keeps this empty.
     */
    fun setup() {}

    /**
     * Each call builds a Dialog from the given context.
     */
    fun createDialog(context: Context): Dialog

    /**
     * Null when the host has no view class to offer.
     */
    fun getViewClass(): Class<*>?

    fun createPresenter(dataCenter: DataCenter): Function0<*>?
}
