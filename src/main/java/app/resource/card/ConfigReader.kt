/*
 * Has no members besides the static patch hook field.
 */
package app.resource.card

import com.meituan.robust.ChangeQuickRedirect

internal class ConfigReader {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
