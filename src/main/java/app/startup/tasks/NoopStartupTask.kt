package app.startup.tasks

import app.network.account.StartupTask
import com.meituan.robust.ChangeQuickRedirect

/**
 * Implements the marker interface with no behavior of its own.
 */
class NoopStartupTask : StartupTask {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
