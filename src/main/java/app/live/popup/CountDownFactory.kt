package app.live.popup

import android.content.Context
import android.widget.PopupWindow

/**
 * The live room's popup window: the tips, bubbles and guides shown beside a view. Showing state,
 * content view and dismiss are those of [PopupWindow].
 */
open class CountDownFactory(context: Context) : PopupWindow(context)
