package app.live.interact.multianchor

import com.meituan.robust.ChangeQuickRedirect

object PatchRedirectHolder {
    /**
     * Slot for a hot-fix redirect; stays null until a patch sets it.
     */
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
