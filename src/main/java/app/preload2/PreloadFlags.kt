package app.preload2

import com.meituan.robust.ChangeQuickRedirect
import java.util.concurrent.atomic.AtomicBoolean

object PreloadFlags {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /** Set once the shared data loader of the TT engine is configured and started. */
    var initialized = AtomicBoolean()
}
