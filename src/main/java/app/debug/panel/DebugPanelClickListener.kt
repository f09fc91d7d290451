/*
 * Closes the given debug panel dialog on any click.
 */
package app.debug.panel

import android.view.View

internal class DebugPanelClickListener(private val dialog: DebugPanelDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
