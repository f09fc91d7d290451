package privilege

import com.meituan.robust.ChangeQuickRedirect

/**
 * Holds only the patch redirect of the privilege report helpers, whose bodies the callers
 * (DefaultEntryController's enter-animation reports) carry inline.
 */
class PrivilegeConstants {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
