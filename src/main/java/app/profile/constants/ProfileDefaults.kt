/*
 * Declares no members beyond the changeQuickRedirect companion field.
 */
package app.profile.constants

import com.meituan.robust.ChangeQuickRedirect

class ProfileDefaults {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
