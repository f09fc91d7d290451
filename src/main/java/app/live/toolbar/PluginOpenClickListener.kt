/*
 * Opens a little-plugin item on click, either directly in a non-cancellable LittlePluginDialog
 * while dismissing the given dialog, or by putting the item into the DataCenter under
 * cmd_open_little_plugin.
 */
package app.live.toolbar

import android.app.Dialog
import android.content.Context
import android.view.View
import app.live.broadcast.toolbar.ToolbarManager3.ToolbarListener
import app.live.interact.model.InteractItem
import app.live.interaction.LittlePluginDialog
import com.bytedance.ies.sdk.widgets.DataCenter

/**
 * openDirectly is a var, so the choice can be changed after construction and takes effect on the
 * next click.
 */
internal class PluginOpenClickListener(var openDirectly: Boolean, private val context: Context, private val item: InteractItem,
                                       private val dataCenter: DataCenter?, private val dialog: Dialog?) : ToolbarListener {
    override fun onClick(view: View) {
        if (openDirectly) {
            val dialog = LittlePluginDialog(context, dataCenter, item)
            dialog.setCancelable(false)
            dialog.setCanceledOnTouchOutside(false)
            dialog.show()

            this.dialog?.dismiss()
        } else {
            dataCenter?.put("cmd_open_little_plugin", item)
        }
    }
}
