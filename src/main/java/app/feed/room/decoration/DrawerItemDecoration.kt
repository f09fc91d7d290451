package app.feed.room.decoration

import androidx.recyclerview.widget.RecyclerView

/**
 * The drawer feed's default item decoration (the grid without spacing). It holds whether the
 * feed's first items must stay clear of the room's panel, as the room's padding callback
 * (needsPadding) computes it after each successful load.
 */
class DrawerItemDecoration : RecyclerView.ItemDecoration() {
    @JvmField
    var decorationInfo: Boolean = false
}
