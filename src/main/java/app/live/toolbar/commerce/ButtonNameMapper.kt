/*
 * Maps a toolbar item to its name, used when joining button names.
 */
package app.live.toolbar.commerce

import app.live.broadcast.toolbar.ToolbarItem2

object ButtonNameMapper : (ToolbarItem2) -> String {
    override fun invoke(button: ToolbarItem2): String = button.getName()
}
