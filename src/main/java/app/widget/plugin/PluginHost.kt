/*
 * Contract for a plugin that owns a sub widget and an optional main widget, and that builds its
 * dialog, view class and presenter.
 */
package app.widget.plugin

import android.app.Dialog
import android.content.Context
import com.bytedance.ies.sdk.widgets.DataCenter
import com.bytedance.ies.sdk.widgets.Widget
import kotlin.jvm.functions.Function0

interface PluginHost {
    val subWidget: Widget

    val mainWidget: Widget?

    val isEnabled: Boolean

    fun release()

    fun createDialog(context: Context): Dialog

    fun getViewClass(): Class<*>?

    fun createPresenter(dataCenter: DataCenter): Function0<*>?
}
