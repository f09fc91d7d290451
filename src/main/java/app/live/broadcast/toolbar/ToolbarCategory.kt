/*
 * Enumerates nine toolbar categories, and the companion carries a PatchProxy redirect field like
 * the helper object's.
 */
package app.live.broadcast.toolbar

import com.meituan.robust.ChangeQuickRedirect

enum class ToolbarCategory {
    PAID_LIVE_TICKET,
    COMMERCE,
    TRANSFORM_WIDGET,
    GROUP_PURCHASE,
    MINI_APP,
    WELFARE,
    GAME_PROMOTE,
    MIX_MINI_APP,
    MINI_GAME
    ;

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
