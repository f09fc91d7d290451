package app.live.dialog

import android.app.Dialog
import android.content.Context

/**
 * The tip dialog a toolbar item may show over the room (HiboardAdToolbarItem holds one and
 * dismisses it when the item unloads).
 */
open class TipDialog(context: Context) : Dialog(context)
