package app.live.sytato.util

import com.meituan.robust.ChangeQuickRedirect

// Only the first constructor argument is stored.
class ValueHolder(val value: Int, extra: Int) {
    /**
     * The static redirect field is read by PatchProxy calls elsewhere; keep it public and mutable.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
