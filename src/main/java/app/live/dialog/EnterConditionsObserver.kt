package app.live.dialog

import android.view.View

/**
 * A toolbar entry that a toolbar item adds to the room's root view: the view it shows
 * (HiboardAdToolbarItem removes it from the root when the entry is taken down).
 */
open class EnterConditionsObserver(val view: View)
