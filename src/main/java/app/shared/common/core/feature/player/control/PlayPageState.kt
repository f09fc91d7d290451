package app.shared.common.core.feature.player.control

import com.meituan.robust.ChangeQuickRedirect

/** The page the player is playing on now (as AppUtils.resolvePage gives it). */
object PlayPageState {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    var currentPage: Int = 0
}
